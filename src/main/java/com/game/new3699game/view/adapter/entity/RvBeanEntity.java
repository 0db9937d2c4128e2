package com.game.new3699game.view.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.entity.SecondList;

/**
 * One row of the multi-type home lists: the view type chosen from the row's code_bit, and the
 * server row itself. The card-collecting rows also read a CollectCardBean, which nothing fills in
 * yet, so they show no card data.
 */
public class RvBeanEntity implements MultiItemEntity {
    private final int itemType;
    private final SecondList.Second second;
    private CollectCardBean cardBean;

    public RvBeanEntity(int itemType, SecondList.Second second) {
        this.itemType = itemType;
        this.second = second;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SecondList.Second getSecondMenu() {
        return second;
    }

    public CollectCardBean getCardBean() {
        return cardBean;
    }
}
