/*
 * Tests the message detail screen for two message types passed as extras. A remind message renders
 * its HTML link as clickable text that opens a video with the chapter and video ids taken from the
 * link. An order message gets a different title and opens the order list, passing on the order
 * type extra.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.view.TopBar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();   // also reopens ButterKnife's click guard an earlier test may have left shut

    /**
     * The date and orderType extras are the same for both tests; the order test expects orderType
     * 2 to arrive as the orders screen's "type" extra.
     */
    private MessageDetailActivity open(String type, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("type", type).putExtra("message", message).putExtra("date", "05-01").putExtra("orderType", 2);
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
    }

    private String title(MessageDetailActivity activity) {
        return ((TopBar) activity.findViewById(R.id.topbar)).getTv_title().getText().toString();
    }

    @Test
    public void remindLinkOpensVideo() {
        MessageDetailActivity activity = open("remind", "新课上线，<a href=\"/video?chapter_id=12&video_id=34\">去看看</a>");
        assertEquals("消息详情", title(activity));
        TextView detail = (TextView) activity.findViewById(R.id.tv_detail);
        // The link's own words are replaced by a fixed label, so the target is carried only by the
        // span and not by the visible text.
        assertEquals("新课上线，点击查看", detail.getText().toString());
        Spanned text = (Spanned) detail.getText();
        // The first clickable span is invoked directly instead of through a touch, and that is
        // enough to start the video screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("12", video.getStringExtra("cid"));
        assertEquals("34", video.getStringExtra("vid"));
    }

    @Test
    public void orderOpensOrders() {
        MessageDetailActivity activity = open("order", "订单已支付");
        assertEquals("订单详情", title(activity));
        activity.findViewById(R.id.rl_content).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));
        shadowOf(getMainLooper()).idle();   // lets ButterKnife take clicks again
    }
}
