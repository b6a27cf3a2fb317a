package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.CourseDetailActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.net.TokenStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    @Test
    public void findListsCoursesBySubject() throws Exception {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("t");
        api.ok("profile", "{\"uid\":\"7\",\"unread\":0}");
        api.ok("chapter/index", "{\"course\":[{\"id\":\"1\",\"cid\":\"61\",\"title\":\"勾股定理\",\"pic_url\":\"p\","
                + "\"videos\":\"4\",\"total_videos\":\"6\"}]}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        api.settle();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
        api.settle();
        View find = main.getSupportFragmentManager().getFragments().get(1).getView();
        api.take("profile");
        assertEquals("2", api.take("chapter/index").getRequestUrl().queryParameter("subject"));
        layout(find);

        RecyclerView list = (RecyclerView) find.findViewById(R.id.rl_find);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("勾股定理", ((TextView) item.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("共6小节", ((TextView) item.findViewById(R.id.tv_item_number)).getText().toString());
        item.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("61", detail.getStringExtra("cid"));
        assertEquals("勾股定理", detail.getStringExtra("title"));

        find.findViewById(R.id.rl_header_right).performClick();
        ListView subjects = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_subject);
        subjects.performItemClick(null, 5, 5);
        api.settle();
        assertEquals("小学数学", ((TextView) find.findViewById(R.id.tv_header_right)).getText().toString());
        assertEquals("9", api.take("chapter/index").getRequestUrl().queryParameter("subject"));
    }
}
