// Stand-in for PolyV video SDK (not served by any registry): a video's information, loaded by vid. No video
// service here: a video has one bit rate, an unknown length ("00:00:00") and the size of the file that
// PolyvDownloader writes for it.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

public class Video {
    public interface OnVideoLoaded {
        void onloaded(Video v);
    }

    private final String vid;

    private Video(String vid) {
        this.vid = vid;
    }

    public static void loadVideo(final String vid, final OnVideoLoaded l) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onloaded(new Video(vid));
            }
        });
    }

    public String getVid() {
        return vid;
    }

    public int getDfNum() {
        return 1;
    }

    public String getDuration() {
        return "00:00:00";
    }

    public long getFileSize(int bitRate) {
        return PolyvDownloader.content(vid, bitRate).length;
    }
}
