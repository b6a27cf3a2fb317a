/*
 * Connects MyTaskActivity's top bar, tab layout and pager fields to views found by id under a root
 * view, and sets them back to null on unbind. A missing id or wrong type fails while binding and
 * names the field.
 */
package com.valrira.supermath.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  public MyTaskActivity_ViewBinding(MyTaskActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tlTaskType = Utils.findRequiredViewAsType(source, R.id.tl_task_type, "field 'tlTaskType'", TabLayout.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tlTaskType = null;
    target.vpTask = null;
  }
}
