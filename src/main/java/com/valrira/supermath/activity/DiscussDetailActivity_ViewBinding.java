/*
 * Wires the discussion detail screen's views into the fields of a DiscussDetailActivity and later
 * releases them. The constructor looks up eleven views in the source view by id, checks each
 * against its expected type, and stores each one straight into the activity's package-visible
 * field. unbind reverses this by nulling the same fields. The binding holds its target only from
 * construction until the single allowed unbind call.
 */
package com.valrira.supermath.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.TopBar;

import butterknife.internal.Utils;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
  private DiscussDetailActivity target;

  /**
   * Each lookup throws an exception naming the field when its id is missing from source or the
   * view has a different type, so the layout must contain every id listed here.
   */
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'rootView'", RelativeLayout.class);
    target.lvNormalDiscuss = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'lvNormalDiscuss'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'refreshLayout'", CanRefreshLayout.class);
    target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", IconTextView.class);
    target.faceViewpager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
    target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
    target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiscussDetailActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.lvNormalDiscuss = null;
    target.refreshLayout = null;
    target.etDiscuss = null;
    target.topbar = null;
    target.tvSendComment = null;
    target.iconFace = null;
    target.faceViewpager = null;
    target.faceDotsContainer = null;
    target.llFaceContainer = null;
    target.layoutInput = null;
  }
}
