package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root here is a ConstraintLayout, so getRoot narrows its return type.
 */
public final class ItemFragment4EntranceBinding implements ViewBinding {

	@NonNull
	private ConstraintLayout rootView;

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
