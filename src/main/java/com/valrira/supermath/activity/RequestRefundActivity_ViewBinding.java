/*
 * Binds RequestRefundActivity's reason field and commit button by id, and clears both on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.valrira.supermath.R;

public class RequestRefundActivity_ViewBinding implements Unbinder {
    private RequestRefundActivity target;

    public RequestRefundActivity_ViewBinding(RequestRefundActivity target, View source) {
        this.target = target;

        // Required lookups throw if a view is missing or has another type, instead of leaving the
        // field null.
        target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        RequestRefundActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editReason = null;
        target.btnCommit = null;
    }
}
