/*
 * MVP contract for luck detail records. The view exposes showLoading and hideLoading for
 * implementations to toggle, receives records as raw BaseData and the start guide as a
 * LuckDetailStartGuideBean; both presenter loads take a Gson JsonObject.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.LuckDetailStartGuideBean;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;

public interface LuckDetailRecordContract {
    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showRecords(BaseData baseData);

        void showStartGuide(LuckDetailStartGuideBean bean);
    }

    interface Presenter extends BasePresenter<LuckDetailRecordContract.View> {
        void loadRecords(JsonObject jsonObject);

        void loadStartGuide(JsonObject jsonObject);
    }
}
