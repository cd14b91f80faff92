// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x): the layout handed to listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub, while the library's RefreshLayout declares calls such as finishRefresh and
 * finishLoadMore.
 */
public interface RefreshLayout {
}
