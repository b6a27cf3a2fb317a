/*
 * Wraps AlertDialog.Builder to add a title with an icon-font glyph, a view that can replace the
 * whole dialog, and a width set as a share of the screen. Most setters pass their value straight
 * to the platform builder; title, icon, full view and ratio are kept for later. create chooses the
 * title form and builds the dialog. show displays it and only then adjusts the window. Calls must
 * go setters, then create, then show, because show before create finds no dialog.
 */
package com.valrira.supermath.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.utils.ScreenUtils;

/**
 * 对话框构建：new MyDailogBuilder(ctx).setX(..)...create().show()
 */
public class MyDailogBuilder {

    /**
     * Receives the AlertDialog itself rather than a DialogInterface; the button wrappers do the
     * cast.
     */
    public interface DialogClickListener {
        void onClick(AlertDialog dialog);
    }

    public interface DialogCancelListener {
        void onClick(AlertDialog dialog);
    }

    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String title;
    /**
     * String resource of the glyph; 0 means no icon and a plain title.
     */
    private int iconRes;
    private int iconColor;
    /**
     * Kept for show when fullContent is true; otherwise the view has already been handed to the
     * platform builder.
     */
    private View contentView;
    private boolean fullContent;
    /**
     * 0 by default, which keeps the platform's dialog width.
     */
    private float widthRatio;

    public MyDailogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public MyDailogBuilder(Context context, int theme) {
        this.context = context;
        builder = new AlertDialog.Builder(context, theme);
    }

    public MyDailogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyDailogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * 标题前的字体图标
     */
    public MyDailogBuilder setIcon(int strRes, int color) {
        this.iconRes = strRes;
        this.iconColor = color;
        return this;
    }

    /**
     * 自定义内容，fullContent为true时view作为整个对话框的内容
     */
    public MyDailogBuilder setView(View view, boolean fullContent) {
        this.contentView = view;
        this.fullContent = fullContent;
        // A full-content view is not given to the builder, because show sets it as the whole
        // window content, replacing the title, message and buttons.
        if (!fullContent) {
            builder.setView(view);
        }
        return this;
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public MyDailogBuilder setWidthRatio(float ratio) {
        this.widthRatio = ratio;
        return this;
    }

    public MyDailogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public MyDailogBuilder setNegativeButton(String text, final DialogCancelListener listener) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The cast holds because this builder creates an AlertDialog; a null listener
                // throws when the button is pressed.
                listener.onClick((AlertDialog) dialogInterface);
            }
        });
        return this;
    }

    public MyDailogBuilder setPositiveButton(String text, final DialogClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                listener.onClick((AlertDialog) dialogInterface);
            }
        });
        return this;
    }

    /**
     * 只关闭对话框的确认按钮
     */
    public MyDailogBuilder setConfirmButton(String text) {
        // With a null listener the button still closes the dialog, as AlertDialog does for its
        // buttons.
        builder.setPositiveButton(text, null);
        return this;
    }

    /**
     * 只关闭对话框的"取消"按钮
     */
    public MyDailogBuilder addCancelButton() {
        builder.setNegativeButton("取消", null);
        return this;
    }

    public MyDailogBuilder create() {
        // With an icon the title becomes a custom row of glyph and text; without one, the plain
        // title is used only if it was set.
        if (iconRes != 0) {
            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setGravity(Gravity.CENTER_VERTICAL);
            // 20dp in pixels: at density 2 the padding is 40 and the gap before the title text is
            // 20.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            titleLayout.setPadding(padding, padding, padding, 0);
            TextView iconView = new TextView(context);
            // The icon font is loaded from assets each time create runs, and a missing file
            // throws.
            iconView.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf"));
            // setText with an int reads a string resource, so iconRes must be a string id that
            // holds the glyph.
            iconView.setText(iconRes);
            iconView.setTextColor(iconColor);
            iconView.setTextSize(18);
            titleLayout.addView(iconView);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(padding / 2, 0, 0, 0);
            titleLayout.addView(titleView);
            builder.setCustomTitle(titleLayout);
        } else if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.create();
        return this;
    }

    public AlertDialog show() {
        // Window changes come after show because the dialog installs its own layout when first
        // shown, which would overwrite content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        if (fullContent) {
            // A transparent background means only the custom view's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(contentView);
        }
        if (widthRatio > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a screen 1080 pixels wide with ratio 0.8 gives a width of 864.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * widthRatio);
            window.setAttributes(lp);
        }
        return dialog;
    }
}
