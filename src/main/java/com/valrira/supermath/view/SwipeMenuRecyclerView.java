/*
 * A RecyclerView subclass that adds no behavior and only passes through the constructor used for
 * layout inflation.
 */
package com.valrira.supermath.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 消息列表使用的RecyclerView
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
