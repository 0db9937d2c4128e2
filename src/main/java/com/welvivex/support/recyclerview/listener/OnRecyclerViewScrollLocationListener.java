package com.welvivex.support.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list stops scrolling at its top or its bottom.
 */
public interface OnRecyclerViewScrollLocationListener {
    void onTop(RecyclerView recyclerView);

    void onBottom(RecyclerView recyclerView);
}
