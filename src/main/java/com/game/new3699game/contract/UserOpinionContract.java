/*
 * Feedback MVP contract: submitOpinion takes a Gson JsonObject, and the view receives the outcome
 * as a UserOpinionBean through showOpinionResult.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.UserOpinionBean;
import com.google.gson.JsonObject;

public interface UserOpinionContract {
    interface View extends BaseView {

        void showOpinionResult(UserOpinionBean opinionBean);

    }

    interface Presenter extends BasePresenter<View> {
        void submitOpinion(JsonObject jsonObject);

    }
}
