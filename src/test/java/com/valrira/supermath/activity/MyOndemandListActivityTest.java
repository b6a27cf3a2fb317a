/*
 * Tests MyOndemandListActivity's video/order list and how a tap on a video depends on the active
 * network and the CARD_NET_SWITCH preference. network() replaces the ConnectivityManager's active
 * network info, and open() stages the list response, starts the activity and settles. On Wi-Fi a
 * tap starts VideoFullActivity directly. On mobile data with the switch off it shows a dialog
 * leading to SettingActivity, with the switch on it plays and warns with a toast, and with no
 * network it only toasts. tearDown resets the switch because the preference outlives a single
 * test.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import preferences.SharedPrefsUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOndemandListActivityTest {
    /**
     * A single video whose vid, title and img are expected back as the pl_id, title and picUrl
     * extras.
     */
    private static final String VIDEOS = "[{\"vid\":\"pl_9\",\"title\":\"点播一\",\"img\":\"http://img/1.png\"}]";
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MyOndemandListActivity> controller;
    private MyOndemandListActivity activity;
    private ListView list;

    @After
    public void tearDown() {
        // The preference persists in the application, so it is cleared to keep a true value from
        // leaking into later tests.
        SharedPrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH", false);
    }

    /**
     * With connected false the active network info is set to null, which the activity treats as no
     * network; otherwise a connected NetworkInfo of the given type with subtype 0 is installed.
     */
    private void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Staged before setup because creating the activity sends the list request at once.
     */
    private void open(String videos) {
        api.ok("video/order", videos);
        controller = Robolectric.buildActivity(MyOndemandListActivity.class).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.lv_ondemand);
        api.settle();
    }

    @Test
    public void onWifiOpensFullScreenPlayerWithPlId() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        open(VIDEOS);
        // Consumes the list request to confirm it was sent.
        api.take("video/order");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_blank).getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pl_9", started.getExtras().getString("pl_id"));
        assertEquals("点播一", started.getExtras().getString("title"));
        assertEquals("http://img/1.png", started.getExtras().getString("picUrl"));
        // The default is true, so a false result proves the extra was explicitly set to false.
        assertFalse(started.getExtras().getBoolean("canShare", true));
    }

    @Test
    public void mobileDataAndNoNetworkRules() {
        network(ConnectivityManager.TYPE_MOBILE, true);
        open(VIDEOS);
        //流量且未允许：提示前往设置
        shadowOf(list).performItemClick(0);
        // Nothing starts until the dialog is answered.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper by the button click, so the settings screen has
        // been started before it is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        //流量且已允许
        SharedPrefsUtil.putBoolean(activity, "CARD_NET_SWITCH", true);
        shadowOf(list).performItemClick(0);
        assertEquals(VideoFullActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());

        // The type is irrelevant when disconnected, because no network info is installed.
        network(0, false);
        shadowOf(list).performItemClick(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyShowsBlankAndResumeReloads() throws Exception {
        open("[]");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_blank).getVisibility());
        api.ok("video/order", VIDEOS);
        // Pausing and resuming reloads the list; the non-empty body is staged first so the reload
        // picks it up.
        controller.pause().resume();
        api.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_blank).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
    }
}
