/*
 * Plays one video full screen, identified by pl_id, with a MediaController that shows the title
 * and an optional share button. initData reads the extras and sets the video with a bitrate chosen
 * from the network type. The prepared callback resets the controls, and a gesture tap shows them.
 * Back, or leaving full screen, closes the page. onPause pauses, onResume restarts only a paused
 * video, and onDestroy releases the player.
 */
package com.valrira.supermath.activity;

import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.valrira.supermath.R;
import com.valrira.supermath.baseclass.BaseActivity;
import com.valrira.supermath.utils.MediaController;
import com.valrira.supermath.utils.NetworkUtil;
import com.valrira.supermath.utils.ShareUtil;

/**
 * 全屏播放一个保利威视频（pl_id），可分享
 */
public class VideoFullActivity extends BaseActivity implements MediaController.OnShareListener {
    @BindView(R.id.videoview)
    PolyvVideoView videoview;
    @BindView(R.id.media_controller)
    MediaController mediaController;

    private String plId, title, picUrl, shareId;
    private boolean canShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full;
    }

    @Override
    public void initViews() {
        // Keeps the screen on while this window is shown, so the display timeout does not
        // interrupt playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoview.setNeedGestureDetector(true);
        videoview.setMediaController(mediaController);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        plId = bundle.getString("pl_id");
        title = bundle.getString("title");
        picUrl = bundle.getString("picUrl");
        shareId = bundle.getString("shareId");
        // Defaults to true when the extra is absent, so callers must pass false to hide sharing.
        canShare = bundle.getBoolean("canShare", true);
        mediaController.setTitle(title);
        mediaController.setShareVisible(canShare);
        //wifi下自动码率，流量下流畅码率
        videoview.setVid(plId, NetworkUtil.getNetworkType(context) == 1 ? PolyvBitRate.ziDong.getNum() : PolyvBitRate.liuChang.getNum());
    }

    @Override
    public void initListeners() {
        videoview.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // Resetting happens once the video is prepared, so the controls start from a known
                // state for the loaded video.
                mediaController.resetControls();
            }
        });
        videoview.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean start, boolean end) {
                mediaController.showControls(false);
            }
        });
        mediaController.setOnShareListener(this);
        mediaController.setOnBackClickListener(new MediaController.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        //全屏页面退出全屏即关闭页面
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {
            @Override
            public void onEnterFullscreen() {
            }

            @Override
            public void onExitFullscreen() {
                // Leaving full screen has no smaller mode to fall back to on this page, so it
                // closes the activity.
                finish();
            }
        });
    }

    @Override
    public void shareCurrentVideo() {
        // Shares the title, a fixed message, a page link built from shareId, and picUrl as the
        // picture.
        ShareUtil.share(this, title, "我正在#超课趣味数学#学习  不是为了显摆给你看，而是为了记录我的新进步，我努力ing，高调一下不行啊？", "http://share.example/#video?id=" + shareId, picUrl, 1, 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only from the paused state that onPause leaves behind.
        if (videoview.isPauseState()) {
            videoview.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoview.pause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the view still exists.
        videoview.release(true);
        super.onDestroy();
    }
}
