/*
 * Fills the account security screen's four PersonalItemView fields from the root view and nulls
 * them on unbind. Each lookup throws if its id is absent or the view is not a PersonalItemView.
 * unbind throws if called a second time, since the first call drops the target reference.
 */
package com.valrira.supermath.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.PersonalItemView;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
    target.pivChangePassword = Utils.findRequiredViewAsType(source, R.id.piv_change_password, "field 'pivChangePassword'", PersonalItemView.class);
    target.pivBindEmail = Utils.findRequiredViewAsType(source, R.id.piv_bind_email, "field 'pivBindEmail'", PersonalItemView.class);
    target.pivChangeEmail = Utils.findRequiredViewAsType(source, R.id.piv_change_email, "field 'pivChangeEmail'", PersonalItemView.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared only after the target is detached, so a failing second call touches
    // nothing.
    target.pivPhone = null;
    target.pivChangePassword = null;
    target.pivBindEmail = null;
    target.pivChangeEmail = null;
  }
}
