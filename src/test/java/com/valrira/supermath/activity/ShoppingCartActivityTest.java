package com.valrira.supermath.activity;

import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    /**
     * One course and one package whose prices, 10.00 + 20.50, give the 30.50 total asserted below.
     */
    private static final String COURSE = "{\"id\":\"3\",\"name\":\"函数\",\"price\":\"10.00\",\"is_package\":0}";
    private static final String PACKAGE = "{\"id\":\"8\",\"name\":\"高考包\",\"price\":\"20.50\",\"is_package\":1}";

    @Rule
    public TestApi api = new TestApi();

    /**
     * Builds a cart reply body; empty strings give empty chapters or packages arrays.
     */
    private static String cart(String chapters, String packages) {
        return "{\"uid\":\"1\",\"contents\":{\"chapters\":[" + chapters + "],\"packages\":[" + packages + "]}}";
    }

    private ShoppingCartActivity open() {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        api.settle();
        return cart;
    }

    /**
     * Asks the adapter for a fresh row view, so its child views and click listeners can be used
     * without laying out the list.
     */
    private View row(ShoppingCartActivity cart, int i) {
        return cart.lvCart.getAdapter().getView(i, null, cart.lvCart);
    }

    @Test
    public void showsCartDeletesAndChecksOut() throws Exception {
        api.ok("buy/cart_show", cart(COURSE, PACKAGE));
        ShoppingCartActivity cart = open();
        assertEquals(2, cart.lvCart.getAdapter().getCount());
        // Chapters are listed before packages, so row 1 is the package.
        assertEquals("高考包", ((TextView) row(cart, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("合计：¥30.50", cart.tvTotal.getText().toString());

        api.ok("buy/cart_del", cart(COURSE, ""));
        row(cart, 1).findViewById(R.id.tv_delete).performClick();
        api.settle();
        // Deleting the package row sends its id under packages with chapters empty. The list then
        // follows the reply, which holds only the course, so the total drops to 10.00.
        assertEquals("chapters=&packages=8", api.take("buy/cart_del").getBody().readUtf8());
        assertEquals(1, cart.lvCart.getAdapter().getCount());
        assertEquals("合计：¥10.00", cart.tvTotal.getText().toString());

        api.ok("buy/submit_order", "{\"id\":41}");
        cart.tvCheckout.performClick();
        api.settle();
        // Checkout sends each remaining chapter id with empty packages and video fields, and the
        // order id 41 from the reply goes to the confirm screen as the string extra id.
        assertEquals("chapters=3&packages=&video=", api.take("buy/submit_order").getBody().readUtf8());
        ShadowActivity.IntentForResult confirm = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("41", confirm.intent.getStringExtra("id"));
        assertNotEquals(-1, confirm.requestCode);   // started for its result

        api.ok("buy/cart_show", cart("", ""));
        // Result code 30 from the confirm screen makes the cart reload from cart_show, which now
        // returns an empty cart.
        shadowOf(cart).receiveResult(confirm.intent, 30, null);
        api.settle();
        assertEquals(0, cart.lvCart.getAdapter().getCount());
    }

    @Test
    public void emptyCartIsShownAndNotCheckedOut() {
        api.ok("buy/cart_show", cart("", ""));
        ShoppingCartActivity cart = open();
        assertEquals(View.VISIBLE, cart.tvEmpty.getVisibility());
        cart.tvCheckout.performClick();
        api.settle();
        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
        // Only the opening cart_show reached the server, so checking out an empty cart sent no
        // order.
        assertEquals(1, api.server.getRequestCount());
    }
}
