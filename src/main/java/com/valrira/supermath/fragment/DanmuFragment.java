/*
 * Gives the player screen hooks for loading, start, pause, resume, seeking and buffering. Every
 * body here is empty, so each call returns at once and nothing is drawn.
 */
package com.valrira.supermath.fragment;

import android.support.v4.app.Fragment;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 弹幕层：叠加在播放器上，随播放开始、暂停、缓冲、拖动。
 * 应用没有弹幕数据的接口，所以这一层不显示内容，只接收播放器的各个时刻。
 */
public class DanmuFragment extends Fragment {

    //加载视频的弹幕
    public void loadDanmu(String plId, PolyvVideoView videoView) {
    }

    public void startDanmu() {
    }

    public void pauseDanmu() {
    }

    public void resumeDanmu() {
    }

    //拖动进度后同步弹幕位置
    public void syncDanmu() {
    }

    public void pauseOnBuffering(boolean fromUser) {
    }

    public void resumeOnBuffering(boolean fromUser) {
    }
}
