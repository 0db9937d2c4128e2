/*
 * Binds the RelativeLayout root of layout game_3699_view_title_game_list_item, the one root in
 * this group of list views that is a RelativeLayout. Both inflate overloads route the new view
 * through bind. bind checks it for null and casts it.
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

public final class Game3699ViewTitleGameListItemBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout rootView;

	private Game3699ViewTitleGameListItemBinding(@NonNull RelativeLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static Game3699ViewTitleGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static Game3699ViewTitleGameListItemBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is given only for layout params; attach stays false and the flag below
		// performs the add.
		View root = inflater.inflate(R.layout.game_3699_view_title_game_list_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static Game3699ViewTitleGameListItemBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		// A root that is not a RelativeLayout throws ClassCastException here.
		return new Game3699ViewTitleGameListItemBinding((RelativeLayout) rootView);
	}
}
