/*
 * Carries two nested records. Data is an entry with action, page, reward, sort and three url
 * fields. PushData is a message record with ids, prices, goods and address fields. getData and
 * getPush_data return them, but both setters are named setData, so the argument's static type
 * picks the field that is written: a Data argument fills data and a PushData argument fills
 * push_data. Values are only stored; nothing validates, converts or copies them. The class
 * inherits from BaseData.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class VipIndexAlertBean extends BaseData {
    /**
     * Null until setData is called with a Data argument.
     */
    private Data data;

    /**
     * The only way to assign this field is the setData overload that takes a PushData; there is no
     * setPush_data.
     */
    private PushData push_data;

    public Data getData(){
        return data;
    }

    public PushData getPush_data(){
        return push_data;
    }

    /**
     * Takes a Data; when called with a PushData, Java resolves to the overload below instead.
     */
    public void setData(Data data){
        this.data =data;
    }

    /**
     * For example, setData(new PushData()) sets push_data and leaves data unchanged. A bare
     * setData(null) does not compile because both overloads match equally, so callers must cast
     * null to one of the two types.
     */
    public void setData(PushData data){
        this.push_data =data;
    }
    /**
     * Holds the same fields as UserPushMessageBean.Data except create_time. The two are separate
     * types, so moving a record between them needs a field-by-field copy.
     */
    public static class PushData{
        private int Id;
        private int app_id;
        private int user_id;
        private String describe;
        private int status;
        private String title;
        private String code_bit;
        /**
         * The prices are floats, so decimal amounts are approximate, just as in the other push
         * record.
         */
        private float pay_price;
        private float old_price;
        private int type;
        private String goods_name;
        private String goods_url;
        private int is_alert;
        private String message;
        private String action;

        private String address_no;

        /**
         * address_status and address_type are ints, while address_no and user_address are Strings.
         */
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

        public int getAddress_status() {
            return address_status;
        }

        public int getAddress_type() {
            return address_type;
        }

        public String getAddress_no() {
            return address_no;
        }

        public String getUser_address() {
            return user_address;
        }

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

        public void setAddress_status(int address_status) {
            this.address_status = address_status;
        }

        public void setAddress_type(int address_type) {
            this.address_type = address_type;
        }

        /**
         * This is the only setter that writes address_no, and the value is read back through
         * getAddress_no, so filling code must use this exact name.
         */
        public void setAddress_nos(String address_no) {
            this.address_no = address_no;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }
    }

    /**
     * A separate record from PushData, sharing only action, app_id, code_bit, describe, Id,
     * status, title and type.
     */
    public static class Data{

        private String action;
        private int app_id;
        private int channel_id;
        private String code_bit;
        private String describe;
        private int Id;
        /**
         * is_always_alert and is_close are plain ints with no range checks, so any value is stored
         * as given.
         */
        private int is_always_alert;
        private int is_close;
        private String page_code;
        private int page_type;
        private int reward_two_type;
        private int reward_type;
        /**
         * The reward amount is a float, while reward_type and reward_two_type are ints.
         */
        private float reward_value;
        /**
         * The sort value is an int, so ordering entries by it compares numbers, not text.
         */
        private int sort;
        private int status;
        private String title;
        private int type;
        /**
         * The three url fields are independent, and any of them may be null if it is never set.
         */
        private String url;
        private String url2;
        private String url3;

        public String getAction() {
            return action;
        }

        public int getApp_id() {
            return app_id;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public String getCode_bit() {
            return code_bit;
        }

        public String getDescribe() {
            return describe;
        }

        public int getId() {
            return Id;
        }

        public int getIs_always_alert() {
            return is_always_alert;
        }

        public int getIs_close() {
            return is_close;
        }

        public String getPage_code() {
            return page_code;
        }

        public int getPage_type() {
            return page_type;
        }

        public int getReward_two_type() {
            return reward_two_type;
        }

        public int getReward_type() {
            return reward_type;
        }

        public float getReward_value() {
            return reward_value;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl2() {
            return url2;
        }

        public String getUrl3() {
            return url3;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setCode_bit(String code_bit) {
            this.code_bit = code_bit;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public void setIs_always_alert(int is_always_alert) {
            this.is_always_alert = is_always_alert;
        }

        public void setIs_close(int is_close) {
            this.is_close = is_close;
        }

        public void setPage_code(String page_code) {
            this.page_code = page_code;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public void setReward_two_type(int reward_two_type) {
            this.reward_two_type = reward_two_type;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        public void setReward_value(float reward_value) {
            this.reward_value = reward_value;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public void setUrl3(String url3) {
            this.url3 = url3;
        }
    }
}
