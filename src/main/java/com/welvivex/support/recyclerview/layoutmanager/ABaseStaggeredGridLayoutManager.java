/*
 * A StaggeredGridLayoutManager that also reports whether its RecyclerView sits at the top or
 * bottom edge. Because each span has its own visible positions, the checks read per-span arrays.
 * bindScrollListener lazily creates a RecyclerViewScrollManager, registers the listener and this
 * manager as the edge checker, and starts edge watching.
 */
package com.welvivex.support.recyclerview.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvivex.support.recyclerview.listener.OnRecyclerViewScrollLocationListener;

import java.util.Arrays;

/**
 * 去监听recyclerView_ 滚动到顶底的监听，并进行回调。定义类只是检查
 */
public class ABaseStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements RecyclerViewScrollManager.OnScrollManagerLocation {

    /**
     * 简单来说就是有几行
     */
    public ABaseStaggeredGridLayoutManager(int spanCount, int orientation) {
        // The span count and orientation are passed straight to StaggeredGridLayoutManager.
        super(spanCount, orientation);
    }

    /**
     * Treats null and zero-length arrays alike, which guards the index reads below.
     */
    public static boolean isEmpty(int[] bts) {
        return bts == null || bts.length <= 0;
    }
    @Override
    public boolean isAtTop(RecyclerView recyclerView) {
        int[] firstPositions = this.findFirstVisibleItemPositions(null);
        // Only span 0's first visible position is checked. Passing null lets the manager allocate
        // one slot per span.
        return !isEmpty(firstPositions) && firstPositions[0] == 0;
    }
    @Override
    public boolean isAtBottom(RecyclerView recyclerView) {
        int lastPositions[] = this.findLastCompletelyVisibleItemPositions(null);
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Spans end at different positions, so sorting puts the largest last: spans [18, 19, 17]
        // with 20 items sort to [17, 18, 19], and 19 equals 20 − 1.
        Arrays.sort(lastPositions);
        return !isEmpty(lastPositions) && itemCount - 1 == lastPositions[lastPositions.length - 1];
    }

    private RecyclerViewScrollManager scrollManager;

    /**
     * 绑定滑动监听
     *
     * @param listener 位置监听
     */
    public void bindScrollListener(RecyclerView recyclerView, OnRecyclerViewScrollLocationListener listener) {
        // Each call adds another edge watcher, so binding twice doubles the callbacks.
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
