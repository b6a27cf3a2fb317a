/*
 * Feeds the touch events RecyclerView passes in into a gesture detector. Single taps and long
 * presses are mapped to the child view under the finger. That child's ViewHolder is handed to the
 * overridable onItemClick or onItemLongPress hooks, which do nothing unless a subclass overrides
 * them.
 */
package app.recyclerclick;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Also read by TapGestureListener to locate the touched child.
     */
    public RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TapGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so items still get their own touches and the
        // list can still scroll.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void onItemClick(RecyclerView.ViewHolder holder) {

    }

    public void onItemLongPress(RecyclerView.ViewHolder holder) {

    }

    //监听单选，长按事件
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on empty space, such as below the last item, finds no child and is ignored.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) { //在列表中
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemClick(holder);
            }
            // Tells the detector the tap was handled; onInterceptTouchEvent discards this value.
            return true;//已经在这个监听器内实现监听，返回true
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Uses the same hit test as taps, so a long press outside any child is ignored.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) { //在列表中
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemLongPress(holder);
            }
        }
    }

}
