package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import r.b_2;

public class DiscussDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscussDetailListAdapter.ViewHolder target;

  public DiscussDetailListAdapter$ViewHolder_ViewBinding(DiscussDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = b_2.a(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = b_2.a(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = b_2.a(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = b_2.a(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = b_2.a(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfoContainer = b_2.a(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    target.itvLike = b_2.a(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = b_2.a(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    target.llContainer = b_2.a(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.viewDividerLine = b_2.a(source, R.id.view_divider_line, "field 'viewDividerLine'");
  }
}
