/*
 * A top overlay bar for a video player, built in code as a row of text buttons: back, title, like
 * count, share and fullscreen. Clicks are forwarded to optional listeners, and the back and
 * fullscreen buttons choose their callback from the current screen orientation. The bar starts
 * hidden. showControls reveals it and, unless told to keep it, schedules a delayed task that hides
 * it again; showControls and resetControls both cancel any pending hide first. The shown title and
 * the fullscreen label are recomputed from the orientation whenever either title is set or
 * updateOrientationLayout is called.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.fragment.DanmuFragment;

/**
 * 播放器控制栏：返回、标题、点赞、分享、全屏
 */
public class MediaController extends FrameLayout {

    public interface OnShareListener {
        void shareCurrentVideo();
    }

    public interface OnBitRateChangeListener {
        void markBitRateSwitching();
    }

    public interface OnLikeClickListener {
        void onLikeClick();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnBoardChangeListener {
        void onEnterFullscreen();

        void onExitFullscreen();
    }

    /**
     * Milliseconds before a bar that was shown without keep hides again.
     */
    private static final int HIDE_DELAY = 3000;

    private LinearLayout controls;
    private TextView tvTitle;
    private TextView tvLike;
    private TextView tvScreen;
    private TextView tvShare;

    /**
     * Two titles are kept so the label can switch with orientation without the caller setting it
     * again.
     */
    private String title = "";
    private String portraitTitle = "";
    private boolean purchased;
    /**
     * Drives the selected state of the like button on each count update.
     */
    private boolean liked;
    private DanmuFragment danmuFragment;

    private OnShareListener shareListener;
    private OnBitRateChangeListener bitRateChangeListener;
    private OnLikeClickListener likeClickListener;
    private OnBackClickListener backClickListener;
    private OnBoardChangeListener boardChangeListener;

    /**
     * Posted on this view's handler, so removeCallbacks can cancel a hide that is still pending.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            controls.setVisibility(GONE);
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        controls.setBackgroundColor(0x66000000);
        // Buttons are added left to right in call order; the title gets layout weight 1 so it
        // takes the width left over between the fixed buttons.
        TextView tvBack = addControl("返回");
        tvTitle = addControl("");
        tvTitle.setSingleLine(true);
        ((LinearLayout.LayoutParams) tvTitle.getLayoutParams()).weight = 1;
        tvLike = addControl("赞 0");
        tvShare = addControl("分享");
        tvScreen = addControl("全屏");
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Hidden until showControls is called.
        controls.setVisibility(GONE);

        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back button leaves fullscreen instead of going back, and does
                // nothing if no board listener is set.
                if (isLandscape()) {
                    if (boardChangeListener != null) {
                        boardChangeListener.onExitFullscreen();
                    }
                } else if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        tvLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick();
                }
            }
        });
        tvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.shareCurrentVideo();
                }
            }
        });
        tvScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a board listener this button does nothing.
                if (boardChangeListener == null) {
                    return;
                }
                // The callback is picked from the current orientation; this handler doesn't change
                // the label, which follows orientation only when updateOrientationLayout runs.
                if (isLandscape()) {
                    boardChangeListener.onExitFullscreen();
                } else {
                    boardChangeListener.onEnterFullscreen();
                }
            }
        });
    }

    /**
     * Creates a white text button with 10dp padding on all sides, appends it to the control row
     * and returns it; controls must already exist.
     */
    private TextView addControl(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        int padding = DensityUtils.dp2px(getContext(), 10);
        tv.setPadding(padding, padding, padding, padding);
        controls.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        this.boardChangeListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    public void setOnBitRateChangeListener(OnBitRateChangeListener listener) {
        this.bitRateChangeListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.likeClickListener = listener;
    }

    public void setShareVisible(boolean visible) {
        tvShare.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDanmuFragment(DanmuFragment danmuFragment) {
        this.danmuFragment = danmuFragment;
    }

    /**
     * 进入播放状态：收起控制栏
     */
    public void resetControls() {
        // Also cancels any pending hide, so nothing is left scheduled.
        removeCallbacks(hideTask);
        controls.setVisibility(GONE);
    }

    /**
     * 显示控制栏，keep为false时稍后自动隐藏
     */
    public void showControls(boolean keep) {
        // Removing first makes repeated calls restart the 3-second timer instead of stacking
        // hides; with keep true, an earlier hide is cancelled and the bar stays up.
        removeCallbacks(hideTask);
        controls.setVisibility(VISIBLE);
        if (!keep) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    /**
     * 全屏时的标题
     */
    public void setTitle(String title) {
        this.title = title;
        updateOrientationLayout();
    }

    /**
     * 竖屏时的标题
     */
    public void setPortraitTitle(String title) {
        this.portraitTitle = title;
        updateOrientationLayout();
    }

    /**
     * 按当前横竖屏显示标题和全屏按钮
     */
    public void updateOrientationLayout() {
        // Reads the live configuration, so this must be called again after a rotation for the
        // title and the button label to follow.
        boolean landscape = isLandscape();
        tvTitle.setText(landscape ? title : portraitTitle);
        tvScreen.setText(landscape ? "退出全屏" : "全屏");
    }

    public void setVideoInfo(boolean purchased, boolean liked, String likedNum) {
        this.purchased = purchased;
        this.liked = liked;
        // liked is stored first because setVideoLikedNum uses it for the button's selected state.
        setVideoLikedNum(likedNum);
    }

    public void setVideoLikedNum(String likedNum) {
        // The count is appended after the label prefix, and the selected state mirrors the liked
        // flag last passed to setVideoInfo.
        tvLike.setText("赞 " + likedNum);
        tvLike.setSelected(liked);
    }
}
