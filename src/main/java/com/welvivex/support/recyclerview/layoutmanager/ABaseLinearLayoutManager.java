/*
 * A LinearLayoutManager that also reports whether its RecyclerView sits at the top or bottom edge
 * and logs the positions it compares. bindScrollListener lazily creates one
 * RecyclerViewScrollManager, registers the listener and this manager as the edge checker, then
 * starts watching. From then on the edge checks run whenever scrolling goes idle.
 */
package com.welvivex.support.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivex.log.L;
import com.welvivex.support.recyclerview.listener.OnRecyclerViewScrollLocationListener;

public class ABaseLinearLayoutManager extends LinearLayoutManager
        implements RecyclerViewScrollManager.OnScrollManagerLocation {

    public ABaseLinearLayoutManager(Context context, int orientation,
                                    boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAtTop(RecyclerView recyclerView) {
        final String TAG = ABaseLinearLayoutManager.class.getSimpleName();
        // Logs the first visible position on every top check, which runs at each scroll stop.
        L.d(TAG,"顶："+findFirstVisibleItemPosition());
        return findFirstVisibleItemPosition() == 0;
    }

    @Override
    public boolean isAtBottom(RecyclerView recyclerView) {
        final String TAG = ABaseLinearLayoutManager.class.getSimpleName();
        // x is the last fully visible position and y the last adapter index. With 5 items and item
        // 4 fully shown, 4 == 4 gives true; if item 4 is only partly shown, x is 3 and the result
        // is false.
        final int x = findLastCompletelyVisibleItemPosition() ;
        final int y = recyclerView.getAdapter().getItemCount() - 1 ;
        L.d(TAG,"底："+x+"  "+y);
        return x == y;
    }

    private RecyclerViewScrollManager scrollManager;

    /**
     * 绑定滑动监听
     *
     * @param listener 位置监听
     */
    public void bindScrollListener(RecyclerView recyclerView, OnRecyclerViewScrollLocationListener listener) {
        // Each call adds another edge watcher, so a second bind makes every stop report twice.
        ensureScrollManager();
        scrollManager.setLocationListener(listener);
        // 注册位置检测
        scrollManager.setLocationManager(this);
        // 开始观察滑动到顶和底部
        scrollManager.watchEdges(recyclerView);
    }

    /**
     * 确保 {@link RecyclerViewScrollManager}不为空
     */
    private void ensureScrollManager() {
        if (scrollManager == null) {
            scrollManager = new RecyclerViewScrollManager();
        }
    }
}
