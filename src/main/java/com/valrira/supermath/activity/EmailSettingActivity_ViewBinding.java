package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

import viewbinding.ViewFinder;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  private EmailSettingActivity target;

  public EmailSettingActivity_ViewBinding(EmailSettingActivity target, View source) {
    this.target = target;

    target.topBar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.editPassword = ViewFinder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editEmail = ViewFinder.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.btnGetemail = ViewFinder.findRequiredViewAsType(source, R.id.btn_getemail, "field 'btnGetemail'", Button.class);
  }

  @Override
  public void unbind() {
    EmailSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.editPassword = null;
    target.editEmail = null;
    target.btnGetemail = null;
  }
}
