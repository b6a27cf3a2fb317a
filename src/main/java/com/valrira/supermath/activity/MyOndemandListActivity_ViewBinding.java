/*
 * Connects MyOndemandListActivity's list, blank text and blank container fields to views found by
 * id under a root view, and nulls them again on unbind. A missing id or wrong view type fails at
 * binding time, with the field named in the error.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
  private MyOndemandListActivity target;

  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
    this.target = target;

    target.lvOndemand = Utils.findRequiredViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyOndemandListActivity target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOndemand = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
