/*
 * Binds the email setting screen's top bar, password and email inputs, and send button into the
 * activity fields by id and checked type, and unbind nulls them again. Construction fails with an
 * exception when any of the four ids is missing from source or has a different view type.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

import butterknife.internal.Utils;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  private EmailSettingActivity target;

  public EmailSettingActivity_ViewBinding(EmailSettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.btnGetemail = Utils.findRequiredViewAsType(source, R.id.btn_getemail, "field 'btnGetemail'", Button.class);
  }

  @Override
  public void unbind() {
    EmailSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind call throws.
    this.target = null;

    target.topBar = null;
    target.editPassword = null;
    target.editEmail = null;
    target.btnGetemail = null;
  }
}
