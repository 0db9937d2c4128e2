/*
 * Describes a tree of entries. The outer object carries four summary strings and a list of Second
 * entries. Each Second holds lock settings, a list of PayListBean.PayItem and a list of Three_list
 * nodes, and each Three_list node can hold a further list of the same type. No class has logic, so
 * walking the tree, ordering it by sort, or acting on the lock fields is done by readers of these
 * objects. Lists are null until set, and ints read 0.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class SecondList extends BaseData {
    /**
     * num and amount are Strings, so a value like "5" needs parsing before use. Nothing here ties
     * num to the size of data.
     */
    private String num;
    private String img;
    private String amount;
    private String clip_img;
    private List<Second> data;

    public String getAmount() {
        return amount;
    }

    public String getClip_img() {
        return clip_img;
    }

    public List<Second> getData() {
        return data;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClip_img(String clip_img) {
        this.clip_img = clip_img;
    }

    public void setData(List<Second> data) {
        this.data = data;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Second and Three_list carry the same lock set: is_lock and lock_show as ints, lock_image_url
     * and lock_message as Strings. A node's lock values are independent of its parent's, so a
     * locked Second does not mark its children locked.
     */
    public static class Second {

        private String code_bit;
        private int is_lock;
        private String lock_image_url;
        private String lock_message;
        private int lock_show;
        private String menu_type;
        private String second_name;
        /**
         * sort is a String here and in Three_list, so ordering by it with compareTo is
         * lexicographic: "10" sorts before "9" unless the values are parsed to numbers first.
         */
        private String sort;
        private String type;
        private List<Three_list> three_list;
        /**
         * payitems reuses the nested PayItem type from PayListBean rather than declaring its own.
         * It sits beside three_list, and nothing here requires either to be set.
         */
        private List<PayListBean.PayItem> payitems;

        public String getCode_bit() {
            return code_bit;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public String getLock_image_url() {
            return lock_image_url;
        }

        public String getLock_message() {
            return lock_message;
        }

        public int getLock_show() {
            return lock_show;
        }

        public String getMenu_type() {
            return menu_type;
        }

        public String getSecond_name() {
            return second_name;
        }

        public String getSort() {
            return sort;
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

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public void setLock_image_url(String lock_image_url) {
            this.lock_image_url = lock_image_url;
        }

        public void setLock_message(String lock_message) {
            this.lock_message = lock_message;
        }

        public void setLock_show(int lock_show) {
            this.lock_show = lock_show;
        }

        public void setMenu_type(String menu_type) {
            this.menu_type = menu_type;
        }

        public void setSecond_name(String second_name) {
            this.second_name = second_name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setThree_list(List<Three_list> three_list) {
            this.three_list = three_list;
        }

        /**
         * These accessors come after the others but behave the same way: the stored list reference
         * goes in and comes out unchanged.
         */
        public List<PayListBean.PayItem> getPayitems() {
            return payitems;
        }

        public void setPayitems(List<PayListBean.PayItem> payitems) {
            this.payitems = payitems;
        }

        /**
         * Recursive node: its own three_list field holds children of the same type, so the type
         * puts no limit on depth. A traversal must stop on null or empty lists; for example,
         * Second holds [A], A.three_list holds [B], and B.three_list is null, which ends the walk
         * at depth two. Nothing prevents a node from appearing among its own descendants, so a
         * walk that can meet shared instances needs a visited set.
         */
        public static class Three_list {

            private String action;
            private String award_type;
            private String code_bit;
            /**
             * gold, integral and reward_number are Strings, so any arithmetic on them must parse
             * each one first and handle null.
             */
            private String gold;
            private String img;
            private String integral;
            /**
             * is_get is a String while is_lock is an int, so the two are tested differently:
             * is_get with equals on its text, and is_lock with ==.
             */
            private String is_get;
            private int is_lock;
            private String lock_image_url;
            private String lock_message;
            private int lock_show;
            private String reward_number;
            private String second_type;
            private String str_show;
            private String task_id;
            private String type;

            private String show_name;
            private String three_name;
            private String describe;
            private String sort;
            private String skip;
            private String select_type;
            /**
             * Second.three_list and this field share the element type, so the same code can read
             * the first level and every level below it.
             */
            private List<Three_list> three_list;


            public String getAction() {
                return action;
            }

            public String getAward_type() {
                return award_type;
            }

            public String getCode_bit() {
                return code_bit;
            }

            public String getGold() {
                return gold;
            }

            public String getImg() {
                return img;
            }

            public String getIntegral() {
                return integral;
            }

            public String getIs_get() {
                return is_get;
            }

            public int getIs_lock() {
                return is_lock;
            }

            public String getLock_image_url() {
                return lock_image_url;
            }

            public String getLock_message() {
                return lock_message;
            }

            public int getLock_show() {
                return lock_show;
            }

            public String getReward_number() {
                return reward_number;
            }

            public String getSecond_type() {
                return second_type;
            }

            public String getStr_show() {
                return str_show;
            }

            public String getTask_id() {
                return task_id;
            }

            public String getType() {
                return type;
            }

            public String getShow_name() {
                return show_name;
            }

            public String getThree_name() {
                return three_name;
            }

            /**
             * Returns the child list itself, so modifying it reshapes the tree held by this node.
             */
            public List<Three_list> getThree_list() {
                return three_list;
            }

            public String getDescribe() {
                return describe;
            }

            public String getSkip() {
                return skip;
            }

            public String getSort() {
                return sort;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAward_type(String award_type) {
                this.award_type = award_type;
            }

            public void setCode_bit(String code_bit) {
                this.code_bit = code_bit;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setIs_get(String is_get) {
                this.is_get = is_get;
            }

            public void setIs_lock(int is_lock) {
                this.is_lock = is_lock;
            }

            public void setLock_image_url(String lock_image_url) {
                this.lock_image_url = lock_image_url;
            }

            public void setLock_message(String lock_message) {
                this.lock_message = lock_message;
            }

            public void setLock_show(int lock_show) {
                this.lock_show = lock_show;
            }

            public void setReward_number(String reward_number) {
                this.reward_number = reward_number;
            }

            public void setSecond_type(String second_type) {
                this.second_type = second_type;
            }

            public void setStr_show(String str_show) {
                this.str_show = str_show;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setShow_name(String show_name) {
                this.show_name = show_name;
            }

            public void setThree_name(String three_name) {
                this.three_name = three_name;
            }

            public void setThree_list(List<Three_list> three_list) {
                this.three_list = three_list;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public void setSkip(String skip) {
                this.skip = skip;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
