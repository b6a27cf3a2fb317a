/*
 * Fills the four view fields of a MyExerciseAdapter.ViewHolder from its item view and clears them
 * on unbind. Each lookup fails with the field name in the message if the id is missing or the view
 * has the wrong type.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;

public class MyExerciseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyExerciseAdapter.ViewHolder target;

  public MyExerciseAdapter$ViewHolder_ViewBinding(MyExerciseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'icon'", ImageView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'subject'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'number'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyExerciseAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.subject = null;
    target.number = null;
    target.rl = null;
  }
}
