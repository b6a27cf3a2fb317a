// Stand-in for PolyV video SDK (not served by any registry): why a download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
}
