/*
 * Robolectric tests for the RecyclerView touch listeners. A five-row list with 100-pixel rows is
 * laid out in a 500 by 500 area, and a tap is simulated as a down event and an up event at a given
 * y. One test checks that a click reports the row under the finger. The other checks that a
 * single-select listener keeps only the last tapped row selected, and that a second listener
 * instance leaves the first one's selection alone.
 */
package app.recyclerclick;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemTouchListenerTest {
    private RecyclerView rv;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // The fixed 100-pixel height makes the row index y / 100; for example, y 250 hits
                // row 2.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "行");
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        activity.setContentView(rv);
        // Measuring and laying out explicitly puts all five rows in place before any tap, without
        // waiting for a frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 500);
    }

    private void tap(float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the up comes 50 ms later at the same point, x 50, so
        // together they read as a quick tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, y, 0));
    }

    @Test
    public void aTapReportsTheRowUnderTheFinger() {
        final List<Integer> clicked = new ArrayList<>();
        rv.addOnItemTouchListener(new RecyclerItemTouchListener(rv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                clicked.add(vh.getAdapterPosition());
            }
        });
        // y 250 falls in row 2, which spans 200 to 300.
        tap(250);
        assertEquals(1, clicked.size());
        assertEquals(2, (int) clicked.get(0));
    }

    @Test
    public void singleSelectKeepsOnlyTheLastTappedRowSelected() {
        SingleSelectTouchListener listener = new SingleSelectTouchListener(rv);
        rv.addOnItemTouchListener(listener);
        // y 150 selects row 1, and y 350 later selects row 3.
        tap(150);
        // The holder's view is kept now so its deselection can be checked after the second tap.
        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(first.isSelected());
        tap(350);
        assertEquals(3, listener.selectedPosition);
        assertTrue(rv.findViewHolderForAdapterPosition(3).itemView.isSelected());
        assertFalse(first.isSelected());
        // another list's selection is its own
        new SingleSelectTouchListener(rv).onItemClick(new RecyclerView.ViewHolder(new View(rv.getContext())) {
        });
        assertEquals(3, listener.selectedPosition);
        assertTrue(rv.findViewHolderForAdapterPosition(3).itemView.isSelected());
    }
}
