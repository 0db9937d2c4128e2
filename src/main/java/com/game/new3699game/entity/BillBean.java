/*
 * Holds two lists. The Bill rows expose getters only, while BillType also has setters, so bill
 * kinds can be built in code as well as parsed.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * Answer of /TwoVersion/Mall/user/getbills: the bill rows and the bill kinds.
 */
public class BillBean {

    private List<Bill> list;
    /**
     * This list is null, not empty, when the payload has no billTypes key. It is the one camelCase
     * key here besides the Bill fields.
     */
    private List<BillType> billTypes;

    public List<Bill> getList() {
        return list;
    }

    public List<BillType> getBillTypes() {
        return billTypes;
    }

    public static class Bill {

        private String memName;
        private String questNum;
        private String createTime;
        private String goodsName;

        public String getMemName() {
            return memName;
        }

        public String getQuestNum() {
            return questNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }

    /**
     * Each setter replaces one field. There is no constructor, so an instance built in code starts
     * with null strings and sort 0.
     */
    public static class BillType {

        private String type;
        private String name;
        /**
         * Defaults to 0 when it is not set or not present.
         */
        private int sort;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
