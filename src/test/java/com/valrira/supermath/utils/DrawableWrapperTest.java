/*
 * Tests that DrawableWrapper passes bounds, drawing and alpha on to the drawable it holds and
 * reports that drawable's opacity. It checks that the wrapper relays the drawable's invalidations
 * to the host view. On a swap it checks that the old drawable is detached and the new one gets the
 * current bounds.
 */
package com.valrira.supermath.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest {

    /** A drawable that records what its host asks of it. */
    static class Recording extends ColorDrawable {
        int draws;

        Recording(int color) {
            super(color);
        }

        @Override
        public void draw(Canvas canvas) {
            draws++;
            super.draw(canvas);
        }
    }

    @Test
    public void passesDrawingOnToTheWrappedDrawableAndItsInvalidationsUp() {
        // A one-slot array lets the anonymous view report which drawable asked to be redrawn.
        final Drawable[] invalidated = new Drawable[1];
        View host = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidated[0] = who;
            }
        };
        DrawableWrapper wrapper = new DrawableWrapper();
        Recording first = new Recording(0xFF3E8DF7);
        wrapper.setDrawable(first);
        wrapper.setCallback(host);
        wrapper.setBounds(0, 0, 10, 10);   // as the host view does
        assertEquals(wrapper.getBounds(), first.getBounds());

        wrapper.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(1, first.draws);
        wrapper.setAlpha(0x80);
        assertEquals(0x80, first.getAlpha());
        // A ColorDrawable at alpha 0x80 is translucent, so the wrapper's opacity follows the held
        // drawable.
        assertEquals(PixelFormat.TRANSLUCENT, wrapper.getOpacity());

        // The inner drawable, not the wrapper, asks for the redraw, and the host receives that
        // inner drawable itself.
        first.invalidateSelf();
        assertSame(first, invalidated[0]);

        Recording second = new Recording(0xFFFFFFFF);
        wrapper.setDrawable(second);
        assertNull(first.getCallback());
        assertEquals(wrapper.getBounds(), second.getBounds());
        // Opaque white makes the result OPAQUE, so opacity is read from the current drawable
        // rather than kept from the first.
        assertEquals(PixelFormat.OPAQUE, wrapper.getOpacity());
    }
}
