package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that exposes only a root RecyclerView and binds no child views.
 */
public final class ItemHomeEntranceVpBinding implements ViewBinding {
    @NonNull
    private RecyclerView root;

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }
}
