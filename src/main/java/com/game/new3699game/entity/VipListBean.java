/*
 * Holds is_vip, residueNum and rate as Strings, plus three lists: privilege_data of PrivilegeData,
 * urlList of VipData and urlVipList of ExamData. Each list is written and read only through its
 * own getter and setter, which store and return the same list object without copying. Values that
 * look numeric, such as residueNum, rate, amount, level and sort, are all Strings, so arithmetic
 * or numeric ordering needs parsing by the caller. The class inherits from BaseData.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class VipListBean extends BaseData {
    private String is_vip;
    private String residueNum;

    /**
     * These accessors appear before the field they use; Java allows a method to refer to a field
     * declared later in the class.
     */
    public List<PrivilegeData> getPrivilege_data() {
        return privilege_data;
    }

    public void setPrivilege_data(List<PrivilegeData> privilege_data) {
        this.privilege_data = privilege_data;
    }

    private List<PrivilegeData> privilege_data;

    /**
     * Despite the list names, urlList holds VipData entries and urlVipList holds ExamData entries.
     */
    private List<VipData> urlList;

    private List<ExamData> urlVipList;

    /**
     * The rate is text, so any calculation with it must parse it first, and the parse fails on
     * empty or non-numeric content.
     */
    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getResidueNum() {
        return residueNum;
    }

    public void setResidueNum(String residueNum) {
        this.residueNum = residueNum;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public List<VipData> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<VipData> urlList) {
        this.urlList = urlList;
    }

    public List<ExamData> getUrlVipList() {
        return urlVipList;
    }

    public void setUrlVipList(List<ExamData> urlVipList) {
        this.urlVipList = urlVipList;
    }

    /**
     * Eight String fields with plain accessors; is_vip here is per entry, separate from the bean's
     * own is_vip.
     */
    public static class VipData {
        private String amount;

        private String get;

        private String is_vip;

        private String level;

        private String number;

        private String type;

        private String upgrade;

        private String url;

        public String getAmount() {
            return amount;
        }

        public String getGet() {
            return get;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getLevel() {
            return level;
        }

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }

        public String getUpgrade() {
            return upgrade;
        }

        public String getUrl() {
            return url;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setGet(String get) {
            this.get = get;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpgrade(String upgrade) {
            this.upgrade = upgrade;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Five String fields; create_time is kept as raw text with no parsing.
     */
    public static class PrivilegeData {

        private String app_id;
        private String create_time;
        private String describe;
        private String title;
        private String url;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ExamData {

        /**
         * The sort value is a String, so ordering by it compares text: "10" sorts before "9"
         * unless the caller parses it to a number first.
         */
        private String sort;

        private String url;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
