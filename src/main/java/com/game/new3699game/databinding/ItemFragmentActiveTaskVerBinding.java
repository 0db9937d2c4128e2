package com.game.new3699game.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing only its root; getRoot returns the top-level LinearLayout as typed.
 */
public final class ItemFragmentActiveTaskVerBinding implements ViewBinding {

	@NonNull
	private LinearLayout rootView;

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}
