/*
 * Callbacks a WheelView fires when a touch on it begins and when the touch ends and the wheel
 * settles.
 */
package com.valrira.supermath.view.datepick;

/**
 * 滚轮开始滚动、停止滚动的监听
 */
public interface WheelChangeListener {
    void onChangingStarted(WheelView wheel);

    void onChangingFinished(WheelView wheel);
}
