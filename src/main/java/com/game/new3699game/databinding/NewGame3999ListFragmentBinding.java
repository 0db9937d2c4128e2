/*
 * Binds the list fragment layout, whose FrameLayout root holds a refresh layout, several
 * RecyclerViews, a search area, header and divider views, text labels, and a floating container
 * with a DownloadAnimView. bind looks up every child by id in a fixed order and takes rootLayout
 * from the root itself. It builds the binding only when every lookup succeeds; the first missing
 * id stops the search and is named in the thrown exception.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.game.new3699game.widget.DownloadAnimView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewGame3999ListFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as rootLayout.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Found by active_refresh anywhere below the root, not necessarily as a direct child.
     */
    @NonNull
    public final SmartRefreshLayout activeRefresh;

    @NonNull
    public final LinearLayout categoryHeader;

    @NonNull
    public final RecyclerView categoryRv;

    @NonNull
    public final DownloadAnimView downloadAnimView;

    @NonNull
    public final TextView floatingDownloadManager;

    @NonNull
    public final FrameLayout floatingDownloadManagerContainer;

    @NonNull
    public final View leftRecyclerLineView;

    @NonNull
    public final RecyclerView leftRecyclerView;

    @NonNull
    public final LinearLayout myGameHistory;

    /**
     * Not looked up by id but taken from the root view, so it always equals root.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView rvActiveItems;

    @NonNull
    public final LinearLayout searchArea;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final View topCategoryLineView;

    @NonNull
    public final TextView tvLeftText;

    @NonNull
    public final TextView tvRightText;

    /**
     * Every argument comes from bind, which has already checked each one for null.
     */
    private NewGame3999ListFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout activeRefresh, @NonNull LinearLayout categoryHeader,
            @NonNull RecyclerView categoryRv, @NonNull DownloadAnimView downloadAnimView,
            @NonNull TextView floatingDownloadManager,
            @NonNull FrameLayout floatingDownloadManagerContainer,
            @NonNull View leftRecyclerLineView, @NonNull RecyclerView leftRecyclerView,
            @NonNull LinearLayout myGameHistory, @NonNull FrameLayout rootLayout,
            @NonNull RecyclerView rvActiveItems, @NonNull LinearLayout searchArea,
            @NonNull TextView searchText, @NonNull View topCategoryLineView,
            @NonNull TextView tvLeftText, @NonNull TextView tvRightText) {
        this.root = rootView;
        this.activeRefresh = activeRefresh;
        this.categoryHeader = categoryHeader;
        this.categoryRv = categoryRv;
        this.downloadAnimView = downloadAnimView;
        this.floatingDownloadManager = floatingDownloadManager;
        this.floatingDownloadManagerContainer = floatingDownloadManagerContainer;
        this.leftRecyclerLineView = leftRecyclerLineView;
        this.leftRecyclerView = leftRecyclerView;
        this.myGameHistory = myGameHistory;
        this.rootLayout = rootLayout;
        this.rvActiveItems = rvActiveItems;
        this.searchArea = searchArea;
        this.searchText = searchText;
        this.topCategoryLineView = topCategoryLineView;
        this.tvLeftText = tvLeftText;
        this.tvRightText = tvRightText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NewGame3999ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the FrameLayout root; a parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.new_game_3999_list_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when true, or addView throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewGame3999ListFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup sets id first and breaks on null, so control reaches the throw below with
        // id naming the view just missed. Only the first missing view is reported: with both
        // searchText and tv_right_text absent, the lookups stop at searchText.
        missingId: {
            id = R.id.active_refresh;
            // findChildViewById searches only the root's descendants. Its generic result is cast
            // to the declared type at assignment, so a view of the wrong type under this id throws
            // ClassCastException rather than returning null.
            SmartRefreshLayout activeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (activeRefresh == null) {
                break missingId;
            }

            id = R.id.categoryHeader;
            LinearLayout categoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (categoryHeader == null) {
                break missingId;
            }

            id = R.id.categoryRv;
            RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
            if (categoryRv == null) {
                break missingId;
            }

            id = R.id.download_anim_view;
            DownloadAnimView downloadAnimView = ViewBindings.findChildViewById(rootView, id);
            if (downloadAnimView == null) {
                break missingId;
            }

            id = R.id.floating_download_manager;
            TextView floatingDownloadManager = ViewBindings.findChildViewById(rootView, id);
            if (floatingDownloadManager == null) {
                break missingId;
            }

            id = R.id.floating_download_manager_container;
            FrameLayout floatingDownloadManagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (floatingDownloadManagerContainer == null) {
                break missingId;
            }

            id = R.id.left_recycler_line_view;
            // Looked up as a plain View, so any view type carrying this id passes the check.
            View leftRecyclerLineView = ViewBindings.findChildViewById(rootView, id);
            if (leftRecyclerLineView == null) {
                break missingId;
            }

            id = R.id.left_recycler_view;
            RecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (leftRecyclerView == null) {
                break missingId;
            }

            id = R.id.my_game_history;
            LinearLayout myGameHistory = ViewBindings.findChildViewById(rootView, id);
            if (myGameHistory == null) {
                break missingId;
            }

            // Taken from the root rather than by lookup, since findChildViewById never matches the
            // root itself; a root that is not a FrameLayout throws ClassCastException here.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = R.id.rv_active_items;
            RecyclerView rvActiveItems = ViewBindings.findChildViewById(rootView, id);
            if (rvActiveItems == null) {
                break missingId;
            }

            id = R.id.searchArea;
            LinearLayout searchArea = ViewBindings.findChildViewById(rootView, id);
            if (searchArea == null) {
                break missingId;
            }

            id = R.id.searchText;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.top_category_line_view;
            // Also a plain View, so only the presence of the id is checked, not its type.
            View topCategoryLineView = ViewBindings.findChildViewById(rootView, id);
            if (topCategoryLineView == null) {
                break missingId;
            }

            id = R.id.tv_left_text;
            TextView tvLeftText = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftText == null) {
                break missingId;
            }

            // The last check; getting past it means all fifteen looked-up views were found.
            id = R.id.tv_right_text;
            TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
            if (tvRightText == null) {
                break missingId;
            }

            // The root is passed twice, once as root and once as rootLayout.
            return new NewGame3999ListFragmentBinding((FrameLayout) rootView, activeRefresh,
                    categoryHeader, categoryRv, downloadAnimView, floatingDownloadManager,
                    floatingDownloadManagerContainer, leftRecyclerLineView, leftRecyclerView,
                    myGameHistory, rootLayout, rvActiveItems, searchArea, searchText,
                    topCategoryLineView, tvLeftText, tvRightText);
        }
        // getResourceName turns the failed id into its package:type/name string for the message,
        // for example one ending in id/searchText when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
