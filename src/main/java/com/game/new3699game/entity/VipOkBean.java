package com.game.new3699game.entity;

/**
 * Answer of /getVip and /UpgradeVip.
 */
public class VipOkBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
