/*
 * A base class that holds a context and a WebView as protected fields for its subclasses to use.
 */
package jsbridge;

import android.content.Context;
import android.webkit.WebView;

/**
 * 网页JS接口的基类
 */
public class BaseJsInterface {

    protected Context context;
    protected WebView webView;

    public BaseJsInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
