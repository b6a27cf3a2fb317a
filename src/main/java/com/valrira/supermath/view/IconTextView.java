/*
 * A TextView that draws its text with an icon font loaded from the app's assets, so each character
 * it shows appears as an icon glyph.
 */
package com.valrira.supermath.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用图标字体（assets/iconfont/iconfont.ttf）显示图标的TextView
 */
public class IconTextView extends TextView {
    /**
     * Shared by every instance. The font file is read from assets by the first instance
     * constructed and reused by all later ones.
     */
    private static Typeface iconTypeface;

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        }
        setTypeface(iconTypeface);
    }
}
