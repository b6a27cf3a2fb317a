/*
 * Binds MyExcellenCourseFragment's recycler view and loading frame by id in the constructor, and
 * throws if either is missing or has another type. unbind nulls both fields. A second unbind
 * throws because the stored fragment reference was already cleared.
 */
package com.valrira.supermath.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.valrira.supermath.R;

import butterknife.internal.Utils;

public class MyExcellenCourseFragment_ViewBinding implements Unbinder {
  private MyExcellenCourseFragment target;

  @UiThread
  public MyExcellenCourseFragment_ViewBinding(MyExcellenCourseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_course, "field 'recyclerView'", RecyclerView.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExcellenCourseFragment target = this.target;
    // The first unbind nulls target, so this check detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout_loading = null;
  }
}
