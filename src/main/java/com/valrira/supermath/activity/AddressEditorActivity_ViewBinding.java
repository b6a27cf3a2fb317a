/*
 * Binds the address editor's title bar, three text inputs, place text, default checkbox and save
 * button to the activity's fields by id, and releases them on unbind. Each lookup throws when its
 * id is absent or the view type differs. unbind may run only once, because the target is cleared
 * before the fields are nulled.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class AddressEditorActivity_ViewBinding implements Unbinder {
  private AddressEditorActivity target;

  public AddressEditorActivity_ViewBinding(AddressEditorActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    // The listeners use these fields, and they are set only here, so they are non-null from
    // construction until unbind.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    AddressEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvPlace = null;
    target.etStreet = null;
    target.cbDefault = null;
    target.btnSave = null;
  }
}
