/*
 * Checks that MyTaskActivity builds three task tabs, requests task/my with the stored token, shows
 * each task's reward text and claim button, and sends task/get with a task's get_ids value when
 * its claim button is tapped.
 */
package com.valrira.supermath.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.TaskFragment;
import com.valrira.supermath.net.TokenStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import okhttp3.HttpUrl;

import static com.valrira.supermath.StoreViews.laidOut;
import static com.valrira.supermath.StoreViews.text;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void tabsListTasksAndClaimReward() throws Exception {
        // The token is stored before the activity starts, so every request carries it as the token
        // parameter.
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        // The first task is complete with get_ids 21 and gets a claim button; the second is
        // incomplete with get_ids 0, and its claim view is hidden.
        api.ok("task/my", "[{\"id\":\"1\",\"title\":\"首次登录\",\"credits\":\"5\",\"coins\":\"0\",\"complete\":\"1\",\"get_ids\":\"21\"},"
                + "{\"id\":\"2\",\"title\":\"看一个视频\",\"credits\":\"0\",\"coins\":\"2\",\"complete\":\"0\",\"get_ids\":\"0\"}]");
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        api.settle();
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tl_task_type)).getTabCount());

        HttpUrl url = api.take("task/my").getRequestUrl();   // the first two tabs load at once
        // The two tab requests can arrive in either order, so one that is not type 1 is skipped
        // and the next is read.
        if (!"1".equals(url.queryParameter("type"))) {
            url = api.take("task/my").getRequestUrl();
        }
        assertEquals("tk", url.queryParameter("token"));
        View page = null;
        // Keeps the view of the TaskFragment whose type argument is 1; page stays null if none
        // matches, and laidOut then gets null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = f instanceof TaskFragment && f.getArguments().getInt("type") == 1 ? f.getView() : page;
        }
        RecyclerView rv = laidOut(page, R.id.rv_task);
        assertEquals("+2超级币", text(rv.getChildAt(1), R.id.textView_task_content));
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.textView_task_get).getVisibility());
        View claim = rv.getChildAt(0).findViewById(R.id.textView_task_get);
        assertEquals("领取+5积分", text(rv.getChildAt(0), R.id.textView_task_get));

        api.ok("task/get", "{\"credits\":\"5\",\"coins\":\"0\"}");
        claim.performClick();
        api.settle();
        // The claim sends get_ids 21, not the task id 1, together with the token.
        assertEquals("id=21&token=tk", api.take("task/get").getRequestUrl().query());
        assertEquals("积分+5", ShadowToast.getTextOfLatestToast());
    }
}
