package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import r.b_2;

public class InfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoListAdapter.ViewHolder target;

  public InfoListAdapter$ViewHolder_ViewBinding(InfoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivInfoPic = b_2.a(source, R.id.iv_info_pic, "field 'ivInfoPic'", ImageView.class);
    target.tvInfoName = b_2.a(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoDescription = b_2.a(source, R.id.tv_info_description, "field 'tvInfoDescription'", TextView.class);
    target.tvInfoTime = b_2.a(source, R.id.tv_info_time, "field 'tvInfoTime'", TextView.class);
  }
}
