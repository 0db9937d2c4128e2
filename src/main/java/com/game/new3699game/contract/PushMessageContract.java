/*
 * Push message MVP contract: loading and marking a message read each take a Gson JsonObject. The
 * view gets messages as a UserPushMessageBean and other results as raw BaseData.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.UserPushMessageBean;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;

public interface PushMessageContract {
    interface View extends BaseView {
        void showPushResult(BaseData baseData);

        void showPushMessage(UserPushMessageBean userPushMessageBean);
    }

    interface Presenter extends BasePresenter<View> {
        void loadPushMessages(JsonObject jsonObject);

        void markMessageRead(JsonObject jsonObject);
    }
}
