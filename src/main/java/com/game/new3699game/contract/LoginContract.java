/*
 * Login MVP contract: each presenter call takes a Gson JsonObject, and the view receives either a
 * raw BaseData login result or a MemberBean. loginWithCode and showMemberWithCode are the only
 * members that also carry an int what tag.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.MemberBean;
import com.game.new3699game.entity.base.BaseData;
import com.google.gson.JsonObject;

public interface LoginContract {

    interface View extends BaseView {
        void onLoginResult(BaseData baseData);

        void showMemberInfo(MemberBean memberBean);

        void showMemberWithCode(int what, MemberBean memberBean);
    }

    interface Presenter extends BasePresenter<View> {
        void login(JsonObject jsonObject);

        void bindWx(JsonObject jsonObject);

        void loginWithCode(int what, JsonObject jsonObject);
    }
}
