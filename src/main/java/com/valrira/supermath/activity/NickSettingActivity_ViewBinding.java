/*
 * Connects NickSettingActivity's editNick and btnComplete fields to the views with ids edit_nick
 * and btn_complete, and clears both fields on unbind. findRequiredViewAsType reports the named
 * field when a view is missing or has the wrong type.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class NickSettingActivity_ViewBinding implements Unbinder {
  private NickSettingActivity target;

  public NickSettingActivity_ViewBinding(NickSettingActivity target, View source) {
    this.target = target;

    target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    NickSettingActivity target = this.target;
    // Nulling the target first makes a second unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNick = null;
    target.btnComplete = null;
  }
}
