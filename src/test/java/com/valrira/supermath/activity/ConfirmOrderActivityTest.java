/*
 * Tests the order confirmation screen. It loads the order by the id extra and lists chapter rows
 * followed by coupon rows, and the chosen coupon is taken off the payable price. Payment posts the
 * chosen ticket id. On success it shows a toast, sets result 30, finishes and posts one
 * CourseChangedEvent. A refused payment shows the server message and the screen stays open.
 */
package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valrira.supermath.TestApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import eventbus.CourseChangedEvent;
import eventbus.EventBus;
import eventbus.EventMessage;
import eventbus.EventSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    /**
     * Price 100 with coupons t1 (filter 0, value 10) and t2 (filter 50, value 20): paying 100 − 10
     * = 90 with t1, 100 − 20 = 80 with t2.
     */
    private static final String ORDER = "{\"price\":\"100.00\",\"chapters\":[{\"name\":\"函数\",\"price\":\"100.00\"}],"
            + "\"tickets\":[{\"id\":\"t1\",\"expire_time\":\"2030-01-01\",\"filter\":\"0\",\"val\":\"10\"},"
            + "{\"id\":\"t2\",\"expire_time\":\"2030-01-01\",\"filter\":\"50\",\"val\":\"20\"}]}";

    @Rule
    public TestApi api = new TestApi();
    private final List<Object> events = new ArrayList<>();
    /**
     * Collects events from the shared default bus; it is registered in open and unregistered after
     * each test so no later test sees it.
     */
    private final EventSubscriber<CourseChangedEvent> subscriber = new EventSubscriber<CourseChangedEvent>() {
        @Override
        public void onEvent(EventMessage<CourseChangedEvent> event) {
            events.add(event);
        }
    };

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
    }

    private ConfirmOrderActivity open() throws Exception {
        EventBus.getDefault().register(subscriber, CourseChangedEvent.class);
        api.ok("buy/order_info", ORDER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("id", "5");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        api.settle();
        // The order is fetched with order_id in the query, not in a body.
        assertEquals("/buy/order_info?order_id=5", api.take("buy/order_info").getPath());
        return confirm;
    }

    @Test
    public void showsOrderAndPaysWithChosenCoupon() throws Exception {
        ConfirmOrderActivity confirm = open();
        TextView goods = (TextView) confirm.lvConfirmorder.getAdapter().getView(0, null, confirm.lvConfirmorder);
        assertEquals("函数  ¥100.00", goods.getText().toString());
        // One chapter row plus the two coupons gives 3 rows: position 1 is t1 and position 2 is
        // t2.
        assertEquals(3, confirm.lvConfirmorder.getAdapter().getCount());
        assertEquals("总价：¥100.00", confirm.tvPriceTotal.getText().toString());
        assertEquals("实付：¥90.00", confirm.tvPrice.getText().toString());   // the first coupon is chosen
        // Choosing t2 gives 80; clicking it again clears the coupon and gives 100, and the third
        // click selects t2 again, which is what the body sends.
        confirm.lvConfirmorder.performItemClick(null, 2, 2);
        assertEquals("实付：¥80.00", confirm.tvPrice.getText().toString());
        confirm.lvConfirmorder.performItemClick(null, 2, 2);                   // again: no coupon
        assertEquals("实付：¥100.00", confirm.tvPrice.getText().toString());
        confirm.lvConfirmorder.performItemClick(null, 2, 2);

        api.ok("buy/affirm_pay", "null");
        confirm.tvSubmitOrder.performClick();
        api.settle();
        assertEquals("order_id=5&is_coin=1&user_ticket_id=t2", api.take("buy/affirm_pay").getBody().readUtf8());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(30, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
        assertEquals(1, events.size());
    }

    @Test
    public void refusedPaymentIsToldAndStays() throws Exception {
        ConfirmOrderActivity confirm = open();
        // Position 1 is t1, already chosen on load, so clicking it clears the coupon and
        // user_ticket_id goes out empty.
        confirm.lvConfirmorder.performItemClick(null, 1, 1);                   // coupon off
        // The error envelope's msg is what the screen shows as its toast.
        api.fail("buy/affirm_pay", 3001, "超级币余额不足");
        confirm.tvSubmitOrder.performClick();
        api.settle();
        assertEquals("order_id=5&is_coin=1&user_ticket_id=", api.take("buy/affirm_pay").getBody().readUtf8());
        assertEquals("超级币余额不足", ShadowToast.getTextOfLatestToast());
        // RESULT_CANCELED is the default result when none was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
        assertFalse(confirm.isFinishing());
        assertTrue(events.isEmpty());
    }
}
