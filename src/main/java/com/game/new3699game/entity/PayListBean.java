/*
 * Holds the option list under list. Each PayItem has getters for most fields and setters for many,
 * so items can come from parsing or be built in code. Money is the one float field, and the others
 * are Strings.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * Pay, withdraw and reward options (/pay/list and the withdraw lists).
 */
public class PayListBean {

    private List<PayItem> list;

    public List<PayItem> getList() {
        return list;
    }

    public static class PayItem {

        private String id;
        private String type;
        private String name;
        private String gold;
        /**
         * Money is a float that defaults to 0.0 when absent, unlike the String gold field.
         */
        private float money;
        private String condition;
        private String isAudit;
        private String extend;
        private String remarks;
        private String done_type;
        private String big_name;
        private String day_number;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getGold() {
            return gold;
        }

        public float getMoney() {
            return money;
        }

        public String getCondition() {
            return condition;
        }

        public String getIsAudit() {
            return isAudit;
        }

        public String getExtend() {
            return extend;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getDone_type() {
            return done_type;
        }

        /**
         * A setter-built item has no gold or condition setter, so those two fields stay null
         * unless the item is mapped from a payload.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setDone_type(String done_type) {
            this.done_type = done_type;
        }

        public void setBig_name(String big_name) {
            this.big_name = big_name;
        }

        public void setDay_number(String day_number) {
            this.day_number = day_number;
        }
    }
}
