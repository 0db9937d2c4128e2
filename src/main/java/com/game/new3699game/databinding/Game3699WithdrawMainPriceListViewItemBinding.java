package com.game.new3699game.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root here is a FrameLayout, so getRoot narrows its return type to match.
 */
public final class Game3699WithdrawMainPriceListViewItemBinding implements ViewBinding {

	@NonNull
	private FrameLayout rootView;

	@NonNull
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}
}
