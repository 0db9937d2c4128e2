/*
 * Member MVP contract: loadMember takes a Gson JsonObject of request data, and the view receives a
 * MemberBean through showMember.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.MemberBean;
import com.google.gson.JsonObject;

public interface MemberContract {
    interface View extends BaseView {
        void showMember(MemberBean member);
    }

    interface Presenter extends BasePresenter<View> {
        void loadMember(JsonObject jsonObject);
    }
}
