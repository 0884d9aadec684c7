/* Stand-in for RefreshLayout (com.scwang.smartrefresh v1): the calls a refresh listener makes on
 * its layout. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout resetNoMoreData();
}
