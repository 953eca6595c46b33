// Stand-in for SmartRefreshLayout 1.x (not served by the registry): the methods the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void setEnableLoadMore(boolean enabled);

    void setEnableRefresh(boolean enabled);

    void setNoMoreData(boolean noMoreData);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
