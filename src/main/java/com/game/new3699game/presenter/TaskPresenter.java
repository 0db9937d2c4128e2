package com.game.new3699game.presenter;

import com.game.new3699game.contract.TaskContract;

/**
 * Holds the attached view; the contract declares no requests.
 */
public class TaskPresenter implements TaskContract.Presenter {
    private TaskContract.View view;

    @Override
    public void attachView(TaskContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
