/*
 * Binds SchoolSettingActivity's listview field to the R.id.listview view under source, and unbind
 * sets it back to null.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class SchoolSettingActivity_ViewBinding implements Unbinder {
  private SchoolSettingActivity target;

  public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SchoolSettingActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
