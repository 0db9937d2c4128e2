/*
 * Holds the LinearLayout root of layout item_fragment_active_task_ver as its only view. The view
 * comes from inflate, with an optional parent, or is bound directly. All routes converge in bind.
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

public final class ItemFragmentActiveTaskVerBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootView;

	private ItemFragmentActiveTaskVerBinding(@NonNull LinearLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemFragmentActiveTaskVerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemFragmentActiveTaskVerBinding inflate(@NonNull LayoutInflater inflater,
	    @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params only; attach stays false and the flag below adds the
		// view when set.
		View root = inflater.inflate(R.layout.item_fragment_active_task_ver, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemFragmentActiveTaskVerBinding bind(@NonNull View rootView) {
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		// A root that is not a LinearLayout throws ClassCastException at this cast.
		return new ItemFragmentActiveTaskVerBinding((LinearLayout) rootView);
	}
}
