/*
 * Holds a list of Data records, each pointing to one nested detailData object through its details
 * field. That gives a two-level structure, reached by calling getData and then getDetails on one
 * element. Every field at both levels is a String, including amount, issue and ltd, so numeric use
 * needs parsing. Each getter returns its field as stored and each setter replaces it, so unset
 * lists, objects and strings read as null, and the list is shared by reference.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class UniverseBean extends BaseData {

    /**
     * The list reference is kept exactly as passed to setData, so changes made through the list
     * returned by getData are seen by this object.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One entry of the list. It shares amount, id, info, issue, ltd and name with detailData, but
     * the two levels are stored independently and no code keeps them equal.
     */
    public static class Data {
        private String amount;
        private String belongImg;
        private String belongName;
        /**
         * belongPrice is a String, so comparing or adding prices requires parsing, which fails on
         * null or non-numeric text.
         */
        private String belongPrice;
        /**
         * Holds a single detailData, not a list. It is null until setDetails is called, so callers
         * must check it before reading its fields.
         */
        private detailData details;
        private String id;
        private String info;
        private String issue;
        private String ltd;
        private String name;
        private String nftImg;

        public String getAmount() {
            return amount;
        }

        public String getBelongImg() {
            return belongImg;
        }

        public String getBelongName() {
            return belongName;
        }

        public String getBelongPrice() {
            return belongPrice;
        }

        public detailData getDetails() {
            return details;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getIssue() {
            return issue;
        }

        public String getLtd() {
            return ltd;
        }

        public String getName() {
            return name;
        }

        public String getNftImg() {
            return nftImg;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBelongImg(String belongImg) {
            this.belongImg = belongImg;
        }

        public void setBelongName(String belongName) {
            this.belongName = belongName;
        }

        public void setBelongPrice(String belongPrice) {
            this.belongPrice = belongPrice;
        }

        public void setDetails(detailData details) {
            this.details = details;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setLtd(String ltd) {
            this.ltd = ltd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNftImg(String nftImg) {
            this.nftImg = nftImg;
        }

        /**
         * Nested details type, used under this lowercase name by the field and accessor types
         * above. As a static nested class it can be created without an enclosing Data instance.
         */
        public static class detailData {
            private String amount;
            /**
             * book_ip, book_name and book_url are independent strings; nothing links book_url to
             * the other two or checks its format.
             */
            private String book_ip;
            private String book_name;
            private String book_url;
            private String desc;
            private String id;
            private String info;
            private String ip_info;
            private String issue;
            private String ltd;
            private String name;
            /**
             * Fields are set one at a time, so a partly filled detailData is allowed and its unset
             * fields stay null.
             */
            private String second_info;
            private String second_name;
            private String story_info;
            private String story_name;

            public String getAmount() {
                return amount;
            }

            public String getBook_ip() {
                return book_ip;
            }

            public String getBook_name() {
                return book_name;
            }

            public String getBook_url() {
                return book_url;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getIp_info() {
                return ip_info;
            }

            public String getIssue() {
                return issue;
            }

            public String getLtd() {
                return ltd;
            }

            public String getName() {
                return name;
            }

            public String getSecond_info() {
                return second_info;
            }

            public String getSecond_name() {
                return second_name;
            }

            public String getStory_info() {
                return story_info;
            }

            public String getStory_name() {
                return story_name;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBook_ip(String book_ip) {
                this.book_ip = book_ip;
            }

            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }

            public void setBook_url(String book_url) {
                this.book_url = book_url;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setIp_info(String ip_info) {
                this.ip_info = ip_info;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public void setLtd(String ltd) {
                this.ltd = ltd;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSecond_info(String second_info) {
                this.second_info = second_info;
            }

            public void setSecond_name(String second_name) {
                this.second_name = second_name;
            }

            public void setStory_info(String story_info) {
                this.story_info = story_info;
            }

            public void setStory_name(String story_name) {
                this.story_name = story_name;
            }
        }
    }
}
