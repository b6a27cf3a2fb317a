/*
 * Tests the daily exercise screen, which shows the user's count, rank and credits, runs a set of
 * questions and commits the credits earned. Every activity is built through open, which keeps its
 * controller so tearDown can destroy any still alive. start taps the state button and advances the
 * clock past the loading animation. answer picks an option through the page's JavaScript bridge,
 * using ExerciseOnlineActivityTest's helpers, and confirms it. Progress survives a reopen on the
 * same day, while a stored date from an earlier day makes the screen start fresh.
 */
package com.valrira.supermath.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import preferences.SharedPrefsUtil;

import static android.os.Looper.getMainLooper;
import static com.valrira.supermath.activity.ExerciseOnlineActivityTest.choose;
import static com.valrira.supermath.activity.ExerciseOnlineActivityTest.page;
import static com.valrira.supermath.activity.ExerciseOnlineActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOnceDayActivityTest {
    @Rule
    public TestApi api = new TestApi();
    /**
     * Holds every controller built here, so tearDown can destroy activities a test left open;
     * those the test already destroyed are skipped.
     */
    private final List<ActivityController<ExerciseOnceDayActivity>> opened = new ArrayList<>();

    /**
     * Daily stats before any exercise: not done yet, 3 exercises, rank 20 and 100 credits; later
     * values are compared against these.
     */
    static final String DAY = "{\"is_done\":0,\"counts\":\"3\",\"rank\":\"20\",\"credits\":\"100\"}";
    /**
     * Two questions with ids 11 and 12, whose answers are A and B; the feedback test expects id 11
     * as object_id.
     */
    static final String TWO = "{\"exercises\":[{\"id\":\"11\",\"answer\":\"A\",\"question\":\"1+1=?\",\"options\":[\"2\",\"3\"]},"
            + "{\"id\":\"12\",\"answer\":\"B\",\"question\":\"2+2=?\",\"options\":[\"3\",\"4\"]}]}";

    @After
    public void tearDown() {
        for (ActivityController<ExerciseOnceDayActivity> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();   // unregisters from the EventBus
        }
    }

    private ExerciseOnceDayActivity open() {
        ActivityController<ExerciseOnceDayActivity> c = Robolectric.buildActivity(ExerciseOnceDayActivity.class).setup();
        opened.add(c);
        api.settle();
        return c.get();
    }

    private void start(ExerciseOnceDayActivity a) {
        a.findViewById(R.id.fm_state).performClick();
        api.settle();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));   // the 3 s loading animation
    }

    private void answer(ExerciseOnceDayActivity a, int position, String letter) throws Exception {
        // choose acts on the page fragment found by its position argument, not on whichever page
        // happens to be shown.
        choose(page(a, position), letter);
        a.findViewById(R.id.tv_choose).performClick();   // 确定选择
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the verdict line on a question page, which starts with the right or wrong message and,
     * when wrong, names the correct letter.
     */
    private static String result(ExerciseOnceDayActivity a, int position) {
        return ((TextView) page(a, position).getView().findViewById(R.id.tv_answer_result)).getText().toString();
    }

    @Test
    public void dailyExerciseEarnsCreditsAndShowsTheGain() throws Exception {
        api.ok("questions/exercises", DAY);
        api.ok("mobile/home/exercise", TWO);
        ExerciseOnceDayActivity a = open();
        assertEquals("3", text(a, R.id.tv_count));
        assertEquals("点击开始", text(a, R.id.tv_state_des));

        start(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("每日练习（1/2)", title(a));
        answer(a, 0, "A");
        assertTrue(result(a, 0).startsWith("回答正确"));
        // After a verdict the confirm button becomes next; on the last question it reads finish
        // instead.
        assertEquals("下一题", text(a, R.id.tv_choose));
        a.findViewById(R.id.tv_choose).performClick();
        answer(a, 1, "A");
        assertTrue(result(a, 1).startsWith("回答错误，正确答案：B"));
        assertEquals("完成", text(a, R.id.tv_choose));

        api.ok("questions/do_exercises", "null");
        // This stats reply differs from DAY by one more exercise, a rank two places higher and 15
        // more credits, so the shown gains are +1, +15 and +2.
        api.ok("questions/exercises", "{\"is_done\":1,\"counts\":\"4\",\"rank\":\"18\",\"credits\":\"115\"}");
        a.findViewById(R.id.tv_choose).performClick();
        api.settle();
        RecordedRequest commit = api.take("questions/do_exercises");
        assertTrue(commit.getPath(), commit.getPath().endsWith("credits=15"));   // 10 + 5 for the one right answer
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_first).getVisibility());
        assertEquals("+1", text(a, R.id.tv_add_count));
        assertEquals("+15", text(a, R.id.tv_add_credits));
        assertEquals("+2", text(a, R.id.tv_add_rank));
    }

    @Test
    public void allRightEarnsTheBonusAndAnsweredQuestionsTakeFeedback() throws Exception {
        api.ok("questions/exercises", DAY);
        api.ok("mobile/home/exercise", TWO);
        ExerciseOnceDayActivity a = open();
        start(a);
        // Reporting is refused with a toast until the current question is answered.
        reportButton(a).performClick();
        assertEquals("做完此习题才能报错", ShadowToast.getTextOfLatestToast());

        answer(a, 0, "A");
        api.ok("feedback", "null");
        reportButton(a).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("答案不对");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        api.settle();
        String sent = api.take("feedback").getBody().readUtf8();
        // The body starts with the current question's id and carries the typed text URL-encoded,
        // so only its first encoded character is matched.
        assertTrue(sent, sent.startsWith("object_id=11&") && sent.contains("content=%E7%AD%94"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_choose).performClick();
        answer(a, 1, "B");
        api.fail("questions/do_exercises", 1, "提交失败");
        // A failed commit shows the server's message and leaves the button in place, so a second
        // tap retries.
        a.findViewById(R.id.tv_choose).performClick();
        api.settle();
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        api.ok("questions/do_exercises", "null");
        a.findViewById(R.id.tv_choose).performClick();
        api.settle();
        // This take removes the failed attempt; the retry is the second request.
        api.take("questions/do_exercises");
        assertTrue(api.take("questions/do_exercises").getPath().endsWith("credits=70"));   // 10 + 2 x 5 + 50
    }

    @Test
    public void leavingMidQuestionStopsTheTimer() {
        api.ok("questions/exercises", DAY);
        api.ok("mobile/home/exercise", TWO);
        start(open());
        opened.get(0).pause().stop().destroy();
        // Two seconds is enough for a ticking timer to post again; with the activity destroyed,
        // nothing is left scheduled on the main looper, which shows as a zero next-task time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * The report action is the top bar's right-hand text view.
     */
    private static View reportButton(ExerciseOnceDayActivity a) {
        return ((com.valrira.supermath.view.TopBar) a.findViewById(R.id.topbar)).getTv_right();
    }

    @Test
    public void answersAreKeptForTheDayOnly() throws Exception {
        api.ok("questions/exercises", DAY);
        api.ok("mobile/home/exercise", TWO);
        ExerciseOnceDayActivity first = open();
        start(first);
        answer(first, 0, "A");
        opened.get(0).pause().stop().destroy();

        // Any fetch of questions now fails, so the reopened screen must resume from the saved
        // answers without asking the server.
        api.fail("mobile/home/exercise", 1, "不应再取题");
        ExerciseOnceDayActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_continue).getVisibility());
        assertEquals("1/2", text(again, R.id.tv_continue_count));
        again.findViewById(R.id.fm_state).performClick();
        // Resuming lands on the second question, the first one left unanswered.
        assertEquals("每日练习（2/2)", title(again));
        answer(again, 1, "B");
        assertEquals("完成", text(again, R.id.tv_choose));
        opened.get(1).pause().stop().destroy();

        HashMap<String, String> dates = new HashMap<>();
        dates.put("0", "2000-01-01");   // user "0": no USER_ID stored
        // A stored date from an earlier day for this user makes the next open discard the saved
        // progress and offer a fresh start.
        SharedPrefsUtil.putObject(RuntimeEnvironment.getApplication(), "EXERCISE_ONCEDAY_DATE_MAP", dates);
        ExerciseOnceDayActivity nextDay = open();
        assertEquals("点击开始", text(nextDay, R.id.tv_state_des));
        assertEquals(View.GONE, nextDay.findViewById(R.id.rl_continue).getVisibility());
    }
}
