// Stand-in for okdownload's database store (module com.liulishuo.okdownload:sqlite, not served here), which
// okdownload's core looks up by this name when it starts. Breakpoints stay in memory as in BreakpointStoreOnCache,
// but like the database store it is not memory-only, so a finished download is known by its file on disk
// (StatusUtil reports COMPLETED, as the app's install paths expect).
package com.liulishuo.okdownload.core.breakpoint;

import android.content.Context;

public class BreakpointStoreOnSQLite extends BreakpointStoreOnCache {
    public BreakpointStoreOnSQLite(Context context) {
        super();
    }

    @Override
    public boolean isOnlyMemoryCache() {
        return false;
    }
}
