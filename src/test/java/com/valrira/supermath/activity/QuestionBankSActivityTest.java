/*
 * Drives QuestionBankSActivity, which shows previously answered questions one per page from
 * question/look, filtered by subject, time pattern, correctness and chapter. Its chapter choices
 * come from question/history_count. Each filter tab opens the rv_chose list, and picking an item
 * updates the tab label, hides the chooser and reloads from page 1 with the new parameter.
 * lastLook drains the mock server, so each assertion sees only requests made since the previous
 * drain. An empty result hides the question and its buttons and shows the blank layout.
 */
package com.valrira.supermath.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankSActivityTest {
    @Rule
    public TestApi api = new TestApi();

    /**
     * A total of 2 at page_size 1 gives two pages; the stored answer A and choice B make up the
     * answer line.
     */
    static final String ONE_OF_TWO = "{\"total\":2,\"questions\":[{\"id\":\"9\",\"question\":\"3+4=?\",\"options\":[\"7\",\"8\"],"
            + "\"answer\":\"A\",\"choice\":\"B\",\"video_title\":\"加法\"}]}";

    /**
     * The subject extra is sent as subject_id.
     */
    private QuestionBankSActivity open(int subject) {
        QuestionBankSActivity bank = Robolectric.buildActivity(QuestionBankSActivity.class,
                new Intent().putExtra("subject", subject)).setup().get();
        api.settle();
        return bank;
    }

    private static String text(QuestionBankSActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a filter tab and taps its item at {@code position}. */
    private void pick(QuestionBankSActivity a, int tab, int position) {
        a.findViewById(tab).performClick();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_chose);
        // Measuring with 0, which is UNSPECIFIED, and laying out at 1000x1000 makes the list
        // create holders, so the one at the position can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        api.settle();
    }

    /** The last question/look request sent since the previous call. */
    private String lastLook() throws InterruptedException {
        String path = null;
        RecordedRequest r;
        // takeRequest waits up to 100 ms and returns null once the queue is empty, which ends the
        // loop; only the last question/look path is kept, and null is returned if none came.
        while ((r = api.server.takeRequest(100, TimeUnit.MILLISECONDS)) != null) {
            if (r.getPath().startsWith("/question/look")) path = r.getPath();
        }
        return path;
    }

    @Test
    public void showsDoneQuestionsOneAPage() throws Exception {
        api.ok("question/history_count", "[]");
        api.ok("question/look", ONE_OF_TWO);
        QuestionBankSActivity bank = open(2);
        // The defaults are time_pattern 0, istrue -1 and cid -1 on page 1 with one question per
        // page.
        assertEquals("/question/look?subject_id=2&time_pattern=0&istrue=-1&cid=-1&page=1&page_size=1", lastLook());
        assertEquals("加法", text(bank, R.id.tv_video_title));
        assertTrue(shadowOf((WebView) bank.findViewById(R.id.webviewContent)).getLastLoadDataWithBaseURL().data.contains("3+4=?"));
        assertEquals("你的答案：B　正确答案：A", text(bank, R.id.tv_exerciseInfo));
        assertEquals("1/2", text(bank, R.id.tv_exercise_progress));
        // Previous is disabled on the first page.
        assertFalse(bank.findViewById(R.id.btn_last).isEnabled());

        bank.findViewById(R.id.btn_next).performClick();
        api.settle();
        assertTrue(lastLook().endsWith("&page=2&page_size=1"));
        assertEquals("2/2", text(bank, R.id.tv_exercise_progress));
        // On page 2 of a total of 2 the next button is disabled.
        assertFalse(bank.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void filtersReloadFromTheFirstPageAndAnEmptyResultShowsTheBlank() throws Exception {
        api.ok("question/history_count", "[{\"id\":31,\"title\":\"第一章\",\"count\":4},{\"id\":32,\"title\":\"第二章\",\"count\":2}]");
        api.ok("question/look", ONE_OF_TWO);
        QuestionBankSActivity bank = open(-1);
        // Moving to page 2 first lets the filter pick below show that it resets to page 1.
        bank.findViewById(R.id.btn_next).performClick();
        api.settle();
        // Drains the requests so far, so the next lastLook returns only the filter's request.
        lastLook();

        // Position 1 is the second chapter, whose id 32 becomes cid.
        pick(bank, R.id.layout_exercise_range, 1);
        assertEquals("第二章", text(bank, R.id.tv_exercise_range));
        assertEquals(View.GONE, bank.findViewById(R.id.layout_range_chose).getVisibility());
        assertEquals("/question/look?subject_id=-1&time_pattern=0&istrue=-1&cid=32&page=1&page_size=1", lastLook());

        // Position 2 in the result list sends istrue 0 and keeps the chapter chosen before.
        pick(bank, R.id.layout_exercise_result, 2);
        assertEquals("错误", text(bank, R.id.tv_exercise_result));
        assertTrue(lastLook().contains("&istrue=0&cid=32&"));

        // The empty body is staged before the time filter is picked, because that pick sends the
        // request.
        api.ok("question/look", "{\"total\":0,\"questions\":[]}");
        pick(bank, R.id.layout_exercise_time, 1);
        assertEquals("最近一周", text(bank, R.id.tv_exercise_time));
        // Time position 1 sends time_pattern 7 and keeps both earlier filters.
        assertTrue(lastLook().contains("time_pattern=7&istrue=0&cid=32&page=1"));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.layout_blank).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.layout_button).getVisibility());
    }
}
