/*
 * Typed handle for the root LinearLayout of item_share_rule, with no child views bound. inflate
 * produces the view, may add it to parent, and ends in bind, which checks for null and casts.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class ItemShareRuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ItemShareRuleBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemShareRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareRuleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent sets the layout params only; attaching is left to the branch below.
        View root = inflater.inflate(R.layout.item_share_rule, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareRuleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemShareRuleBinding((LinearLayout) rootView);
    }
}
