// Stand-in for Umeng push (com.umeng.sdk:push 4.2.0 is served but can't run here: its classes fail the JVM's
// bytecode verifier, and it needs utdid and Umeng's push service): the push agent. The push service can't be
// reached, so adding an alias answers its callback with failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, "push service not available");
    }
}
