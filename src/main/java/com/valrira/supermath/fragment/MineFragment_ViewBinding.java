package com.valrira.supermath.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.valrira.supermath.R;
import com.valrira.supermath.view.PersonalItemView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivSetting = ViewFinder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivAvatar = ViewFinder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = ViewFinder.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.llWallet = ViewFinder.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.llMyOrder = ViewFinder.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    target.llShoppingCart = ViewFinder.findRequiredViewAsType(source, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    target.ivMyCourse = ViewFinder.findRequiredViewAsType(source, R.id.iv_my_course, "field 'ivMyCourse'", ImageView.class);
    target.rlMyCourse = ViewFinder.findRequiredViewAsType(source, R.id.rl_my_course, "field 'rlMyCourse'", RelativeLayout.class);
    target.ivQuestionBank = ViewFinder.findRequiredViewAsType(source, R.id.iv_question_bank, "field 'ivQuestionBank'", ImageView.class);
    target.rlQuestionBank = ViewFinder.findRequiredViewAsType(source, R.id.rl_question_bank, "field 'rlQuestionBank'", RelativeLayout.class);
    target.ivInvite = ViewFinder.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    target.rlTaskCenter = ViewFinder.findRequiredViewAsType(source, R.id.rl_task, "field 'rlTaskCenter'", RelativeLayout.class);
    target.rlCustomService = ViewFinder.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    target.rlInvite = ViewFinder.findRequiredViewAsType(source, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    target.pivAccountSafe = ViewFinder.findRequiredViewAsType(source, R.id.piv_account_safe, "field 'pivAccountSafe'", PersonalItemView.class);
    target.pivCustomService = ViewFinder.findRequiredViewAsType(source, R.id.piv_custom_service, "field 'pivCustomService'", PersonalItemView.class);
    target.pivClearCache = ViewFinder.findRequiredViewAsType(source, R.id.piv_clear_cache, "field 'pivClearCache'", PersonalItemView.class);
    target.pivAbout = ViewFinder.findRequiredViewAsType(source, R.id.piv_about, "field 'pivAbout'", PersonalItemView.class);
    target.pivLogOut = ViewFinder.findRequiredViewAsType(source, R.id.piv_login_out, "field 'pivLogOut'", PersonalItemView.class);
    target.tvAccount = ViewFinder.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCoin = ViewFinder.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tvCoin'", TextView.class);
    target.ivFindmore = ViewFinder.findRequiredViewAsType(source, R.id.iv_mine_find_more, "field 'ivFindmore'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
