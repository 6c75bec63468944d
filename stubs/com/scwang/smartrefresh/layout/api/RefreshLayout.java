// Stand-in for the SmartRefreshLayout 1.x api interfaces.
package com.scwang.smartrefresh.layout.api;

/** RefreshLayout: the layout a header or footer belongs to. */
public interface RefreshLayout {
}
