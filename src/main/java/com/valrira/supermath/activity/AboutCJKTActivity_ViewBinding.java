/*
 * Looks up the version text and the customer-service row in the root view and assigns them to the
 * about screen's fields. unbind nulls both fields and may run only once.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.PersonalItemView;

public class AboutCJKTActivity_ViewBinding implements Unbinder {
  private AboutCJKTActivity target;

  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the named type.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pivCallService = Utils.findRequiredViewAsType(source, R.id.piv_call_service, "field 'pivCallService'", PersonalItemView.class);
  }

  @Override
  public void unbind() {
    AboutCJKTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.pivCallService = null;
  }
}
