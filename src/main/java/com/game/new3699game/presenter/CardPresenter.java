package com.game.new3699game.presenter;

import com.game.new3699game.contract.CardContract;

/**
 * Holds the attached view; the contract declares no requests.
 */
public class CardPresenter implements CardContract.Presenter {
    private CardContract.View view;

    @Override
    public void attachView(CardContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
