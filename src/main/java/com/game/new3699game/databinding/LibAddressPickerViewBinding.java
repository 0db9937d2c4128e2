/*
 * Binds the tab strip and pager of the address picker view so callers get both as typed fields.
 * bind looks up tab_layout and then view_pager under the root, and builds the binding only when
 * both exist; otherwise it throws, naming the missing id.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.game.new3699game.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for lib_address_picker_view: one tab per chosen level (province, city, area) over a
 * pager holding one address list per level.
 */
public final class LibAddressPickerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private LibAddressPickerViewBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LibAddressPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibAddressPickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the LinearLayout root that bind casts.
        View root = inflater.inflate(R.layout.lib_address_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibAddressPickerViewBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return and reaches the throw, with id still set to
        // the lookup that failed.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // This lookup runs only after tab_layout was found, so if both views are missing the
            // message names tab_layout.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LibAddressPickerViewBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
