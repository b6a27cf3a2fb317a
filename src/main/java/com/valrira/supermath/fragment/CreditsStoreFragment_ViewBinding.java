/*
 * ButterKnife view binding for the credits-store fragment. The constructor looks up each view in
 * the inflated layout by id and assigns it to the fragment's package-visible field, and unbind
 * sets the same fields back to null.
 */
package com.valrira.supermath.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.supermath.R;

public class CreditsStoreFragment_ViewBinding implements Unbinder {
  private CreditsStoreFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type; the quoted text names the field in that error.
   */
  public CreditsStoreFragment_ViewBinding(CreditsStoreFragment target, View source) {
    this.target = target;

    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.tvCanExchangeCredits = Utils.findRequiredViewAsType(source, R.id.tv_can_exchange_credits, "field 'tvCanExchangeCredits'", TextView.class);
    target.tvAddrsNum = Utils.findRequiredViewAsType(source, R.id.tv_addrs_num, "field 'tvAddrsNum'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rv'", RecyclerView.class);
    target.llShelfTime = Utils.findRequiredViewAsType(source, R.id.ll_shelf_time, "field 'llShelfTime'", LinearLayout.class);
    target.llCreditNeed = Utils.findRequiredViewAsType(source, R.id.ll_credit_need, "field 'llCreditNeed'", LinearLayout.class);
    target.llExchangeNum = Utils.findRequiredViewAsType(source, R.id.ll_exchange_num, "field 'llExchangeNum'", LinearLayout.class);
    target.ivOrder1 = Utils.findRequiredViewAsType(source, R.id.iv_order1, "field 'ivOrder1'", ImageView.class);
    target.ivOrder2 = Utils.findRequiredViewAsType(source, R.id.iv_order2, "field 'ivOrder2'", ImageView.class);
    target.ivOrder3 = Utils.findRequiredViewAsType(source, R.id.iv_order3, "field 'ivOrder3'", ImageView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
  }

  @Override
  public void unbind() {
    CreditsStoreFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target and nulling every field means the fragment no longer holds views once the
    // binding is released.
    this.target = null;

    target.tvHeaderRight = null;
    target.tvCanExchangeCredits = null;
    target.tvAddrsNum = null;
    target.llEdit = null;
    target.rv = null;
    target.llShelfTime = null;
    target.llCreditNeed = null;
    target.llExchangeNum = null;
    target.ivOrder1 = null;
    target.ivOrder2 = null;
    target.ivOrder3 = null;
    target.crlRefresh = null;
    target.canRefreshFooter = null;
  }
}
