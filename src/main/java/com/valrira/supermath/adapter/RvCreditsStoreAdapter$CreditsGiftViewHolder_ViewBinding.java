/*
 * Connects an RvCreditsStoreAdapter.CreditsGiftViewHolder to its gift cell. The constructor looks
 * up the image, name, credits and exchange-record views by id and stores them in the holder.
 * unbind nulls those four fields, so the holder no longer refers to the views.
 */
package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding implements Unbinder {
  private RvCreditsStoreAdapter.CreditsGiftViewHolder target;

  public RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding(
      RvCreditsStoreAdapter.CreditsGiftViewHolder target, View source) {
    this.target = target;

    // If any id is missing or belongs to another view type, the lookup throws instead of leaving a
    // null field.
    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'ivGiftImg'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftCredits = Utils.findRequiredViewAsType(source, R.id.tv_gift_credits, "field 'tvGiftCredits'", TextView.class);
    target.tvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    RvCreditsStoreAdapter.CreditsGiftViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftImg = null;
    target.tvGiftName = null;
    target.tvGiftCredits = null;
    target.tvExchangeRecord = null;
  }
}
