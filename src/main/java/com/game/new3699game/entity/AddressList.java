/*
 * Holds one address under data. The fields have no setters or constructor, so they keep null or 0
 * unless a reflection-based mapper fills them, and with a name-matching mapper the snake_case
 * field names are the payload keys.
 */
package com.game.new3699game.entity;

/**
 * Shipping address answer of /SelectShopAddressInfo, /AddShopAddress and /UpdateShopAddress.
 */
public class AddressList {

    private AddressInfo data;

    public AddressInfo getData() {
        return data;
    }

    public static class AddressInfo {

        private String consignee;
        private String mobile;
        private String provinces;
        private String city_id;
        private String detail;
        /**
         * This is an int, so it defaults to 0 when the key is missing from the payload.
         */
        private int is_default;

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinces() {
            return provinces;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDetail() {
            return detail;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
