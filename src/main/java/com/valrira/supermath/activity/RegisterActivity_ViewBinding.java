/*
 * Binds RegisterActivity's five view fields to views looked up by id in the source view, and
 * clears them again on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.VerificationBoxView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Each lookup is required. A missing id, or a view of another type, throws an exception that
     * names the field instead of leaving it null.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.btnSendsms = Utils.findRequiredViewAsType(source, R.id.btn_sendsms, "field 'btnSendsms'", TextView.class);
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.vbVerification = Utils.findRequiredViewAsType(source, R.id.vb_verification, "field 'vbVerification'", VerificationBoxView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // unbind may run only once. A second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the check above catches any later call before the fields are
        // nulled.
        this.target = null;

        target.tvPhoneNumber = null;
        target.tvRegister = null;
        target.btnSendsms = null;
        target.itvBack = null;
        target.vbVerification = null;
    }
}
