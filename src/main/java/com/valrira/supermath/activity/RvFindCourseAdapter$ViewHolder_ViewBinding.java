/*
 * Binds a course row holder's image, title and count views by id from the row view, and clears
 * them on unbind.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.valrira.supermath.R;

public class RvFindCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvFindCourseAdapter.ViewHolder target;

    public RvFindCourseAdapter$ViewHolder_ViewBinding(RvFindCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        // Required lookups throw an exception that names the field when a view is missing or has
        // another type.
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'title'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'number'", TextView.class);
    }

    @Override
    public void unbind() {
        RvFindCourseAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.title = null;
        target.number = null;
    }
}
