/*
 * Empty MVP pair: the view inherits only showMessage and the presenter only attachView and
 * detachView.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;

public interface ReceiveVipContract {
    interface View extends BaseView {}
    interface Presenter extends BasePresenter<View> {}
}
