/*
 * Covers bottom tab 4: its course list loaded from chapter/index, opening a course, switching the
 * subject from the header popup, and a failed load. Both tests start through Tabs.start with a
 * stored token. Only the first test answers profile and chapter/index, so the second one exercises
 * the error path, where the loading dialog must close and a toast must appear.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.CourseDetailActivity;
import com.valrira.supermath.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Text of the TextView with that id under parent, as a String for assertEquals.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void findListsCoursesBySubject() throws Exception {
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0}");
        api.ok("chapter/index", "{\"course\":[{\"id\":\"1\",\"cid\":\"61\",\"title\":\"勾股定理\",\"pic_url\":\"p\","
                + "\"videos\":\"4\",\"total_videos\":\"6\"}]}");
        controller = Tabs.start(api);
        MainActivity main = controller.get();
        View find = Tabs.show(main, api, 4);
        api.take("profile");
        // The first load asks for subject 2.
        assertEquals("2", api.take("chapter/index").getRequestUrl().queryParameter("subject"));

        View item = ((RecyclerView) find.findViewById(R.id.rl_find)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("勾股定理", text(item, R.id.tv_item_title));
        // The label shows total_videos 6 as 共6小节, not the videos count 4.
        assertEquals("共6小节", text(item, R.id.tv_item_number));
        item.performClick();
        Intent detail = Tabs.next(main, CourseDetailActivity.class);
        assertEquals("61", detail.getStringExtra("cid"));
        assertEquals("勾股定理", detail.getStringExtra("title"));

        // An empty course list is answered before the subject change, so the reload is expected to
        // empty the list.
        api.ok("chapter/index", "{\"course\":[]}");
        find.findViewById(R.id.rl_header_right).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview_subject)).performItemClick(null, 5, 5);
        api.settle();
        assertEquals("小学数学", text(find, R.id.tv_header_right));
        assertEquals("9", api.take("chapter/index").getRequestUrl().queryParameter("subject"));
        assertEquals(0, ((RecyclerView) find.findViewById(R.id.rl_find)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedCourseRequestEndsTheLoading() {
        controller = Tabs.start(api);
        Tabs.show(controller.get(), api, 4);   // chapter/index unanswered: HTTP 404
        // The loading dialog shown for the request must have been dismissed, and the client error
        // text must reach a toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Client Error", ShadowToast.getTextOfLatestToast());
    }
}
