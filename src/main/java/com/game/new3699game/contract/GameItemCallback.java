package com.game.new3699game.contract;

import com.game.new3699game.entity.SecondList;

/**
 * Receives a game tile's on-screen rectangle once the tile is laid out.
 */
public interface GameItemCallback {
    /**
     * 监听列表中具体list_ite的信息
     *
     * @param screenX 位置标记
     */
    void onItemClick(SecondList.Second.Three_list threeList, int screenX, int screenY, int width, int height);
}
