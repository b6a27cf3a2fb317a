package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.view.TopBar;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private static final String REMINDS = "[{\"id\":\"1\",\"status\":\"0\",\"message\":\"新课上线\",\"create_time\":\"05-01\"},"
            + "{\"id\":\"2\",\"status\":\"1\",\"message\":\"作业提醒\",\"create_time\":\"05-02\"}]";

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife's click guard is static and opens again on the next main-looper turn; a test that ends
        // right after a click leaves it shut for the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private MessageActivity activity;
    private RecyclerView rv;

    private void open(String orders) {
        api.ok("message/index_app", "{\"order_message\":" + orders + "}");
        api.ok("message/get_superman_remind_by_subject", REMINDS);
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        api.settle();
        rv = (RecyclerView) activity.findViewById(R.id.can_content_view);
        layout();
    }

    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    private View row(int i) {
        return rv.getChildAt(i);
    }

    @Test
    public void listsMessagesAndOpensDetails() throws Exception {
        open("[{\"message\":\"订单已支付\",\"create_time\":\"05-03\",\"type\":2}]");
        assertEquals("2", api.take("message/index_app").getRequestUrl().queryParameter("sid"));
        assertEquals("1", api.take("message/get_superman_remind_by_subject").getRequestUrl().queryParameter("page"));
        assertEquals(3, rv.getChildCount());
        assertEquals("订单消息：订单已支付", ((TextView) row(0).findViewById(R.id.tv_message)).getText().toString());
        assertEquals("新课上线", ((TextView) row(1).findViewById(R.id.tv_message)).getText().toString());

        row(0).performClick();
        ShadowActivity.IntentForResult order = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4220, order.requestCode);
        assertEquals("order", order.intent.getStringExtra("type"));
        assertEquals(2, order.intent.getIntExtra("orderType", 0));

        api.ok("message/set_readed", "null");
        row(1).performClick();
        api.settle();
        assertEquals("id=1", api.take("message/set_readed").getBody().readUtf8());
        Intent remind = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("remind", remind.getStringExtra("type"));
        assertEquals("新课上线", remind.getStringExtra("message"));
        assertEquals("05-01", remind.getStringExtra("date"));
    }

    @Test
    public void editModeSelectAllMarkReadAndDelete() throws Exception {
        open("[]");
        TopBar topBar = (TopBar) activity.findViewById(R.id.topbar);
        assertEquals(View.VISIBLE, topBar.getTv_right().getVisibility());
        topBar.getTv_right().performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_btn).getVisibility());
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("还未选择删除内容", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();

        ((CheckBox) activity.findViewById(R.id.cb_all)).setChecked(true);
        layout();
        assertTrue(((CheckBox) row(1).findViewById(R.id.cb_select)).isChecked());
        api.ok("message/set_readed", "null");
        activity.findViewById(R.id.btn_readed).performClick();
        api.settle();
        assertEquals("id=1%2C2", api.take("message/set_readed").getBody().readUtf8());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
        layout();
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.view_unread).getVisibility());

        topBar.getTv_right().performClick();
        ((CheckBox) activity.findViewById(R.id.cb_all)).setChecked(false);
        layout();
        row(1).performClick();   // select the second reminder only
        api.ok("message/delete", "null");
        activity.findViewById(R.id.btn_delete).performClick();
        api.settle();
        assertEquals("id=2", api.take("message/delete").getBody().readUtf8());
        layout();
        assertEquals(1, rv.getChildCount());
        assertEquals("新课上线", ((TextView) row(0).findViewById(R.id.tv_message)).getText().toString());

        activity.onBackPressed();
        assertEquals(1, shadowOf(activity).getResultCode());   // all read: the dot goes
    }

    @Test
    public void unreadReminderKeepsDotAndPagingEnds() throws Exception {
        open("[]");
        api.ok("message/get_superman_remind_by_subject", "[]");
        activity.onLoadMore();
        api.settle();
        api.take("message/get_superman_remind_by_subject");
        assertEquals("2", api.take("message/get_superman_remind_by_subject").getRequestUrl().queryParameter("page"));
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertEquals(0, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
