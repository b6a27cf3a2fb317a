/*
 * Shows a web page in a WebView configured from intent extras, with a JsBridge exposed to page
 * scripts under the name "android". initData reads the extras, sets up the WebView and loads the
 * URL, adding the stored token when the host is the app's own domain. PageClient keeps navigation
 * inside that domain, hands other links to the system browser except on tablets, and sends
 * own-domain pages that carry a pl_id parameter to VideoFullActivity through checkNetworkAndPlay.
 * The top bar's right button opens a share dialog when a jump type was passed, and
 * onActivityResult routes the settings screen, the share library and the bridge back into this
 * flow.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import jsbridge.JsBridge;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.DeviceUtil;
import com.valrira.supermath.utils.ShareUtil;
import com.valrira.supermath.utils.SpanUtils;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.view.TopBar;
import com.umeng.socialize.UMShareAPI;

import preferences.SharedPrefsUtil;

public class WebDisActivity extends BaseActivity {
    @BindView(R.id.tb)
    TopBar topbar;
    @BindView(R.id.wv)
    WebView webView;
    private String url;
    /**
     * Null when no jump_type extra is given; the top bar's right button is then hidden and its
     * click does nothing.
     */
    private String jumpType;
    private JsBridge jsBridge;
    /**
     * When true, onPageFinished leaves the top bar title alone instead of copying the page title
     * into it.
     */
    private boolean jumpToView = false;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Built in onPageStarted and reused by checkNetworkAndPlay, including the second run after
     * returning from settings.
     */
    private Intent videoIntent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void initData() {
        showMessageDialog("正在加载...");
        if ( getIntent() != null ) {
            Bundle bundle = getIntent().getExtras();
            if ( bundle != null ) {
                url = bundle.getString("jump_url", "");
                title = bundle.getString("title", "");
                description = bundle.getString("description", "");
                imageUrl = bundle.getString("image_url", "");
                jumpType = bundle.getString("jump_type", null);
                jumpToView = bundle.getBoolean("jump_to_view", false);
                if ( jumpType == null ) {
                    topbar.getTv_right().setVisibility(View.GONE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                }
            }
        }
        // Created before addJavascriptInterface below and kept in a field so that onActivityResult
        // can call buySuccess on it.
        jsBridge = new JsBridge(context, webView);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + SpanUtils.randomString(500));

        webView.setWebViewClient(new PageClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.addJavascriptInterface(jsBridge, "android");
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        if ( android.os.Build.VERSION.SDK_INT >= 21 ) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The token is only added for the app's own host: a URL ending in page?a=1 gets &&token=T
        // appended, and one with no query gets ?token=T, with T the stored token.
        if (isOwnHost(Uri.parse(url).getHost())) {
            if (url.contains("?")) {
                url += "&&token=" + TokenStore.getTokenStore().getToken();
            } else {
                url += "?token=" + TokenStore.getTokenStore().getToken();
            }
        }
        // The logged URL hides the token value: everything after token= up to the next & becomes
        // ***.
        Log.e("TAG", "url" + url.replaceAll("token=[^&]*", "token=***"));
        webView.loadUrl(url);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( jumpType != null ) {
                    showShareDialog(title, description, url, imageUrl);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and only leaves the activity when there is no
        // page to go back to.
        if ( this.webView.canGoBack() ) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Decides whether a navigation stays in the WebView, and watches page starts for video links.
     */
    class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Own-domain URLs with a pl_id parameter aren't shown as pages; the WebView is hidden
            // and the video screen takes over. Example: a query of pl_id=42&x=1 gives the id "42",
            // and with no & after it the rest of the URL is the id.
            if ( isOwnHost(Uri.parse(url).getHost()) && url.contains("pl_id=") ) {
                webView.setVisibility(View.GONE);
                String pl_id = url.split("pl_id=")[1].split("&")[0];
                videoIntent = new Intent(context, VideoFullActivity.class);

                //获取HTML的标题
                String title = view.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", pl_id);
                bundle.putString("title", title);
                bundle.putBoolean("canShare", false);
                videoIntent.putExtras(bundle);
                checkNetworkAndPlay();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if ( !jumpToView ) {
                topbar.setTitle(view.getTitle());
            }
            // The dismissal and the call into the page's tooltip_bar_close script run inside a try
            // whose exceptions are ignored, so a failure in either is swallowed.
            try {
                dismissLoadingDialog();
                view.loadUrl("javascript:tooltip_bar_close()");//关闭网页提示条
            } catch (Exception e) {
            }
        }

        /**
         * Returning true keeps the WebView from loading the URL. An empty scheme and the learnapp
         * scheme are both blocked here with no further action. Any other scheme loads only when
         * the host is the app's own domain; otherwise the URL goes to the system browser, or is
         * only logged on a tablet.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean disable = true;
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if ( TextUtils.isEmpty(scheme) ) {
                return true;
            }
            /* 拦截非learnapp.example 链接 */
            if ( !scheme.equals("learnapp") ) {
                if ( !scheme.equals("http") && scheme.equals("https") ) {
                }
                if ( !isOwnHost(host) ) {
                    /* 平板设备禁止访问非learnapp.example 链接，其他设备交给系统浏览器 */
                    if ( DeviceUtil.isPad(context) ) {
                        Log.e("TAG", "平板类app拦截非learnapp.example链接");
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } else {
                    disable = false;
                }
            }
            return disable;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebView versions call this overload; it delegates to the string version so
            // both follow the same rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    /* 本站域名及其子域名 */
    private static boolean isOwnHost(String host) {
        // True for the domain itself or any of its subdomains. The leading dot in the suffix test
        // rejects hosts that merely end with the same letters, and a null host, such as one parsed
        // from a URL without a host, gives false.
        return host != null && (host.equals("learnapp.example") || host.endsWith(".learnapp.example"));
    }

    /* 判断播放网络类型 */
    private void checkNetworkAndPlay() {
        // Chooses whether the video screen opens, based on NetworkUtil's type and the
        // CARD_NET_SWITCH preference: type 1 opens it, -1 shows a no-connection toast, and any
        // other type opens it only when the preference is set and otherwise asks the user. The
        // direct paths and the dialog's cancel button finish this activity; the settings button
        // leaves it open.
        int network = NetworkUtil.getNetworkType(context);
        boolean card = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");
        switch (network) {
            case 1:
                startActivity(videoIntent);
                finish();
                break;
            case -1:
                Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                if ( card ) {
                    startActivity(videoIntent);
                    Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    MyDailogBuilder dailogBuilder = new MyDailogBuilder(context);
                    dailogBuilder
                            .setTitle("提示")
                            .setMessage("当前无wifi，是否允许用流量播放")
                            .setNegativeButton("取消",
                                    new MyDailogBuilder.DialogCancelListener() {
                                        @Override
                                        public void onClick(AlertDialog alertDialog) {
                                            alertDialog.dismiss();
                                            finish();
                                        }
                                    })
                            .setPositiveButton("前往设置",
                                    new MyDailogBuilder.DialogClickListener() {
                                        @Override
                                        public void onClick(AlertDialog alertDialog) {
                                            Intent intent = new Intent(context, SettingActivity.class);
                                            // Request code 38 makes onActivityResult run this
                                            // check again on return, which reads the preference
                                            // afresh.
                                            startActivityForResult(intent, 38);
                                            alertDialog.dismiss();
                                        }
                                    }).create().show();
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to UMShareAPI first so the share library can complete its own
        // callbacks; after that, result code 30 from any request calls buySuccess on the bridge,
        // and request code 38 marks the return from settings.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if ( resultCode == 30 ) {
            jsBridge.buySuccess();
        }
        if (requestCode == 38) {
            checkNetworkAndPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 底部弹出分享页面
     */
    private void showShareDialog(final String title, final String text, final String url, final String imgUrl) {
        // Builds a dialog anchored to the bottom of the screen with five share targets, each of
        // which passes the same title, text, URL and image to ShareUtil.
        final Dialog dlg = new Dialog(this, R.style.dialog_common);
        View layout = LayoutInflater.from(this).inflate(R.layout.alertdialog_share, null);
        final LinearLayout layout_weixin = (LinearLayout) layout.findViewById(R.id.layout_wechat);
        final LinearLayout layout_friendCircle = (LinearLayout) layout.findViewById(R.id.layout_moment);
        final LinearLayout layout_qq = (LinearLayout) layout.findViewById(R.id.layout_qq);
        final LinearLayout layout_qqZone = (LinearLayout) layout.findViewById(R.id.layout_qonze);
        final LinearLayout layout_sina = (LinearLayout) layout.findViewById(R.id.layout_weibo);

        //设置弹出分享页面的大小
        dlg.setContentView(layout);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses unspecified measure specs, so the dialog gets the layout's natural
        // height and the full screen width, with a y offset of -20 from the bottom-gravity
        // position.
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight();
        window.setAttributes(lp);
        dlg.show();

        // The listeners differ only in the ShareUtil method they call and its numeric arguments.
        layout_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(WebDisActivity.this, title, text, url, imgUrl, 1, 5);
            }
        });

        layout_friendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(WebDisActivity.this, title, text, url, imgUrl, 0, 5);
            }
        });

        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQq(WebDisActivity.this, title, text, url, imgUrl, 1, 5);
            }
        });

        layout_qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQq(WebDisActivity.this, title, text, url, imgUrl, 0, 5);
            }
        });

        layout_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微博分享
                ShareUtil.shareWeibo(WebDisActivity.this, title, text, url, imgUrl, 5);
            }
        });
    }

}
