/*
 * Connects a RecycleVideoIndexAdapter.ViewHolder to its item view. The constructor finds the
 * container layout and the index text view by id and stores them in the holder, and unbind clears
 * them again.
 */
package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class RecycleVideoIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecycleVideoIndexAdapter.ViewHolder target;

  public RecycleVideoIndexAdapter$ViewHolder_ViewBinding(RecycleVideoIndexAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvVideoIndex = Utils.findRequiredViewAsType(source, R.id.tv_video_index, "field 'tvVideoIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    RecycleVideoIndexAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvVideoIndex = null;
  }
}
