/*
 * A single Robolectric test for the wallet screen. It stubs the balance and recharge log replies,
 * opens WalletActivity, and checks the balance label, the log request's paging query, and how each
 * log entry is rendered.
 */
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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @Rule
    public TestApi api = new TestApi();

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalanceAndRechargeHistory() throws Exception {
        api.ok("charge", "{\"coins\":120}");
        api.ok("charge/log", "{\"logs\":["
                + "{\"pay_time\":\"2018-03-04 10:00:00\",\"payport\":\"后台充值\",\"amount\":\"50\",\"price\":\"0\"},"
                + "{\"pay_time\":\"2018-04-01 09:30:00\",\"payport\":\"支付宝\",\"amount\":\"0\",\"price\":\"30\"}]}");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        api.settle();
        assertEquals("超级币：120", wallet.tvBalance.getText().toString());
        assertEquals("/charge/log?page=1&page_size=20", api.take("charge/log").getPath());
        assertEquals(2, wallet.lvHistory.getAdapter().getCount());
        // Row 0 shows only the date part of pay_time, and 50元 for an entry with amount 50 and
        // price 0.
        View backOffice = wallet.lvHistory.getAdapter().getView(0, null, wallet.lvHistory);
        assertEquals("2018-03-04", text(backOffice, R.id.tv_time));
        assertEquals("50元", text(backOffice, R.id.tv_price));
        // Row 1, with amount 0 and price 30, shows 30元, so the shown sum is not taken from amount
        // alone.
        View paid = wallet.lvHistory.getAdapter().getView(1, null, wallet.lvHistory);
        assertEquals("支付宝", text(paid, R.id.tv_type));
        assertEquals("30元", text(paid, R.id.tv_price));
    }
}
