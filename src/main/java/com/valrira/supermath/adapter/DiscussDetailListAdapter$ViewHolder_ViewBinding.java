/*
 * Fills the ten views of a discussion reply row into DiscussDetailListAdapter.ViewHolder and
 * clears them again on unbind. The views are the avatar, name, level, time, content, the info and
 * outer containers, the like icon, the like count and the divider. The holder's constructor
 * reaches this class through ButterKnife.bind.
 */
package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import butterknife.internal.Utils;

public class DiscussDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscussDetailListAdapter.ViewHolder target;

  public DiscussDetailListAdapter$ViewHolder_ViewBinding(DiscussDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the inflated row or the view is not the
    // expected type, and the message names the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The divider is only used as a plain View, so it is fetched with findRequiredView and no type
    // check.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
  }

  @Override
  public void unbind() {
    DiscussDetailListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws. After the first call, all ten holder fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvDiscussTime = null;
    target.tvContent = null;
    target.llInfoContainer = null;
    target.itvLike = null;
    target.tvCommentLikeNum = null;
    target.llContainer = null;
    target.viewDividerLine = null;
  }
}
