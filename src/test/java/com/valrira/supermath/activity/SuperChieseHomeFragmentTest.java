/*
 * Hosts the home fragment inside the main activity and checks its home request and taps. The first
 * request carries user_device 454, index 2, the user token and the csrf token fetched by the login
 * screen. Taps on a hot course, a free course, a banner page and the free-course image each open
 * the matching screen with ids from the reply. Picking the first subject in the top-bar popup
 * reloads with user_device 463 and no index. The empty second reply brings an error toast, an
 * empty banner and a dead free-course image. A login reloads the same subject, and the load-more
 * bar brings up the course tab.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.ExcellentCourseFragment;
import com.valrira.supermath.fragment.Tabs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuperChieseHomeFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Skips recorded mobile/home requests until one carries the wanted user_device, since other
     * home requests may be queued ahead of it; with no match it keeps taking.
     */
    private HttpUrl homeRequest(String device) throws InterruptedException {
        while (true) {
            HttpUrl url = api.take("mobile/home").getRequestUrl();
            if (device.equals(url.queryParameter("user_device"))) {
                return url;
            }
        }
    }

    @Test
    public void secondHomeInMainActivity() throws Exception {
        // One ad, one free course, one hot course and a bookable chapter, each of whose ids is
        // checked again when its tap opens a screen.
        api.ok("mobile/home", "{\"ads\":[{\"id\":\"1\",\"title\":\"活动\",\"img\":\"i\",\"linkurl\":\"http://www.example.com/a\"}],"
                + "\"frees\":[{\"id\":\"31\",\"pl_id\":\"pl31\",\"title\":\"免费课\",\"img\":\"f\"}],"
                + "\"hots\":[{\"id\":\"41\",\"sid\":\"2\",\"title\":\"精品课\",\"pic_url\":\"p\",\"price\":\"9\",\"yprice\":\"19\","
                + "\"total_videos\":\"5\",\"q_num\":\"8\",\"buyers\":3}],\"bookable_chapter\":{\"id\":\"55\"}}");
        api.ok("token/csrf", "{\"csrf_name\":\"csrf\",\"csrf_token\":\"c1\"}");
        Robolectric.buildActivity(LoginActivity.class).setup();   // the login screen fetches the csrf token
        api.settle();
        controller = Tabs.start(api);
        main = controller.get();
        SuperChieseHomeFragment home = new SuperChieseHomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, home).commitNow();
        api.settle();
        HttpUrl sent = homeRequest("454");
        assertEquals("2", sent.queryParameter("index"));
        assertEquals("t", sent.queryParameter("token"));
        // The csrf token is the c1 from the token/csrf reply, which is why the login screen is set
        // up and settled first.
        assertEquals("c1", sent.queryParameter("csrf_token"));

        View root = Tabs.layout(home.getView());
        RecyclerView excellent = (RecyclerView) root.findViewById(R.id.rv_excellent_course);
        // Item 0 of the hot list; its tap passes the course id as cid and its sid as subject_id.
        View course = excellent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("精品课", ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        course.performClick();
        Intent detail = Tabs.next(main, SuperChineseVideoDetailActivity.class);
        assertEquals("41", detail.getStringExtra("cid"));
        assertEquals("2", detail.getStringExtra("subject_id"));
        ((RecyclerView) root.findViewById(R.id.rv_free_course)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("pl31", Tabs.next(main, VideoFullActivity.class).getStringExtra("pl_id"));
        ((ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("http://www.example.com/a", Tabs.next(main, NewWebDisActivity.class).getStringExtra("jump_url"));
        root.findViewById(R.id.iv_free_course).performClick();
        // The free-course image opens the detail screen with the bookable chapter's id.
        assertEquals("55", Tabs.next(main, SuperChineseVideoDetailActivity.class).getStringExtra("cid"));

        api.ok("mobile/home", "{\"ads\":[],\"frees\":[],\"hots\":[]}");
        // Tapping the top bar opens a subject popup, and picking item 0 changes the subject and
        // sends a new home request.
        root.findViewById(R.id.rl_topbar_right).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview_subject)).performItemClick(null, 0, 0);
        api.settle();
        assertEquals("语文", ((TextView) root.findViewById(R.id.tv_topbar_change_sub)).getText().toString());
        // The second request uses user_device 463 and leaves out index.
        assertNull(homeRequest("463").queryParameter("index"));
        assertEquals("出现异常，请重试！", ShadowToast.getTextOfLatestToast());
        // The banner now has no pages, following the empty ads list.
        assertEquals(0, ((ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0)).getChildCount());
        root.findViewById(R.id.iv_free_course).performClick();   // no bookable chapter now: nothing opens
        assertNull(shadowOf(main).getNextStartedActivity());
        home.onLoginStateChanged(true);   // a login reloads the picked subject
        api.settle();
        // The reload after login keeps the picked subject's device code and still omits index.
        assertNull(homeRequest("463").queryParameter("index"));

        root.findViewById(R.id.rl_loadmore).performClick();
        api.settle();
        // Returns on the first ExcellentCourseFragment found, which must be visible; if none
        // exists, the error below fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExcellentCourseFragment) {
                assertFalse(f.isHidden());
                return;
            }
        }
        throw new AssertionError("the course tab was not shown");
    }
}
