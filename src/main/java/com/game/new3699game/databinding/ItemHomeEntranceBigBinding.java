/*
 * Typed binding over the root RelativeLayout of item_home_entrance_big, with no child views bound.
 * inflate creates the tree and may add it to parent; bind rejects a null view and casts the rest.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class ItemHomeEntranceBigBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    private ItemHomeEntranceBigBinding(@NonNull RelativeLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemHomeEntranceBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeEntranceBigBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root instead of the parent, as bind
        // expects.
        View root = inflater.inflate(R.layout.item_home_entrance_big, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeEntranceBigBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A view that is not a RelativeLayout triggers a ClassCastException.
        return new ItemHomeEntranceBigBinding((RelativeLayout) rootView);
    }
}
