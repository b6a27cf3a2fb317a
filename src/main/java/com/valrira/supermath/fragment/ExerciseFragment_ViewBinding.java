/*
 * Binds ExerciseFragment's grid, header action and status-bar spacer from its inflated layout and
 * clears them on unbind. Each required lookup throws if its id is missing or the view has the
 * wrong type.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
    private ExerciseFragment target;

    public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
        this.target = target;

        target.rvExercise = Utils.findRequiredViewAsType(source, R.id.rl_exercise, "field 'rvExercise'", RecyclerView.class);
        target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    }

    @Override
    public void unbind() {
        ExerciseFragment target = this.target;
        // unbind() works only once; the second call throws because target was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvExercise = null;
        target.tvHeaderRight = null;
        target.viewStatusBar = null;
    }
}
