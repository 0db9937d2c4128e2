package com.game.new3699game.presenter;

import com.game.new3699game.contract.NewRedPacketContract;

/**
 * Implements NewRedPacketContract.Presenter with no members, which compiles only if that interface
 * requires none.
 */
public class NewRedPacketPresenter implements NewRedPacketContract.Presenter {
}
