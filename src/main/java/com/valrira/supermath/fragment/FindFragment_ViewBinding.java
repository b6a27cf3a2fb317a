/*
 * Connects a FindFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's fields and routes header clicks to showPop, and unbind clears those
 * fields and the click listener again.
 */
package com.valrira.supermath.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewHeaderRight;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw IllegalStateException when an id is missing or the view has
    // another type, and the message names the field.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rvCourse'", RecyclerView.class);
    target.tvChangeSub = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvChangeSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_header_right, "field 'rlChangeSub' and method 'showPop'");
    target.rlChangeSub = Utils.castView(view, R.id.rl_header_right, "field 'rlChangeSub'", RelativeLayout.class);
    viewHeaderRight = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls showPop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_find_main, "field 'scrollView'", NestedScrollView.class);
    target.mask = Utils.findRequiredView(source, R.id.view_find_mask, "field 'mask'");
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'viewStatusBar'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_find_banner, "field 'banner'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourse = null;
    target.tvChangeSub = null;
    target.rlChangeSub = null;
    target.scrollView = null;
    target.mask = null;
    target.viewStatusBar = null;
    target.banner = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class.
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
