/*
 * Holds one flat record of fifteen fields, each with a plain getter and setter. id, user_id,
 * status, app_id and channel_id are ints; the rest are Strings for text and times. The int fields
 * read 0 when unset, and the String fields read null.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class UserOpinionBean extends BaseData {

    private int id;
    private int user_id;
    private String opinion;
    private String mobile;
    /**
     * create_time, update_time, answer_time and today_date are raw strings; nothing here parses
     * them or checks their order.
     */
    private String create_time;
    private String update_time;
    /**
     * status is a primitive int, so an unset status and a stored 0 both read as 0.
     */
    private int status;
    private String answer_time;
    private String answer_result;
    /**
     * Written by setQuestion_type and read back by getUuestion_type, so code reading this field
     * must call the getter by that exact name.
     */
    private String question_type;
    /**
     * img is a single String, so each record holds only one value for it.
     */
    private String img;
    private int app_id;
    private int channel_id;
    private String game;
    private String today_date;


    public String getAnswer_result() {
        return answer_result;
    }

    public String getAnswer_time() {
        return answer_time;
    }

    public int getApp_id() {
        return app_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGame() {
        return game;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpinion() {
        return opinion;
    }

    public int getStatus() {
        return status;
    }

    public String getToday_date() {
        return today_date;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUuestion_type() {
        return question_type;
    }

    public void setAnswer_result(String answer_result) {
        this.answer_result = answer_result;
    }

    public void setAnswer_time(String answer_time) {
        this.answer_time = answer_time;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToday_date(String today_date) {
        this.today_date = today_date;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
