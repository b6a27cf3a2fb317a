/*
 * Styles the status bar in two ways. One makes it white with dark icons by calling StatusBarUtil.
 * The other sizes a placeholder view in the page to the status bar height from ScreenUtils and
 * colours it.
 */
package com.valrira.supermath.utils.statusbarutil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrira.supermath.utils.ScreenUtils;

public class StatusBarHelper {

    /**
     * 白色状态栏，深色图标文字
     */
    public static void initStatusBar(Window window) {
        // Translucent status has to be cleared and system bar backgrounds drawn, otherwise the
        // colour set on the next lines does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        StatusBarUtil.setLightStatusBar(window, true);
    }

    /**
     * 页面中占位状态栏的view：高度设为状态栏高度，并设置颜色
     */
    public static void applyStatusBarPadding(Context context, View statusBarView, int color) {
        // The height is written straight into the existing layout params, so the view must already
        // have params when this is called.
        statusBarView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(context);
        statusBarView.setBackgroundColor(color);
        // Editing the params alone does not trigger a layout, so this call makes the new height
        // take effect.
        statusBarView.requestLayout();
    }
}
