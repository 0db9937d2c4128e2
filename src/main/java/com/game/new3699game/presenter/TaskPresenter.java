package com.game.new3699game.presenter;

import com.game.new3699game.contract.TaskContract;

/**
 * This class has no members, so the contract interface can leave nothing unimplemented.
 */
public class TaskPresenter implements TaskContract.Presenter {
}
