/*
 * Gives page scripts one method that calls back into the page's own buySuccess function.
 */
package jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 网页JS桥
 */
public class JsBridge extends BaseJsInterface {

    public JsBridge(Context context, WebView webView) {
        super(context, webView);
    }

    /*购买成功，通知网页*/
    @JavascriptInterface
    public void buySuccess() {
        webView.post(new Runnable() {//网页调用时不在UI线程
            @Override
            public void run() {
                // Runs the global buySuccess function that the loaded page defines.
                webView.loadUrl("javascript:buySuccess()");
            }
        });
    }
}
