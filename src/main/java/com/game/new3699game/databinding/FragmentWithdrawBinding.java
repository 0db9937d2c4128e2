/*
 * Binds the fragment_withdraw layout, rooted in a NestedScrollView, to eleven typed fields: a
 * refresh container, two buttons, a list, a status bar view and several labels. inflate creates
 * the tree and defers to bind. bind checks the ids in declaration order and either returns a fully
 * populated binding or throws naming the first absent id. Several fields have names that differ
 * from their layout ids, such as actionButton for btnAction and amountText for tvAmount.
 */
package com.game.new3699game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.new3699game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWithdrawBinding implements ViewBinding {
  /**
   * bind casts to NestedScrollView, so the layout's top element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SmartRefreshLayout activeRefresh;

  /**
   * Typed as TextView though looked up under btnAction; the generic lookup is cast on assignment,
   * so a view in the layout that is not a TextView throws ClassCastException.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView listView;

  /**
   * Typed as plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View statusBar;

  /**
   * The amount, currency symbol, label, left and right info and title texts come from the
   * tv-prefixed ids, each of them required by bind.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView currencySymbolText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView leftInfoText;

  @NonNull
  public final TextView rightInfoText;

  @NonNull
  public final TextView titleText;

  private FragmentWithdrawBinding(@NonNull NestedScrollView rootView,
      @NonNull SmartRefreshLayout activeRefresh, @NonNull TextView actionButton,
      @NonNull ImageView backButton, @NonNull RecyclerView listView, @NonNull View statusBar,
      @NonNull TextView amountText, @NonNull TextView currencySymbolText,
      @NonNull TextView labelText, @NonNull TextView leftInfoText,
      @NonNull TextView rightInfoText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.activeRefresh = activeRefresh;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.listView = listView;
    this.statusBar = statusBar;
    this.amountText = amountText;
    this.currencySymbolText = currencySymbolText;
    this.labelText = labelText;
    this.leftInfoText = leftInfoText;
    this.rightInfoText = rightInfoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The parent, when given, only shapes layout params during inflation; with attachToParent true
   * it must be non-null, because the root is then added with addView.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The refresh layout is checked first, so when several ids are absent, active_refresh is the
      // one reported.
      id = R.id.active_refresh;
      SmartRefreshLayout activeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (activeRefresh == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvCurrencySymbol;
      TextView currencySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolText == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvLeftInfo;
      TextView leftInfoText = ViewBindings.findChildViewById(rootView, id);
      if (leftInfoText == null) {
        break missingId;
      }

      id = R.id.tvRightInfo;
      TextView rightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rightInfoText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, and it throws ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentWithdrawBinding((NestedScrollView) rootView, activeRefresh, actionButton,
          backButton, listView, statusBar, amountText, currencySymbolText, labelText, leftInfoText,
          rightInfoText, titleText);
    }
    // Only a break reaches this line, with id left at the lookup that returned null; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
