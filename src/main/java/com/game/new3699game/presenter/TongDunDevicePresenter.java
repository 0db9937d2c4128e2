package com.game.new3699game.presenter;

import com.game.new3699game.contract.TongDunDeviceContract;

/**
 * Holds the attached view; the contract declares no requests.
 */
public class TongDunDevicePresenter implements TongDunDeviceContract.Presenter {
    private TongDunDeviceContract.View view;

    @Override
    public void attachView(TongDunDeviceContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
