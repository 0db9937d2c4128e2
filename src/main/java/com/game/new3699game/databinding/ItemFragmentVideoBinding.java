/*
 * Gives typed access to the root ConstraintLayout of the item_fragment_video layout, which binds
 * no child views. Both inflate overloads finish in bind, which is the one place that checks and
 * casts the root.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class ItemFragmentVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private ItemFragmentVideoBinding(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root instead of the parent.
        // When a parent is given, it still supplies the layout params.
        View root = inflater.inflate(R.layout.item_fragment_video, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFragmentVideoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with a ClassCastException.
        return new ItemFragmentVideoBinding((ConstraintLayout) rootView);
    }
}
