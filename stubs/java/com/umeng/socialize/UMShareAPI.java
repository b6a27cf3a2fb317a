// Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the sign-in/share service's
// entry point. No Umeng here: it has no sign-in or share in progress, so a result handed to it is not its own.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
