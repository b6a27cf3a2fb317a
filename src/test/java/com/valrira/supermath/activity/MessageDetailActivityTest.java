package com.valrira.supermath.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.valrira.supermath.R;
import com.valrira.supermath.view.TopBar;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife's click guard is static and opens again on the next main-looper turn; a test that ends
        // right after a click leaves it shut for the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private MessageDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
    }

    @Test
    public void remindLinkOpensVideo() {
        MessageDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("type", "remind").putExtra("date", "05-01")
                .putExtra("message", "新课上线，<a href=\"/video?chapter_id=12&video_id=34\">去看看</a>"));
        assertEquals("消息详情", ((TopBar) activity.findViewById(R.id.topbar)).getTv_title().getText().toString());
        TextView detail = (TextView) activity.findViewById(R.id.tv_detail);
        assertEquals("新课上线，点击查看", detail.getText().toString());
        assertEquals("05-01", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());

        Spanned text = (Spanned) detail.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("12", video.getStringExtra("cid"));
        assertEquals("34", video.getStringExtra("vid"));
    }

    @Test
    public void orderOpensOrders() {
        MessageDetailActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("type", "order").putExtra("message", "订单已支付").putExtra("orderType", 2));
        assertEquals("订单详情", ((TopBar) activity.findViewById(R.id.topbar)).getTv_title().getText().toString());
        assertEquals("订单已支付", ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString());
        activity.findViewById(R.id.rl_content).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));
        shadowOf(getMainLooper()).idle();

        // a remind message has nothing behind its content
        MessageDetailActivity remind = open(new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("type", "remind").putExtra("message", "作业提醒"));
        remind.findViewById(R.id.rl_content).performClick();
        assertNull(shadowOf(remind).getNextStartedActivity());
    }
}
