/*
 * Connects ExchangeHistoryActivity to its inflated views. The constructor finds crlRefresh and
 * tv_right and attaches click listeners that call showPop and back, keeping those views so unbind
 * can detach the listeners. unbind clears the fields and drops the target, so it may run only
 * once; a second call throws IllegalStateException.
 */
package com.valrira.supermath.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  private ExchangeHistoryActivity target;

  private View viewIconBack;

  private View viewTvRight;

  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'showPop'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", IconTextView.class);
    viewTvRight = view;
    // Ignores further clicks until its re-enable, posted to the main thread, has run, so a fast
    // double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPop();
      }
    });
    // icon_back fills no field and only gets a click handler, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'back'");
    viewIconBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.tv_right = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
