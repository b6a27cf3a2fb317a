// Stand-in for PolyV video SDK (not served by any registry): a video's downloader. No video service here:
// start() writes the file "<vid>_<bitRate>" (a line naming the video) under PolyvSDKClient's download folder
// on a background thread, reporting progress and success, or failure when the file can't be written.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class PolyvDownloader {
    private final String vid;
    private final int bitRate;
    private volatile boolean downloading;
    private volatile PolyvDownloadProgressListener listener;

    PolyvDownloader(String vid, int bitRate) {
        this.vid = vid;
        this.bitRate = bitRate;
    }

    static byte[] content(String vid, int bitRate) {
        return (vid + "_" + bitRate + "\n").getBytes(Charset.forName("UTF-8"));
    }

    public void setPolyvDownloadProressListener(PolyvDownloadProgressListener l) {
        listener = l;
    }

    public boolean isDownloading() {
        return downloading;
    }

    //加入下载队列：在主线程的下一轮开始下载
    public void start() {
        if (downloading) {
            return;
        }
        downloading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (downloading) {
                    new Thread(download).start();
                }
            }
        });
    }

    public void stop() {
        downloading = false;
    }

    private final Runnable download = new Runnable() {
        @Override
        public void run() {
            byte[] data = content(vid, bitRate);
            File file = new File(PolyvSDKClient.getInstance().getDownloadDir(), vid + "_" + bitRate);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    for (int written = 0; written < data.length; ) {
                        if (!downloading) {
                            return;
                        }
                        // The file is one short line, so eight-byte chunks give only a few
                        // onDownload calls. Their total is that line's length, not a video's size
                        // as in the SDK.
                        int n = Math.min(8, data.length - written);
                        out.write(data, written, n);
                        written += n;
                        if (listener != null) {
                            listener.onDownload(written, data.length);
                        }
                    }
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                downloading = false;
                if (listener != null) {
                    listener.onDownloadFail(new PolyvDownloaderErrorReason());
                }
                return;
            }
            downloading = false;
            if (listener != null) {
                listener.onDownloadSuccess();
            }
        }
    };
}
