// Stand-in for SmartRefreshLayout 1.x RefreshKernel: the layout's handle given to headers and footers (the app calls nothing on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
