package com.valrira.supermath;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the store screens (not a test). */
public class StoreViews {
    public static String text(View root, int id) {
        // Fails with ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The class name of the next activity {@code activity} started. */
    public static String started(Activity activity) {
        // Fails with NullPointerException if nothing was started. Each call consumes one started
        // intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list laid out on 480x800, so its rows exist. */
    public static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Without this layout no rows are attached and view holders cannot be found.
        rv.layout(0, 0, 480, 800);
        return rv;
    }
}
