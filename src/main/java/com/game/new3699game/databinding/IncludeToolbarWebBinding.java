/*
 * Binds an already inflated Toolbar and its six required children: three XUIAlphaImageView
 * buttons, a RelativeLayout, a title TextView and a plain View. Each child is stored in a public
 * final field. Only bind exists here, so the caller must inflate the layout itself. bind looks
 * each child up by ID in a fixed order and either builds the binding or throws on the first child
 * it cannot find.
 */
package com.game.new3699game.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {

	@NonNull
	private final Toolbar rootView;
	/**
	 * Refers to the same Toolbar object as rootView, because bind passes the one cast root for
	 * both.
	 */
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final XUIAlphaImageView ivBack;
	@NonNull
	public final XUIAlphaImageView ivFinish;
	@NonNull
	public final XUIAlphaImageView ivMore;
	@NonNull
	public final RelativeLayout refreshLayout;
	@NonNull
	public final TextView toolbarTitle;
	@NonNull
	public final View viewLine;

	private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar, @NonNull XUIAlphaImageView ivBack, @NonNull XUIAlphaImageView ivFinish, @NonNull XUIAlphaImageView ivMore, @NonNull RelativeLayout refreshLayout, @NonNull TextView toolbarTitle, @NonNull View viewLine) {
		this.rootView = rootView;
		this.toolbar = toolbar;
		this.ivBack = ivBack;
		this.ivFinish = ivFinish;
		this.ivMore = ivMore;
		this.refreshLayout = refreshLayout;
		this.toolbarTitle = toolbarTitle;
		this.viewLine = viewLine;
	}

	@Override
	@NonNull
	public Toolbar getRoot() {
		return rootView;
	}

	@NonNull
	public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
		// The cast happens before any lookup, so a root that is not a Toolbar throws
		// ClassCastException before any child is searched.
		Toolbar toolbar = (Toolbar) rootView;

		// Holds the ID currently being looked up, so after a break it still names the child that
		// was missing.
		int id;
		// Each failed lookup breaks out of this block, and the binding is returned only when all
		// six lookups succeed.
		missingId:
		{
			id = R.id.iv_back;
			XUIAlphaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_finish;
			XUIAlphaImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
			if (ivFinish == null) {
				break missingId;
			}

			id = R.id.iv_more;
			XUIAlphaImageView ivMore = ViewBindings.findChildViewById(rootView, id);
			if (ivMore == null) {
				break missingId;
			}

			id = R.id.refreshLayout;
			RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			id = R.id.toolbar_title;
			TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
			if (toolbarTitle == null) {
				break missingId;
			}

			id = R.id.view_line;
			View viewLine = ViewBindings.findChildViewById(rootView, id);
			if (viewLine == null) {
				break missingId;
			}

			return new IncludeToolbarWebBinding((Toolbar) rootView, toolbar, ivBack, ivFinish,
					ivMore, refreshLayout, toolbarTitle, viewLine);
		}
		// Resolves the ID to its full resource name, of the form package:id/iv_more, so the
		// exception states which child was absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
