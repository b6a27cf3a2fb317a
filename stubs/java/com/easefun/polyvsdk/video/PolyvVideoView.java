// Stand-in for PolyV video SDK (not served by any registry): the player view. No decoder or renderer here:
// it keeps the player's state (vid, bit rate, position, duration, playing/paused/completed), prepares on
// setVid (onPrepared is posted), and the device side is two calls: setDuration (the length a renderer
// would read from the stream; 0 until set) and playToEnd (the stream ended: onCompletion).
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String vid;
    private int bitRate;
    private int duration;
    private int position;
    private boolean prepared, playing, paused, completed;
    private boolean needGestureDetector, openPreload, autoContinue;
    private int preloadSeconds;
    private View bufferingIndicator;
    private View mediaController;
    private IPolyvOnPreloadPlayListener onPreloadPlayListener;
    private IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    private IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;
    private IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    private IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    private IPolyvOnGestureRightUpListener onGestureRightUpListener;
    private IPolyvOnGestureRightDownListener onGestureRightDownListener;
    private IPolyvOnGestureClickListener onGestureClickListener;

    //准备完成：进入播放状态并回调
    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            playing = true;
            paused = false;
            completed = false;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (openPreload && onPreloadPlayListener != null) {
                onPreloadPlayListener.onPlay();
            }
        }
    };

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVid(String vid, int bitRate) {
        handler.removeCallbacks(prepareTask);
        this.vid = vid;
        this.bitRate = bitRate;
        duration = 0;
        position = 0;
        prepared = playing = paused = completed = false;
        handler.post(prepareTask);
    }

    //切换码率：从当前位置重新准备
    public void changeBitRate(int bitRate) {
        if (vid == null) {
            return;
        }
        this.bitRate = bitRate;
        handler.removeCallbacks(prepareTask);
        handler.post(prepareTask);
    }

    public String getCurrentVid() {
        return vid;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void start() {
        if (!prepared) {
            return;
        }
        if (completed && position >= duration) {
            position = 0;
        }
        // Playing never advances position here, since nothing is decoded. Apart from resets to 0,
        // only seekTo, setDuration and playToEnd move it, whereas the SDK's position grows during
        // playback.
        playing = true;
        paused = false;
        completed = false;
    }

    public void pause() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public void stopPlayback() {
        handler.removeCallbacks(prepareTask);
        prepared = playing = paused = completed = false;
    }

    public void release(boolean clear) {
        stopPlayback();
        vid = null;
        position = 0;
        duration = 0;
    }

    public void seekTo(int ms) {
        // Duration stays 0 until setDuration, so seekTo(5000) before it leaves position at 0. The
        // SDK reads the duration from the stream.
        position = Math.max(0, Math.min(ms, duration));
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPauseState() {
        return paused;
    }

    public boolean isCompletedState() {
        return completed;
    }

    //设备端：视频流的时长（毫秒）
    public void setDuration(int ms) {
        duration = ms;
        if (position > duration) {
            position = duration;
        }
    }

    //设备端：视频流播放到结尾
    public void playToEnd() {
        if (!prepared) {
            return;
        }
        position = duration;
        playing = false;
        paused = false;
        completed = true;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    //亮度 0-100：窗口亮度，未设置时取系统亮度
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
            return system * 100 / 255;
        }
        return (int) (brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(lp);
    }

    //音量 0-100：媒体音量
    public int getVolume() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume * max / 100, 0);
    }

    /**
     * This view and the controller below are only stored, never shown, hidden or updated. The SDK
     * shows the buffering view while loading and drives the controller.
     */
    public void setMediaBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(View controller) {
        mediaController = controller;
    }

    /**
     * Stored only: this stub detects no gestures, so the gesture listeners set below are never
     * called. The SDK reports swipes and taps on the view to them.
     */
    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    public void setOpenPreload(boolean open, int seconds) {
        openPreload = open;
        preloadSeconds = seconds;
    }

    public void setAutoContinue(boolean auto) {
        autoContinue = auto;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) {
        onPreloadPlayListener = l;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        onGestureSwipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        onGestureSwipeRightListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        onGestureLeftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        onGestureLeftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        onGestureRightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        onGestureRightDownListener = l;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        onGestureClickListener = l;
    }
}
