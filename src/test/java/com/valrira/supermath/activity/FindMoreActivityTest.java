package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindMoreActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void listsMoreApps() throws Exception {
        api.ok("mobile/rebate/getAppList", "{\"list\":[{\"name\":\"超级语文\",\"description\":\"语文课\",\"icon\":\"http://img.example/c.png\"}]}");
        FindMoreActivity activity = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        api.settle();
        assertEquals("489", api.take("mobile/rebate/getAppList").getRequestUrl().queryParameter("user_device"));
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.find_more_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(1, rv.getChildCount());
        assertEquals("超级语文", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("语文课", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_app_desc)).getText().toString());

        activity.findViewById(R.id.find_more_back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorIsToasted() {
        api.fail("mobile/rebate/getAppList", 500, "服务器繁忙");
        Robolectric.buildActivity(FindMoreActivity.class).setup();
        api.settle();
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }
}
