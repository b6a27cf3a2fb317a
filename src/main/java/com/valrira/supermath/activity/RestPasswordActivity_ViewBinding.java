/*
 * Binds RestPasswordActivity's back icon, both password fields and the reset button by id, and
 * nulls them on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;

public class RestPasswordActivity_ViewBinding implements Unbinder {
    private RestPasswordActivity target;

    public RestPasswordActivity_ViewBinding(RestPasswordActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type throws an exception
        // that names the field.
        target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    }

    @Override
    public void unbind() {
        RestPasswordActivity target = this.target;
        // unbind works only once. After target has been cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields after clearing target drops the activity's view references.
        target.itvBack = null;
        target.etPassword = null;
        target.etPasswordSure = null;
        target.tvReset = null;
    }
}
