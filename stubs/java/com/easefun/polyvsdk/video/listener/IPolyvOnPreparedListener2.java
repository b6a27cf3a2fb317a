// Stand-in for PolyV video SDK (not served by any registry): the player's prepared callback.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
