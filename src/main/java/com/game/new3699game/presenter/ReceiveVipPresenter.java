package com.game.new3699game.presenter;

import com.game.new3699game.contract.ReceiveVipContract;

/**
 * Holds the attached view; the contract declares no requests.
 */
public class ReceiveVipPresenter implements ReceiveVipContract.Presenter {
    private ReceiveVipContract.View view;

    @Override
    public void attachView(ReceiveVipContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
