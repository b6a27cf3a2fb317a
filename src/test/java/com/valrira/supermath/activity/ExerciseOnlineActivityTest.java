/*
 * Tests the video exercise flow from the course detail list into ExerciseOnlineActivity and
 * ReExerciseActivity2. Each question is a web page fragment. A choice is made by calling the
 * page's android bridge as its script would, and the confirm button then submits the answer and
 * becomes a next button. The static helpers are package-visible so ExerciseOnceDayActivityTest can
 * reuse them for its own question pages. The tests check which activity the list starts, the load
 * and submit requests, the verdict text and the result codes.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.fragment.ExerciseWebFragment;
import com.valrira.supermath.view.TopBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOnlineActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * Two questions with ids 7 and 8 and no answers; each verdict comes from the istrue field of
     * submit_answer's reply.
     */
    static final String QUESTIONS = "{\"questions\":[{\"id\":\"7\",\"question\":\"1+1=?\",\"options\":[\"2\",\"3\"]},"
            + "{\"id\":\"8\",\"question\":\"2+2=?\",\"options\":[\"3\",\"4\"]}]}";

    /** The page's script calls android.choose(letter) when an option is tapped: do what it does. */
    static void choose(Fragment page, String letter) throws Exception {
        WebView webView = (WebView) page.getView().findViewById(R.id.wv_exercise);
        // Guards the shortcut: the loaded HTML must still call android.choose(c), or calling the
        // bridge directly would exercise a path the page no longer takes.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("android.choose(c)"));
        Object bridge = shadowOf(webView).getJavascriptInterface("android");
        Method choose = bridge.getClass().getMethod("choose", String.class);
        // getMethod finds only public methods; setAccessible lets invoke work even when the bridge
        // class itself is not public.
        choose.setAccessible(true);
        choose.invoke(bridge, letter);
        // Runs what the choice queued on the main looper before the caller checks the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static ExerciseWebFragment page(android.support.v4.app.FragmentActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their position argument rather than by their place in the
            // fragment manager's list, which can include other fragments.
            if (f instanceof ExerciseWebFragment && f.getArguments().getInt("position") == position) {
                return (ExerciseWebFragment) f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    static String title(android.app.Activity a) {
        return ((TopBar) a.findViewById(R.id.topbar)).getTv_title().getText().toString();
    }

    /** CourseDetailActivity's course list: the first video has unfinished exercises, the second is finished. */
    private CourseDetailActivity courseDetail() {
        // Video 42 has none of its two questions done and video 43 has both done, which decides
        // whether a tap opens the exercise or the review path.
        api.ok("chapter/video", "{\"is_buy\":1,\"videos\":[{\"vid\":\"42\",\"title\":\"函数\",\"question_num\":\"2\",\"complete_question\":0},"
                + "{\"vid\":\"43\",\"title\":\"方程\",\"question_num\":\"2\",\"complete_question\":2}]}");
        Intent intent = new Intent().putExtra("cid", "5").putExtra("title", "初中数学");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        api.settle();
        return detail;
    }

    private void tapExercise(CourseDetailActivity detail, int position) {
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.rl_course_detail);
        // A zero spec is an unspecified measure; the layout then gives the list 1000 by 2000
        // pixels so the holder at the position exists.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_icon).performClick();
    }

    @Test
    public void answersEveryQuestionThenReturnsDoneOrNextVideo() throws Exception {
        CourseDetailActivity detail = courseDetail();
        tapExercise(detail, 0);
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ExerciseOnlineActivity.class.getName(), started.getComponent().getClassName());

        api.ok("questions/get_video_questions", QUESTIONS);
        ExerciseOnlineActivity exercise = Robolectric.buildActivity(ExerciseOnlineActivity.class, started).setup().get();
        api.settle();
        RecordedRequest load = api.take("questions/get_video_questions");
        // review=0 marks a first attempt; the review screen later sends review=1 for the finished
        // video.
        assertTrue(load.getPath(), load.getPath().contains("video_id=42") && load.getPath().contains("review=0"));
        assertEquals("视频练习（1/2）", title(exercise));

        TextView choose = (TextView) exercise.findViewById(R.id.tv_choose);
        // Confirm stays disabled until an option is chosen on the current page.
        assertFalse(choose.isEnabled());
        choose(page(exercise, 0), "A");
        api.ok("questions/submit_answer", "{\"istrue\":1}");
        choose.performClick();
        api.settle();
        RecordedRequest submit = api.take("questions/submit_answer");
        // The body begins with the question id and the chosen letter; timelen follows, and its
        // value is not checked.
        assertTrue(submit.getBody().readUtf8().startsWith("id=7&answer=A&timelen="));
        TextView result = (TextView) page(exercise, 0).getView().findViewById(R.id.tv_answer_result);
        assertTrue(result.getText().toString().startsWith("回答正确"));
        assertEquals("下一题", choose.getText().toString());

        choose.performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) exercise.findViewById(R.id.vp_exercise)).getCurrentItem());
        choose(page(exercise, 1), "B");
        api.ok("questions/submit_answer", "{\"istrue\":0}");
        choose.performClick();
        api.settle();
        assertTrue(((TextView) page(exercise, 1).getView().findViewById(R.id.tv_answer_result)).getText().toString().startsWith("回答错误"));
        // Answering the last question sets result code 5016 and shows the finish panel, even
        // though this answer was wrong.
        assertEquals(5016, shadowOf(exercise).getResultCode());
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.ll_finish).getVisibility());

        exercise.findViewById(R.id.tv_next_video).performClick();
        // Asking for the next video replaces the result code with 5017 and closes the screen.
        assertEquals(5017, shadowOf(exercise).getResultCode());
        assertTrue(exercise.isFinishing());
    }

    @Test
    public void reviewOfAFinishedVideoAndTheFailures() throws Exception {
        CourseDetailActivity detail = courseDetail();
        tapExercise(detail, 1);
        // A finished video first shows a dialog, and confirming it opens the review screen instead
        // of the exercise screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ReExerciseActivity2.class.getName(), started.getComponent().getClassName());

        api.ok("questions/get_video_questions", QUESTIONS);
        ReExerciseActivity2 review = Robolectric.buildActivity(ReExerciseActivity2.class, started).setup().get();
        api.settle();
        RecordedRequest load = api.take("questions/get_video_questions");
        assertTrue(load.getPath(), load.getPath().contains("video_id=43") && load.getPath().contains("review=1"));
        assertEquals("复习（1/2）", title(review));

        api.fail("questions/submit_answer", 1, "提交失败");
        choose(page(review, 0), "A");
        TextView choose = (TextView) review.findViewById(R.id.tv_choose);
        choose.performClick();
        api.settle();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // After a failed submit the button keeps its confirm label, so the question can be
        // submitted again.
        assertEquals("确定选择", choose.getText().toString());

        api.ok("questions/get_video_questions", "{\"questions\":[]}");
        Intent intent = new Intent().putExtra("vid", 44).putExtra("from", "课程");
        ExerciseOnlineActivity empty = Robolectric.buildActivity(ExerciseOnlineActivity.class, intent).setup().get();
        api.settle();
        // With an empty question list, the screen shows a toast and closes.
        assertEquals("本课程暂未提供习题", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
