/*
 * Binds and clears HotCourseListItemFragment's single RecyclerView field. The lookup throws if
 * rv_hot_course is missing or is not a RecyclerView, and unbind nulls the field.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.supermath.R;

import butterknife.internal.Utils;

public class HotCourseListItemFragment_ViewBinding implements Unbinder {
  private HotCourseListItemFragment target;

  public HotCourseListItemFragment_ViewBinding(HotCourseListItemFragment target, View source) {
    this.target = target;

    target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotCourseListItemFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotCourse = null;
  }
}
