/*
 * Copies MainActivity's tab row and unread-dot view out of an inflated layout into its fields, and
 * unbind sets them back to null; each instance covers one bind and at most one unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.viewUnreadDot = Utils.findRequiredView(source, R.id.view_unread_dot, "field 'viewUnreadDot'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTabs = null;
    target.viewUnreadDot = null;
  }
}
