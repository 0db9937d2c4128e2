/*
 * A GridLayoutManager that also reports whether its RecyclerView sits at the top or bottom edge.
 * bindScrollListener lazily creates a RecyclerViewScrollManager and gives it the listener, with
 * this manager as the edge checker. It then starts edge watching, so the checks run each time
 * scrolling stops.
 */
package com.welvivex.support.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivex.support.recyclerview.listener.OnRecyclerViewScrollLocationListener;

/**
 * 去监听recyclerView_ 滚动到顶底的监听，并进行回调
 */
public class ABaseGridLayoutManager extends GridLayoutManager implements RecyclerViewScrollManager.OnScrollManagerLocation {

    public ABaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAtTop(RecyclerView recyclerView) {
        // With no visible item the position is -1, so an empty list is not at the top.
        return findFirstVisibleItemPosition() == 0;
    }

    @Override
    public boolean isAtBottom(RecyclerView recyclerView) {
        // With 20 items this is true only when position 19 is fully visible. An empty adapter
        // compares -1 with -1 and counts as at the bottom.
        return findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }

    private RecyclerViewScrollManager scrollManager;

    /**
     * 绑定滑动监听
     *
     * @param listener 位置监听
     */
    public void bindScrollListener(RecyclerView recyclerView, OnRecyclerViewScrollLocationListener listener) {
        // Each call adds another edge watcher to the same manager, so binding twice makes each
        // stop fire the callbacks twice.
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
