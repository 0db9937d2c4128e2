/*
 * Binds one row of the address list, giving typed access to its name text and its selection image.
 * bind looks up tv_address_name, then iv_selected, and either builds the binding with both or
 * throws, naming the first id not found.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

/**
 * Binding for lib_item_address: one region row, its name and a mark shown when it is chosen.
 */
public final class LibItemAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found by tv_address_name under the root; bind guarantees it is non-null.
     */
    @NonNull
    public final TextView tvAddressName;

    @NonNull
    public final ImageView ivSelected;

    private LibItemAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddressName, @NonNull ImageView ivSelected) {
        this.root = rootView;
        this.tvAddressName = tvAddressName;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LibItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibItemAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row's own root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.lib_item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibItemAddressBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names the view just missed.
        // With the name present and the image absent, the message ends in iv_selected.
        missingId: {
            id = R.id.tv_address_name;
            TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressName == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            return new LibItemAddressBinding((LinearLayout) rootView, tvAddressName, ivSelected);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
