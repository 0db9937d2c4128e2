/*
 * Holds a domain string together with one nested Link_data record of six string identifiers, each
 * reachable only through its plain getter and setter. Nothing is parsed, checked or defaulted:
 * every field stays null until its setter runs, and the getters hand back exactly what was stored.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class LinkData extends BaseData {

    private String domain;
    /**
     * Stays null until setLink_data runs, so callers reading ids through getLink_data() must check
     * it first.
     */
    private Link_data link_data;

    public String getDomain() {
        return domain;
    }

    public Link_data getLink_data() {
        return link_data;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLink_data(Link_data link_data) {
        this.link_data = link_data;
    }

    /**
     * Static, so an instance can be built and filled on its own and then attached with
     * setLink_data; ids are kept as text with no format rule.
     */
    public static class Link_data{
        private String appId;
        private String channelId;
        private String pageId;
        private String parent;
        private String salesmanId;
        private String userId;

        public String getAppId() {
            return appId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getPageId() {
            return pageId;
        }

        public String getParent() {
            return parent;
        }

        public String getSalesmanId() {
            return salesmanId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setSalesmanId(String salesmanId) {
            this.salesmanId = salesmanId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
