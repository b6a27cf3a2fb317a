/*
 * Fills the view fields of ExerciseOnceDayActivity from an inflated hierarchy and empties them
 * again on unbind. Every lookup is required, so a missing id or a view of the wrong type throws
 * when binding, with a message that names the field. No listeners are attached here, so unbind
 * only nulls the fields and drops the target. Calling it a second time throws
 * IllegalStateException.
 */
package com.valrira.supermath.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.NoScrollViewPager;
import com.valrira.supermath.view.TopBar;

/**
 * Set in the constructor and held only until unbind; a null value afterwards marks the binding as
 * used up.
 */
public class ExerciseOnceDayActivity_ViewBinding implements Unbinder {
  private ExerciseOnceDayActivity target;

  /**
   * Each lookup writes straight into a field of the activity from another class, so those fields
   * cannot be private. No lookup depends on another, so their order has no effect.
   */
  public ExerciseOnceDayActivity_ViewBinding(ExerciseOnceDayActivity target, View view) {
    this.target = target;
    target.vpExercise = Utils.findRequiredViewAsType(view, R.id.vp_exercise, "field 'vpExercise'", NoScrollViewPager.class);
    target.ivStateBg = Utils.findRequiredViewAsType(view, R.id.iv_state_bg, "field 'ivStateBg'", ImageView.class);
    target.tvLoadingCount = Utils.findRequiredViewAsType(view, R.id.tv_loading_count, "field 'tvLoadingCount'", TextView.class);
    target.tvContinueCount = Utils.findRequiredViewAsType(view, R.id.tv_continue_count, "field 'tvContinueCount'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.rlContinue = Utils.findRequiredViewAsType(view, R.id.rl_continue, "field 'rlContinue'", RelativeLayout.class);
    target.fmState = Utils.findRequiredViewAsType(view, R.id.fm_state, "field 'fmState'", FrameLayout.class);
    target.tvStateDes = Utils.findRequiredViewAsType(view, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The ids tv_add_count and tv_add_rank fill tvAddCounts and tvAddRanks; the id, not the field
    // name, decides which view is found.
    target.tvAddCounts = Utils.findRequiredViewAsType(view, R.id.tv_add_count, "field 'tvAddCounts'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvAddRanks = Utils.findRequiredViewAsType(view, R.id.tv_add_rank, "field 'tvAddRanks'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(view, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.tvAddCredits = Utils.findRequiredViewAsType(view, R.id.tv_add_credits, "field 'tvAddCredits'", TextView.class);
    target.llCounts = Utils.findRequiredViewAsType(view, R.id.ll_counts, "field 'llCounts'", LinearLayout.class);
    target.rlFirst = Utils.findRequiredViewAsType(view, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvChoose = Utils.findRequiredViewAsType(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  /**
   * Copies and clears target first so the check and the clearing use one reference. The fields are
   * then nulled so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    ExerciseOnceDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must be added here
    // too.
    target.vpExercise = null;
    target.ivStateBg = null;
    target.tvLoadingCount = null;
    target.tvContinueCount = null;
    target.tvContinue = null;
    target.rlContinue = null;
    target.fmState = null;
    target.tvStateDes = null;
    target.tvCount = null;
    target.tvAddCounts = null;
    target.tvRank = null;
    target.tvAddRanks = null;
    target.tvCredits = null;
    target.tvAddCredits = null;
    target.llCounts = null;
    target.rlFirst = null;
    target.rlBottom = null;
    target.tvChoose = null;
    target.topbar = null;
  }
}
