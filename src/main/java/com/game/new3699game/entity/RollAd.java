/*
 * Wraps a list of Ad entries, each a set of eight display strings; the outer class only stores and
 * returns the list.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class RollAd extends BaseData {
    /**
     * data is null until setData runs, and getData returns the same list instance that was passed
     * in.
     */
    private List<Ad> data;

    public List<Ad> getData() {
        return data;
    }

    public void setData(List<Ad> data) {
        this.data = data;
    }

    /**
     * Every field starts as "" rather than null, so getters on a freshly built Ad return empty
     * strings. A setter given null overwrites that, after which the getter returns null.
     */
    public static class Ad {
        private String game_name = "";
        private String game_type_name = "";
        private String nickname = "";
        private String username = "";
        /**
         * we_chat_nickname and weChat_img differ in casing, so their accessors are
         * getWe_chat_nickname and getWeChat_img, exactly as declared.
         */
        private String we_chat_nickname = "";
        /**
         * quest_num is a String, so a count such as "12" must be parsed before any arithmetic.
         */
        private String quest_num = "";
        private String rec_reason = "";
        private String weChat_img = "";

        public String getGame_name() {
            return game_name;
        }

        public String getGame_type_name() {
            return game_type_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getQuest_num() {
            return quest_num;
        }

        public String getRec_reason() {
            return rec_reason;
        }

        public String getUsername() {
            return username;
        }

        public String getWeChat_img() {
            return weChat_img;
        }

        public String getWe_chat_nickname() {
            return we_chat_nickname;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setGame_type_name(String game_type_name) {
            this.game_type_name = game_type_name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setQuest_num(String quest_num) {
            this.quest_num = quest_num;
        }

        public void setRec_reason(String rec_reason) {
            this.rec_reason = rec_reason;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWeChat_img(String weChat_img) {
            this.weChat_img = weChat_img;
        }

        public void setWe_chat_nickname(String we_chat_nickname) {
            this.we_chat_nickname = we_chat_nickname;
        }
    }
}
