/*
 * Binds PlaceSettingActivity's single place list from the source view and releases it on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class PlaceSettingActivity_ViewBinding implements Unbinder {
  private PlaceSettingActivity target;

  public PlaceSettingActivity_ViewBinding(PlaceSettingActivity target, View source) {
    this.target = target;

    // Throws if lv_place is absent or is not a ListView.
    target.lvPlace = Utils.findRequiredViewAsType(source, R.id.lv_place, "field 'lvPlace'", ListView.class);
  }

  @Override
  public void unbind() {
    PlaceSettingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlace = null;
  }
}
