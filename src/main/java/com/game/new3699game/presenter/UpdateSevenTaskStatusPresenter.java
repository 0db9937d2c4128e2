/*
 * Holds the attached UpdateSevenTaskStatusContract.View and a CommonService built for
 * APIs.baseUrl9096 from the caller's type. attachView and detachView set and clear the view, and
 * the class declares no request methods.
 */
package com.game.new3699game.presenter;

import com.game.new3699game.api.APIs;
import com.game.new3699game.api.RetrofitServiceManager;
import com.game.new3699game.api.service.CommonService;
import com.game.new3699game.contract.UpdateSevenTaskStatusContract;

public class UpdateSevenTaskStatusPresenter implements UpdateSevenTaskStatusContract.Presenter {
    private UpdateSevenTaskStatusContract.View view;
    private final CommonService service;

    public UpdateSevenTaskStatusPresenter(String type) {
        service = RetrofitServiceManager.getRetrofit(APIs.baseUrl9096, type).create(CommonService.class);
    }

    @Override
    public void attachView(UpdateSevenTaskStatusContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
