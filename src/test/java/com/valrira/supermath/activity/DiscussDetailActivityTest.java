/*
 * Tests the discussion detail screen, which loads one comment's replies page by page and lets a
 * buyer reply to the comment or to a single reply. open queues a two-reply page, starts the
 * activity for comment 55 and returns the list. send types text, taps send and returns the decoded
 * body of the request to the given path. The tests rely on TestApi.take returning a path's
 * requests in the order they were made, so earlier loads are taken off first.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();
    private DiscussDetailActivity activity;

    /**
     * Builds one reply object in the server's JSON shape; only id and nick vary between calls.
     */
    private static String reply(String id, String nick) {
        return "{\"id\":\"" + id + "\",\"avatar\":\"a\",\"nick\":\"" + nick + "\",\"create_time\":\"1500000000\","
                + "\"level\":{\"id\":\"1\",\"name\":\"新手\"},\"isdel\":\"0\",\"content\":\"同意\",\"like\":\"0\",\"is_like\":\"0\"}";
    }

    private ListView open(boolean purchased) {
        api.ok("video/get_reply", "{\"data\":[" + reply("71", "小红") + "," + reply("72", "小刚") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class);
        intent.putExtra("id", "55");
        intent.putExtra("purchased", purchased);
        activity = Robolectric.buildActivity(DiscussDetailActivity.class, intent).setup().get();
        api.settle();
        return (ListView) activity.findViewById(R.id.can_content_view);
    }

    private String send(String text, String path) throws Exception {
        ((EditText) activity.findViewById(R.id.et_discuss)).setText(text);
        activity.findViewById(R.id.tv_send_comment).performClick();
        api.settle();
        RecordedRequest request = api.take(path);
        // Decoding lets the test compare Chinese content as plain text rather than in its
        // percent-encoded form.
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    @Test
    public void listsRepliesAndRepliesToTheCommentOrToAReply() throws Exception {
        ListView list = open(true);
        assertEquals("id=55&page=1&page_size=20", api.take("video/get_reply").getRequestUrl().query());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_input).getVisibility());

        api.ok("video/add_comment_reply", reply("73", "我"));
        assertEquals("id=55&content=讲得好", send("讲得好", "video/add_comment_reply"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_discuss)).getText().toString());
        // A successful comment reply triggers a reload of page 1, which is the second get_reply
        // request.
        assertEquals("id=55&page=1&page_size=20", api.take("video/get_reply").getRequestUrl().query());

        // The ListView has no child rows until it is measured and laid out, so getChildAt below
        // depends on these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(1).findViewById(R.id.tv_content).performClick();
        assertEquals("回复 小刚：", ((EditText) activity.findViewById(R.id.et_discuss)).getHint().toString());
        api.ok("video/add_reply", reply("74", "我"));
        // Tapping the second reply makes it the target, so the body carries that reply's id 72
        // rather than the comment id 55.
        assertEquals("id=72&content=谢谢", send("谢谢", "video/add_reply"));

        api.fail("video/add_reply", 1, "回复失败");
        api.fail("video/add_comment_reply", 1, "回复失败");
        // After a reply to a reply is sent, the next send goes back to the comment's endpoint, and
        // that endpoint's failure message appears as a toast.
        send("再说一句", "video/add_comment_reply");
        assertEquals("回复失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadsMorePagesAndOnlyBuyersCanReply() throws Exception {
        ListView list = open(false);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_input).getVisibility());
        activity.onLoadMore();
        api.settle();
        api.take("video/get_reply");
        // The first take discards the page 1 load made by open; the page 2 request follows, and
        // its two replies are appended to give 4 rows.
        assertEquals("id=55&page=2&page_size=20", api.take("video/get_reply").getRequestUrl().query());
        assertEquals(4, list.getAdapter().getCount());
    }
}
