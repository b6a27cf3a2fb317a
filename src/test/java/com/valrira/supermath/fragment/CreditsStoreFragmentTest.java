/*
 * A single Robolectric test for the credits store tab of MainActivity. It stubs the mobile/credits
 * reply, opens the tab and finds the CreditsStoreFragment among the activity's fragments. It then
 * checks the listed gift, the tap that opens the goods detail, the price sort request, the header
 * and address buttons, and how paging and a login change keep the current sort. Each take call
 * removes one recorded request for the path, so the takes at the end line up with the calls that
 * made them.
 */
package com.valrira.supermath.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.ExchangeHistoryActivity;
import com.valrira.supermath.activity.GoodsDetailActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.MyAddressActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.login.LoginManager;

import static com.valrira.supermath.StoreViews.laidOut;
import static com.valrira.supermath.StoreViews.started;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditsStoreFragmentTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void storeTabListsGiftsSortsAndOpensScreens() throws Exception {
        api.ok("mobile/credits", "{\"credits\":120,\"address_counts\":2,\"products\":[{\"pid\":\"7\",\"title\":\"笔记本\",\"price\":\"30\"}]}");
        // After the activity is built, the sixth child of the tab strip is clicked to show the
        // store, and settle then applies the stubbed reply.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(5).performClick();
        api.settle();
        CreditsStoreFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last CreditsStoreFragment found; if none is attached, fragment stays null
            // and getView below throws.
            fragment = f instanceof CreditsStoreFragment ? (CreditsStoreFragment) f : fragment;
        }
        View store = fragment.getView();
        assertEquals("1", api.take("mobile/credits").getRequestUrl().queryParameter("page"));
        assertEquals("120", text(store, R.id.tv_can_exchange_credits));
        RecyclerView rv = laidOut(store, R.id.can_content_view);
        View item = rv.getChildAt(0);
        assertEquals("笔记本", text(item, R.id.tv_gift_name));

        // A down event and an up event 50 ms apart at the centre of the first item act as a tap on
        // the RecyclerView.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GoodsDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("7", detail.intent.getStringExtra("pid"));
        // The detail screen gets the gift's pid, and the credit balance 120 under the extra key
        // cridits.
        assertEquals(120, detail.intent.getIntExtra("cridits", 0));

        store.findViewById(R.id.ll_credit_need).performClick();   // by price, ascending, from page 1
        api.settle();
        assertEquals("price_order=1&page=1", api.take("mobile/credits").getRequestUrl().query());

        store.findViewById(R.id.tv_header_right).performClick();
        assertEquals(ExchangeHistoryActivity.class.getName(), started(main));
        store.findViewById(R.id.ll_edit).performClick();
        assertEquals(MyAddressActivity.class.getName(), started(main));

        fragment.onLoadMore();   // page 2 adds the gift again
        api.settle();
        LoginManager.getInstance().setLoggedIn(true);   // logged in while listed: page 1 anew, not added to the list
        api.settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        fragment.onLoadMore();
        // The first take drops the page 2 request from the earlier onLoadMore. The next is the
        // login reload, which keeps price_order=1; the last is page 2 from the onLoadMore just
        // called.
        api.take("mobile/credits");
        assertEquals("price_order=1&page=1", api.take("mobile/credits").getRequestUrl().query());
        assertEquals("2", api.take("mobile/credits").getRequestUrl().queryParameter("page"));
    }
}
