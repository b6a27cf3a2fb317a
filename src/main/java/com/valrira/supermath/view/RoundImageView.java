/*
 * An ImageView that clips everything it draws to a rounded rectangle covering the whole view, with
 * its own radius for each corner.
 */
package com.valrira.supermath.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView，radii为左上、右上、右下、左下四个角的x、y半径（共8个值）
 */
public class RoundImageView extends ImageView {
    /**
     * Eight values in the order Path.addRoundRect expects. The XML constructor keeps this array of
     * zeros, which draws square corners.
     */
    private float[] radii = new float[8];
    private Path path = new Path();
    private RectF rect = new RectF();

    public RoundImageView(Context context, float[] radii) {
        super(context);
        // The caller's array is kept by reference, so later changes to it show up on the next
        // draw.
        this.radii = radii;
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so size changes are picked up without extra
        // bookkeeping.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Save and restore limit the clip to the image drawn by the superclass.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
