package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.DownloadListActivity;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.SuperChineseVideoDetailActivity;
import com.valrira.supermath.activity.VideoHistoryActivity;
import com.valrira.supermath.net.TokenStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import eventbus.CourseChangedEvent;
import eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCourseFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void myCoursesListedOpenedAndReloaded() throws Exception {
        TokenStore.getTokenStore().getRefreshTokenData().setToken("t");
        api.ok("myChapter/my_chapter", "{\"course\":[]}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        api.settle();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        api.settle();
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("489", api.take("myChapter/my_chapter").getRequestUrl().queryParameter("device"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_blank).getVisibility());
        tab.findViewById(R.id.iv_history).performClick();
        assertEquals(VideoHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.iv_download).performClick();
        assertEquals(DownloadListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        api.ok("myChapter/my_chapter", "{\"course\":[{\"cid\":\"81\",\"sid\":\"2\",\"title\":\"函数\",\"pic_url\":\"p\"}]}");
        EventBus.getDefault().post(new CourseChangedEvent());
        api.settle();
        api.take("myChapter/my_chapter");
        assertEquals(View.GONE, tab.findViewById(R.id.layout_blank).getVisibility());
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.can_content_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SuperChineseVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("81", detail.getStringExtra("cid"));
        shadowOf(main).receiveResult(detail, 5016, null);
        api.settle();
        api.take("myChapter/my_chapter");
    }
}
