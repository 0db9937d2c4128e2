/*
 * Binds a fragment layout with a refresh layout and a RecyclerView under a LinearLayout root. bind
 * looks up active_refresh, takes rootLayout from the root itself, then looks up rv_active_items.
 * If a view is missing, it throws, naming the first id not found.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewHongBaoFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SmartRefreshLayout activeRefresh;

    /**
     * The same object as root, exposed under a second name.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView rvActiveItems;

    private NewHongBaoFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout activeRefresh, @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView rvActiveItems) {
        this.root = rootView;
        this.activeRefresh = activeRefresh;
        this.rootLayout = rootLayout;
        this.rvActiveItems = rvActiveItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewHongBaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the result the LinearLayout root that bind expects.
        View root = inflater.inflate(R.layout.new_hong_bao_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewHongBaoFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break leaves id set to the lookup that failed. With active_refresh present and
        // rv_active_items absent, the message names rv_active_items.
        missingId: {
            id = R.id.active_refresh;
            // The generic result is cast to SmartRefreshLayout at assignment, so a view of another
            // type under this id throws instead of breaking.
            SmartRefreshLayout activeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (activeRefresh == null) {
                break missingId;
            }

            // Taken from the root rather than by id, because findChildViewById only searches below
            // the root; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.rv_active_items;
            RecyclerView rvActiveItems = ViewBindings.findChildViewById(rootView, id);
            if (rvActiveItems == null) {
                break missingId;
            }

            return new NewHongBaoFragmentBinding((LinearLayout) rootView, activeRefresh,
                    rootLayout, rvActiveItems);
        }
        // Reached only through a break, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
