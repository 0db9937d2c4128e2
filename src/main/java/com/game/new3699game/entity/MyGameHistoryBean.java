/*
 * Holds one page of game history: a list of MyGameHistoryInfo entries and an int total, with
 * addAllData to append further entries to the stored list. The list must be set with setData
 * before appending, since addAllData does nothing while it is null, and appending never changes
 * total, so it reflects only what setTotal stored.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class MyGameHistoryBean extends BaseData{

    private List<MyGameHistoryInfo> data;
    private int total;

    public List<MyGameHistoryInfo> getData() {
        return data;
    }

    public void setData(List<MyGameHistoryInfo> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Appends in place to the list held in data, so the list originally passed to setData grows
     * too. Example: with 10 stored entries, appending 10 more gives 20 while getTotal() is
     * unchanged. A null argument with a non-null stored list throws NullPointerException, and an
     * unmodifiable stored list throws UnsupportedOperationException.
     */
    public void addAllData(List<MyGameHistoryInfo> data) {
        if(this.data!=null)
            this.data.addAll(data);
    }

    /**
     * Strings such as level, power and login_time are kept as text; the ids gid, uid and Id and
     * the fields type and system_type are ints that read 0 until set.
     */
    public static class MyGameHistoryInfo{

        private String name;
        private String summary;
        private String icon;
        private String game_url;
        private String biaoqian;

        /**
         * Capitalised name, so setId assigns it without this; getId and setId still use the usual
         * capitalisation.
         */
        private int Id;
        private int gid;
        private int type;
        private int system_type;

        private String level;
        private String servername;
        private int uid;
        private String power;
        private String role_name;
        private String login_time;

        public String  getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSystem_type() {
            return system_type;
        }

        public void setSystem_type(int system_type) {
            this.system_type = system_type;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGame_url() {
            return game_url;
        }

        public void setGame_url(String game_url) {
            this.game_url = game_url;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getLogin_time() {
            return login_time;
        }

        public void setLogin_time(String login_time) {
            this.login_time = login_time;
        }

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
