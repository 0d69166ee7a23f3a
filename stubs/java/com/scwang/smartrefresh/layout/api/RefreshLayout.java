// Stand-in for SmartRefreshLayout's api.RefreshLayout: what the refresh listeners call on their argument.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
