/*
 * Fills the four views of a course-detail list row into CoureseDetailAdapter.ViewHolder fields by
 * resource id, and clears them again on unbind. The holder's constructor reaches this class
 * through ButterKnife.bind(this, itemView).
 */
package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import butterknife.internal.Utils;

public class CoureseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoureseDetailAdapter.ViewHolder target;

  public CoureseDetailAdapter$ViewHolder_ViewBinding(CoureseDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the field, so a layout mismatch shows up as soon as a row is created.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'title'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.tv_item_total, "field 'total'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.tv_item_icon, "field 'button'", Button.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CoureseDetailAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than doing nothing. The target reference is dropped
    // before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.total = null;
    target.button = null;
    target.rl = null;
  }
}
