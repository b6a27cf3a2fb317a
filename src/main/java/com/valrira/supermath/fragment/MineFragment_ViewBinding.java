/*
 * Connects MineFragment's annotated view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns the matching
 * field as the expected type. unbind clears the same fields and its own reference, so the two must
 * be called in that order, with unbind called only once.
 */
package com.valrira.supermath.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.view.PersonalItemView;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Every lookup is required. findRequiredViewAsType throws an exception naming the field when the
   * id is absent from source or the view has another class. A layout change that drops or retypes
   * one of these views therefore fails here at bind time, not at first use.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.llShoppingCart = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    target.ivMyCourse = Utils.findRequiredViewAsType(source, R.id.iv_my_course, "field 'ivMyCourse'", ImageView.class);
    target.rlMyCourse = Utils.findRequiredViewAsType(source, R.id.rl_my_course, "field 'rlMyCourse'", RelativeLayout.class);
    target.ivQuestionBank = Utils.findRequiredViewAsType(source, R.id.iv_question_bank, "field 'ivQuestionBank'", ImageView.class);
    target.rlQuestionBank = Utils.findRequiredViewAsType(source, R.id.rl_question_bank, "field 'rlQuestionBank'", RelativeLayout.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.rlTaskCenter = Utils.findRequiredViewAsType(source, R.id.rl_task, "field 'rlTaskCenter'", RelativeLayout.class);
    target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    target.rlInvite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.pivAccountSafe = Utils.findRequiredViewAsType(source, R.id.piv_account_safe, "field 'pivAccountSafe'", PersonalItemView.class);
    target.pivCustomService = Utils.findRequiredViewAsType(source, R.id.piv_custom_service, "field 'pivCustomService'", PersonalItemView.class);
    target.pivClearCache = Utils.findRequiredViewAsType(source, R.id.piv_clear_cache, "field 'pivClearCache'", PersonalItemView.class);
    target.pivAbout = Utils.findRequiredViewAsType(source, R.id.piv_about, "field 'pivAbout'", PersonalItemView.class);
    target.pivLogOut = Utils.findRequiredViewAsType(source, R.id.piv_login_out, "field 'pivLogOut'", PersonalItemView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvCoin'", TextView.class);
    target.ivFindmore = Utils.findRequiredViewAsType(source, R.id.iv_mine_find_more, "field 'ivFindmore'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field so the views can still be nulled through
    // it. A second call finds target null and throws IllegalStateException instead of silently
    // doing nothing.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment drop its references to the old view hierarchy. Any
    // code that touches these fields afterwards sees null until a new binding is made.
    target.ivSetting = null;
    target.ivAvatar = null;
    target.tvUserNick = null;
    target.llWallet = null;
    target.llMyOrder = null;
    target.llShoppingCart = null;
    target.ivMyCourse = null;
    target.rlMyCourse = null;
    target.ivQuestionBank = null;
    target.rlQuestionBank = null;
    target.ivInvite = null;
    target.rlTaskCenter = null;
    target.rlCustomService = null;
    target.rlInvite = null;
    target.pivAccountSafe = null;
    target.pivCustomService = null;
    target.pivClearCache = null;
    target.pivAbout = null;
    target.pivLogOut = null;
    target.tvAccount = null;
    target.tvCoin = null;
    target.ivFindmore = null;
  }
}
