package com.game.new3699game.presenter;

import com.game.new3699game.contract.NewRedPacketContract;

/**
 * Holds the attached view; the contract declares no requests.
 */
public class NewRedPacketPresenter implements NewRedPacketContract.Presenter {
    private NewRedPacketContract.View view;

    @Override
    public void attachView(NewRedPacketContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
