/*
 * Finds the course list and the title text in the root view and assigns them to the activity. It
 * also attaches a debounced click on iv_bar_back that calls back(). The back view is kept so
 * unbind can detach its listener.
 */
package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  private View backView;

  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rl_course_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }


  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    this.target = null;


    target.rvDetail = null;
    target.tvTitle = null;

    // The listener is removed because it holds the activity, which would otherwise stay reachable
    // through the view.
    this.backView.setOnClickListener(null);
    this.backView = null;

  }
}
