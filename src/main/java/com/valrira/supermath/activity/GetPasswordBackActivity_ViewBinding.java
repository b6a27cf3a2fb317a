package com.valrira.supermath.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.VerificationBoxView;
import binding.ViewFinder;

public class GetPasswordBackActivity_ViewBinding implements Unbinder {
  private GetPasswordBackActivity target;

  public GetPasswordBackActivity_ViewBinding(GetPasswordBackActivity target, View source) {
    this.target = target;

    target.itvBack = ViewFinder.findViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.tvPhoneNumber = ViewFinder.findViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.vbVerification = ViewFinder.findViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
    target.tvNextStep = ViewFinder.findViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.btnSendsms = ViewFinder.findViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
  }

}
