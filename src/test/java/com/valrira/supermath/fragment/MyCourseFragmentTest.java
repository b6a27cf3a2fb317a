/*
 * Checks the course list of bottom tab 2. An empty response shows layout_blank, the history and
 * download buttons open their screens, and a CourseChangedEvent on the default EventBus reloads
 * the list. A course then opens for result, and a result with request code 5016 triggers another
 * load. Each reload is confirmed by taking a new myChapter/my_chapter request.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.DownloadListActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;
import com.valrira.supermath.activity.VideoHistoryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import eventbus.CourseChangedEvent;
import eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void myCoursesListedOpenedAndReloaded() throws Exception {
        api.ok("myChapter/my_chapter", "{\"course\":[]}");
        controller = Tabs.start(api);
        MainActivity main = controller.get();
        View tab = Tabs.show(main, api, 2);
        // The first load sends device 489.
        assertEquals("489", api.take("myChapter/my_chapter").getRequestUrl().queryParameter("device"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_blank).getVisibility());
        tab.findViewById(R.id.iv_history).performClick();
        Tabs.next(main, VideoHistoryActivity.class);
        tab.findViewById(R.id.iv_download).performClick();
        Tabs.next(main, DownloadListActivity.class);

        // A one-course response is answered before the event, so the reload shows that course and
        // hides layout_blank.
        api.ok("myChapter/my_chapter", "{\"course\":[{\"cid\":\"81\",\"sid\":\"2\",\"title\":\"函数\",\"pic_url\":\"p\"}]}");
        EventBus.getDefault().post(new CourseChangedEvent());
        api.settle();
        api.take("myChapter/my_chapter");
        assertEquals(View.GONE, tab.findViewById(R.id.layout_blank).getVisibility());
        // can_content_view is the RecyclerView; it is laid out so that row 0 has a view holder.
        RecyclerView list = (RecyclerView) Tabs.layout(tab.findViewById(R.id.can_content_view));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The course opens with startActivityForResult, so its intent is read from the for-result
        // queue rather than from getNextStartedActivity.
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("81", detail.getStringExtra("cid"));
        // Returns request code 5016 with no data; the take that follows expects this result to
        // have caused one more request.
        shadowOf(main).receiveResult(detail, 5016, null);
        api.settle();
        api.take("myChapter/my_chapter");
    }
}
