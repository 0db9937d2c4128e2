/*
 * Holds the friend list under data. There are no setters, so every field comes from
 * reflection-based mapping, and the list is null when the answer lacks it.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * Answer of /friendInfo: the invited friends.
 */
public class FriendBean {

    private List<FriendData> data;

    public List<FriendData> getData() {
        return data;
    }

    /**
     * Each friend has two names and two images, one pair plain and one prefixed we_chat. All six
     * fields are Strings, including the time.
     */
    public static class FriendData {

        private String nickname;
        private String we_chat_nickname;
        private String user_img;
        private String we_chat_img;
        private String vip_name;
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public String getWe_chat_nickname() {
            return we_chat_nickname;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getWe_chat_img() {
            return we_chat_img;
        }

        public String getVip_name() {
            return vip_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
