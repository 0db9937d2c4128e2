package com.game.new3699game.entity;

/**
 * Answer of /aancellation (account cancelled); no field is read.
 */
public class RedPacketBean {
}
