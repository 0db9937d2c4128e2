package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

/**
 * Answer of /aancellation (account cancelled); no field is read.
 */
public class RedPacketBean extends BaseData {
}
