/*
 * Holds the LinearLayout root of layout game_3699_withdraw_main_price_type_list_view. Both inflate
 * overloads pass the new view to bind. bind rejects null and casts it before construction, so
 * every instance holds a non-null LinearLayout, and no child views are exposed.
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

public final class Game3699WithdrawMainPriceTypeListViewBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	private Game3699WithdrawMainPriceTypeListViewBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static Game3699WithdrawMainPriceTypeListViewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static Game3699WithdrawMainPriceTypeListViewBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with the parent but attach false gives the root that parent's layout params
		// without attaching it.
		View root = inflater.inflate(R.layout.game_3699_withdraw_main_price_type_list_view, parent, false);
		// Attaching is done by hand here, so true requires a non-null parent or addView throws.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static Game3699WithdrawMainPriceTypeListViewBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new Game3699WithdrawMainPriceTypeListViewBinding((LinearLayout) rootView);
	}
}
