/*
 * The outer class declares no fields here and only hosts the nested type. Each InviterFriendsBean
 * row is read through getters only, so it is filled by reflection-based mapping.
 */
package com.game.new3699game.entity;

/**
 * Answer of /newInviteData; InviterFriendsBean is one invited friend and what they brought.
 */
public class NewInviteDataBean {

    public static class InviterFriendsBean {

        private String invitee_name;
        private String invitee_user_img;
        /**
         * Every money amount in a row is a String, so totals need parsing first.
         */
        private String invitee_total_withdrawal;
        private String user_reward_money;
        private String invitee_game_money;
        private String user_vip_money;

        public String getInvitee_name() {
            return invitee_name;
        }

        public String getInvitee_user_img() {
            return invitee_user_img;
        }

        public String getInvitee_total_withdrawal() {
            return invitee_total_withdrawal;
        }

        public String getUser_reward_money() {
            return user_reward_money;
        }

        public String getInvitee_game_money() {
            return invitee_game_money;
        }

        public String getUser_vip_money() {
            return user_vip_money;
        }
    }
}
