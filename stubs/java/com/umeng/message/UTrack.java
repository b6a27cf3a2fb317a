// Stand-in for Umeng push (com.umeng.sdk:push 4.2.0 is served but can't run here: its classes fail the JVM's
// bytecode verifier, and it needs utdid and Umeng's push service): the answer callback of alias calls.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
