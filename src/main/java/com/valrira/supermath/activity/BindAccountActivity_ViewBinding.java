/*
 * Finds the tab bar and the pager in the given root view and stores them in the activity's fields.
 * unbind clears both fields and the stored activity reference.
 */
package com.valrira.supermath.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TabLayout.TabLayout;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tlBindAccount = Utils.findRequiredViewAsType(source, R.id.tl_bind_account, "field 'tlBindAccount'", TabLayout.class);
    target.vpBindAccount = Utils.findRequiredViewAsType(source, R.id.vp_bind_account, "field 'vpBindAccount'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept because the field is cleared before the views are released.
    BindAccountActivity target = this.target;
    this.target = null;

    target.tlBindAccount = null;
    target.vpBindAccount = null;
  }
}
