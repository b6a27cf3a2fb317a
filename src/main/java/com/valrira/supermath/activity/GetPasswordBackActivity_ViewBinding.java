/*
 * Connects GetPasswordBackActivity's five view fields to the views with matching ids under the
 * given root. unbind sets those fields and its own target reference to null.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.VerificationBoxView;
import butterknife.internal.Utils;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
  private GetPasswordBackActivity target;

  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, and fails with the quoted field name when the id
    // is missing or the view is not of the expected class.
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.vbVerification = Utils.findRequiredViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
  }

  @Override
  public void unbind() {
    GetPasswordBackActivity target = this.target;
    // Unbinding twice throws, since the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itvBack = null;
    target.tvPhoneNumber = null;
    target.vbVerification = null;
    target.tvNextStep = null;
    target.btnSendsms = null;
  }

}
