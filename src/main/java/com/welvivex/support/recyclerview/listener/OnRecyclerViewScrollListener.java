package com.welvivex.support.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll callbacks passed on by RecyclerViewScrollManager.
 */
public interface OnRecyclerViewScrollListener {
    void onScrollStateChanged2(RecyclerView recyclerView, int newState);

    void onScrolled2(RecyclerView recyclerView, int dx, int dy);
}
