/*
 * A PopupWindow for filter choices that only passes its content view, width and height to the
 * platform constructor.
 */
package com.valrira.supermath.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 筛选条件（版本、年级）弹窗
 */
public class FilterPopupWindow extends PopupWindow {

    public FilterPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
