/*
 * Mirrors RecyclerView's scroll callbacks: a state change, and each scroll step with its
 * horizontal and vertical deltas.
 */
package com.welvivex.support.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll callbacks passed on by RecyclerViewScrollManager.
 */
public interface OnRecyclerViewScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
