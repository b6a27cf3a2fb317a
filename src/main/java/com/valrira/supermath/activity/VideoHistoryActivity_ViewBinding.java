/*
 * Assigns VideoHistoryActivity's refresh layout, list and blank text from the layout by id, then
 * clears them on unbind. The constructor fails if a required view is missing or has the wrong
 * type.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  public VideoHistoryActivity_ViewBinding(VideoHistoryActivity target, View source) {
    this.target = target;

    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'lvHistory'", ListView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoHistoryActivity target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.lvHistory = null;
    target.tvBlank = null;
  }
}
