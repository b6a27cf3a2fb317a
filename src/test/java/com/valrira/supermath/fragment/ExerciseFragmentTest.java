/*
 * Starts MainActivity directly, without Tabs.start, so this test stores no token. It opens bottom
 * tab 3 and checks the exercise grid built from the questions/lst response, then that tapping a
 * subject or the header's right view starts QuestionBankSActivity with the expected subject extra.
 */
package com.valrira.supermath.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.supermath.R;
import com.valrira.supermath.TestApi;
import com.valrira.supermath.activity.MainActivity;
import com.valrira.supermath.activity.QuestionBankSActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentTest {
    @Rule
    public TestApi api = new TestApi();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void exerciseTabListsSubjectsAndOpensTheirQuestionBank() {
        // 语文 comes first in this response, yet the grid is expected to hold all seven entries with
        // 数学 and its count 5 at position 0.
        api.ok("questions/lst", "[{\"id\":1,\"subject\":\"语文\",\"counts\":3},{\"id\":2,\"subject\":\"数学\",\"counts\":5},"
                + "{\"id\":3,\"subject\":\"英语\",\"counts\":0},{\"id\":4,\"subject\":\"物理\",\"counts\":0},"
                + "{\"id\":5,\"subject\":\"化学\",\"counts\":0},{\"id\":6,\"subject\":\"小学数学\",\"counts\":0},"
                + "{\"id\":7,\"subject\":\"高中数学\",\"counts\":0}]");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        api.settle();
        ((LinearLayout) main.findViewById(R.id.ll_tabs)).getChildAt(3).performClick();
        api.settle();

        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rl_exercise);
        // The grid needs an explicit measure and a large enough layout, so that view holders exist
        // for findViewHolderForAdapterPosition.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);
        assertEquals(7, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        assertEquals("数学", ((TextView) first.itemView.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("5", ((TextView) first.itemView.findViewById(R.id.tv_number)).getText().toString());

        first.itemView.performClick();
        Intent subject = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionBankSActivity.class.getName(), subject.getComponent().getClassName());
        // The extra is 2, the id given for 数学 in the response.
        assertEquals(2, subject.getIntExtra("subject", 0));

        main.findViewById(R.id.tv_header_right).performClick();
        // getIntExtra returns the default 0 only when the extra is absent, so -1 shows that the
        // header view sets the subject explicitly.
        assertEquals(-1, shadowOf(main).getNextStartedActivity().getIntExtra("subject", 0));
    }
}
