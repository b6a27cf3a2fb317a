/*
 * Assigns the fragment's course RecyclerView from the inflated layout by id and clears it again in
 * unbind. A missing id or a wrong view type throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class FreeCourseListItemFragment_ViewBinding implements Unbinder {
  private FreeCourseListItemFragment target;

  public FreeCourseListItemFragment_ViewBinding(FreeCourseListItemFragment target, View source) {
    this.target = target;

    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeCourseListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFreeCourse = null;
  }
}
