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

import viewfinder.ViewFinder;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment target;

  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    target.tvCustomerService = ViewFinder.findViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.canRefreshHeader = ViewFinder.findViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvTasteCourse = ViewFinder.findViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.mlvHotCourse = ViewFinder.findViewAsType(source, R.id.mlv_hot_course, "field 'mlvHotCourse'", MyListView.class);
    target.canContentView = ViewFinder.findViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = ViewFinder.findViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = ViewFinder.findViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.ivPractice = ViewFinder.findViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.rlPractice = ViewFinder.findViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
    target.cbFragmentMyIndex = ViewFinder.findViewAsType(source, R.id.cb_fragment_my_index, "field 'cbFragmentMyIndex'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    HostFragment target = this.target;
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
