/*
 * Connects the exercise screen's widgets to the fields of a DoExerciseFragment and later clears
 * them. The constructor looks up every view by its resource id inside the given root view and
 * stores it in the fragment, so it can only run after the fragment's layout has been inflated.
 * unbind() reverses this by setting the same fields to null and may be called only once per
 * binding. The two lists of fields have to be edited together, or a view stays referenced after
 * unbinding.
 */
package com.valrira.supermath.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;

public class DoExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null here is how unbind() knows the bindings
     * were already cleared.
     */
    private DoExerciseFragment target;

    /**
     * With ButterKnife's required lookups, an id that is missing from source, or a view of another
     * type, throws at once; the quoted field name only goes into that error message.
     */
    public DoExerciseFragment_ViewBinding(DoExerciseFragment target, View source) {
        this.target = target;

        target.tvExerciseRange = Utils.findRequiredViewAsType(source, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
        target.iconExerciseRange = Utils.findRequiredViewAsType(source, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
        target.layoutExerciseRange = Utils.findRequiredViewAsType(source, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
        target.tvExerciseResult = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
        target.iconExerciseResult = Utils.findRequiredViewAsType(source, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
        target.layoutExerciseResult = Utils.findRequiredViewAsType(source, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
        target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
        target.iconExerciseTime = Utils.findRequiredViewAsType(source, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
        target.layoutExerciseTime = Utils.findRequiredViewAsType(source, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
        target.layoutRangeChose = Utils.findRequiredViewAsType(source, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
        // The dividers are fetched as plain View with no cast, so any widget type in the layout is
        // accepted for these ids.
        target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider4, "field 'viewDivider4'");
        target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider1, "field 'viewDivider1'");
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'viewDivider2'");
        target.tvExerciseInfo = Utils.findRequiredViewAsType(source, R.id.tv_exerciseInfo, "field 'tvExerciseInfo'", TextView.class);
        // The WebView and ScrollView are taken from the same root as the rest, so they must all
        // live in one inflated hierarchy.
        target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider3, "field 'viewDivider3'");
        target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
        target.tvExerciseProgress = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        // The class passed here must match the widget declared for layout_blank in this layout;
        // ExcellentCourseFragment binds the same id as a RelativeLayout from its own layout.
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so a second unbind() sees
        // null and throws instead of silently running again.
        DoExerciseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the fragment from holding the old view tree once its views
        // are gone; a later bind sets them again.
        target.tvExerciseRange = null;
        target.iconExerciseRange = null;
        target.layoutExerciseRange = null;
        target.tvExerciseResult = null;
        target.iconExerciseResult = null;
        target.layoutExerciseResult = null;
        target.tvExerciseTime = null;
        target.iconExerciseTime = null;
        target.layoutExerciseTime = null;
        target.layoutRangeChose = null;
        target.viewDivider4 = null;
        target.viewDivider1 = null;
        target.tvVideoTitle = null;
        target.viewDivider2 = null;
        target.tvExerciseInfo = null;
        target.webviewContent = null;
        target.scrollView = null;
        target.viewDivider3 = null;
        target.btnLast = null;
        target.tvExerciseProgress = null;
        target.btnNext = null;
        target.layoutButton = null;
        target.tvBlank = null;
        target.layoutBlank = null;
    }
}
