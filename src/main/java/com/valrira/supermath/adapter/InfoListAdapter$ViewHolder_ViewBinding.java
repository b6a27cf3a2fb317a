/*
 * Fills the picture, name, description and time views of a news list row into
 * InfoListAdapter.ViewHolder, and clears them again on unbind. The holder's constructor reaches
 * this class through ButterKnife.bind.
 */
package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import butterknife.internal.Utils;

public class InfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.ViewHolder target;

  public InfoListAdapter$ViewHolder_ViewBinding(InfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.ivInfoPic = Utils.findRequiredViewAsType(source, R.id.iv_info_pic, "field 'ivInfoPic'", ImageView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoDescription = Utils.findRequiredViewAsType(source, R.id.tv_info_description, "field 'tvInfoDescription'", TextView.class);
    target.tvInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws; after the first call the holder's four fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInfoPic = null;
    target.tvInfoName = null;
    target.tvInfoDescription = null;
    target.tvInfoTime = null;
  }
}
