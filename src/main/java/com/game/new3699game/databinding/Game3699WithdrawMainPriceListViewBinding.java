/*
 * Exposes the LinearLayout root of layout game_3699_withdraw_main_price_list_view. The two inflate
 * overloads route through bind, which checks and casts the view before the private constructor
 * stores it. No child fields are kept.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class Game3699WithdrawMainPriceListViewBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	private Game3699WithdrawMainPriceListViewBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static Game3699WithdrawMainPriceListViewBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with a null parent and no attach, so the root is returned detached and without
		// parent layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static Game3699WithdrawMainPriceListViewBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.game_3699_withdraw_main_price_list_view, parent, false);
		// This is the only place the view joins a parent; a true flag with null parent makes
		// addView throw.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static Game3699WithdrawMainPriceListViewBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new Game3699WithdrawMainPriceListViewBinding((LinearLayout) rootView);
	}
}
