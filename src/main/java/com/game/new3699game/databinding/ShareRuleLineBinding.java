/*
 * Wraps a LinearLayout the caller has already inflated; bind is the only factory, so nothing here
 * loads a layout.
 */
package com.game.new3699game.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShareRuleLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private ShareRuleLineBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareRuleLineBinding bind(@NonNull View rootView) {
        // Rejects null explicitly; any other view that is not a LinearLayout throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShareRuleLineBinding((LinearLayout) rootView);
    }
}
