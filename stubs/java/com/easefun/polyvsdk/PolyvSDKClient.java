// Stand-in for PolyV video SDK (not served by any registry): the SDK client, here only the download folder.
// Nothing in the app sets one, so it is the folder named by the system property "polyvsdk.downloadDir", else
// "polyvdownload" under java.io.tmpdir (on a device that is the app's own cache folder).
package com.easefun.polyvsdk;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public File getDownloadDir() {
        String dir = System.getProperty("polyvsdk.downloadDir");
        File downloadDir = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "polyvdownload");
        downloadDir.mkdirs();
        return downloadDir;
    }
}
