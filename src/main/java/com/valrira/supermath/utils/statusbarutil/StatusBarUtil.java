/*
 * Applies status bar settings to a window. setColor paints the bar of an activity's window, and
 * setLightStatusBar switches dark icons and text on or off through the decor view's system UI
 * flags.
 */
package com.valrira.supermath.utils.statusbarutil;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏浅色模式（深色图标文字）
     */
    public static void setLightStatusBar(Window window, boolean light) {
        View decor = window.getDecorView();
        // The current flags are read and only the light status bar bit is flipped, so other system
        // UI flags already set on the decor view are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
