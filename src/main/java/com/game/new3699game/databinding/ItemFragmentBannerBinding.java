/*
 * Wraps the RelativeLayout root of layout item_fragment_banner. It is built by inflating that
 * layout, optionally adding it to a parent, or by binding an existing view. Both routes end in
 * bind.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class ItemFragmentBannerBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout rootView;

	private ItemFragmentBannerBinding(@NonNull RelativeLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemFragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent gives the root its layout params, while attach false leaves the actual add to
		// the flag.
		View root = inflater.inflate(R.layout.item_fragment_banner, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemFragmentBannerBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		// A root that is not a RelativeLayout makes this cast throw ClassCastException.
		return new ItemFragmentBannerBinding((RelativeLayout) rootView);
	}
}
