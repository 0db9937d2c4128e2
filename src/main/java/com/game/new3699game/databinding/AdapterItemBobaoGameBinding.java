/*
 * Implements ViewBinding with one private CardView field, rootView, which getRoot returns as the
 * binding's root view.
 */
package com.game.new3699game.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemBobaoGameBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
