/*
 * Stores a page of user push messages: an int total and a list of Data entries. Each entry is a
 * flat record of ids, text, prices, goods details and address details. Every accessor only stores
 * or returns a value; no setter checks, converts or copies its argument, so the list given to
 * setData is the same object that getData returns. Nothing keeps total equal to the size of data,
 * so callers must read each one on its own. The class inherits from BaseData.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class UserPushMessageBean extends BaseData {
    /**
     * This is an int that reads 0 until set, and it is not derived from data's size.
     */
    private int total;
    /**
     * Stays null until setData is called, so callers must check it before they iterate.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A static nested type, so entries can be created and filled without an outer bean instance.
     */
    public static class Data {

        /**
         * The field is capitalised as Id, while its accessors are getId and setId.
         */
        private int Id;
        private int app_id;
        private int user_id;
        private String describe;
        private int status;
        private String title;
        private String code_bit;
        /**
         * Both prices are floats, so a decimal such as 0.1 is held only approximately, and sums or
         * equality checks carry float rounding.
         */
        private float pay_price;
        private float old_price;
        /**
         * The time stays as raw text; nothing here parses or checks its format.
         */
        private String create_time;
        private int type;
        private String goods_name;
        private String goods_url;
        private int is_alert;
        private String message;
        private String action;

        private String address_no;

        private int address_status;

        private int address_type;

        private String user_address;

        public int getId() {
            return Id;
        }

        public int getApp_id() {
            return app_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getDescribe() {
            return describe;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getCode_bit() {
            return code_bit;
        }

        public float getPay_price() {
            return pay_price;
        }

        public float getOld_price() {
            return old_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_url() {
            return goods_url;
        }

        public int getIs_alert() {
            return is_alert;
        }

        public String getMessage() {
            return message;
        }

        public String getAction() {
            return action;
        }

        public String getAddress_no() {
            return address_no;
        }

        public int getAddress_status() {
            return address_status;
        }

        public int getAddress_type() {
            return address_type;
        }

        public String getUser_address() {
            return user_address;
        }

        /**
         * Assigns the capitalised field Id from the lower-case parameter.
         */
        public void setId(int id) {
            this.Id = id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCode_bit(String code_bit) {
            this.code_bit = code_bit;
        }

        public void setPay_price(float pay_price) {
            this.pay_price = pay_price;
        }

        public void setOld_price(float old_price) {
            this.old_price = old_price;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

        public void setIs_alert(int is_alert) {
            this.is_alert = is_alert;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setAction(String action) {
            this.action = action;
        }

        /**
         * This is the only setter that writes address_status, and it is read back through
         * getAddress_status, so code that fills the field must call this exact name.
         */
        public void setAddress_statust(int address_statust) {
            this.address_status = address_statust;
        }

        public void setAddress_type(int address_type) {
            this.address_type = address_type;
        }


        /**
         * Unlike the other address fields, address_no is a String, so any leading zeros or letters
         * are kept as given.
         */
        public void setAddress_no(String address_no) {
            this.address_no = address_no;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }
    }
}
