package com.valrira.supermath.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;
import com.valrira.supermath.view.datepick.WheelView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExchangeHistoryActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private static final String ORDERS = "[{\"orderId\":\"5\",\"points\":60,\"productName\":\"笔记本\",\"createTime\":\"2017-05-02\","
            + "\"status\":\"已发货\",\"express\":\"顺丰\",\"phone\":\"13800000000\"}]";

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife's click guard is static and opens again on the next main-looper turn; a test that ends
        // right after a click leaves it shut for the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private ExchangeHistoryActivity open() {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("mobile/credits/order", ORDERS);
        ExchangeHistoryActivity activity = Robolectric.buildActivity(ExchangeHistoryActivity.class).setup().get();
        api.settle();
        return activity;
    }

    @Test
    public void listsOrdersAndOpensDetail() throws Exception {
        ExchangeHistoryActivity activity = open();
        assertEquals("tk", api.take("mobile/credits/order").getRequestUrl().queryParameter("token"));
        ListView list = (ListView) activity.findViewById(R.id.lsitview_order);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("笔记本", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("60", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("兑换时间：2017-05-02", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_blank).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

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
        api.take("mobile/credits/order");
        activity.findViewById(R.id.tv_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickDate(dialog, R.id.tv_starttime, 2017, 5, 20);
        pickDate(dialog, R.id.tv_endtime, 2017, 5, 3);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("结束时间不能比开始时间早", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        pickDate(dialog, R.id.tv_endtime, 2017, 6, 9);
        dialog.findViewById(R.id.btn_unsuccess).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        api.settle();
        HttpUrl url = api.take("mobile/credits/order").getRequestUrl();
        assertEquals("2017-05-20", url.queryParameter("start_time"));
        assertEquals("2017-06-09", url.queryParameter("end_time"));
        assertEquals("2", url.queryParameter("state"));
        assertFalse(dialog.isShowing());
        assertEquals(2, api.server.getRequestCount());   // the rejected range was not asked for
    }
}
