/*
 * Connects the course screen's widgets to an ExcellentCourseFragment and releases them again. The
 * constructor finds each view by id in the inflated root and assigns it to the fragment, and
 * unbind() nulls the same fields. unbind() is allowed only once per instance.
 */
package com.valrira.supermath.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.IconTextView;
import com.valrira.supermath.view.TabLayout.TabLayout;

public class ExcellentCourseFragment_ViewBinding implements Unbinder {
    private ExcellentCourseFragment target;

    public ExcellentCourseFragment_ViewBinding(ExcellentCourseFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view cannot be cast
        // to the given class.
        target.ivServise = Utils.findRequiredViewAsType(source, R.id.iv_servise, "field 'ivServise'", ImageView.class);
        target.tlCourse = Utils.findRequiredViewAsType(source, R.id.tl_course, "field 'tlCourse'", TabLayout.class);
        target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
        target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", FrameLayout.class);
        target.tvTopbarChangeSub = Utils.findRequiredViewAsType(source, R.id.tv_topbar_change_sub, "field 'tvTopbarChangeSub'", TextView.class);
        target.rlTopbarRight = Utils.findRequiredViewAsType(source, R.id.rl_topbar_right, "field 'rlTopbarRight'", RelativeLayout.class);
        // mask is bound as a plain View, so its widget type in the layout is not checked.
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
        // tvVersion and tvGrade are both cast to IconTextView, so their layout entries must be
        // that custom view or a subclass of it.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", IconTextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", IconTextView.class);
    }

    @Override
    public void unbind() {
        ExcellentCourseFragment target = this.target;
        // A second call finds target already null and throws, which marks the end of this
        // binding's life.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivServise = null;
        target.tlCourse = null;
        target.vpCourse = null;
        target.layout_loading = null;
        target.tvTopbarChangeSub = null;
        target.rlTopbarRight = null;
        target.mask = null;
        target.llFilter = null;
        target.layoutBlank = null;
        target.tvVersion = null;
        target.tvGrade = null;
    }
}
