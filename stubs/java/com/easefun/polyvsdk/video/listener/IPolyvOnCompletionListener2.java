// Stand-in for PolyV video SDK (not served by any registry): the player's completion callback.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
