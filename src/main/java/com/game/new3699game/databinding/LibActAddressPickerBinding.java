/*
 * Binds the region picker screen, which nests a second binding for the included picker view. bind
 * finds the title bar and the include by id and binds the include through
 * LibAddressPickerViewBinding.bind. If a view is missing, it fails with the name of the first
 * missing id.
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

import com.game.new3699game.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binding for lib_act_address_picker: the region picker screen, a title bar over the included
 * lib_address_picker_view.
 */
public final class LibActAddressPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TitleBar titleBar;

    /**
     * A full child binding, so the include's tabLayout and viewPager are reached through this
     * field rather than through fields of their own here.
     */
    @NonNull
    public final LibAddressPickerViewBinding addressPickerView;

    private LibActAddressPickerBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull LibAddressPickerViewBinding addressPickerView) {
        this.root = rootView;
        this.titleBar = titleBar;
        this.addressPickerView = addressPickerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LibActAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibActAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lib_act_address_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibActAddressPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it may break out, so after a break id holds the id that was
        // not found. For example, with the title bar present and the include absent, the message
        // names address_picker_view.
        missingId: {
            id = R.id.title_bar;
            // findChildViewById searches the root's descendants but not the root view itself.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.address_picker_view;
            View addressPickerView = ViewBindings.findChildViewById(rootView, id);
            if (addressPickerView == null) {
                break missingId;
            }
            // The nested bind throws in turn if tab_layout or view_pager is missing inside the
            // include.
            LibAddressPickerViewBinding binding_addressPickerView = LibAddressPickerViewBinding.bind(addressPickerView);

            return new LibActAddressPickerBinding((LinearLayout) rootView, titleBar, binding_addressPickerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
