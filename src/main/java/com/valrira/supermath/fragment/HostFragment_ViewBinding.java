/*
 * Connects HostFragment's ten view fields to the inflated layout and later clears them. The
 * constructor finds each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws an exception naming the field if the id is absent or the
 * view has another type. unbind nulls the same fields and drops its reference to the fragment, so
 * the fragment no longer holds views from a layout that is gone.
 */
package com.valrira.supermath.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.supermath.R;
import com.valrira.supermath.view.MyListView;

import butterknife.internal.Utils;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment target;

  /**
   * source must be the root inflated from fragment_host, or the first missing id throws.
   */
  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.mlvHotCourse = Utils.findRequiredViewAsType(source, R.id.mlv_hot_course, "field 'mlvHotCourse'", MyListView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    target.cbFragmentMyIndex = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'cbFragmentMyIndex'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    HostFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerService = null;
    target.canRefreshHeader = null;
    target.rvTasteCourse = null;
    target.mlvHotCourse = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.clSnackbar = null;
    target.ivPractice = null;
    target.rlPractice = null;
    target.cbFragmentMyIndex = null;
  }
}
