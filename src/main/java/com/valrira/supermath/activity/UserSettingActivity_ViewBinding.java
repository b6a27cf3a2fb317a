/*
 * Assigns UserSettingActivity's three item views from the layout by id and clears them again on
 * unbind. The constructor fails if a required view is missing or has the wrong type, and unbind
 * can run only once per binding.
 */
package com.valrira.supermath.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.PersonalItemView;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    target.pivNick = Utils.findRequiredViewAsType(source, R.id.piv_nick, "field 'pivNick'", PersonalItemView.class);
    target.pivName = Utils.findRequiredViewAsType(source, R.id.piv_name, "field 'pivName'", PersonalItemView.class);
    target.pivSchool = Utils.findRequiredViewAsType(source, R.id.piv_school, "field 'pivSchool'", PersonalItemView.class);
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pivNick = null;
    target.pivName = null;
    target.pivSchool = null;
  }
}
