// Stand-in for the SmartRefreshLayout 1.x api interfaces.
package com.scwang.smartrefresh.layout.api;

/** RefreshKernel: the layout's kernel handed to a header or footer when initialized. */
public interface RefreshKernel {
}
