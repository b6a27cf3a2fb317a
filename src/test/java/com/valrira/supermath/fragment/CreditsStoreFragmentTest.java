package com.valrira.supermath.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.ExchangeHistoryActivity;
import com.valrira.supermath.activity.GoodsDetailActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.MyAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditsStoreFragmentTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void storeTabListsGiftsSortsAndOpensScreens() throws Exception {
        api.ok("mobile/credits", "{\"credits\":120,\"address_counts\":2,\"products\":["
                + "{\"pid\":\"7\",\"title\":\"笔记本\",\"price\":\"30\",\"image_small\":\"a.png\",\"sell_number\":\"5\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(5).performClick();
        api.settle();
        View store = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditsStoreFragment) {
                store = f.getView();
            }
        }

        assertEquals("1", api.take("mobile/credits").getRequestUrl().queryParameter("page"));
        assertEquals("120", ((TextView) store.findViewById(R.id.tv_can_exchange_credits)).getText().toString());
        assertEquals("2", ((TextView) store.findViewById(R.id.tv_addrs_num)).getText().toString());
        RecyclerView rv = (RecyclerView) store.findViewById(R.id.can_content_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View item = rv.getChildAt(0);
        assertEquals("笔记本", ((TextView) item.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("5次兑换", ((TextView) item.findViewById(R.id.tv_exchange_record)).getText().toString());

        // a tap on a gift opens its detail with the credits the user has
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GoodsDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("7", detail.intent.getStringExtra("pid"));
        assertEquals(120, detail.intent.getIntExtra("cridits", 0));

        // sorting by shelf time asks page 1 again in ascending, then descending order
        store.findViewById(R.id.ll_shelf_time).performClick();
        api.settle();
        RecordedRequest sorted = api.take("mobile/credits");
        assertEquals("1", sorted.getRequestUrl().queryParameter("new"));
        assertEquals("1", sorted.getRequestUrl().queryParameter("page"));
        store.findViewById(R.id.ll_shelf_time).performClick();
        api.settle();
        assertEquals("2", api.take("mobile/credits").getRequestUrl().queryParameter("new"));

        store.findViewById(R.id.tv_header_right).performClick();
        assertEquals(ExchangeHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        store.findViewById(R.id.ll_edit).performClick();
        Intent address = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), address.getComponent().getClassName());
    }
}
