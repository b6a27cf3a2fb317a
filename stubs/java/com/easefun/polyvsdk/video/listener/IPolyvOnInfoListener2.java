// Stand-in for PolyV video SDK (not served by any registry): the player's info callback (701/702 buffering start/end).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
