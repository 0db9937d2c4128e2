/*
 * Fans one RecyclerView scroll listener out to a list of OnRecyclerViewScrollListener callbacks,
 * and uses that to detect the top and bottom edges. watchEdges adds a callback that, when the
 * scroll state goes idle, asks the OnScrollManagerLocation for isAtTop and isAtBottom and reports
 * each hit to the location listener. Edges are reported only once a location listener is set, and
 * the checks then rely on a location manager being set too.
 */
package com.welvivex.support.recyclerview.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivex.log.L;
import com.welvivex.support.recyclerview.listener.OnRecyclerViewScrollListener;
import com.welvivex.support.recyclerview.listener.OnRecyclerViewScrollLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动监听控制
 */
public class RecyclerViewScrollManager {

    /**
     * 滑动到顶部或者底部监听
     */
    private OnRecyclerViewScrollLocationListener locationListener;

    /**
     * 3接口选其一
     */
    private OnScrollManagerLocation locationManager;

    /**
     * 是否滑动中
     */
    private boolean scrolling;

    /**
     * Created on the first add, before the RecyclerView listener that iterates it is attached, so
     * it is never null when that listener runs.
     */
    private List<OnRecyclerViewScrollListener> scrollListeners;
    RecyclerView.OnScrollListener scrollListener;

    /**
     * 绑定滑动监听
     */
    private void attachScrollListener(RecyclerView recyclerView) {
        // The RecyclerView listener is created and attached only once. Later calls, even with a
        // different RecyclerView, just add to the list that the first one serves.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    for (OnRecyclerViewScrollListener listener : scrollListeners) {
                        listener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    for (OnRecyclerViewScrollListener listener : scrollListeners) {
                        listener.onScrolled(recyclerView, dx, dy);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * 添加滑动监听
     *
     * @param recyclerView        列表
     * @param scrollRecyclerViewListener 滑动监听
     */
    public void addScrollListener(RecyclerView recyclerView, OnRecyclerViewScrollListener scrollRecyclerViewListener) {
        // A null callback is ignored and attaches nothing.
        if (scrollRecyclerViewListener == null) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<>();
        }
        this.scrollListeners.add(scrollRecyclerViewListener);
        // Attaching after adding means the first scroll event already sees this callback.
        attachScrollListener(recyclerView);
    }

    /**
     * 监测recyclerView_滚动的边界
     *
     * @param recyclerView 列表
     */
    public void watchEdges(RecyclerView recyclerView) {
        // @formatter:off
        this.addScrollListener(recyclerView, new OnRecyclerViewScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Edge checks run only when scrolling stops,
                // not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any state other than idle, such as dragging or settling, sets the flag, and
                    // only idle clears it.
                    scrolling = false;
                    // With no location listener set, an idle stop only clears the flag.
                    if (locationListener != null) {
                        L.d("xiaoming", "调用顶部或者底部");
                        // Both checks run in turn, so when the first and last items both fit on
                        // screen, one stop fires onTop and then onBottom.
                        this.notifyTop(recyclerView);
                        this.notifyBottom(recyclerView);
                    }
                } else {
                    scrolling = true;
                }
            }

            /**
             * 发送到顶部 回调
             */
            private void notifyTop(RecyclerView recyclerView) {
                if (locationManager.isAtTop(recyclerView)) {
                    locationListener.onTop(recyclerView);
                }
            }

            /**
             * 发送到基部 回调
             */
            private void notifyBottom(RecyclerView recyclerView) {
                if (locationManager.isAtBottom(recyclerView)) {
                    locationListener.onBottom(recyclerView);
                }
            }
        });
        //@formatter:on
    }

    /**
     * 位置监听
     *
     * @param locationListener 位置监听
     */
    public void setLocationListener(OnRecyclerViewScrollLocationListener locationListener) {
        // May be set before or after watchEdges, because the callback reads the field at each
        // stop.
        this.locationListener = locationListener;
    }

    /**
     * 去检测滑动到顶部或者底部
     *
     * @param locationManager 位置管理
     */
    public void setLocationManager(OnScrollManagerLocation locationManager) {
        // The layout managers in this package pass themselves here, so the edge tests use their
        // own visible-position queries.
        this.locationManager = locationManager;
    }

    /**
     * 滑动边界检测接口
     */
    public interface OnScrollManagerLocation {

        /**
         * 判断是否滑动到了recyclerView_顶部:
         * 判断第一个可见项的position是否为0.
         */
        boolean isAtTop(RecyclerView recyclerView);

        /**
         * 判断是否滑动到原来recyclerView_底部
         */
        boolean isAtBottom(RecyclerView recyclerView);

    }

}
