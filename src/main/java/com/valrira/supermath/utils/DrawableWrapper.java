/*
 * Wraps one inner Drawable. Drawing, alpha, color filter and bounds changes are passed down to it,
 * and its invalidate and schedule requests are passed up to this wrapper's own callback. With no
 * inner drawable, these calls do nothing and opacity reads 0. setDrawable swaps the inner
 * drawable, detaching the old one's callback and giving the new one the current bounds.
 */
package com.valrira.supermath.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback{
    private Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if(drawable!=null){
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if(drawable!=null){
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if(drawable!=null){
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return drawable!=null?drawable.getOpacity():0;
    }

    public void setDrawable(Drawable drawable) {
        if(this.drawable!=null){
            this.drawable.setCallback(null);
        }
        // The argument must not be null. It gets this wrapper as its callback, so its redraw and
        // scheduling requests reach the wrapper's host.
        drawable.setCallback(this);
        drawable.setBounds(getBounds());
        this.drawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if(drawable!=null){
            drawable.setBounds(bounds);
        }
    }


    @Override
    public void invalidateDrawable(Drawable who) {
        // Forwards who unchanged, so the host sees the request as coming from the inner drawable.
        // With no callback set on the wrapper, the request is dropped.
        if(getCallback()!=null){
            getCallback().invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if(getCallback()!=null){
            getCallback().scheduleDrawable(who,what,when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if(getCallback()!=null){
            getCallback().unscheduleDrawable(who,what);
        }
    }
}
