/*
 * Stores a page of withdraw records: total as a String and a list of Withdraw entries, each
 * holding nine String fields. The accessors store and return values unchanged, and nothing ties
 * total to the list's size. The class inherits from BaseData.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class WithdrawRecord extends BaseData {

    /**
     * Null until setList is called, and the list is stored as the same object that was passed in.
     */
    private List<Withdraw> list;
    /**
     * The total is a String and null until set, so it must be parsed before any arithmetic.
     */
    private String total;

    public List<Withdraw> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<Withdraw> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public static class Withdraw {

        /**
         * The field names mix snake_case, such as app_id, with camelCase, such as createTime, and
         * each accessor follows its field's name as written.
         */
        private String app_id;
        private String createTime;
        private String goodsName;
        private String memName;
        private String orderId;
        private String questNum;
        private String revenue_type;
        private String user_id;
        /**
         * The field is named Stringegral and is accessed through getStringegral and
         * setStringegral, so renaming it means changing all three together.
         */
        private String Stringegral;

        public String getApp_id() {
            return app_id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getMemName() {
            return memName;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getQuestNum() {
            return questNum;
        }

        public String getRevenue_type() {
            return revenue_type;
        }

        public String getStringegral() {
            return Stringegral;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setQuestNum(String questNum) {
            this.questNum = questNum;
        }

        public void setRevenue_type(String revenue_type) {
            this.revenue_type = revenue_type;
        }

        public void setStringegral(String Stringegral) {
            this.Stringegral = Stringegral;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
