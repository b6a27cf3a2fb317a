/*
 * Assigns the phone field, the password field and the bind button of HaveAccountBindFragment from
 * the inflated layout by id, throwing if any id is missing or has the wrong view type, and sets
 * all three to null in unbind. A second unbind throws IllegalStateException. No click listener is
 * attached here, because the fragment sets its own in initListeners.
 */
package com.valrira.supermath.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class HaveAccountBindFragment_ViewBinding implements Unbinder {
  private HaveAccountBindFragment target;

  public HaveAccountBindFragment_ViewBinding(HaveAccountBindFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvBindLogin = Utils.findRequiredViewAsType(source, R.id.tv_bind_login, "field 'tvBindLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    HaveAccountBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvBindLogin = null;
  }
}
