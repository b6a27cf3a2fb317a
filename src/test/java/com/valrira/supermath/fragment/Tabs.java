package com.valrira.supermath.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.net.TokenStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support (not a test): MainActivity launched with a stored token, its bottom tabs, a layout pass and the
 * screens it starts.
 */
public class Tabs {

    /**
     * The token is set before setup(), so MainActivity starts with one stored. The startup
     * requests are settled before returning.
     */
    public static ActivityController<MainActivity> start(TestApi api) {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("t");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        api.settle();
        return controller;
    }

    /** Taps bottom tab {@code index}; returns the laid-out view of the one tab then shown. */
    public static View show(MainActivity main, TestApi api, int index) {
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(index).performClick();
        api.settle();
        View shown = null;
        // Null entries are skipped. Exactly one visible fragment may sit in fl_container, and a
        // second one fails the assertion.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fl_container && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f.getView();
            }
        }
        // Laid out twice so children added or resized by the first pass also get positions.
        return layout(layout(shown));
    }

    /**
     * Fixed 480 x 1600 exact size. The view is returned for chaining.
     */
    public static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
        return view;
    }

    /** The next started activity, checked to be {@code screen}. */
    public static Intent next(Activity activity, Class<?> screen) {
        // Each call consumes one started intent, so calls must follow the order in which screens
        // were started. If none was started, the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
