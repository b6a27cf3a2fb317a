/*
 * A number wheel drawn by hand. onDraw paints the current item in the centre and its neighbours
 * above and below, all shifted by scrollOffset, and onTouchEvent turns drags into changes of that
 * offset. scrollItems moves currentItem each time the offset passes a whole row and keeps only the
 * leftover fraction; on release it rounds to the nearest row and clears the offset. Items come
 * from a NumericWheelAdapter, and cyclic mode wraps indexes round the list, while otherwise the
 * wheel stops at its ends.
 */
package com.valrira.supermath.view.datepick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择用的滚轮：显示适配器中的数字，上下拖动选择，松手后停在最近的一项
 */
public class WheelView extends View {
    /**
     * The number of rows the default height fits. Drawing covers one more row on each side, so
     * rows can slide in at the edges while the wheel is dragged.
     */
    private static final int VISIBLE_ITEMS = 5;
    private NumericWheelAdapter adapter;
    /**
     * Adapter index of the item shown on the centre line.
     */
    private int currentItem;
    private boolean cyclic;
    private List<WheelChangeListener> changingListeners = new ArrayList<>();
    /**
     * 36 dp in pixels. It is both the spacing between rows and the drag distance that equals one
     * item.
     */
    private float itemHeight;
    private float scrollOffset;//当前项偏离中间的距离
    /**
     * Y position of the previous touch event, so each move adds only the distance moved since
     * then.
     */
    private float lastY;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFE5E5E5);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps to the last item when the new adapter is shorter. With an empty adapter this
        // gives -1.
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = adapter.getItemsCount() - 1;
        }
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (adapter != null && adapter.getItemsCount() > 0) {
            // Out-of-range indexes are clamped; for example, 15 with 12 items gives 11. Without an
            // adapter the value is kept as it is.
            currentItem = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        } else {
            currentItem = index;
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, which the parent's measure spec may override.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Two lines mark the band of the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // half is 3, so items from three before to three after the current one are drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // The double modulo keeps negative indexes in range; for example, index -1 with 12
                // items gives 11.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // A positive offset, from dragging down, moves every row down.
            float y = centerY + i * itemHeight + scrollOffset;
            // Only the current item is drawn dark, even while it is dragged away from the centre.
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFFA2A2A2);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an empty wheel skips the rest of the gesture, so listeners are not
        // notified.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (WheelChangeListener listener : changingListeners) {
                    listener.onChangingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the distance moved since the previous event.
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Passing whole rows updates currentItem during the drag and leaves only the
                // fraction in scrollOffset.
                scrollItems(false);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest item. Clearing the offset afterwards drops whatever
                // remainder is left.
                scrollItems(true);
                scrollOffset = 0;
                invalidate();
                for (WheelChangeListener listener : changingListeners) {
                    listener.onChangingFinished(this);
                }
                break;
        }
        // Consuming the touch keeps move and up events coming to this view.
        return true;
    }

    //根据拖动的距离改变当前项，snap为true时停在最近的一项
    private void scrollItems(boolean snap) {
        int count = adapter.getItemsCount();
        // Snapping rounds to the nearest row, while dragging truncates toward zero. Example with
        // 36 px rows: an offset of 50 gives 1 step either way, and an offset of 20 gives 0 while
        // dragging but 1 on snap.
        int steps = snap ? Math.round(scrollOffset / itemHeight) : (int) (scrollOffset / itemHeight);
        // A positive offset, from dragging down, moves toward lower indexes.
        int index = currentItem - steps;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            // At a non-cyclic end the index is clamped and the offset discarded, so the wheel
            // cannot be pulled past its first or last item.
            index = Math.max(0, Math.min(index, count - 1));
            steps = 0;
            scrollOffset = 0;
        }
        currentItem = index;
        // Removes the rows already moved; for example, an offset of 50 minus one 36 px row leaves
        // 14.
        scrollOffset -= steps * itemHeight;
    }
}
