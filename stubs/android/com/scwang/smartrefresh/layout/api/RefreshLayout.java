// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the calls the app makes
// on a refresh layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    boolean autoRefresh();
}
