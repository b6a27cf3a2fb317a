/*
 * Finds six views in the given root view by id and assigns them to the matching
 * ConfirmOrderActivity fields: the top bar, the order list, the submit text, two price texts and
 * the bottom bar. unbind nulls those same six fields and drops the activity reference.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent or the view has another type, so the
    // layout must contain all six ids.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.lvConfirmorder = Utils.findRequiredViewAsType(source, R.id.lv_confirmorder, "field 'lvConfirmorder'", ListView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submitOrder, "field 'tvSubmitOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_priceTotal, "field 'tvPriceTotal'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottomBar, "field 'rlBottomBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after the stored
    // reference is cleared.
    ConfirmOrderActivity target = this.target;
    this.target = null;

    target.topbar = null;
    target.lvConfirmorder = null;
    target.tvSubmitOrder = null;
    target.tvPrice = null;
    target.tvPriceTotal = null;
    target.rlBottomBar = null;
  }
}
