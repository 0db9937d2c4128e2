package com.game.new3699game.presenter;

import com.game.new3699game.contract.CardContract;

/**
 * Implements CardContract.Presenter with no members, which compiles only if that interface
 * requires none.
 */
public class CardPresenter implements CardContract.Presenter {
}
