package com.game.new3699game.presenter;

import com.game.new3699game.contract.ReceiveVipContract;

/**
 * This class has no members, so the contract interface can leave nothing unimplemented.
 */
public class ReceiveVipPresenter implements ReceiveVipContract.Presenter {
}
