package com.game.new3699game.contract;

import com.game.new3699game.entity.SecondList;

/**
 * Only s is documented, as a position marker. p, fp and groupIndex are passed alongside threeList
 * unexplained.
 */
public interface GameItemCallback {
    /**
     * 监听列表中具体list_ite的信息
     *
     * @param s 位置标记
     */
    void onItemClick(SecondList.Second.Three_list threeList, int s, int p, int fp, int groupIndex);
}
