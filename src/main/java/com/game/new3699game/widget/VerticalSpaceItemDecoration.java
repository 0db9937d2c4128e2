/*
 * Asks the adapter for its size on every offset pass, so the space follows inserts and removals.
 */
package com.game.new3699game.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space (px) below every row but the last.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, positions 0 to 3 get the space and position 4 gets none; a view with no
        // adapter position (-1) also passes the check.
        if (adapter != null && parent.getChildAdapterPosition(view) < adapter.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
