/*
 * Robolectric tests for the full-screen video player. The helper fakes a Wi-Fi or mobile
 * connection, starts VideoFullActivity with a play id and title, and lets the main looper run; the
 * tests then read the player view and the media controller. The connection type decides the bit
 * rate the player is given, and the canShare extra decides whether the share button shows.
 */
package com.valrira.supermath.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.supermath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFullActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string. It returns
     * null when nothing matches, so callers that click the result throw a NullPointerException if
     * a label changes.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ActivityController<VideoFullActivity> open(boolean wifi, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set before the activity is built, so the bit rate checks below see
        // the chosen connection type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        intent.setClass(RuntimeEnvironment.getApplication(), VideoFullActivity.class);
        intent.putExtra("pl_id", "plF");
        intent.putExtra("title", "趣味分数");
        ActivityController<VideoFullActivity> controller = Robolectric.buildActivity(VideoFullActivity.class, intent).setup();
        // Idling the main looper runs work the activity posted during setup, so playback has begun
        // by the time the controller is returned.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsThePlIdAndSharesIt() {
        Intent intent = new Intent();
        intent.putExtra("shareId", "9");
        intent.putExtra("picUrl", "http://img/9.png");
        ActivityController<VideoFullActivity> controller = open(true, intent);
        VideoFullActivity activity = controller.get();
        PolyvVideoView player = (PolyvVideoView) activity.findViewById(R.id.videoview);
        assertEquals("plF", player.getCurrentVid());
        // On Wi-Fi the bit rate is 0; on mobile data it is 1, as the second test checks.
        assertEquals(0, player.getBitRate());
        assertTrue(player.isPlaying());

        View controls = activity.findViewById(R.id.media_controller);
        withText(controls, "分享").performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a space, and then a share link ending in the shareId
        // extra, here 9.
        assertEquals("趣味分数 http://share.example/#video?id=9", shared);

        // Pausing the activity pauses the player, and resuming starts it again.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
        withText(controls, "返回").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onMobileDataPlaysSmoothAndHidesShareWhenNotAllowed() {
        Intent intent = new Intent();
        intent.putExtra("canShare", false);
        VideoFullActivity activity = open(false, intent).get();
        assertEquals(1, ((PolyvVideoView) activity.findViewById(R.id.videoview)).getBitRate());
        assertEquals(View.GONE, withText(activity.findViewById(R.id.media_controller), "分享").getVisibility());
    }
}
