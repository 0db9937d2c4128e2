/*
 * Holds a menu record built from plain string fields plus three lists: Data entries, each carrying
 * its own list of Three_list entries, then DrawData items and QuickCard items. Every accessor only
 * reads or assigns its field, so the only structure is the nesting. A caller reaches a Three_list
 * item by calling getData and then getThree_list on one element. Nothing is initialized, so each
 * String and List stays null until its setter runs, and callers must check for null before
 * iterating.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

/**
 * Extends BaseData, so an instance also carries whatever state that base type defines, alongside
 * the fields below.
 */
public class SecondMenu extends BaseData {

    /**
     * amount, card_number, complete and num are strings, not numbers. Any arithmetic or comparison
     * on them needs parsing by the caller, which fails on null or non-numeric text.
     */
    private String amount;
    private String card_number;
    private String complete;
    private String num;
    private String type;
    /**
     * app_id, clip_name, clip_img and type also appear on each Data entry. The top-level copies
     * are stored independently, and nothing here keeps the two levels in step.
     */
    private String app_id;
    private String clip_name;
    private String clip_img;
    private String is_clip;
    /**
     * The three list fields keep the exact references passed to their setters, and their getters
     * return those same references, so changes made through a returned list show up in this
     * object.
     */
    private List<Data> data;
    private List<DrawData> drawData;
    private List<QuickCard> quick_card;

    public String getAmount() {
        return amount;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getComplete() {
        return complete;
    }

    public String getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getClip_name() {
        return clip_name;
    }

    public String getClip_img() {
        return clip_img;
    }

    public String getIs_clip() {
        return is_clip;
    }

    public List<Data> getData() {
        return data;
    }

    public List<DrawData> getDrawData() {
        return drawData;
    }

    public List<QuickCard> getQuick_card() {
        return quick_card;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setClip_name(String clip_name) {
        this.clip_name = clip_name;
    }

    public void setClip_img(String clip_img) {
        this.clip_img = clip_img;
    }

    public void setIs_clip(String is_clip) {
        this.is_clip = is_clip;
    }

    /**
     * Stores the caller's list without copying it; a later call replaces the whole list rather
     * than merging into it.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setDrawData(List<DrawData> drawData) {
        this.drawData = drawData;
    }

    public void setQuick_card(List<QuickCard> quick_card) {
        this.quick_card = quick_card;
    }

    /**
     * One entry of the data list and the middle level of the hierarchy. It shares four field names
     * with the outer class and adds its own nested list of Three_list entries.
     */
    public static class Data {

        private String code_bit;
        private String clip_img;
        private String app_id;
        private String clip_name;
        private String img;
        private String second_name;
        private String sum;
        private String menu_type;
        private String type;
        /**
         * Null until setThree_list is called, so a Data entry without it has no children to walk.
         */
        private List<Three_list> three_list;

        public String getCode_bit() {
            return code_bit;
        }

        public String getClip_img() {
            return clip_img;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getClip_name() {
            return clip_name;
        }

        public String getImg() {
            return img;
        }

        public String getSecond_name() {
            return second_name;
        }

        public String getSum() {
            return sum;
        }

        public String getMenu_type() {
            return menu_type;
        }

        public String getType() {
            return type;
        }

        public List<Three_list> getThree_list() {
            return three_list;
        }

        public void setCode_bit(String code_bit) {
            this.code_bit = code_bit;
        }

        public void setClip_img(String clip_img) {
            this.clip_img = clip_img;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setClip_name(String clip_name) {
            this.clip_name = clip_name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSecond_name(String second_name) {
            this.second_name = second_name;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public void setMenu_type(String menu_type) {
            this.menu_type = menu_type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setThree_list(List<Three_list> three_list) {
            this.three_list = three_list;
        }

        /**
         * Innermost item type. Like the levels above it, every field is a String, including
         * integral, so numeric use requires parsing and a null check.
         */
        public static class Three_list {

            private String img;
            private String describe;
            private String code_bit;
            /**
             * action and second_type are stored as free text; nothing here restricts which values
             * they may hold.
             */
            private String action;
            private String three_name;
            private String integral;
            private String type;
            private String second_type;

            public String getImg() {
                return img;
            }

            public String getDescribe() {
                return describe;
            }

            public String getCode_bit() {
                return code_bit;
            }

            public String getAction() {
                return action;
            }

            public String getThree_name() {
                return three_name;
            }

            public String getIntegral() {
                return integral;
            }

            public String getType() {
                return type;
            }

            public String getSecond_type() {
                return second_type;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setCode_bit(String code_bit) {
                this.code_bit = code_bit;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setThree_name(String three_name) {
                this.three_name = three_name;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setSecond_type(String second_type) {
                this.second_type = second_type;
            }
        }
    }

    /**
     * DrawData and QuickCard declare the same seven fields with the same types. Because they are
     * separate classes they are not interchangeable, so code handling both must treat each type on
     * its own.
     */
    public static class DrawData {

        private String id;
        private String name;
        /**
         * number, diamond and status are strings, so a caller that compares them or adds to them
         * must parse them first and handle null.
         */
        private String number;
        private String diamond;
        private String status;
        private String type;
        private String app_id;


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }


    }

    /**
     * Item type of the quick_card list. It has the same field layout as DrawData but is kept as
     * its own class.
     */
    public static class QuickCard {

        private String id;
        private String name;
        private String number;
        private String diamond;
        private String status;
        private String type;
        private String app_id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }
    }
}
