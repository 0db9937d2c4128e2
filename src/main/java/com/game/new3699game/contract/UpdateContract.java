/*
 * Update MVP contract: both presenter calls take a Gson JsonObject. Forced and regular updates
 * reach the view as the same AppUpdateBean through separate callbacks, and status text goes to
 * showUpdateMessage.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.AppUpdateBean;
import com.google.gson.JsonObject;

public interface UpdateContract {
    interface View extends BaseView {
        void showForceUpdate(AppUpdateBean appUpdateBean);

        void showUpdateInfo(AppUpdateBean appUpdateBean);

        void showUpdateMessage(String str);
    }

    interface Presenter extends BasePresenter<View> {
        void checkUpdate(JsonObject jsonObject);

        void downloadUpdate(JsonObject jsonObject);
    }
}
