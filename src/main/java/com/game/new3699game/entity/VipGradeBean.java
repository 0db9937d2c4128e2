/*
 * Holds a list of VIP grade rows, each with plus_time and share_num as text; with no setters, the
 * values come only from parsing.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * VIP grades read from the bundled vip_grade_list.json.
 */
public class VipGradeBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String plus_time;
        private String share_num;

        public String getPlus_time() {
            return plus_time;
        }

        public String getShare_num() {
            return share_num;
        }
    }
}
