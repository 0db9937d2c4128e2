package com.game.new3699game.base;

/**
 * 所有 MVP 模式中的 View 基础接口
 */
public interface BaseView {
    /**
     * 显示文本信息
     */
    void showMessage(String message);
}
