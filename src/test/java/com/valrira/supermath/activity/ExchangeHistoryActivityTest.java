/*
 * Tests the exchange history screen: its order list, the detail screen an order opens, and the
 * filter dialog. setUp stores the token and queues a one-order reply that serves every list load,
 * and open starts the activity and waits for the first load. The filter tests set dates through
 * the dialog's wheels and read back each order request's query. Requests are taken in the order
 * they were made, so the first take in each filter test only removes the initial load.
 */
package com.valrira.supermath.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrira.supermath.R;
import com.valrira.supermath.StoreViews;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.view.datepick.WheelView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Calendar;

import static com.valrira.supermath.StoreViews.click;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExchangeHistoryActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        // The orderId "5" is what a row click passes on as the id extra and what the detail
        // request path ends with.
        api.ok("mobile/credits/order", "[{\"orderId\":\"5\",\"points\":60,\"productName\":\"笔记本\",\"createTime\":\"2017-05-02\",\"status\":\"2\"}]");
    }

    private ExchangeHistoryActivity open() {
        ExchangeHistoryActivity activity = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        api.settle();
        return activity;
    }

    @Test
    public void listsOrdersAndShowsDetailWithTracking() throws Exception {
        ExchangeHistoryActivity activity = open();
        assertEquals("tk", api.take("mobile/credits/order").getRequestUrl().queryParameter("token"));
        ListView list = (ListView) activity.findViewById(R.id.lsitview_order);
        View row = list.getAdapter().getView(0, null, list);
        // Title, points and time are joined with spaces to check all three row fields at once; the
        // time field puts its own label before the date.
        assertEquals("笔记本 60 兑换时间：2017-05-02", text(row, R.id.tv_title) + " " + text(row, R.id.tv_price) + " " + text(row, R.id.tv_time));
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("5", intent.getStringExtra("id"));

        // The detail reply nests state and express objects; the screen shows the state name, the
        // courier name and each tracking step from express.detail.
        api.ok("mobile/credits/order_detail/5", "{\"redeem_product\":{\"title\":\"笔记本\",\"price\":\"30\"},\"redeem\":{"
                + "\"state\":{\"id\":\"2\",\"name\":\"已发货\"},\"express\":{\"name\":\"顺丰\",\"detail\":[{\"context\":\"已揽件\",\"time\":\"05-03\"}]}}}");
        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, intent).setup().get();
        api.settle();
        assertEquals("tk", api.take("mobile/credits/order_detail/5").getRequestUrl().queryParameter("token"));
        assertEquals("兑换状态：已发货", text(detail, R.id.tv_state));
        assertEquals("快递:顺丰", text(detail, R.id.tv_express_name));
        ListView express = (ListView) detail.findViewById(R.id.mylistview_express);
        assertEquals("已揽件", text(express.getAdapter().getView(0, null, express), R.id.tv_info));
    }

    /**
     * Sets a date by opening the chosen date field, turning the three wheels and confirming. The
     * wheel indexes count from 2008 for the year and from 1 for month and day, so 2017-05-20 is
     * year item 9, month item 4 and day item 19.
     */
    private void pickDate(Dialog dialog, int dateView, int year, int month, int day) {
        dialog.findViewById(dateView).performClick();
        ((WheelView) dialog.findViewById(R.id.wheel_year)).setCurrentItem(year - 2008);
        ((WheelView) dialog.findViewById(R.id.wheel_month)).setCurrentItem(month - 1);
        ((WheelView) dialog.findViewById(R.id.wheel_day)).setCurrentItem(day - 1);
        dialog.findViewById(R.id.btn_datesure).performClick();
    }

    @Test
    public void dateAndStateFilter() throws Exception {
        ExchangeHistoryActivity activity = open();
        click(activity, R.id.tv_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickDate(dialog, R.id.tv_starttime, 2017, 5, 20);
        pickDate(dialog, R.id.tv_endtime, 2017, 5, 3);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // A start of 2017-05-20 after an end of 2017-05-03 is refused with a toast, and the dialog
        // stays open.
        assertEquals("结束时间不能比开始时间早", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        pickDate(dialog, R.id.tv_endtime, 2017, 6, 9);
        // Choosing btn_unsuccess sends state=2; left at its default, the filter sends state=1, as
        // the reopened case in the next test shows.
        dialog.findViewById(R.id.btn_unsuccess).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        api.settle();
        assertFalse(dialog.isShowing());
        assertEquals(2, api.server.getRequestCount());   // the rejected range was not asked for
        api.take("mobile/credits/order");
        // The query carries the token, the accepted dates in year-month-day form and the state
        // chosen above.
        assertEquals("token=tk&start_time=2017-05-20&end_time=2017-06-09&state=2", api.take("mobile/credits/order").getRequestUrl().query());
    }

    @Test
    public void yearWheelReachesThisYearAndReopenedFilterStartsClean() throws Exception {
        ExchangeHistoryActivity activity = open();
        click(activity, R.id.tv_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year - 2008, ((WheelView) dialog.findViewById(R.id.wheel_year)).getCurrentItem());   // the wheel opens on this year
        pickDate(dialog, R.id.tv_starttime, year, 1, 2);
        dialog.findViewById(R.id.btn_unsuccess).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        api.settle();
        click(activity, R.id.tv_right);   // reopened: placeholders and "兑换成功" shown, so no old filter is sent
        dialog.findViewById(R.id.btn_confirm).performClick();
        api.settle();
        api.take("mobile/credits/order");
        // Only a start date was picked, so end_time goes out empty; the next request shows the
        // reopened dialog sending empty dates and the default state 1.
        assertEquals("token=tk&start_time=" + year + "-01-02&end_time=&state=2", api.take("mobile/credits/order").getRequestUrl().query());
        assertEquals("token=tk&start_time=&end_time=&state=1", api.take("mobile/credits/order").getRequestUrl().query());
    }
}
