/*
 * Exposes the ConstraintLayout root of layout item_fragment_4_entrance. Instances come from
 * inflating that layout, with an optional parent, or from bind on an existing view. Every path
 * reaches the private constructor through bind.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class ItemFragment4EntranceBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	private ItemFragment4EntranceBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemFragment4EntranceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemFragment4EntranceBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed for layout params while attach is false, so attachment is decided
		// by the flag afterwards.
		View root = inflater.inflate(R.layout.item_fragment_4_entrance, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemFragment4EntranceBinding bind(@NonNull View rootView) {
		// Throws with the message rootView if null is passed in spite of the annotation.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new ItemFragment4EntranceBinding((ConstraintLayout) rootView);
	}
}
