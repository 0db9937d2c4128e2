/*
 * Declares one callback through which an implementer receives a new integer count.
 */
package com.game.new3699game.widget;

public interface IChangeCountCallback {

    /**
     * 监听值的改变
     *
     * @param count
     */
    void onChange(int count);
}
