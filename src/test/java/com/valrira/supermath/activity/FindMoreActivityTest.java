/*
 * Checks that opening the more-apps screen requests the app list and shows each returned app as a
 * row in the recycler view.
 */
package com.valrira.supermath.activity;

import android.support.v7.widget.RecyclerView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static com.valrira.supermath.StoreViews.laidOut;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FindMoreActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void listsMoreApps() throws Exception {
        // The reply holds a single app, so the recycler view is expected to lay out exactly one
        // child whose name and description match it.
        api.ok("mobile/rebate/getAppList", "{\"list\":[{\"name\":\"超级语文\",\"description\":\"语文课\",\"icon\":\"http://img.example/c.png\"}]}");
        FindMoreActivity activity = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        api.settle();
        // The query string must hold only the device parameter and nothing else, so no token is
        // sent with this request.
        assertEquals("user_device=489", api.take("mobile/rebate/getAppList").getRequestUrl().query());
        RecyclerView rv = laidOut(activity.getWindow().getDecorView(), R.id.find_more_rv);
        assertEquals(1, rv.getChildCount());
        assertEquals("超级语文", text(rv.getChildAt(0), R.id.tv_app_name));
        assertEquals("语文课", text(rv.getChildAt(0), R.id.tv_app_desc));
    }
}
