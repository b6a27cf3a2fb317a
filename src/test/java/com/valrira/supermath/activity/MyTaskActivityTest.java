package com.valrira.supermath.activity;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.TaskFragment;
import com.valrira.supermath.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {
    @Rule
    public TestApi api = new TestApi();

    @Test
    public void tabsListTasksAndClaimReward() throws Exception {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("tk");
        api.ok("task/my", "[{\"id\":\"1\",\"title\":\"完成首次登录\",\"credits\":\"5\",\"coins\":\"0\",\"complete\":\"1\",\"type\":\"1\",\"get_ids\":\"21\"},"
                + "{\"id\":\"2\",\"title\":\"观看一个视频\",\"credits\":\"0\",\"coins\":\"2\",\"complete\":\"0\",\"type\":\"1\",\"get_ids\":\"0\"}]");
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        api.settle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tl_task_type)).getTabCount());
        assertEquals("新手任务", ((TabLayout) activity.findViewById(R.id.tl_task_type)).getTabAt(0).getText().toString());

        HttpUrl url = api.take("task/my").getRequestUrl();
        assertEquals("tk", url.queryParameter("token"));
        assertEquals("1", url.queryParameter("type"));
        TaskFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment && f.getArguments().getInt("type") == 1) {
                first = (TaskFragment) f;
            }
        }
        assertNotNull(first);
        RecyclerView rv = (RecyclerView) first.getView().findViewById(R.id.rv_task);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(2, rv.getChildCount());
        assertEquals("+2超级币", ((TextView) rv.getChildAt(1).findViewById(R.id.textView_task_content)).getText().toString());
        TextView claim = (TextView) rv.getChildAt(0).findViewById(R.id.textView_task_get);
        assertEquals(View.VISIBLE, claim.getVisibility());
        assertEquals("领取+5积分", claim.getText().toString());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.textView_task_get).getVisibility());

        api.ok("task/get", "{\"credits\":\"5\",\"coins\":\"0\"}");
        claim.performClick();
        api.settle();
        HttpUrl get = api.take("task/get").getRequestUrl();
        assertEquals("21", get.queryParameter("id"));
        assertEquals("tk", get.queryParameter("token"));
        assertEquals("积分+5", ShadowToast.getTextOfLatestToast());

        // the tip shows once
        Robolectric.buildActivity(MyTaskActivity.class).setup();
        assertSame(tip, ShadowDialog.getLatestDialog());
    }
}
