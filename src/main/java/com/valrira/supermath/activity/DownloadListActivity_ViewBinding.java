/*
 * Binds the download list screen's RecyclerView and blank placeholder into the activity fields by
 * id and checked type, and unbind nulls them again. A missing or mistyped view fails at
 * construction, and a second unbind throws IllegalStateException.
 */
package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.valrira.supermath.R;

import butterknife.internal.Utils;

public class DownloadListActivity_ViewBinding implements Unbinder {
  private DownloadListActivity target;

  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    this.target = target;

    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DownloadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what makes any later unbind call fail.
    this.target = null;

    target.rvDownload = null;
    target.flBlank = null;
  }
}
