package com.game.new3699game.presenter;

import com.game.new3699game.contract.TongDunDeviceContract;

/**
 * This class has no members, so the contract interface can leave nothing unimplemented.
 */
public class TongDunDevicePresenter implements TongDunDeviceContract.Presenter {
}
