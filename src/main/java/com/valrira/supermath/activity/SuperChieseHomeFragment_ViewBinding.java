/*
 * Binds eleven views of SuperChieseHomeFragment from the given source view, among them the banner,
 * a refresh layout and its header, two course lists and the top-bar controls. unbind sets each of
 * them back to null, and it can run only once per instance.
 */
package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.WebViewCjktRefreshView;
import com.valrira.supermath.R;

public class SuperChieseHomeFragment_ViewBinding implements Unbinder {
  private SuperChieseHomeFragment target;

  public SuperChieseHomeFragment_ViewBinding(SuperChieseHomeFragment target, View source) {
    this.target = target;

    // The first missing or mistyped view throws, and the fields after it are left unset.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // The refresh header and its CanRefreshLayout have separate ids; both must be present in the
    // layout.
    target.crlRefreshHeader = Utils.findRequiredViewAsType(source, R.id.crl_header, "field 'crlRefreshHeader'", WebViewCjktRefreshView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivFreeCourse = Utils.findRequiredViewAsType(source, R.id.iv_free_course, "field 'ivFreeCourse'", ImageView.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    target.rvExcellentCourse = Utils.findRequiredViewAsType(source, R.id.rv_excellent_course, "field 'rvExcellentCourse'", RecyclerView.class);
    target.rlLoadmore = Utils.findRequiredViewAsType(source, R.id.rl_loadmore, "field 'rlLoadmore'", RelativeLayout.class);
    // mask is bound as a plain View, so any view type with this id is accepted.
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.llServise = Utils.findRequiredViewAsType(source, R.id.ll_servise, "field 'llServise'", LinearLayout.class);
    target.rlTopbarRight = Utils.findRequiredViewAsType(source, R.id.rl_topbar_right, "field 'rlTopbarRight'", RelativeLayout.class);
    target.tvTopbarChangeSub = Utils.findRequiredViewAsType(source, R.id.tv_topbar_change_sub, "field 'tvTopbarChangeSub'", TextView.class);
  }

  @Override
  public void unbind() {
    SuperChieseHomeFragment target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point each of these fields stays null until a new binding is made, so code must
    // not read them.
    target.banner = null;
    target.crlRefreshHeader = null;
    target.crlRefresh = null;
    target.ivFreeCourse = null;
    target.rvFreeCourse = null;
    target.rvExcellentCourse = null;
    target.rlLoadmore = null;
    target.mask = null;
    target.llServise = null;
    target.rlTopbarRight = null;
    target.tvTopbarChangeSub = null;
  }
}
