package com.valrira.supermath.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.supermath.R;
import r.b_2;

public class FindCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindCourseAdapter.ViewHolder target;

  public FindCourseAdapter$ViewHolder_ViewBinding(FindCourseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = b_2.a(source, R.id.iv_item_img, "field 'image'", ImageView.class);
    target.title = b_2.a(source, R.id.tv_item_title, "field 'title'", TextView.class);
    target.number = b_2.a(source, R.id.tv_item_number, "field 'number'", TextView.class);
  }
}
