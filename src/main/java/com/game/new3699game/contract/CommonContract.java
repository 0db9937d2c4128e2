/*
 * Generic MVP contract whose view receives data of type T plus an int what tag; game history has
 * its own tagged callback, and the presenter adds nothing to attach and detach.
 */
package com.game.new3699game.contract;

import com.game.new3699game.base.BasePresenter;
import com.game.new3699game.base.BaseView;
import com.game.new3699game.entity.MyGameHistoryBean;

public interface CommonContract {
    interface View<T> extends BaseView {
        void showData(int what, T data);

        void showGameHistory(int what, MyGameHistoryBean history);
    }


    interface Presenter<T> extends BasePresenter<View<T>> {

    }
}
