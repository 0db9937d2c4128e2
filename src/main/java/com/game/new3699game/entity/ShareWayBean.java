/*
 * Wraps a list of Data records, each a set of five strings, behind one getter and setter pair. The
 * list stays null until setData is called, and it is shared by reference rather than copied.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class ShareWayBean extends BaseData {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Each field is a String, so scale, time and vip_level must be parsed by the caller before any
     * numeric comparison. Each reads as null until it is set.
     */
    public static class Data {

        private String code_bit;
        private String rules;
        private String scale;
        private String time;
        private String vip_level;

        public String getCode_bit() {
            return code_bit;
        }

        public String getRules() {
            return rules;
        }

        public String getScale() {
            return scale;
        }

        public String getTime() {
            return time;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setCode_bit(String code_bit) {
            this.code_bit = code_bit;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }
    }
}
