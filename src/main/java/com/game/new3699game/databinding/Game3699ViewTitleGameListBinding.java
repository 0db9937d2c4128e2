package com.game.new3699game.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements the ViewBinding contract: getRoot returns the layout's outermost view, a
 * LinearLayout.
 */
public final class Game3699ViewTitleGameListBinding implements ViewBinding {

	@NonNull
	private LinearLayout rootView;

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
