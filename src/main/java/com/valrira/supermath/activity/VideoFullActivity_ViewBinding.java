/*
 * Binds VideoFullActivity's videoview and mediaController fields to their views under source, and
 * unbind sets both back to null.
 */
package com.valrira.supermath.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.supermath.R;
import com.valrira.supermath.utils.MediaController;

public class VideoFullActivity_ViewBinding implements Unbinder {
  private VideoFullActivity target;

  public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
    this.target = target;

    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain both views with these classes.
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
  }

  @Override
  public void unbind() {
    VideoFullActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview = null;
    target.mediaController = null;
  }
}
