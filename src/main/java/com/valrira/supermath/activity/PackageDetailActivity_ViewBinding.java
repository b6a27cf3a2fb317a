/*
 * Fills PackageDetailActivity's top bar and course grid fields from the source view, and sets both
 * to null on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  private PackageDetailActivity target;

  public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    // gv_course must be a GridView, otherwise the typed lookup throws.
    target.gvCourse = Utils.findRequiredViewAsType(source, R.id.gv_course, "field 'gvCourse'", GridView.class);
  }

  @Override
  public void unbind() {
    PackageDetailActivity target = this.target;
    // unbind works once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.gvCourse = null;
  }
}
