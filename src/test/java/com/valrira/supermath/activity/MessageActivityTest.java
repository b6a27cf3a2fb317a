package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.valrira.supermath.R;
import com.valrira.supermath.StoreViews;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.view.TopBar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.valrira.supermath.StoreViews.click;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private MessageActivity activity;

    @Before
    public void setUp() throws Exception {
        // Reminder 1 has status "0" and shows as unread. Reminder 2 has status "1".
        api.ok("message/get_superman_remind_by_subject", "[{\"id\":\"1\",\"status\":\"0\",\"message\":\"新课上线\",\"create_time\":\"05-01\"},"
                + "{\"id\":\"2\",\"status\":\"1\",\"message\":\"作业提醒\",\"create_time\":\"05-02\"}]");
    }

    private void open(String orders) {
        // Order messages are stubbed per test and are listed above the reminders.
        api.ok("message/index_app", "{\"order_message\":" + orders + "}");
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        api.settle();
    }

    private View row(int i) {
        // The list is laid out first so that its rows exist as child views.
        return StoreViews.laidOut(activity.getWindow().getDecorView(), R.id.can_content_view).getChildAt(i);
    }

    @Test
    public void listsPagesAndOpensMessages() throws Exception {
        open("[{\"message\":\"订单已支付\",\"create_time\":\"05-03\",\"type\":2}]");
        assertEquals("sid=2&page=1", api.take("message/get_superman_remind_by_subject").getRequestUrl().query());
        // The order row comes first, with a prefix. Reminder 1 is row 1, so reminder 2 is row 2.
        assertEquals("订单消息：订单已支付", text(row(0), R.id.tv_message));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.view_unread).getVisibility());
        assertEquals("作业提醒", text(row(2), R.id.tv_message));

        row(0).performClick();
        ShadowActivity.IntentForResult order = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4220, order.requestCode);
        assertEquals("order", order.intent.getStringExtra("type"));
        assertEquals(2, order.intent.getIntExtra("orderType", 0));
        //看过订单消息回来：订单消息和它的未读标记都去掉
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, order.intent).setup().get();
        detail.onBackPressed();
        shadowOf(activity).receiveResult(order.intent, shadowOf(detail).getResultCode(), null);
        assertEquals("新课上线", text(row(0), R.id.tv_message));

        api.ok("message/set_readed", "null");
        row(0).performClick();
        api.settle();
        // An unread reminder is marked read before its detail opens.
        assertEquals("id=1", api.take("message/set_readed").getBody().readUtf8());
        Intent remind = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("remind 新课上线 05-01", remind.getStringExtra("type") + " " + remind.getStringExtra("message") + " " + remind.getStringExtra("date"));

        api.ok("message/get_superman_remind_by_subject", "[]");
        activity.onLoadMore();   // pulled up
        api.settle();
        assertEquals("2", api.take("message/get_superman_remind_by_subject").getRequestUrl().queryParameter("page"));
        // The empty-page toast comes after a delay, hence the 600 ms of clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity).getResultCode());   // the order message seen, no reminder unread: the dot goes
    }

    @Test
    public void editSelectAllMarkReadDeleteThenDotClears() throws Exception {
        open("[]");
        View edit = ((TopBar) activity.findViewById(R.id.topbar)).getTv_right();
        edit.performClick();
        click(activity, R.id.btn_delete);
        assertEquals("还未选择删除内容", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();

        ((CheckBox) activity.findViewById(R.id.cb_all)).setChecked(true);
        // Select-all checks every row.
        assertTrue(((CheckBox) row(1).findViewById(R.id.cb_select)).isChecked());
        api.ok("message/set_readed", "null");
        click(activity, R.id.btn_readed);
        api.settle();
        // The ids are joined by a comma, which is sent URL-encoded as %2C.
        assertEquals("id=1%2C2", api.take("message/set_readed").getBody().readUtf8());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.view_unread).getVisibility());

        edit.performClick();
        ((CheckBox) activity.findViewById(R.id.cb_all)).setChecked(false);
        row(1).performClick();   // the second reminder only
        api.ok("message/delete", "null");
        click(activity, R.id.btn_delete);
        api.settle();
        assertEquals("id=2", api.take("message/delete").getBody().readUtf8());
        assertEquals("新课上线", text(row(0), R.id.tv_message));

        activity.onBackPressed();
        assertEquals(1, shadowOf(activity).getResultCode());   // nothing unread: MainActivity hides its dot
    }

    @Test
    public void failedPageIsAskedAgainAfterAnEmptyFirstPage() throws Exception {
        String path = "message/get_superman_remind_by_subject";
        api.ok(path, "null");   // no reminders on page 1
        open("[]");
        api.fail(path, 500, "网络错误");
        activity.onLoadMore();
        api.settle();
        api.ok(path, "[{\"id\":\"3\",\"status\":\"0\",\"message\":\"周测\",\"create_time\":\"05-04\"}]");
        activity.onLoadMore();
        api.settle();
        String pages = "";
        // Three requests are taken in order, and their page numbers are joined.
        for (int i = 0; i < 3; i++) {
            pages += api.take(path).getRequestUrl().queryParameter("page");
        }
        assertEquals("122", pages);   // the failed page 2 again, not page 3
        assertEquals("周测", text(row(0), R.id.tv_message));
    }
}
