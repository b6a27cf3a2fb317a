/*
 * Drives MyCourseActivity under Robolectric against canned my_chapter responses from the TestApi
 * rule. It checks the query the activity sends, the course rows it renders, the blank layout it
 * shows when the list is empty, and the screens its row and toolbar clicks start. Each response is
 * staged with api.ok or api.fail before the request goes out, and api.settle runs afterwards so
 * the reply is applied before any assertion. The second test goes through every reload trigger: a
 * posted CourseChangedEvent, a pull refresh, and a result from the detail screen.
 */
package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import eventbus.CourseChangedEvent;
import eventbus.EventBus;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    @Rule
    public TestApi api = new TestApi();
    /**
     * Kept so tearDown can destroy the activity; it stays null when a test never calls open.
     */
    private ActivityController<MyCourseActivity> controller;
    private MyCourseActivity activity;

    /**
     * One-course body whose cid 12 and sid 3 come back as the cid and subject_id extras in the
     * click test; the title is spliced in unescaped, so it must not contain a double quote.
     */
    private static String courses(String title) {
        return "{\"course\":[{\"cid\":\"12\",\"sid\":\"3\",\"title\":\"" + title + "\",\"pic_url\":\"\"}]}";
    }

    /**
     * setup runs create, start and resume, which send the first list request; settle then applies
     * its staged reply.
     */
    private void open() {
        controller = Robolectric.buildActivity(MyCourseActivity.class).setup();
        activity = controller.get();
        api.settle();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so the fixed
     * 480x800 pass makes the holder for the position exist; if it still does not, itemView throws
     * a NullPointerException.
     */
    private View row(int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.can_content_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private int blank() {
        return activity.findViewById(R.id.layout_blank).getVisibility();
    }

    @Test
    public void listsMyCoursesAndOpensThem() throws Exception {
        api.ok("myChapter/my_chapter", courses("一元二次方程"));
        open();
        // The first list request must carry the fixed device, module and from parameters.
        HttpUrl url = api.take("myChapter/my_chapter").getRequestUrl();
        assertEquals("489", url.queryParameter("device"));
        assertEquals("-1", url.queryParameter("module"));
        assertEquals("android", url.queryParameter("from"));
        assertEquals(View.GONE, blank());
        assertEquals("一元二次方程", title(0));

        row(0).performClick();
        // A row click uses startActivityForResult, so only the for-result queue holds its intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("12", started.intent.getExtras().getString("cid"));
        assertEquals("3", started.intent.getExtras().getString("subject_id"));

        // The download and history buttons use plain startActivity, read from the other queue.
        activity.findViewById(R.id.iv_download).performClick();
        assertEquals(DownloadListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_history).performClick();
        assertEquals(VideoHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyShowsBlankThenReloadsOnEventRefreshAnd5016() throws Exception {
        api.ok("myChapter/my_chapter", "{\"course\":[]}");
        open();
        assertEquals(View.VISIBLE, blank());

        // The new body is staged before the event is posted, because the event triggers the
        // reload.
        api.ok("myChapter/my_chapter", courses("函数"));
        EventBus.getDefault().post(new CourseChangedEvent());
        api.settle();
        assertEquals(View.GONE, blank());
        assertEquals("函数", title(0));

        api.ok("myChapter/my_chapter", courses("几何"));
        ((CanRefreshLayout) activity.findViewById(R.id.crl_refresh)).autoRefresh();
        api.settle();
        assertEquals("几何", title(0));

        row(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The request count taken before a cancelled result must be unchanged afterwards, which
        // shows that RESULT_CANCELED triggers no reload.
        int requests = api.server.getRequestCount();
        shadowOf(activity).receiveResult(detail, Activity.RESULT_CANCELED, null);
        api.settle();
        assertEquals(requests, api.server.getRequestCount());

        api.ok("myChapter/my_chapter", courses("概率"));
        row(0).performClick();
        detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Result code 5016 with a module_id extra, unlike the cancel above, makes the list reload
        // with the staged body.
        shadowOf(activity).receiveResult(detail, 5016, new Intent().putExtra("module_id", "-1"));
        api.settle();
        assertEquals("概率", title(0));

        // A failure with code 1 shows its message as a toast, and the blank layout comes back even
        // though the list had rows before.
        api.fail("myChapter/my_chapter", 1, "请先登录");
        EventBus.getDefault().post(new CourseChangedEvent());
        api.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, blank());
    }
}
