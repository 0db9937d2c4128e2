/*
 * Holds one page of SysMsg records together with an int total, through plain accessors. total is
 * set independently of the list, so it need not equal list.size(); an unset total reads as 0 and
 * an unset list reads as null. SysMsg mixes snake_case and camelCase fields. Several camelCase
 * accessors read and write the snake_case fields rather than the camelCase fields whose names
 * match.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class SystemMsgBean extends BaseData {

    private List<SysMsg> list;
    /**
     * total is a primitive int, so a missing value and a real zero both read as 0.
     */
    private int total;

    public List<SysMsg> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SysMsg> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Several concepts appear twice, once in snake_case and once in camelCase. The accessor pairs
     * decide which copy holds the value.
     */
    public static class SysMsg{

        private String systemId;
        private String system_title;
        private String system_content;
        private String start_time;
        private String expiration_time;
        private String status;
        /**
         * shelter is a primitive int, so it defaults to 0 and cannot hold null.
         */
        private int shelter;
        private String link;
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        private String remark;
        private String userid;
        private String searchValue;
        private String appId;
        private String channelId;
        private String channel_id;
        private String startTime;
        private String expirationTime;
        private String systemTitle;
        private String systemContent;
        private String app_id;

        public String getSystemId() {
            return systemId;
        }

        /**
         * Reads the snake_case field system_title, and setSystemTitle writes that same field, so
         * the pair round-trips through system_title. getSystemContent and setSystemContent
         * likewise go through system_content.
         */
        public String getSystemTitle() {
            return system_title;
        }

        public String getSystemContent() {
            return system_content;
        }

        /**
         * getStartTime and getExpirationTime, with their setters, also go through start_time and
         * expiration_time rather than the camelCase fields.
         */
        public String getStartTime() {
            return start_time;
        }

        public String getExpirationTime() {
            return expiration_time;
        }

        public String getStatus() {
            return status;
        }

        public int getShelter() {
            return shelter;
        }

        public String getLink() {
            return link;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getUserid() {
            return userid;
        }

        public String getSearchValue() {
            return searchValue;
        }

        /**
         * Returns appId, the camelCase field, unlike the title and time accessors, which use
         * snake_case fields; getChannelId likewise reads channelId.
         */
        public String getAppId() {
            return appId;
        }

        public String getChannelId() {
            return channelId;
        }

        /**
         * Setters store values without checks, and passing null to a String setter simply clears
         * that field.
         */
        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        public void setSystemTitle(String system_title) {
            this.system_title = system_title;
        }

        public void setSystemContent(String system_content) {
            this.system_content = system_content;
        }

        public void setStartTime(String start_time) {
            this.start_time = start_time;
        }

        public void setExpirationTime(String expiration_time) {
            this.expiration_time = expiration_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setShelter(int shelter) {
            this.shelter = shelter;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setSearchValue(String searchValue) {
            this.searchValue = searchValue;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }


    }
}
