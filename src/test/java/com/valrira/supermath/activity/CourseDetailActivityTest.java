/*
 * Tests the course detail screen. It loads the videos of the cid extra, titles the bar, and shows
 * numbered rows. A row's icon acts on progress: unfinished opens online exercises for result,
 * finished asks in a dialog and then opens review, and a row with no questions shows a toast.
 * Returning with code 5016 reloads the list.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();
    private CourseDetailActivity activity;

    /**
     * Measuring 480×1600 makes all three rows laid out; findViewHolderForAdapterPosition returns
     * null for a row that is not, which would throw here.
     */
    private View row(int position) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rl_course_detail);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsVideosAndOpensTheirExercises() throws Exception {
        api.ok("chapter/video", "{\"is_buy\":1,\"videos\":["
                + "{\"vid\":\"101\",\"title\":\"第一节\",\"question_num\":\"5\",\"complete_question\":2},"
                + "{\"vid\":\"102\",\"title\":\"第二节\",\"question_num\":\"3\",\"complete_question\":3},"
                + "{\"vid\":\"103\",\"title\":\"第三节\",\"question_num\":\"0\",\"complete_question\":0}]}");
        // No component is needed because buildActivity sets the activity class on the intent.
        Intent intent = new Intent().putExtra("cid", "12").putExtra("title", "函数");
        activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        api.settle();
        HttpUrl url = api.take("chapter/video").getRequestUrl();
        assertEquals("12", url.queryParameter("cid"));
        assertEquals("489", url.queryParameter("user_device"));
        assertEquals("函数", text(activity.getWindow().getDecorView(), R.id.tv_bar_title));
        // Rows are numbered from 1 before the title.
        assertEquals("1、第一节", text(row(0), R.id.tv_item_title));
        assertEquals("共5道练习题", text(row(0), R.id.tv_item_total));

        //未做完 -> 在线做题
        row(0).findViewById(R.id.tv_item_icon).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ExerciseOnlineActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5008, started.requestCode);
        // The online screen gets vid as an int, while the review screen gets it as a string.
        assertEquals(101, started.intent.getExtras().getInt("vid"));
        assertEquals("视频", started.intent.getExtras().getString("from"));

        //已做完 -> 提示后复习
        row(1).findViewById(R.id.tv_item_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本节题目已全部做完，复习题目将不会获得积分", text(dialog.getWindow().getDecorView(), R.id.tv_info));
        dialog.getWindow().findViewById(R.id.btn_sure).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReExerciseActivity2.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5008, started.requestCode);
        assertEquals("102", started.intent.getExtras().getString("vid"));

        //没有题目
        row(2).findViewById(R.id.tv_item_icon).performClick();
        assertEquals("本课程暂未提供习题", ShadowToast.getTextOfLatestToast());

        //做题返回后刷新
        api.ok("chapter/video", "{\"is_buy\":1,\"videos\":[{\"vid\":\"101\",\"title\":\"第一节\",\"question_num\":\"5\",\"complete_question\":5}]}");
        // Result code 5016 makes the screen request chapter/video again, and the single-video
        // reply shrinks the list to 1.
        shadowOf(activity).receiveResult(started.intent, 5016, null);
        api.settle();
        api.take("chapter/video");
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rl_course_detail)).getAdapter().getItemCount());

        // The bar's back arrow finishes the screen.
        activity.findViewById(R.id.iv_bar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
