package com.game.new3699game.view.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.new3699game.entity.CollectCardBean;
import com.game.new3699game.entity.SecondList;

/**
 * One row of the multi-type home lists: the view type chosen from the row's code_bit, and the
 * server row itself. The card-collecting row (type 4) also reads the CollectCardBean that the
 * my-activity page gets from /clipList.
 */
public class RvBeanEntity implements MultiItemEntity {
    private final int itemType;
    private final SecondList.Second second;
    private CollectCardBean cardBean;

    public RvBeanEntity(int itemType, SecondList.Second second) {
        this.itemType = itemType;
        this.second = second;
    }

    public RvBeanEntity(int itemType, SecondList.Second second, CollectCardBean cardBean) {
        this(itemType, second);
        this.cardBean = cardBean;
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
