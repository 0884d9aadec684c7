/* Stand-in for OnRefreshLoadmoreListener (com.scwang.smartrefresh v1): called when a refresh or
 * a load-more starts. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
