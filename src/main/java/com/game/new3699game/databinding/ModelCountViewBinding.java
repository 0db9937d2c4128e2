/*
 * Wraps the root LinearLayout of model_count_view, which binds no child views. inflate loads the
 * layout, adds it to parent only when asked, and passes the root to bind for its null check and
 * cast.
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

public final class ModelCountViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ModelCountViewBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModelCountViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelCountViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.model_count_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCountViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type fails with a ClassCastException.
        return new ModelCountViewBinding((LinearLayout) rootView);
    }
}
