/*
 * Tests the credit-store gift page, which is opened with a product id and the user's credit
 * balance as extras. The detail reply set in setUp prices the gift at 30 credits, and the tests
 * derive the quantity limits from that price and the balance. They also check that favouriting
 * toggles, that exchanging passes the chosen quantity and total to the order screen, and that
 * these actions send the user to login when no token is stored.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.net.TokenStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.valrira.supermath.StoreViews.click;
import static com.valrira.supermath.StoreViews.started;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Before
    public void setUp() {
        // The price of 30 here drives every total and limit asserted below, so changing it changes
        // those numbers.
        api.ok("mobile/credits/detail", "{\"title\":\"笔记本\",\"price\":\"30\",\"image\":\"http://img.example/b.png\",\"favorite\":0}");
    }

    private GoodsDetailActivity open(int credits) {
        // The credit balance travels as an int extra under the "cridits" key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("pid", "7").putExtra("cridits", credits);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    @Test
    public void showsGiftFavoritesAndExchangesToOrder() throws Exception {
        // Setting a token before opening makes it appear in the detail query next to the id. It
        // also lets the favourite and exchange actions go ahead instead of redirecting to login.
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        GoodsDetailActivity activity = open(100);
        assertEquals("id=7&token=tk", api.take("mobile/credits/detail").getRequestUrl().query());
        assertEquals(1, api.server.getRequestCount());   // loaded once, with the pid

        api.ok("mobile/credits/add_favorite/7", "null");
        api.ok("mobile/credits/remove_favorite/7", "null");
        // The same view toggles: the first click adds the favourite and the second removes it,
        // which uses the two replies registered just above.
        click(activity, R.id.layout_favourite);
        api.settle();
        assertEquals("成功收藏", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.layout_favourite);
        api.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        // One add click raises the quantity from 1 to 2, so the order gets an exchange count of 2
        // and a total of 2 x 30 = 60 credits, all passed as string extras.
        click(activity, R.id.btn_add);
        click(activity, R.id.btn_exchange);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(CriditsOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("7 2 60 http://img.example/b.png 笔记本", order.getStringExtra("pid") + " " + order.getStringExtra("exchangeNum") + " "
                + order.getStringExtra("criditsNum") + " " + order.getStringExtra("imageURL") + " " + order.getStringExtra("productName"));
    }

    @Test
    public void quantityWithinCreditsAndLoginRequired() {
        GoodsDetailActivity activity = open(70);
        View exchange = activity.findViewById(R.id.btn_exchange);
        click(activity, R.id.btn_add);   // 2 x 30 = 60
        assertTrue(exchange.isEnabled());
        click(activity, R.id.btn_add);   // 3 x 30 = 90 > 70
        assertFalse(exchange.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_enable_false).getVisibility());
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.btn_minus);
        }
        assertEquals("1", text(activity, R.id.tv_num));   // never below 1
        assertTrue(exchange.isEnabled());
        // With only 20 credits, not even one gift at 30 is affordable, so exchange starts out
        // disabled.
        assertFalse(open(20).findViewById(R.id.btn_exchange).isEnabled());

        click(activity, R.id.layout_favourite);   // no token: login first
        assertEquals(LoginActivity.class.getName(), started(activity));
        exchange.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void quantityButtonsWaitForTheGift() {
        // With the detail request failing, no price is ever known, so the page stays at quantity 1
        // and amount 0.
        api.fail("mobile/credits/detail", 500, "礼品已下架");
        GoodsDetailActivity activity = open(70);
        click(activity, R.id.btn_add);   // no price yet: nothing to count
        click(activity, R.id.btn_minus);
        assertEquals("1 0", text(activity, R.id.tv_num) + " " + text(activity, R.id.tv_amount_value));
    }
}
