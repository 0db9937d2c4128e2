package com.game.new3699game.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root here is a RelativeLayout, so getRoot narrows its return type to match.
 */
public final class ItemFragmentHorBigBinding implements ViewBinding {

	@NonNull
	private RelativeLayout rootView;

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}
