/*
 * Holds one notification as nine string fields, each read and written by a plain getter and setter
 * pair, with no validation or derived values.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class SysNotiBean extends BaseData {

    private String system_title;
    private String system_content;
    /**
     * start_time and expiration_time are kept as raw strings. Nothing here parses them or checks
     * that the start comes before the expiration, so callers that compare them must parse them
     * first.
     */
    private String start_time;
    private String expiration_time;
    private String status;
    /**
     * shelter is a String here, while the similar SysMsg record in SystemMsgBean stores it as an
     * int. The two types cannot share shelter-handling code without a conversion.
     */
    private String shelter;
    private String link;
    private String channel_id;
    private String app_id;

    public String getSystem_title() {
        return system_title;
    }

    public void setSystem_title(String system_title) {
        this.system_title = system_title;
    }

    public String getSystem_content() {
        return system_content;
    }

    public void setSystem_content(String system_content) {
        this.system_content = system_content;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShelter() {
        return shelter;
    }

    public void setShelter(String shelter) {
        this.shelter = shelter;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
