/*
 * Wraps a single configuration record in data. Every field of Data is a String, including the two
 * prices and is_phone_use, so callers must parse any number or flag themselves. The accessors only
 * store and return values. The class inherits from BaseData.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class VipConfig extends BaseData {

    /**
     * Stays null until setData is called; callers must check it before reading any field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String app_id;
        private String id;
        private String is_phone_use;
        private String name;
        /**
         * Both prices are text, so converting them with a number parser fails on empty or
         * non-numeric content, and a caller must handle that case.
         */
        private String phone_price;
        private String show_desc;
        private String sky;
        /**
         * The type is a String here, while most other beans in this package use an int, so
         * comparisons must use equals rather than ==.
         */
        private String type;
        private String vip_price;

        public String getApp_id() {
            return app_id;
        }

        public String getId() {
            return id;
        }

        public String getIs_phone_use() {
            return is_phone_use;
        }

        public String getName() {
            return name;
        }

        public String getPhone_price() {
            return phone_price;
        }

        public String getShow_desc() {
            return show_desc;
        }

        public String getSky() {
            return sky;
        }

        public String getType() {
            return type;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_phone_use(String is_phone_use) {
            this.is_phone_use = is_phone_use;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone_price(String phone_price) {
            this.phone_price = phone_price;
        }

        public void setShow_desc(String show_desc) {
            this.show_desc = show_desc;
        }

        public void setSky(String sky) {
            this.sky = sky;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }
    }
}
