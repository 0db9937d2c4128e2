package com.game.new3699game.base;

/**
 * 所有 MVP 模式中的 Presenter 基础接口，用来关联 View 对象
 */
public interface BasePresenter<K> {
    /**
     * K is the contract's View type, as in BasePresenter<AdContract.View>.
     */
    void attachView(K view);

    void detachView();
}
