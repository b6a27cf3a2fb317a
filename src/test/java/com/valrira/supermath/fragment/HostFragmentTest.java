package com.valrira.supermath.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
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
import com.valrira.supermath.net.TokenStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.login.LoginManager;
import preferences.SharedPrefsUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {
    private static final String FREE = "{\"id\":\"31\",\"pl_id\":\"pl31\",\"title\":\"试学一\",\"img\":\"http://img/31.png\"}";
    private static final String HOT = "{\"id\":\"41\",\"title\":\"热门一\",\"pic_url\":\"http://img/41.png\"}";
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View root;

    @Before
    public void setUp() {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("t");
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0}");
        api.ok("mobile/home", "{\"ads\":[],\"frees\":[" + FREE + "],\"hots\":[" + HOT + "]}");
        api.ok("mobile/index/last_see", "{\"have\":0}");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        api.settle();
        root = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        layout();
    }

    private void layout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void tapTasteCourse() {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.rv_taste_course);
        View item = rv.getChildAt(0);
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int taskDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)
                    && "您已完成3个任务，可到任务中心领取20积分".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void homeShowsCoursesAndOpensThem() throws Exception {
        start();
        assertEquals("489", api.take("mobile/home").getRequestUrl().queryParameter("user_device"));
        RecyclerView taste = (RecyclerView) root.findViewById(R.id.rv_taste_course);
        assertEquals("试学一", ((TextView) taste.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        ListView hots = (ListView) root.findViewById(R.id.mlv_hot_course);
        assertEquals("热门一", ((TextView) hots.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        hots.performItemClick(hots.getChildAt(0), 0, 0);
        assertEquals("41", next(SuperChineseVideoDetailActivity.class).getStringExtra("cid"));
        root.findViewById(R.id.rl_practice).performClick();
        next(ExerciseOnceDayActivity.class);
        root.findViewById(R.id.tv_customer_service).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

        api.ok("mobile/home", "{\"ads\":[],\"frees\":[],\"hots\":[" + HOT + "," + HOT.replace("热门一", "热门二") + "]}");
        ((CanRefreshLayout) root.findViewById(R.id.crl_refresh)).autoRefresh();
        api.settle();
        layout();
        assertEquals(2, hots.getAdapter().getCount());
        assertEquals("热门二", ((TextView) hots.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void bannerOpensByType() {
        String[][] cases = {
                {"chapter", "5", "", SuperChineseVideoDetailActivity.class.getName(), "cid", "5"},
                {"package", "6", "", PackageDetailActivity.class.getName(), "sid", "6"},
                {"webpage", "", "http://www.example.com/a", NewWebDisActivity.class.getName(), "jump_url", "http://www.example.com/a"},
                {"webpage", "", "packagedetail/8", PackageDetailActivity.class.getName(), "sid", "8"},
                {"webpage", "", "coursedetail/9", SuperChineseVideoDetailActivity.class.getName(), "cid", "9"},
                {"webpage", "", "{\\\"Android\\\":{\\\"className\\\":\\\"" + SettingActivity.class.getName() + "\\\"}}",
                        SettingActivity.class.getName(), null, null},
        };
        for (String[] c : cases) {
            api.ok("mobile/home", "{\"ads\":[{\"id\":\"" + c[1] + "\",\"type\":\"" + c[0] + "\",\"img\":\"http://img/a.png\",\"linkurl\":\""
                    + c[2] + "\"}],\"frees\":[],\"hots\":[]}");
            if (main == null) {
                start();
            } else {
                ((CanRefreshLayout) root.findViewById(R.id.crl_refresh)).autoRefresh();
                api.settle();
                layout();
            }
            ViewPager pager = (ViewPager) ((ConvenientBanner) root.findViewById(R.id.cb_fragment_my_index)).getChildAt(0);
            pager.getChildAt(0).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(c[0] + " " + c[2], c[3], intent.getComponent().getClassName());
            if (c[4] != null) {
                assertEquals(c[5], intent.getStringExtra(c[4]));
            }
        }
    }

    @Test
    public void tasteCourseFollowsNetworkRules() {
        start();
        network(ConnectivityManager.TYPE_WIFI);
        tapTasteCourse();
        Intent video = next(VideoFullActivity.class);
        assertEquals("pl31", video.getStringExtra("pl_id"));
        assertEquals("31", video.getStringExtra("shareId"));
        assertEquals("试学一", video.getStringExtra("title"));
        assertEquals("http://img/31.png", video.getStringExtra("picUrl"));

        network(ConnectivityManager.TYPE_MOBILE);
        tapTasteCourse();
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前无wifi，是否允许用流量播放", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        next(SettingActivity.class);

        SharedPrefsUtil.putBoolean(main, "CARD_NET_SWITCH", true);
        tapTasteCourse();
        next(VideoFullActivity.class);
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());

        network(null);
        tapTasteCourse();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastSeenOffersToContinue() {
        api.ok("mobile/index/last_see", "{\"have\":1,\"position\":95,\"chapter_id\":12,\"video_id\":34,\"video_title\":\"分数\"}");
        start();
        ViewGroup snack = (ViewGroup) ((CoordinatorLayout) root.findViewById(R.id.cl_snackbar)).getChildAt(0);
        assertEquals("您上次退出时正在观看《分数》，继续观看?",
                ((TextView) snack.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        snack.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent detail = next(SuperChineseVideoDetailActivity.class);
        assertEquals("12", detail.getStringExtra("cid"));
        assertEquals("34", detail.getStringExtra("vid"));
    }

    @Test
    public void noSnackbarWithoutAPosition() {
        api.ok("mobile/index/last_see", "{\"have\":1,\"position\":0,\"chapter_id\":12,\"video_id\":34,\"video_title\":\"分数\"}");
        start();
        assertEquals(0, ((CoordinatorLayout) root.findViewById(R.id.cl_snackbar)).getChildCount());
    }

    @Test
    public void taskDialogOnceADay() {
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0,\"task\":{\"count\":\"3\",\"credits\":\"20\"}}");
        start();
        assertEquals(1, taskDialogs());
        LoginManager.getInstance().setLoggedIn(true);
        api.settle();
        assertEquals(1, taskDialogs());
        SharedPrefsUtil.putInt(main, "SHOW_TASKSUC_DIALOG_LASTDAY", 20000101);
        LoginManager.getInstance().setLoggedIn(true);
        api.settle();
        assertEquals(2, taskDialogs());
    }
}
