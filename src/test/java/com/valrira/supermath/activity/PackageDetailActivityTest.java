/*
 * Tests PackageDetailActivity, which loads package/new_detail with the sid extra as its id, puts
 * the package title in its top bar, and shows one grid cell per course with video and exercise
 * counts; a failing response surfaces its message as a toast.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PackageDetailActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * Responses are staged by each test before this runs, because setup sends the detail request
     * at once.
     */
    private PackageDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDetailActivity.class).putExtra("sid", "7");
        PackageDetailActivity detail = Robolectric.buildActivity(PackageDetailActivity.class, intent).setup().get();
        api.settle();
        return detail;
    }

    @Test
    public void showsThePackagesCourses() throws Exception {
        api.ok("package/new_detail", "{\"title\":\"高考冲刺包\",\"courses\":["
                + "{\"title\":\"函数\",\"img\":\"\",\"videos\":\"12\",\"q_num\":\"30\"},"
                + "{\"title\":\"数列\",\"img\":\"\",\"videos\":\"8\",\"q_num\":\"20\"}]}");
        PackageDetailActivity detail = open();
        // The sid extra 7 is sent as the id query parameter.
        assertEquals("/package/new_detail?id=7", api.take("package/new_detail").getPath());
        assertEquals("高考冲刺包", detail.topbar.getTv_title().getText().toString());
        assertEquals(2, detail.gvCourse.getAdapter().getCount());
        // A null convert view makes the adapter inflate a fresh cell.
        View first = detail.gvCourse.getAdapter().getView(0, null, detail.gvCourse);
        assertEquals("函数", ((TextView) first.findViewById(R.id.tv_course_desc)).getText().toString());
        // The videos and q_num strings are put into fixed labels, here 12 and 30.
        assertEquals("视频 : 12集", ((TextView) first.findViewById(R.id.tv_video_num)).getText().toString());
        assertEquals("习题 : 30题", ((TextView) first.findViewById(R.id.tv_exercise_num)).getText().toString());
    }

    @Test
    public void unknownPackageIsTold() {
        // A 404 carrying a message makes the activity show that message as a toast.
        api.fail("package/new_detail", 404, "课程包不存在");
        open();
        assertEquals("课程包不存在", ShadowToast.getTextOfLatestToast());
    }
}
