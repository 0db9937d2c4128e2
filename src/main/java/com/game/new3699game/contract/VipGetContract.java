/*
 * VIP MVP contract: the three presenter calls each take a Gson JsonObject. showVipOkResult and
 * showVipOk both receive a VipOkBean and differ only by method, while invite settings arrive as
 * InviteConfig.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.InviteConfig;
import com.game.new3699game.entity.VipOkBean;
import com.google.gson.JsonObject;

public interface VipGetContract {
    interface View extends BaseView {

        void showVipOkResult(VipOkBean vipOkBean);

        void showInviteConfig(InviteConfig inviteConfig);

        void showVipOk(VipOkBean vipOkBean);
    }

    interface Presenter extends BasePresenter<View> {

        void loadInviteConfig(JsonObject jsonObject);

        void loadVipOk(JsonObject jsonObject);

        void receiveVip(JsonObject jsonObject);

    }
}
