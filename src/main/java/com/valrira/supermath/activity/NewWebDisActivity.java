/*
 * Shows a web page in a WebView and connects it to the app's sharing, ordering, course and video
 * screens. initViews reads the URL and share fields from the launching intent, configures the
 * WebView, adds the login token for the site's own domain and loads the page. WebPageClient
 * decides which navigations stay in the WebView, and it diverts video-preview pages to
 * VideoFullActivity through checkNetworkAndPlay. Page scripts call JsBridge under the name
 * "android" to start an order, and onActivityResult feeds payment and settings results back into
 * the page or into the network check.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.baseclass.BaseResponse;
import com.valrira.supermath.bean.SubmitOrderBean;
import com.valrira.supermath.callback.HttpCallback;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.utils.DeviceUtil;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.ShareUtil;
import com.valrira.supermath.utils.SpanUtils;
import com.valrira.supermath.utils.dialog.MyDailogBuilder;
import com.valrira.supermath.view.TopBar;
import com.umeng.socialize.UMShareAPI;

import jsbridge.BaseJsInterface;
import preferences.SharedPrefsUtil;
import retrofit2.Call;

public class NewWebDisActivity extends BaseActivity {
    @BindView(R.id.tb)
    TopBar topbar;
    @BindView(R.id.wv)
    WebView webView;
    /**
     * URL to load and to share; for the site's own domain initViews extends it with the token
     * parameter before loading.
     */
    private String jumpUrl;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Only tested against null: null hides the top bar's right button and makes its click do
     * nothing.
     */
    private String jumpType;
    private NewWebDisActivity.JsBridge jsBridge;
    /**
     * Built in onPageStarted for preview pages, then started by checkNetworkAndPlay, which may run
     * again after the settings screen returns.
     */
    private Intent videoIntent;
    private boolean jumpToView = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void initViews() {
        // The loading dialog stays up until WebPageClient.onPageFinished dismisses it.
        showMessageDialog("正在加载...");
        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                jumpUrl = bundle.getString("jump_url","");
                title = bundle.getString("title","");
                description = bundle.getString("description","");
                imageUrl = bundle.getString("image_url","");
                // Defaults to null rather than "" so that a missing extra can be told apart from
                // an empty one.
                jumpType = bundle.getString("jump_type",null);
                jumpToView = bundle.getBoolean("jump_to_view",false);

                if(jumpType==null){
                    topbar.getTv_right().setVisibility(View.GONE);
                }else{
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                }

            }
        }

        // Kept in a field so that onActivityResult can call buySuccess on the same bridge the page
        // uses.
        jsBridge = new JsBridge(context, webView);

        String userAgent = webView.getSettings().getUserAgentString();
        // Every creation of the activity appends a fresh 500-character string from
        // SpanUtils.randomString to the default user agent.
        webView.getSettings().setUserAgentString(userAgent + SpanUtils.randomString(500));

        webView.setWebViewClient(new NewWebDisActivity.WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//js弹窗
        // Only methods marked @JavascriptInterface on JsBridge can be reached from page scripts
        // through this name.
        webView.addJavascriptInterface(jsBridge, "android");//js调用安卓方法
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String _title) {
                super.onReceivedTitle(view, _title);
                String loadingUrl = view.getUrl();
                //标题只是网址时不显示
                if (("http://" + _title).equals(loadingUrl)) {
                } else {
                    topbar.setTitle(_title);
                }
            }
        });
        /*************缓存支持 in***********/
        webView.getSettings().setDomStorageEnabled(true);//开启 DOM storage API 功能
        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//缓存文件最大值
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();//设置缓存路径
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, http resources inside an https page are blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//android5.0以上不允许混合内容
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Cached copies are used even when expired, and the network is used only when no copy
            // exists.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        /*************缓存支持 out***********/
        if (isOwnHost(Uri.parse(jumpUrl).getHost())) {
            if (jumpUrl.contains("?")) {
                jumpUrl += "&&token=" + TokenStore.getTokenStore().getToken();
            } else {
                jumpUrl += "?token=" + TokenStore.getTokenStore().getToken();
            }
        }
        // The log masks the token value, so "a?token=abc&x=1" is logged as "a?token=***&x=1".
        Log.e("TAG", "url" + jumpUrl.replaceAll("token=[^&]*", "token=***"));
        webView.loadUrl(jumpUrl);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(jumpType!=null){
                    showShareDialog(title,description,jumpUrl,imageUrl);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is no page
        // left to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检测联网情况
     * 网络切换对话框检查
     * 如果切换网络为非wifi，则检查记住的设置-》是否用流量观看，如果可用则跳过，否则让用户选择
     */
    private void checkNetworkAndPlay() {
        // Treats -1 as no network and 1 as wifi; any other value takes the mobile-data branch.
        int netType = NetworkUtil.getNetworkType(context);
        // Stored choice of whether video may play over mobile data; the settings screen opened
        // below is where the user can change it.
        boolean canUsePhoneNet = SharedPrefsUtil.getBoolean(context, "CARD_NET_SWITCH");
        if (netType == -1) {//无网络
            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
            // Every branch finishes this activity except "前往设置", which keeps it open so the check
            // can run again.
            finish();
        } else if (netType == 1) {//wifi
            startActivity(videoIntent);
            finish();
        } else {//手机网络
            if (canUsePhoneNet) {
                startActivity(videoIntent);
                Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                MyDailogBuilder myDailogBuilder = new MyDailogBuilder(context);
                myDailogBuilder.setTitle("提示")
                        .setMessage("当前无wifi，是否允许用流量播放")
                        .setNegativeButton("取消", new MyDailogBuilder.DialogCancelListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setPositiveButton("前往设置", new MyDailogBuilder.DialogClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                Intent settingIntent = new Intent(context, SettingActivity.class);
                                // Request code 38 is what onActivityResult watches to rerun this
                                // check.
                                startActivityForResult(settingIntent, 38);//返回时再检查可用的网络情况
                                dialog.dismiss();
                            }
                        })
                        .create().show();

            }
        }

    }

    /**
     * Applies the site's navigation rules: preview links start video playback, other own-domain
     * links load here, and links to other sites are blocked or handed to another app.
     */
    class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs before each load; the video check applies only to the site's own domain.
            if (isOwnHost(Uri.parse(url).getHost())) {
                if(url.contains("pl_id=")){//预览视频
                    webView.setVisibility(View.GONE);
                    // For "...?pl_id=12&x=1", splitting on "pl_id=" leaves "12&x=1" and splitting
                    // that on "&" gives "12".
                    String playId = url.split("pl_id=")[1].split("&")[0];
                    videoIntent = new Intent(context, VideoFullActivity.class);
                    // view.getTitle() is read while the new load is just starting.
                    String realTitle = view.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("pl_id",playId);
                    bundle.putString("title", realTitle);
                    bundle.putBoolean("canShare", false);
                    videoIntent.putExtras(bundle);
                    checkNetworkAndPlay();
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // Each finished page dismisses the loading dialog; any exception from this block
                // is caught and ignored.
                dismissLoadingDialog();
                if (Build.VERSION.SDK_INT < 19) {//兼容4.4以下去除提示灰条
                    // evaluateJavascript exists only from API 19, so older versions run the script
                    // through a javascript: URL instead.
                    view.loadUrl("javascript:tooltip_bar_close()");
                } else {
                    webView.evaluateJavascript("javascript:tooltip_bar_close()", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            // The script's result is passed to handleValue, which does nothing
                            // with it.
                            handleValue((String) value);
                        }

                        public void handleValue(String value) {

                        }
                    });
                }
            } catch (Exception e) {

            }
        }

        /**
         * 拦截跳转的链接,判断处理
         * 自定义协议的链接一律拦截
         * 本站域内的链接在WebView中加载
         * 非本站域内的链接，平板类app拦截，其他类app交给系统浏览器打开
         *
         * @param view view
         * @param url  url
         * @return boolean
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL. An empty scheme or "cjkt" is
            // intercepted with no action, an own-domain URL loads here, and any other URL is only
            // logged on tablets or opened with ACTION_VIEW elsewhere.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            boolean interceptFlag = true;
            if (!TextUtils.isEmpty(scheme) && !scheme.equals("cjkt")) {
                if (isOwnHost(host)) {
                    interceptFlag = false;
                } else if (DeviceUtil.isPad(context)) {//平板超链接拦截处理
                    Log.e("TAG", "平板类app拦截非learning-site.example链接");
                } else {//不在带JS桥的WebView中加载
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
            return interceptFlag;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer WebView versions call this overload; it passes the URL string to the rule
            // above.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//证书有误的https链接一律拒绝
            // Any certificate error cancels the load instead of continuing.
            handler.cancel();
        }
    }

    /* 本站域名及其子域名 */
    private static boolean isOwnHost(String host) {
        // Accepts the exact domain or a subdomain; the leading dot rejects hosts that merely end
        // with the same letters, and a null host, as from a URL without one, gives false.
        return host != null && (host.equals("learning-site.example") || host.endsWith(".learning-site.example"));
    }

    private void submitOrder(String productId) {
        // Only the product id is sent; the other two arguments are empty strings. The call is
        // asynchronous, so it returns at once even when invoked from the bridge thread.
        apiService.postSubmitOrder("", productId, "")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        String orderId = String.valueOf(response.getData().getId());

                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", orderId);
                        intent.putExtras(bundle);
                        // Request 30 opens order confirmation; a screen that finishes with result
                        // code 30 leads onActivityResult to call buySuccess.
                        startActivityForResult(intent, 30);

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the share library first, before this activity's own checks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Tested on the result code, so result code 30 from any request triggers the page's
        // success handler.
        if (resultCode == 30) {//支付成功处理
            jsBridge.buySuccess();
        }
        if (requestCode == 38) {//设置页返回
            checkNetworkAndPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bridge exposed to page scripts; its annotated methods run on a thread other than the UI
     * thread, and buySuccess is also called directly from onActivityResult.
     */
    public class JsBridge extends BaseJsInterface {

        public JsBridge(Context context, WebView webView) {
            super(context, webView);
        }

        /*网页调用购买*/
        @JavascriptInterface
        public void goBuy(String productId) {
            submitOrder(productId);
        }

        @JavascriptInterface
        public void buySuccess() {
            webView.post(new Runnable() {//网页调用时不在UI线程
                @Override
                public void run() {
                    // Calls the page's own buySuccess() function so that the page can update
                    // itself after payment.
                    webView.loadUrl("javascript:buySuccess()");
                }
            });
        }

        /*跳转课程详情*/
        @JavascriptInterface
        public void goToCourseDetail(String cid) {
            // Opens the course detail screen with the page-supplied id passed as "cid".
            Intent intent = new Intent(context, SuperChineseVideoDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cid", cid);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * The parameters shadow the fields of the same names, so the listeners below share exactly the
     * values passed in.
     */
    private void showShareDialog(String title, String description, String jumpUrl, String imageUrl) {
        final Dialog dialog = new Dialog(this, R.style.dialog_common);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alertdialog_share, null);
        LinearLayout layout_wechat = (LinearLayout) dialogView.findViewById(R.id.layout_wechat);
        LinearLayout layout_moment = (LinearLayout) dialogView.findViewById(R.id.layout_moment);
        LinearLayout layout_qq = (LinearLayout) dialogView.findViewById(R.id.layout_qq);
        LinearLayout layout_qzone = (LinearLayout) dialogView.findViewById(R.id.layout_qonze);
        LinearLayout layout_weibo = (LinearLayout) dialogView.findViewById(R.id.layout_weibo);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // Bottom gravity with full screen width makes the dialog a sheet along the lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -20;
        wl.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes the unspecified measure spec for both sides, so the height below is
        // the content's natural height.
        dialogView.measure(0, 0);
        wl.height = dialogView.getMeasuredHeight();
        //设置显示位置
        window.setAttributes(wl);
        dialog.show();

        layout_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat and Moments rows differ only in the 1 or 0 argument, as do the QQ and
                // Qzone rows; every share call passes 5 as its last argument.
                ShareUtil.share(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 1, 5);
            }
        });
        layout_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 0, 5);
            }
        });
        layout_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQq(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 1, 5);
            }
        });
        layout_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareQq(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 0, 5);
            }
        });
        layout_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareWeibo(NewWebDisActivity.this, title, description, jumpUrl, imageUrl, 5);
            }
        });
    }

}
