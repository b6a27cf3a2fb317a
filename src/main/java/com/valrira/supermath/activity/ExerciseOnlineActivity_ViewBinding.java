/*
 * Assigns the exercise screen's TopBar, NoScrollViewPager, choose and back texts, finish layout
 * and next-video text to the activity's fields by id, and nulls them all on unbind. Each lookup
 * throws if its id is absent from the layout or the view is not of the stated type, and names the
 * field in the message.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.NoScrollViewPager;
import com.valrira.supermath.view.TopBar;

public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
  private ExerciseOnlineActivity target;

  public ExerciseOnlineActivity_ViewBinding(ExerciseOnlineActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.vpExercise = Utils.findRequiredViewAsType(source, R.id.vp_exercise, "field 'vpExercise'", NoScrollViewPager.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvNextVideo = Utils.findRequiredViewAsType(source, R.id.tv_next_video, "field 'tvNextVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseOnlineActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.vpExercise = null;
    target.tvChoose = null;
    target.llFinish = null;
    target.tvBack = null;
    target.tvNextVideo = null;
  }
}
