/*
 * Binds SettingActivity's switch from the source view and sets it to null on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Throws if switch_card_net is missing or is not a Switch.
    target.switchCardNet = Utils.findRequiredViewAsType(source, R.id.switch_card_net, "field 'switchCardNet'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCardNet = null;
  }
}
