// Stand-in for the SmartRefreshLayout 1.x api interfaces (shrunk names as the code calls them).
package com.scwang.smartrefresh.layout.api;

/** RefreshLayout: the layout a header or footer belongs to. */
public interface RefreshLayout {
}
