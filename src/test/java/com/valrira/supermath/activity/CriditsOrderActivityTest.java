/*
 * Drives the credits exchange order screen under Robolectric against the TestApi mock server. The
 * open helper stores a token, queues the address list reply, starts the activity with the product
 * extras and waits for the load. One test swaps the address through the address picker's result
 * and submits the order. The other shows that with no address on file, no submit request is made.
 */
package com.valrira.supermath.activity;

import android.content.Intent;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.valrira.supermath.StoreViews.click;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CriditsOrderActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * The extras pid "7" and exchangeNum "2" reappear in the submit body as id=7 and quantity=2,
     * so changing them here means changing the expected body below.
     */
    private CriditsOrderActivity open(String addresses) {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("mobile/credits/address", addresses);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CriditsOrderActivity.class).putExtra("pid", "7")
                .putExtra("exchangeNum", "2").putExtra("criditsNum", "60").putExtra("productName", "笔记本");
        CriditsOrderActivity activity = Robolectric.buildActivity(CriditsOrderActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    @Test
    public void choosesAddressAndSubmitsExchange() throws Exception {
        String place = "{\"id\":\"1\",\"name\":\"北京市\"}";
        CriditsOrderActivity activity = open("[{\"id\":\"3\",\"realname\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"中关村1号\","
                + "\"default\":\"1\",\"province\":" + place + ",\"city\":" + place + ",\"area\":" + place + "}]");
        // The stored token goes out as the token query parameter of the address request.
        assertEquals("tk", api.take("mobile/credits/address").getRequestUrl().queryParameter("token"));
        assertEquals("张三", text(activity, R.id.tv_name));
        // The address line joins the province, city and area names and the street address with
        // spaces; all three place objects share one fixture, so the same name appears three times.
        assertTrue(text(activity, R.id.tv_address).endsWith("北京市 北京市 北京市 中关村1号"));

        click(activity, R.id.layout_address);
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals("order", choose.intent.getStringExtra("type"));
        // The returned address replaces the loaded one, and its addressId "4" is what the submit
        // body must carry as address_id.
        shadowOf(activity).receiveResult(choose.intent, 20, new Intent().putExtra("addressId", "4").putExtra("name", "李四")
                .putExtra("phone", "13900000000").putExtra("address", "上海市 黄浦区 南京路2号"));
        assertEquals("李四", text(activity, R.id.tv_name));

        api.ok("mobile/credits/submit", "null");
        click(activity, R.id.btn_exchange);
        api.settle();
        assertEquals("id=7&quantity=2&address_id=4", api.take("mobile/credits/submit").getBody().readUtf8());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAddressCannotExchange() {
        CriditsOrderActivity activity = open("[]");
        assertEquals("请添加收货地址", text(activity, R.id.tv_name));
        click(activity, R.id.btn_exchange);
        api.settle();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        // The one request is the address load made by open; tapping exchange without an address
        // must not reach the submit endpoint.
        assertEquals(1, api.server.getRequestCount());
        assertFalse(activity.isFinishing());
    }
}
