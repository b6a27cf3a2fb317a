/*
 * Fills the picture, title, video count and exercise count views of a package course grid cell
 * into CourseGridviewAdapter.ViewHolder, and clears them on unbind. The holder's constructor
 * reaches this class through ButterKnife.bind.
 */
package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import butterknife.internal.Utils;

public class CourseGridviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseGridviewAdapter.ViewHolder target;

  public CourseGridviewAdapter$ViewHolder_ViewBinding(CourseGridviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseGridviewAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. The target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseDesc = null;
    target.tvVideoNum = null;
    target.tvExerciseNum = null;
  }
}
