/*
 * Pairs a total, kept as a string, with a list of LuckDetail entries, each a flat set of twenty
 * string fields with getters and setters. The record does no arithmetic: total is not derived from
 * the list, so a list of 3 entries can sit beside any total the setter was given. The list is
 * stored and returned by reference, so changes made through getList() show up in the same record.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class LuckDetailRecord extends BaseData {

    /**
     * Kept as text; a caller needing a count must parse it and handle null or non-numeric values
     * itself.
     */
    private String total;
    private List<LuckDetail> list;

    public List<LuckDetail> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Stores the caller's list itself rather than a copy, and accepts null, which getList() then
     * returns.
     */
    public void setList(List<LuckDetail> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

   /**
    * Every field is a String and starts null; no setter trims, converts or validates its input.
    */
   public static class LuckDetail{
        private String app_id;
        private String cause;
        private String channel;
        /**
         * createTime and create_time are two independent fields with their own accessors; setting
         * one leaves the other unchanged.
         */
        private String createTime;
        private String create_time;
        private String goodsName;
        /**
         * Capitalised name, so setId can assign it without this, since its parameter id differs in
         * case.
         */
        private String Id;
        /**
         * integral is text as well; nothing in this class ties it to money or to the outer total.
         */
        private String integral;
        private String memName;
        /**
         * money and money_str are stored separately; neither setter updates the other, so they
         * agree only if both are set to matching values.
         */
        private String money;
        private String money_str;
        private String order_id;
        private String questNum;
        private String remark;
        private String revenue_type;
        private String show_name;
        private String status;
        private String today_time;
        private String type;
        private String user_id;

       public String getApp_id() {
           return app_id;
       }

       public String getCause() {
           return cause;
       }

       public String getChannel() {
           return channel;
       }

       public String getCreateTime() {
           return createTime;
       }

       public String getCreate_time() {
           return create_time;
       }

       public String getGoodsName() {
           return goodsName;
       }

       public String getId() {
           return Id;
       }

       public String getIntegral() {
           return integral;
       }

       public String getMemName() {
           return memName;
       }

       public String getMoney() {
           return money;
       }

       public String getMoney_str() {
           return money_str;
       }

       public String getOrder_id() {
           return order_id;
       }

       public String getQuestNum() {
           return questNum;
       }

       public String getRemark() {
           return remark;
       }

       public String getRevenue_type() {
           return revenue_type;
       }

       public String getShow_name() {
           return show_name;
       }

       public String getStatus() {
           return status;
       }

       public String getToday_time() {
           return today_time;
       }

       public String getType() {
           return type;
       }

       public String getUser_id() {
           return user_id;
       }

       public void setApp_id(String app_id) {
           this.app_id = app_id;
       }

       public void setCause(String cause) {
           this.cause = cause;
       }

       public void setChannel(String channel) {
           this.channel = channel;
       }

       public void setCreateTime(String createTime) {
           this.createTime = createTime;
       }

       public void setCreate_time(String create_time) {
           this.create_time = create_time;
       }

       public void setGoodsName(String goodsName) {
           this.goodsName = goodsName;
       }

       public void setId(String id) {
           Id = id;
       }

       public void setIntegral(String integral) {
           this.integral = integral;
       }

       public void setMemName(String memName) {
           this.memName = memName;
       }

       public void setMoney(String money) {
           this.money = money;
       }

       public void setMoney_str(String money_str) {
           this.money_str = money_str;
       }

       public void setOrder_id(String order_id) {
           this.order_id = order_id;
       }

       public void setQuestNum(String questNum) {
           this.questNum = questNum;
       }

       public void setRemark(String remark) {
           this.remark = remark;
       }

       public void setRevenue_type(String revenue_type) {
           this.revenue_type = revenue_type;
       }

       public void setShow_name(String show_name) {
           this.show_name = show_name;
       }

       public void setStatus(String status) {
           this.status = status;
       }

       public void setToday_time(String today_time) {
           this.today_time = today_time;
       }

       public void setType(String type) {
           this.type = type;
       }

       public void setUser_id(String user_id) {
           this.user_id = user_id;
       }
   }
}
