package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import r.b_2;

public class CourseGridviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseGridviewAdapter.ViewHolder target;

  public CourseGridviewAdapter$ViewHolder_ViewBinding(CourseGridviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCoursePic = b_2.a(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseDesc = b_2.a(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.tvVideoNum = b_2.a(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = b_2.a(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
  }
}
