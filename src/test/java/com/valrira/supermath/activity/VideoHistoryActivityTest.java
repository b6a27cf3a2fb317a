/*
 * Robolectric tests for the video history list. Each reply from the history path is stubbed on the
 * TestApi rule. The tests check the paging query, the rows the adapter builds, the blank-state
 * label, the error toast, and the detail screen opened from a row. Further pages are asked for
 * through onLoadMore, and a new first load through onRefresh.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryActivityTest {
    private static final String PATH = "myChapter/subjects_video_history";
    @Rule
    public TestApi api = new TestApi();
    private VideoHistoryActivity activity;
    private ListView list;

    /**
     * Builds a one-entry history page. Only the video id and title vary; chapter id 12 and its
     * title stay fixed, so the click test can check cid.
     */
    private static String history(String vid, String title) {
        return "[{\"chapter_id\":\"12\",\"video_id\":\"" + vid + "\",\"chapter_title\":\"函数\",\"video_title\":\"" + title + "\"}]";
    }

    private void open() {
        activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.can_content_view);
        api.settle();
    }

    private String text(int position, int id) {
        // Builds a fresh row for the position, passing a null convertView, and reads one TextView
        // from it by id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsHistoryPagesAndOpensVideo() throws Exception {
        api.ok(PATH, history("101", "第一节"));
        open();
        HttpUrl url = api.take(PATH).getRequestUrl();
        assertEquals("489", url.queryParameter("device"));
        assertEquals("1", url.queryParameter("page"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_blank).getVisibility());
        assertEquals("第一节", text(0, android.R.id.text1));
        assertEquals("函数", text(0, android.R.id.text2));

        // Page 2 is appended to page 1, giving two rows. An empty page 3 leaves the two rows in
        // place and shows the no-more-data toast.
        api.ok(PATH, history("102", "第二节"));
        activity.onLoadMore();
        api.settle();
        assertEquals("2", api.take(PATH).getRequestUrl().queryParameter("page"));
        assertEquals(2, list.getAdapter().getCount());
        api.ok(PATH, "[]");
        activity.onLoadMore();
        api.settle();
        assertEquals("3", api.take(PATH).getRequestUrl().queryParameter("page"));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());

        // Row 1 comes from page 2, so the detail screen gets cid 12 and vid 102.
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getExtras().getString("cid"));
        assertEquals("102", started.getExtras().getString("vid"));
    }

    @Test
    public void emptyShowsBlankAndErrorIsToasted() {
        api.ok(PATH, "[]");
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_blank).getVisibility());
        // The failure message given to the rule is shown as a toast after refresh.
        api.fail(PATH, 1, "请先登录");
        activity.onRefresh();
        api.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
