/*
 * Connects LoginActivity's view fields to the views of its layout. The constructor looks up each
 * id in the source view and assigns the view, cast to the field's type, to the matching field;
 * unbind sets every field back to null. findRequiredViewAsType fails when a view is missing or has
 * another type, and its description string names the field for that case. unbind works once per
 * binding, because a second call finds target null and throws.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Each lookup searches source by id, so the layout must contain all seventeen ids below.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
    target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.itvDelete = Utils.findRequiredViewAsType(source, R.id.itv_delete, "field 'itvDelete'", IconTextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'btnSendsms'", TextView.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    target.llCaptchaLogin = Utils.findRequiredViewAsType(source, R.id.ll_captcha_login, "field 'llCaptchaLogin'", LinearLayout.class);
    target.etSecondPhone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
    target.itvSecondDelete = Utils.findRequiredViewAsType(source, R.id.itv_second_delete, "field 'itvSecondDelete'", IconTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
    target.tvUserAagreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAagreement'", TextView.class);
    target.tvPolice = Utils.findRequiredViewAsType(source, R.id.tv_police_agreement, "field 'tvPolice'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'tvForgetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running again.
    this.target = null;

    // Nulling each field stops the activity from keeping its views after unbinding.
    target.etUrlChange = null;
    target.tvUrlChange = null;
    target.etPhone = null;
    target.itvDelete = null;
    target.etCaptcha = null;
    target.btnSendsms = null;
    target.tvLoginRegister = null;
    target.llCaptchaLogin = null;
    target.etSecondPhone = null;
    target.itvSecondDelete = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvLoginType = null;
    target.llPasswordLogin = null;
    target.tvUserAagreement = null;
    target.tvPolice = null;
    target.tvForgetPassword = null;
  }
}
