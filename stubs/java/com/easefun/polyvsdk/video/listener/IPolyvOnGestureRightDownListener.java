// Stand-in for PolyV video SDK (not served by any registry): the player's gesture callback (start and end of the gesture).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureRightDownListener {
    void callback(boolean start, boolean end);
}
