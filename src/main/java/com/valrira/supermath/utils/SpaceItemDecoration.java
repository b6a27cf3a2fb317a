/*
 * Adds a fixed gap after each RecyclerView item and paints it in one color. getItemOffsets
 * reserves the gap to the right in horizontal lists or below in vertical ones, and onDraw fills
 * that same strip beside every visible child.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView条目间隔，orientation同LinearLayoutManager：0横向，1纵向
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int space;
    private Paint paint;

    public SpaceItemDecoration(Context context, int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than HORIZONTAL counts as vertical, and every item, the last one
        // included, gets the gap.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Fills the reserved strip to the right of the child, over the child's full
                // height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                // Fills the strip below the child, across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
