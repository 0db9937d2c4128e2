/*
 * System notice MVP contract: loadSysNoti takes a Gson JsonObject, and the view receives a
 * SysNotiBean on success or a message string through showSysNotiError.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.SysNotiBean;
import com.google.gson.JsonObject;

public interface SysNotiContract {
    interface View extends BaseView {
        void showSysNoti(SysNotiBean sysNotiBean);

        /**
         * 错误信息
         */
        void showSysNotiError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadSysNoti(JsonObject jsonObject);
    }
}
