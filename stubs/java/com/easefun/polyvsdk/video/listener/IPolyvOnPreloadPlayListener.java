// Stand-in for PolyV video SDK (not served by any registry): the player's callback when a preloaded video starts playing.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreloadPlayListener {
    void onPlay();
}
