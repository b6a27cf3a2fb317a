/*
 * A loading animation redrawn on every frame. The uptime within the current cycle gives an angle,
 * and the two balls sit mirrored at distance times cos(angle) on either side of the center.
 * sin(angle) trades size between them, so one grows as the other shrinks, and the larger ball is
 * drawn last.
 */
package com.valrira.supermath.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：两个小球绕中心旋转，转到前面的变大、转到后面的变小
 */
public class LoadingView extends View {
    private long duration = 2000;//转一圈的时间
    private int oneBallColor = 0xFFFFFFFF;
    private int twoBallColor = 0xFF1997EB;
    /**
     * The distance and radii are raw pixels passed straight to drawCircle, not dp.
     */
    private int distance = 30;//小球到中心的距离
    private int maxRadius = 14;
    private int minRadius = 6;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTwoBallColor(int twoBallColor) {
        this.twoBallColor = twoBallColor;
    }

    public void setOneBallColor(int oneBallColor) {
        this.oneBallColor = oneBallColor;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example with duration 2000: 500 ms into a cycle gives an angle of π/2.
        double angle = 2 * Math.PI * (SystemClock.uptimeMillis() % duration) / duration;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = (float) (distance * Math.cos(angle));
        //sin>0时第一个球在前面（大），第二个球在后面（小）
        float scale = (float) ((1 + Math.sin(angle)) / 2);
        float oneRadius = minRadius + (maxRadius - minRadius) * scale;
        float twoRadius = maxRadius - (maxRadius - minRadius) * scale;
        // The smaller ball is drawn first so the larger one overlaps it.
        if (oneRadius >= twoRadius) {
            drawBall(canvas, twoBallColor, cx - dx, cy, twoRadius);
            drawBall(canvas, oneBallColor, cx + dx, cy, oneRadius);
        } else {
            drawBall(canvas, oneBallColor, cx + dx, cy, oneRadius);
            drawBall(canvas, twoBallColor, cx - dx, cy, twoRadius);
        }
        // Asks for another frame at the next display refresh, so the animation keeps running while
        // the view is drawn.
        postInvalidateOnAnimation();
    }

    private void drawBall(Canvas canvas, int color, float x, float y, float radius) {
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
