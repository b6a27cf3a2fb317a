/*
 * Drives the course tab (bottom tab 1) of MainActivity against a canned chapter/index response. It
 * checks the query parameters sent, the module tabs built from the response, opening a course from
 * a page whose view was recreated, and that picking a version and grade from the popups sends a
 * new request with those filters. setUp answers chapter/index before Tabs.start launches the
 * activity and Tabs.show taps the tab, so the first request has already been made when each test
 * body runs. Each test takes that first request before looking at anything later.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExcellentCourseFragmentTest {
    /**
     * One course record that setUp uses twice; the second copy has 51 rewritten to 53 and mid 1
     * rewritten to 3, so the list holds two courses that can be told apart by id.
     */
    private static final String COURSE = "{\"id\":\"51\",\"sid\":\"2\",\"mid\":\"1\",\"title\":\"方程\",\"pic_url\":\"p\",\"videos\":\"3\","
            + "\"total_videos\":\"10\",\"q_num\":\"20\",\"price\":\"9.9\",\"yprice\":\"19.9\",\"buyers\":3,\"version\":\"71_5\"}";
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        // The response lists four modules, but the test expects only three of them as tabs,
        // without 专题. The version list ends with a -1 entry that has no grades.
        api.ok("chapter/index", "{\"versions\":[{\"id\":5,\"name\":\"人教版\",\"grades\":[{\"id\":71,\"name\":\"七年级上册\"},"
                + "{\"id\":72,\"name\":\"七年级下册\"}]},{\"id\":-1,\"name\":\"全部版本\",\"grades\":[]}],"
                + "\"course\":[" + COURSE + "," + COURSE.replace("51", "53").replace("\"mid\":\"1\"", "\"mid\":\"3\"") + "],\"packages\":[],"
                + "\"modules\":[{\"id\":0,\"name\":\"全部\"},{\"id\":1,\"name\":\"同步课\"},{\"id\":2,\"name\":\"专题\"},{\"id\":3,\"name\":\"竞赛\"}]}");
        controller = Tabs.start(api);
        main = controller.get();
        tab = Tabs.show(main, api, 1);
    }

    @After
    public void tearDown() {
        // Winds the activity down through pause, stop and destroy after every test.
        controller.pause().stop().destroy();
    }

    /**
     * The popup's list is laid out first, because findViewHolderForAdapterPosition returns null
     * for rows that have no view yet, and the click would then throw.
     */
    private static void pick(View popup, int listId, int position) {
        RecyclerView list = (RecyclerView) Tabs.layout(popup.findViewById(listId));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Content view of the PopupWindow shown most recently, as tracked by Robolectric's application
     * shadow, so each tap that opens a new popup changes what this returns.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void modulesBecomeTabsAndCoursesOpen() throws Exception {
        // This is the request made during setUp, so both parameters are expected to be "2" before
        // any filter is picked.
        HttpUrl sent = api.take("chapter/index").getRequestUrl();
        assertEquals("2", sent.queryParameter("subject"));
        assertEquals("2", sent.queryParameter("school_rank"));
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tl_course);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("同步课", tabs.getTabAt(1).getText().toString());
        assertEquals("竞赛", tabs.getTabAt(2).getText().toString());

        // Fragment 1 of the activity and its child fragment 0 are taken to be the course tab and
        // its first module page, which relies on the order in which the fragments were added.
        Fragment page = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0);
        page.getFragmentManager().beginTransaction().detach(page).commitNow();   // the pager drops and remakes the page's view
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        // The recreated RecyclerView has to be laid out again before its view holders exist, and
        // it must still show both courses from the earlier response.
        RecyclerView courses = (RecyclerView) Tabs.layout(page.getView().findViewById(R.id.recyclerView_course));
        assertEquals(2, courses.getAdapter().getItemCount());
        // Position 1 is the second course, so the extras must carry 53 rather than 51.
        courses.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Tabs.next(main, SuperChineseVideoDetailActivity.class);
        assertEquals("53", detail.getStringExtra("cid"));
        assertEquals("2", detail.getStringExtra("subject_id"));
    }

    @Test
    public void versionAndGradeFilterReload() throws Exception {
        // Discards the initial request, so the take below can only see the request sent after the
        // filters change.
        api.take("chapter/index");
        tab.findViewById(R.id.tv_version).performClick();
        // Version row 1 is picked first; the popup that opens next stays the latest one, so the
        // grade row and the up/down row are both picked from that same view.
        pick(popup(), R.id.recyclerView_courseversion, 1);
        View grades = popup();
        pick(grades, R.id.rv_grade_select, 1);
        pick(grades, R.id.rv_up_down_select, 1);
        // The api is settled before take, so the reload started by the last pick has been sent.
        api.settle();
        HttpUrl sent = api.take("chapter/index").getRequestUrl();
        // The request after the picks carries version 5 and grade 71, both ids taken from the
        // setUp response.
        assertEquals("5", sent.queryParameter("version"));
        assertEquals("71", sent.queryParameter("grade"));
    }
}
