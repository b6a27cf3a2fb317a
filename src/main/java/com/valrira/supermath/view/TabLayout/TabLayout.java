/*
 * A design-library TabLayout that can narrow each tab view to the width of its text and turn the
 * freed space into equal side margins, so the tab's indicator matches the text. The fit is applied
 * in onMeasure after a normal measure pass. A second pass runs only when some tab's params
 * actually changed.
 */
package com.valrira.supermath.view.TabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可让指示条宽度与标签文字宽度一致的TabLayout
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    /**
     * Off by default. The setter requests a layout so that the next measure pass applies the
     * change.
     */
    private boolean indicatorAutoFitText;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //指示条宽度是否与文字宽度一致
    public void setIndicatorAutoFitText(boolean indicatorAutoFitText) {
        this.indicatorAutoFitText = indicatorAutoFitText;
        requestLayout();
    }

    //指示条画在标签View的左右两边之间，所以把标签View缩到文字宽度，两边用margin补齐
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!indicatorAutoFitText) {
            return;
        }
        boolean changed = false;
        // Relies on the first child being the tab strip and on each of its children being a
        // ViewGroup tab view.
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            TextView textView = null;
            // If a tab holds several TextViews, the last one found is the one measured.
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View child = tabView.getChildAt(j);
                if (child instanceof TextView) {
                    textView = (TextView) child;
                }
            }
            if (textView == null) {
                continue;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // The slot width includes margins set by an earlier pass, so repeated passes work from
            // the same total.
            int tabWidth = tabView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int textWidth = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
            // Example: a 200 px slot with 80 px of text gives 60 px margins and an 80 px width.
            // Text wider than the slot gives margin 0 and the full slot width.
            int margin = Math.max(0, (tabWidth - textWidth) / 2);
            // Params are rewritten only when they differ, so later measure passes find nothing to
            // change and skip the extra measure.
            if (params.width != tabWidth - 2 * margin || params.weight != 0 || params.leftMargin != margin) {
                // Horizontal padding is removed so the narrowed view has room for the whole text
                // width.
                if (tabView.getPaddingLeft() != 0 || tabView.getPaddingRight() != 0) {
                    tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                }
                params.width = tabWidth - 2 * margin;
                // A weight of 0 makes the fixed width hold instead of the strip sharing extra
                // space among the tabs.
                params.weight = 0;
                params.leftMargin = margin;
                params.rightMargin = margin;
                changed = true;
            }
        }
        if (changed) {
            // Measures again so that the strip lays out with the new widths and margins.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
