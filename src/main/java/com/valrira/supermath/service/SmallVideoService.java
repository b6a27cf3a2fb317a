/*
 * onBind returns null, so the service can be started but not bound.
 */
package com.valrira.supermath.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 悬浮窗小视频服务
 */
public class SmallVideoService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
