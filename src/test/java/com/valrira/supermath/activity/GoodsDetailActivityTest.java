package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private GoodsDetailActivity open(int credits) {
        api.ok("mobile/credits/detail", "{\"pid\":\"7\",\"title\":\"笔记本\",\"price\":\"30\",\"image\":\"http://img.example/b.png\",\"favorite\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("pid", "7").putExtra("cridits", credits);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    private String text(GoodsDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGiftAndExchangesToOrder() throws Exception {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        GoodsDetailActivity activity = open(100);
        RecordedRequest request = api.take("mobile/credits/detail");
        assertEquals("7", request.getRequestUrl().queryParameter("id"));
        assertEquals("tk", request.getRequestUrl().queryParameter("token"));
        assertEquals(1, api.server.getRequestCount());   // loaded once, with the pid
        assertEquals("笔记本", text(activity, R.id.tv_gift_name));
        assertEquals("30", text(activity, R.id.tv_cridits));

        activity.findViewById(R.id.btn_add).performClick();
        activity.findViewById(R.id.btn_exchange).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(CriditsOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("7", order.getStringExtra("pid"));
        assertEquals("2", order.getStringExtra("exchangeNum"));
        assertEquals("60", order.getStringExtra("criditsNum"));
        assertEquals("http://img.example/b.png", order.getStringExtra("imageURL"));
        assertEquals("笔记本", order.getStringExtra("productName"));
    }

    @Test
    public void quantityStaysWithinCredits() {
        GoodsDetailActivity activity = open(70);
        View exchange = activity.findViewById(R.id.btn_exchange);
        View hint = activity.findViewById(R.id.tv_enable_false);
        assertTrue(exchange.isEnabled());
        activity.findViewById(R.id.btn_add).performClick();   // 2 x 30 = 60
        assertTrue(exchange.isEnabled());
        activity.findViewById(R.id.btn_add).performClick();   // 3 x 30 = 90 > 70
        assertEquals("90", text(activity, R.id.tv_amount_value));
        assertFalse(exchange.isEnabled());
        assertEquals(View.VISIBLE, hint.getVisibility());
        activity.findViewById(R.id.btn_minus).performClick();
        assertTrue(exchange.isEnabled());
        assertEquals(View.GONE, hint.getVisibility());
        activity.findViewById(R.id.btn_minus).performClick();
        activity.findViewById(R.id.btn_minus).performClick();   // never below 1
        assertEquals("1", text(activity, R.id.tv_num));

        GoodsDetailActivity poor = open(20);
        assertFalse(poor.findViewById(R.id.btn_exchange).isEnabled());
    }

    @Test
    public void favoriteAndExchangeNeedLogin() throws Exception {
        GoodsDetailActivity activity = open(100);
        activity.findViewById(R.id.layout_favourite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_exchange).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        GoodsDetailActivity logged = open(100);
        api.ok("mobile/credits/add_favorite/7", "null");
        api.ok("mobile/credits/remove_favorite/7", "null");
        logged.findViewById(R.id.layout_favourite).performClick();
        api.settle();
        api.take("mobile/credits/add_favorite/7");
        assertEquals("成功收藏", ShadowToast.getTextOfLatestToast());
        logged.findViewById(R.id.layout_favourite).performClick();
        api.settle();
        api.take("mobile/credits/remove_favorite/7");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(logged).getNextStartedActivity());
    }
}
