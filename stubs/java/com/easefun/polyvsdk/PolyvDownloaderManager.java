// Stand-in for PolyV video SDK (not served by any registry): hands out one downloader per vid.
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitRate) {
        PolyvDownloader downloader = downloaders.get(vid);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate);
            downloaders.put(vid, downloader);
        }
        return downloader;
    }
}
