/*
 * MVP contract for ads: presenter calls take a Gson JsonObject, and the view shows a RollAd
 * through showRollAd or showRollAdDetail; no view callback is typed for the ad config result.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.RollAd;
import com.google.gson.JsonObject;

public interface AdContract {
    interface View extends BaseView {
        void showRollAd(RollAd rollAd);
        void showRollAdDetail(RollAd rollAd);
    }

    interface Presenter extends BasePresenter<View> {
        void requestRollAds(JsonObject jsonObject);
        void requestAdConfig(JsonObject jsonObject);
    }
}
