/*
 * Turns off item animations for a RecyclerView. Every animate method returns false, which tells
 * RecyclerView that nothing was scheduled, so appearing, disappearing, moved and changed items go
 * straight to their final layout. runPendingAnimations therefore has no queued work to start, the
 * end methods have nothing to stop, and isRunning always reports false. Setting this as the list's
 * animator is all it takes to make updates instant.
 */
package com.game.new3699game.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GameListBoBaoAnimator extends RecyclerView.ItemAnimator {
    @Override
    public void runPendingAnimations() {
        // No animations by default
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder drawerView, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        return false;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        // No animations to end
    }

    @Override
    public void endAnimations() {
        // No animations to end
    }

    @Override
    public boolean isRunning() {
        // No animations are running
        return false;
    }
}
