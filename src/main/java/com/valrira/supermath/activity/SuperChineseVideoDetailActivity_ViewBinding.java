/*
 * Binds forty-one views of SuperChineseVideoDetailActivity from the given source view: the
 * PolyvVideoView with its MediaController, price and buy controls, share and replay controls, a
 * tab strip with its ViewPager, and a free-code entry row. Each lookup checks both the id and the
 * view type, and throws at the first mismatch. unbind sets every one of these fields to null and
 * can run only once per instance.
 */
package com.valrira.supermath.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.supermath.R;
import com.valrira.supermath.utils.MediaController;
import com.valrira.supermath.view.TabLayout.TabLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;

public class SuperChineseVideoDetailActivity_ViewBinding implements Unbinder {
  private SuperChineseVideoDetailActivity target;

  public SuperChineseVideoDetailActivity_ViewBinding(SuperChineseVideoDetailActivity target, View source) {
    this.target = target;

    // Lookups run in this order; if one throws, the fields after it stay unset.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.layoutChange = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layoutChange'", LinearLayout.class);
    // videoview must be a PolyvVideoView from the Polyv SDK, otherwise the typed lookup throws.
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", PolyvVideoView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    // Field names do not always match ids letter for letter; here btnAddcart comes from
    // btn_add_cart, so trace views to the layout by id.
    target.btnAddcart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddcart'", Button.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.flToBuyContainer = Utils.findRequiredViewAsType(source, R.id.fl_to_buy_container, "field 'flToBuyContainer'", FrameLayout.class);
    target.llToBuy = Utils.findRequiredViewAsType(source, R.id.ll_to_buy, "field 'llToBuy'", LinearLayout.class);
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    // The type check uses this app's MediaController from the utils package, not
    // android.widget.MediaController.
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", MediaController.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.tvDoVideoExercise = Utils.findRequiredViewAsType(source, R.id.tv_do_video_exercise, "field 'tvDoVideoExercise'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    // Bound as a TextView here, while the holder binding reads the same id as an IconTextView.
    target.tvVideoShare = Utils.findRequiredViewAsType(source, R.id.tv_video_share, "field 'tvVideoShare'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    // tvWaiteTime is bound from tv_wait_time.
    target.tvWaiteTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaiteTime'", TextView.class);
    // TabLayout is the app's own class from view.TabLayout, as the import shows, not the
    // support-library one.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
    // ViewPager here is the support-v4 class.
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.ll_video_container, "field 'llVideoContainer'", LinearLayout.class);
    target.llDoExercise = Utils.findRequiredViewAsType(source, R.id.ll_do_exercise, "field 'llDoExercise'", LinearLayout.class);
    target.llReplay = Utils.findRequiredViewAsType(source, R.id.ll_replay, "field 'llReplay'", LinearLayout.class);
    target.rlNextVideo = Utils.findRequiredViewAsType(source, R.id.rl_next_video, "field 'rlNextVideo'", RelativeLayout.class);
    // etGerFreeCode is bound from et_get_free_code.
    target.etGerFreeCode = Utils.findRequiredViewAsType(source, R.id.et_get_free_code, "field 'etGerFreeCode'", EditText.class);
    target.flDanmu = Utils.findRequiredViewAsType(source, R.id.fl_danmu, "field 'flDanmu'", FrameLayout.class);
    target.btnGetFreeCode = Utils.findRequiredViewAsType(source, R.id.btn_get_free_code, "field 'btnGetFreeCode'", Button.class);
    target.btnConfrim = Utils.findRequiredViewAsType(source, R.id.btn_confrim, "field 'btnConfrim'", Button.class);
    target.llInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'llInputCode'", LinearLayout.class);
    target.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuperChineseVideoDetailActivity target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here in the same order; adding a binding
    // above needs a matching line below.
    target.imageLogo = null;
    target.layoutProgress = null;
    target.tvType = null;
    target.tvValue = null;
    target.layoutChange = null;
    target.videoview = null;
    target.layoutVideo = null;
    target.ivBack = null;
    target.llShare = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvOldPriceLine = null;
    target.btnAddcart = null;
    target.tvPlay = null;
    target.flToBuyContainer = null;
    target.llToBuy = null;
    target.layoutBtn = null;
    target.mediaController = null;
    target.progressBar = null;
    target.ivReplay = null;
    target.ivShare = null;
    target.llContainer = null;
    target.llPriceContainer = null;
    target.tvDoVideoExercise = null;
    target.tvNowPrice = null;
    target.tvVideoShare = null;
    target.tvVideoName = null;
    target.tvWaiteTime = null;
    target.tlTab = null;
    target.vpContainer = null;
    target.rootView = null;
    target.llVideoContainer = null;
    target.llDoExercise = null;
    target.llReplay = null;
    target.rlNextVideo = null;
    target.etGerFreeCode = null;
    target.flDanmu = null;
    target.btnGetFreeCode = null;
    target.btnConfrim = null;
    target.llInputCode = null;
    target.llYpriceContainer = null;
  }
}
