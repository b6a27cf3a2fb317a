/*
 * Attaches FindMoreActivity's back icon and app list to views found by id under the given root
 * view, and unbind drops those references again.
 */
package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import butterknife.internal.Utils;

public class FindMoreActivity_ViewBinding implements Unbinder {
  private FindMoreActivity target;

  public FindMoreActivity_ViewBinding(FindMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // of another type.
    target.ivTopbarBack = Utils.findRequiredViewAsType(source, R.id.find_more_back_iv, "field 'ivTopbarBack'", ImageView.class);
    target.rvOtherApp = Utils.findRequiredViewAsType(source, R.id.find_more_rv, "field 'rvOtherApp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindMoreActivity target = this.target;
    // A second unbind call fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbarBack = null;
    target.rvOtherApp = null;
  }

}
