/*
 * Assigns the share screen's invite-code text and invited-user list to the activity's fields by
 * looking them up in the given root view, and clears those fields on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class APPShareActivity_ViewBinding implements Unbinder {
  private APPShareActivity target;

  public APPShareActivity_ViewBinding(APPShareActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.lvInviteUser = Utils.findRequiredViewAsType(source, R.id.lv_invite_user, "field 'lvInviteUser'", ListView.class);
  }

  @Override
  public void unbind() {
    APPShareActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.lvInviteUser = null;
  }
}
