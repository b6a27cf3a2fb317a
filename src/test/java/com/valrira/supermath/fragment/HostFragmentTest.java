/*
 * Exercises the home tab (bottom tab 0) of MainActivity against canned profile, mobile/home and
 * mobile/index/last_see responses. It covers the course lists and what their clicks open, banner
 * routing by ad type, the network checks made before a free trial video plays, the
 * continue-watching snackbar and the once-a-day task dialog. setUp only registers responses, and
 * each test calls start, which launches through Tabs.start and shows tab 0, so a test can replace
 * a response before calling start. refresh pulls the CanRefreshLayout to load mobile/home again,
 * which lets bannerOpensByType change the response between cases on one activity.
 */
package com.valrira.supermath.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.ExerciseOnceDayActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.NewWebDisActivity;
import com.valrira.supermath.activity.PackageDetailActivity;
import com.valrira.supermath.activity.SettingActivity;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;
import com.valrira.supermath.activity.VideoFullActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginManager;
import preferences.SharedPrefsUtil;

import static android.os.Looper.getMainLooper;
import static com.valrira.supermath.fragment.Tabs.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {
    /**
     * One free trial course; its id, pl_id, title and img are expected back as extras of the
     * VideoFullActivity intent.
     */
    private static final String FREE = "{\"id\":\"31\",\"pl_id\":\"pl31\",\"title\":\"试学一\",\"img\":\"http://img/31.png\"}";
    /**
     * One hot course; its id reaches SuperChineseVideoDetailActivity as cid.
     */
    private static final String HOT = "{\"id\":\"41\",\"title\":\"热门一\",\"pic_url\":\"http://img/41.png\"}";
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View root;

    @Before
    public void setUp() {
        // last_see answers have 0, so no snackbar appears unless a test overrides that response.
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0}");
        api.ok("mobile/home", "{\"ads\":[],\"frees\":[" + FREE + "],\"hots\":[" + HOT + "]}");
        api.ok("mobile/index/last_see", "{\"have\":0}");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Sets main and root, which refresh, network and tapTasteCourse read, so those helpers fail on
     * null if called before start.
     */
    private void start() {
        controller = Tabs.start(api);
        main = controller.get();
        root = Tabs.show(main, api, 0);
    }

    /**
     * After the refresh settles, root is laid out again, so rows added by the new response have
     * views to read or click.
     */
    private void refresh() {
        ((CanRefreshLayout) root.findViewById(R.id.crl_refresh)).autoRefresh();
        api.settle();
        Tabs.layout(root);
    }

    /**
     * null removes the active network; any other value installs a connected NetworkInfo of that
     * type on the shadow ConnectivityManager.
     */
    private void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Sends a down and an up touch event 5 pixels inside the first child's top-left corner to the
     * RecyclerView itself. The tap is therefore recognised from touch events rather than from
     * performClick on the child, and the two timestamps 10 ms apart keep it a short tap.
     */
    private void tapTasteCourse() {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.rv_taste_course);
        float x = rv.getChildAt(0).getLeft() + 5, y = rv.getChildAt(0).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Counts shown AlertDialogs whose message is the task text built from count 3 and credits 20.
     * ProgressDialog extends AlertDialog, so it is excluded explicitly. Robolectric's shown-dialog
     * list keeps earlier dialogs, so the count rises with each showing.
     */
    private int taskDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && "您已完成3个任务，可到任务中心领取20积分"
                    .equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void homeShowsCoursesAndOpensThem() throws Exception {
        start();
        // The home request carries user_device 489.
        assertEquals("489", api.take("mobile/home").getRequestUrl().queryParameter("user_device"));
        assertEquals("试学一", title(((RecyclerView) root.findViewById(R.id.rv_taste_course)).getChildAt(0)));
        ListView hots = (ListView) root.findViewById(R.id.mlv_hot_course);
        assertEquals("热门一", title(hots.getChildAt(0)));
        // performItemClick with the row view and position 0 reaches the list's item click
        // listener, which must open cid 41.
        hots.performItemClick(hots.getChildAt(0), 0, 0);
        assertEquals("41", next(main, SuperChineseVideoDetailActivity.class).getStringExtra("cid"));
        root.findViewById(R.id.rl_practice).performClick();
        next(main, ExerciseOnceDayActivity.class);
        root.findViewById(R.id.tv_customer_service).performClick();
        // The customer service dialog must show its ll_jump_wechat row.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_jump_wechat).isShown());

        // The second response has no frees and two hots; after the refresh, the ListView obtained
        // before it shows 热门二 at row 1.
        api.ok("mobile/home", "{\"ads\":[],\"frees\":[],\"hots\":[" + HOT + "," + HOT.replace("热门一", "热门二") + "]}");
        refresh();
        assertEquals("热门二", title(hots.getChildAt(1)));
    }

    @Test
    public void bannerOpensByType() {
        // Each row holds the ad type, id, linkurl, expected activity, extra name and expected
        // value. webpage links are routed by their content: a plain URL opens NewWebDisActivity,
        // packagedetail/ and coursedetail/ paths open detail screens with the trailing number, and
        // a JSON object naming an Android className opens that class. The last linkurl is escaped
        // twice so that, once it is embedded in the response JSON, the parsed value is that JSON
        // text.
        Object[][] cases = {
                {"chapter", "5", "", SuperChineseVideoDetailActivity.class, "cid", "5"},
                {"package", "6", "", PackageDetailActivity.class, "sid", "6"},
                {"webpage", "", "http://www.example.com/a", NewWebDisActivity.class, "jump_url", "http://www.example.com/a"},
                {"webpage", "", "packagedetail/8", PackageDetailActivity.class, "sid", "8"},
                {"webpage", "", "coursedetail/9", SuperChineseVideoDetailActivity.class, "cid", "9"},
                {"webpage", "", "{\\\"Android\\\":{\\\"className\\\":\\\"" + SettingActivity.class.getName() + "\\\"}}",
                        SettingActivity.class, "cid", null},
        };
        // The first case launches the activity and later cases only refresh it, so each case also
        // checks that a refreshed banner routes by its new data.
        for (Object[] c : cases) {
            api.ok("mobile/home", "{\"ads\":[{\"id\":\"" + c[1] + "\",\"type\":\"" + c[0] + "\",\"img\":\"i\",\"linkurl\":\""
                    + c[2] + "\"}],\"frees\":[],\"hots\":[]}");
            if (main == null) {
                start();
            } else {
                refresh();
            }
            ((ViewGroup) ((ViewGroup) root.findViewById(R.id.cb_fragment_my_index)).getChildAt(0)).getChildAt(0).performClick();
            // In the className case c[5] is null, which asserts that no cid extra is set.
            assertEquals(c[5], next(main, (Class<?>) c[3]).getStringExtra((String) c[4]));
        }
    }

    @Test
    public void tasteCourseFollowsNetworkRules() {
        start();
        // On Wi-Fi the tap must start VideoFullActivity directly, carrying FREE's fields.
        network(ConnectivityManager.TYPE_WIFI);
        tapTasteCourse();
        Intent video = next(main, VideoFullActivity.class);
        assertEquals("pl31", video.getStringExtra("pl_id"));
        assertEquals("31", video.getStringExtra("shareId"));
        assertEquals("试学一", video.getStringExtra("title"));
        assertEquals("http://img/31.png", video.getStringExtra("picUrl"));

        // On mobile data with the preference unset, nothing starts and a dialog asks first; its
        // positive button is expected to open SettingActivity.
        network(ConnectivityManager.TYPE_MOBILE);
        tapTasteCourse();
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前无wifi，是否允许用流量播放", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the button click before the started activity
        // is checked.
        shadowOf(getMainLooper()).idle();
        next(main, SettingActivity.class);

        // With CARD_NET_SWITCH true, mobile data plays at once and only shows a toast.
        SharedPrefsUtil.putBoolean(main, "CARD_NET_SWITCH", true);
        tapTasteCourse();
        next(main, VideoFullActivity.class);
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());

        // With no active network nothing starts, and a toast reports the missing connection.
        network(null);
        tapTasteCourse();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastSeenOffersToContinue() {
        // have 1 with a nonzero position makes the snackbar appear; chapter_id and video_id come
        // back as the string extras cid and vid.
        api.ok("mobile/index/last_see", "{\"have\":1,\"position\":95,\"chapter_id\":12,\"video_id\":34,\"video_title\":\"分数\"}");
        start();
        // The Snackbar is placed inside cl_snackbar, so its view is that layout's first child.
        ViewGroup snack = (ViewGroup) ((ViewGroup) root.findViewById(R.id.cl_snackbar)).getChildAt(0);
        assertEquals("您上次退出时正在观看《分数》，继续观看?",
                ((TextView) snack.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        snack.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent detail = next(main, SuperChineseVideoDetailActivity.class);
        assertEquals("12", detail.getStringExtra("cid"));
        assertEquals("34", detail.getStringExtra("vid"));
    }

    @Test
    public void noSnackbarWithoutAPosition() {
        // The same as lastSeenOffersToContinue except for position 0, which must leave cl_snackbar
        // without children.
        api.ok("mobile/index/last_see", "{\"have\":1,\"position\":0,\"chapter_id\":12,\"video_id\":34,\"video_title\":\"分数\"}");
        start();
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.cl_snackbar)).getChildCount());
    }

    @Test
    public void taskDialogOnceADay() {
        // count 3 and credits 20 from profile fill the dialog text that taskDialogs matches.
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0,\"task\":{\"count\":\"3\",\"credits\":\"20\"}}");
        start();
        assertEquals(1, taskDialogs());
        // A second login on the same day must not add another task dialog.
        LoginManager.getInstance().setLoggedIn(true);
        api.settle();
        assertEquals(1, taskDialogs());
        // Storing an earlier day under SHOW_TASKSUC_DIALOG_LASTDAY makes the next login show the
        // dialog again, so the count rises to 2.
        SharedPrefsUtil.putInt(main, "SHOW_TASKSUC_DIALOG_LASTDAY", 20000101);
        LoginManager.getInstance().setLoggedIn(true);
        api.settle();
        assertEquals(2, taskDialogs());
    }
}
