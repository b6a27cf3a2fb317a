// Stand-in for CanRefreshLayout (com.canyinghao:canrefresh, not served by any registry): pull to refresh and
// pull to load more. Its children are found by their ids can_refresh_header, can_content_view and
// can_refresh_footer (the library's layout contract). A pull down on content that is at its top calls
// onRefresh (or autoRefresh()); a pull up on content at its bottom calls onLoadMore. The header (footer)
// shows until refreshComplete() (loadMoreComplete()).
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private View headerView, contentView, footerView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean refreshing, loadingMore;
    private final int touchSlop;
    private float downY;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findChild("can_refresh_header");
        contentView = findChild("can_content_view");
        footerView = findChild("can_refresh_footer");
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (footerView != null) {
            ((LayoutParams) footerView.getLayoutParams()).gravity = Gravity.BOTTOM;
            footerView.setVisibility(GONE);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        onRefreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        onLoadMoreListener = l;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setRefreshBackgroundColor(int color) {
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }

    public void setLoadMoreBackgroundColor(int color) {
        if (footerView != null) {
            footerView.setBackgroundColor(color);
        }
    }

    public void autoRefresh() {
        if (!refreshEnabled || onRefreshListener == null || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        onRefreshListener.onRefresh();
    }

    private void loadMore() {
        if (onLoadMoreListener == null || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        onLoadMoreListener.onLoadMore();
    }

    public void refreshComplete() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    //下拉：内容在顶部；上拉：内容在底部
    private boolean isPull(float dy) {
        View content = contentView != null ? contentView : this;
        if (dy > touchSlop) {
            return !content.canScrollVertically(-1);
        }
        return dy < -touchSlop && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return isPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In this stub the header or footer appears only when the finger lifts, and nothing moves
        // during the pull. The library drags the header or footer into view as the pull goes.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (isPull(dy)) {
                if (dy > 0) {
                    autoRefresh();
                } else {
                    loadMore();
                }
            }
        }
        return true;
    }
}
