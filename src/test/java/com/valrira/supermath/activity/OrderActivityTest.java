/*
 * Covers OrderActivity's order list for a type extra and the refund round trip through
 * RequestRefundActivity. The list requests page 1 of mobile/order for its type, and each row's
 * refund button starts RequestRefundActivity for a result with the order id. A refused refund
 * keeps that screen open with the server message as a toast, while a successful one sets result
 * 5015 and finishes. Feeding 5015 back to the list makes it request the orders again, and an empty
 * list shows tvEmpty.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void listsOrdersOfTypeAndRefundReloads() throws Exception {
        api.ok("mobile/order", "[{\"id\":\"9\",\"title\":\"函数专题\",\"price\":\"99.00\","
                + "\"create_time\":\"2018-05-01 10:00\",\"status\":\"已支付\"}]");
        // The type extra is sent unchanged as the type query parameter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 2);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        api.settle();
        assertEquals("/mobile/order?page=1&type=2", api.take("mobile/order").getPath());
        // The row is built straight from the adapter with no convert view, so no layout pass is
        // needed.
        View row = orders.lvOrder.getAdapter().getView(0, null, orders.lvOrder);
        assertEquals("函数专题", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已支付", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.findViewById(R.id.tv_refund).performClick();
        ShadowActivity.IntentForResult refundStart = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(RequestRefundActivity.class.getName(), refundStart.intent.getComponent().getClassName());
        assertEquals("9", refundStart.intent.getStringExtra("oid"));
        assertNotEquals(-1, refundStart.requestCode);   // started for its result

        // Robolectric does not launch started activities, so the refund screen is built from the
        // captured intent to keep its oid extra.
        RequestRefundActivity refund = Robolectric.buildActivity(RequestRefundActivity.class, refundStart.intent).setup().get();
        refund.editReason.setText("买错了");
        // Failure code 2 with a message: the toast shows the message and the screen stays open for
        // another try.
        api.fail("mobile/order/refund", 2, "已超过退款期限");
        refund.btnCommit.performClick();
        api.settle();
        assertEquals("已超过退款期限", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());

        // A body of null still counts as success for the refund call.
        api.ok("mobile/order/refund", "null");
        refund.btnCommit.performClick();
        api.settle();
        // The first take consumes the refused request from the earlier attempt, so the next take
        // returns the successful one, whose form body holds the URL-encoded reason followed by id
        // 9.
        api.take("mobile/order/refund");
        assertEquals("reason=%E4%B9%B0%E9%94%99%E4%BA%86&id=9", api.take("mobile/order/refund").getBody().readUtf8());
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5015, shadowOf(refund).getResultCode());
        assertTrue(refund.isFinishing());

        // The result is delivered by hand because the refund activity's finish does not reach the
        // list on its own.
        shadowOf(orders).receiveResult(refundStart.intent, 5015, null);
        api.settle();
        // The list is expected to send a second mobile/order request after code 5015.
        api.take("mobile/order");
    }

    @Test
    public void noOrdersShowsEmpty() {
        api.ok("mobile/order", "[]");
        // Without a type extra the activity uses its default type.
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        api.settle();
        assertEquals(View.VISIBLE, orders.tvEmpty.getVisibility());
    }
}
