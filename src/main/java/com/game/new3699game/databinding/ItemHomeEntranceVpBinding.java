/*
 * Binds item_home_entrance_vp, whose root view is itself a RecyclerView, so getRoot returns that
 * list directly. inflate loads the layout, optionally attaches it to parent, and passes the root
 * to bind for its null check and cast.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class ItemHomeEntranceVpBinding implements ViewBinding {
    @NonNull
    private final RecyclerView root;

    private ItemHomeEntranceVpBinding(@NonNull RecyclerView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static ItemHomeEntranceVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeEntranceVpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the RecyclerView root, not the parent, since attachToRoot is false.
        View root = inflater.inflate(R.layout.item_home_entrance_vp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeEntranceVpBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a RecyclerView.
        return new ItemHomeEntranceVpBinding((RecyclerView) rootView);
    }
}
