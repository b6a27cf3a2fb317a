package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExchangeDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private ExchangeDetailActivity open(String redeem) {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("mobile/credits/order_detail/5", "{\"redeem_product\":{\"title\":\"笔记本\",\"price\":\"30\",\"image_small\":\"b.png\"},"
                + "\"redeem\":" + redeem + "}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeDetailActivity.class).putExtra("id", "5");
        ExchangeDetailActivity activity = Robolectric.buildActivity(ExchangeDetailActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderShowsExpressTracking() throws Exception {
        ExchangeDetailActivity activity = open("{\"create_time\":\"2017-05-02\",\"express_no\":\"SF100\",\"state\":{\"id\":\"2\",\"name\":\"已发货\"},"
                + "\"express\":{\"name\":\"顺丰\",\"state\":\"运输中\",\"detail\":[{\"context\":\"已揽件\",\"time\":\"05-03\"},"
                + "{\"context\":\"已发出\",\"time\":\"05-04\"}]}}");
        assertEquals("tk", api.take("mobile/credits/order_detail/5").getRequestUrl().queryParameter("token"));
        assertEquals(1, api.server.getRequestCount());
        assertEquals("笔记本", text(activity, R.id.tv_product_title));
        assertEquals("兑换状态：已发货", text(activity, R.id.tv_state));
        assertEquals("快递:顺丰", text(activity, R.id.tv_express_name));
        assertEquals("快递单号：SF100", text(activity, R.id.tv_express_code));
        ListView express = (ListView) activity.findViewById(R.id.mylistview_express);
        assertEquals(2, express.getAdapter().getCount());
        View first = express.getAdapter().getView(0, null, express);
        assertEquals("已揽件", ((TextView) first.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("05-03", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void failedOrderShowsReasonOnly() {
        ExchangeDetailActivity activity = open("{\"create_time\":\"2017-05-02\",\"adminremark\":\"库存不足\",\"state\":{\"id\":\"3\",\"name\":\"兑换失败\"}}");
        assertEquals("原因：库存不足", text(activity, R.id.tv_state_detail));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_express_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mylistview_express).getVisibility());
    }
}
