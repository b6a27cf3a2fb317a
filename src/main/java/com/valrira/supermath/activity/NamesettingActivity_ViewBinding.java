/*
 * Connects NamesettingActivity's name field and complete button to views found by id under a root
 * view, and nulls them on unbind. A missing id or wrong view type fails while binding, naming the
 * field.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class NamesettingActivity_ViewBinding implements Unbinder {
  private NamesettingActivity target;

  public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
    this.target = target;

    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  public void unbind() {
    NamesettingActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.btnComplete = null;
  }
}
