/*
 * Wraps the FrameLayout root of layout game_3699_withdraw_main_price_type_list_view_item. The view
 * is obtained by inflating, optionally adding to a parent, then binding, or by binding a view
 * directly. Every path ends in bind's null check and FrameLayout cast.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.new3699game.R;

public final class Game3699WithdrawMainPriceTypeListViewItemBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	private Game3699WithdrawMainPriceTypeListViewItemBinding(@NonNull FrameLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static Game3699WithdrawMainPriceTypeListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
		// The single-argument overload passes no parent, so the root is inflated without parent
		// layout params and left detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static Game3699WithdrawMainPriceTypeListViewItemBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.game_3699_withdraw_main_price_type_list_view_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static Game3699WithdrawMainPriceTypeListViewItemBinding bind(@NonNull View rootView) {
		// Throws with the parameter name as message if a null root is passed despite the
		// annotation.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new Game3699WithdrawMainPriceTypeListViewItemBinding((FrameLayout) rootView);
	}
}
