/*
 * Binds the region list layout, exposing its single RecyclerView as a typed field. inflate loads
 * the layout and may attach it. bind finds recycler_view under the root and, if it is absent,
 * throws with that id's name.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;

/**
 * Binding for lib_frag_address_list: the list of regions of one level.
 */
public final class LibFragAddressListBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    private LibFragAddressListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LibFragAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibFragAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only; false keeps the result the layout root.
        View root = inflater.inflate(R.layout.lib_frag_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibFragAddressListBinding bind(@NonNull View rootView) {
        int id;
        // There is one lookup, so a break here always means recycler_view is missing.
        missingId: {
            id = R.id.recycler_view;
            // Searches the descendants of the root, so an id on the root itself would not match.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new LibFragAddressListBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
