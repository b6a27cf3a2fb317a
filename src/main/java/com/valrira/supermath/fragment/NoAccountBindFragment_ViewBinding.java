/*
 * Binds the views of NoAccountBindFragment in the ButterKnife style. The constructor looks up each
 * required view in the given root and assigns it to the matching field on the target. unbind
 * clears the stored target and every one of those fields. The pair must be used in order:
 * construct once, then unbind once.
 */
package com.valrira.supermath.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class NoAccountBindFragment_ViewBinding implements Unbinder {
  private NoAccountBindFragment target;

  public NoAccountBindFragment_ViewBinding(NoAccountBindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated class.
    // The quoted field name appears in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSetPassword = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'etSetPassword'", EditText.class);
    target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.tvCjktagreement = Utils.findRequiredViewAsType(source, R.id.tv_cjktagreement, "field 'tvCjktagreement'", TextView.class);
    target.tvRegisterBind = Utils.findRequiredViewAsType(source, R.id.tv_register_bind, "field 'tvRegisterBind'", TextView.class);
    // Looked up without a type check, so iconCheck is bound as a plain View.
    target.iconCheck = Utils.findRequiredView(source, R.id.icon_check, "field 'iconCheck'");
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    NoAccountBindFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the fragment's references to the views, so they can be
    // collected once the view hierarchy goes.
    target.etPhone = null;
    target.etSetPassword = null;
    target.tvSendCaptcha = null;
    target.etCaptcha = null;
    target.etInviteCode = null;
    target.tvCjktagreement = null;
    target.tvRegisterBind = null;
    target.iconCheck = null;
    target.tvAgree = null;
  }
}
