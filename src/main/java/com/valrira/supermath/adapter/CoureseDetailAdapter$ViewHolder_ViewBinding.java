package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import r.b_2;

public class CoureseDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoureseDetailAdapter.ViewHolder target;

  public CoureseDetailAdapter$ViewHolder_ViewBinding(CoureseDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = b_2.a(source, R.id.tv_item_title, "field 'title'", TextView.class);
    target.total = b_2.a(source, R.id.tv_item_total, "field 'total'", TextView.class);
    target.button = b_2.a(source, R.id.tv_item_icon, "field 'button'", Button.class);
    target.rl = b_2.a(source, R.id.item_rl, "field 'rl'", RelativeLayout.class);
  }
}
