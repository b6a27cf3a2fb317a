package com.valrira.supermath.activity;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CriditsOrderActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private CriditsOrderActivity open(String addresses) {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("mobile/credits/address", addresses);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CriditsOrderActivity.class)
                .putExtra("pid", "7").putExtra("exchangeNum", "2").putExtra("criditsNum", "60")
                .putExtra("imageURL", "http://img.example/b.png").putExtra("productName", "笔记本");
        CriditsOrderActivity activity = Robolectric.buildActivity(CriditsOrderActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesAddressAndSubmitsExchange() throws Exception {
        CriditsOrderActivity activity = open("[{\"id\":\"3\",\"realname\":\"张三\",\"mobile\":\"13800000000\",\"address\":\"中关村1号\","
                + "\"default\":\"1\",\"province\":{\"id\":\"11\",\"name\":\"北京市\"},\"city\":{\"id\":\"1101\",\"name\":\"市辖区\"},"
                + "\"area\":{\"id\":\"110108\",\"name\":\"海淀区\"}}]");
        assertEquals("tk", api.take("mobile/credits/address").getRequestUrl().queryParameter("token"));
        assertEquals("笔记本", text(activity, R.id.tv_product_title));
        assertEquals("兑换数量x2", text(activity, R.id.tv_product_num));
        assertEquals("张三", text(activity, R.id.tv_name));
        assertTrue(text(activity, R.id.tv_address).endsWith("北京市 市辖区 海淀区 中关村1号"));

        activity.findViewById(R.id.layout_address).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertEquals("order", choose.intent.getStringExtra("type"));
        Intent chosen = new Intent().putExtra("addressId", "4").putExtra("name", "李四")
                .putExtra("phone", "13900000000").putExtra("address", "上海市 市辖区 黄浦区 南京路2号");
        shadowOf(activity).receiveResult(choose.intent, 20, chosen);
        assertEquals("李四", text(activity, R.id.tv_name));

        api.ok("mobile/credits/submit", "null");
        activity.findViewById(R.id.btn_exchange).performClick();
        api.settle();
        RecordedRequest submit = api.take("mobile/credits/submit");
        assertEquals("id=7&quantity=2&address_id=4", submit.getBody().readUtf8());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAddressCannotExchange() throws Exception {
        CriditsOrderActivity activity = open("[]");
        assertEquals("请添加收货地址", text(activity, R.id.tv_name));
        activity.findViewById(R.id.btn_exchange).performClick();
        api.settle();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api.server.getRequestCount());
        assertFalse(activity.isFinishing());
    }
}
