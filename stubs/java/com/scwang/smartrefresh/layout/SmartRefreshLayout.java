// Stand-in for SmartRefreshLayout 1.x (not served by the registry): a layout around one content
// child. Pulling down while the content is at its top refreshes; pulling up while it is at its
// bottom loads more (the content is not at its top or bottom while it, or a shown view inside
// it that holds other views, can scroll that way), unless load-more is off or there is no more
// data. Neither starts while the other runs; marking the list as having no more data ends a
// load-more that runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float PULL = 50f;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void autoRefresh() {
        post(this::refresh);
    }

    private void refresh() {
        if (enableRefresh && listener != null && !refreshing && !loading) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (enableLoadMore && !noMoreData && listener != null && !loading && !refreshing) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            loading = false;
        }
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = getChildAt(0);
            return content == null
                    || (dy > PULL && !canScroll(content, -1))
                    || (dy < -PULL && !canScroll(content, 1));
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup && child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        // This fires only on release after 50 px, with no header or footer drawn, unlike
        // SmartRefreshLayout, which shows them while pulling.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > PULL) {
                refresh();
            } else if (dy < -PULL) {
                loadMore();
            }
        }
        return true;
    }
}
