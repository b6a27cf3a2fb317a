/*
 * Sends every share through the system share sheet. Each of the three public methods passes only
 * title and url to send, which builds a plain-text ACTION_SEND with the title as subject and the
 * title plus url as text, then shows a chooser so the user picks the app.
 */
package com.valrira.supermath.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享（友盟分享不可用，使用系统分享）
 * platform、type为友盟的平台与类型参数，系统分享中由用户自选应用
 */
public class ShareUtil {

    /**
     * 分享到微信/朋友圈
     */
    public static void share(Activity activity, String title, String text, String url, String imgUrl, int platform, int type) {
        send(activity, title, url);
    }

    /**
     * 分享到QQ/QQ空间
     */
    public static void shareQq(Activity activity, String title, String text, String url, String imgUrl, int platform, int type) {
        send(activity, title, url);
    }

    /**
     * 分享到微博
     */
    public static void shareWeibo(Activity activity, String title, String text, String url, String imgUrl, int type) {
        send(activity, title, url);
    }

    private static void send(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null url is joined as the text null.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
