/*
 * Card-collection answer in which every count and amount is kept as a String, along with two lists
 * and two nested objects. No setters exist, so every value comes from reflection-based mapping.
 * Absent lists and objects stay null, so callers check before use.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * Answer of /clipList: the cards held, draw counts, the red packet to exchange and quick tips.
 */
public class CollectCardBean {

    /**
     * Holds one entry per card kind. Each entry's ids list carries the string ids of the cards
     * held.
     */
    private List<CollectCard> data;
    private List<Quick_card> quick_card;
    private String card;
    /**
     * The card count, red-packet value, gold cost and amount are Strings, so arithmetic on them
     * needs parsing.
     */
    private String card_number;
    private String red_bag;
    private String expend_gold;
    private String is_clip;
    private String amount;
    /**
     * Both nested objects are null when the answer leaves them out.
     */
    private Packet packet;
    private Draw_data draw_data;

    public List<CollectCard> getData() {
        return data;
    }

    public List<Quick_card> getQuick_card() {
        return quick_card;
    }

    public String getCard() {
        return card;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getRed_bag() {
        return red_bag;
    }

    public String getExpend_gold() {
        return expend_gold;
    }

    public String getIs_clip() {
        return is_clip;
    }

    public String getAmount() {
        return amount;
    }

    public Packet getPacket() {
        return packet;
    }

    public Draw_data getDraw_data() {
        return draw_data;
    }

    public static class CollectCard {

        private List<String> ids;
        private String sum;
        private String img;
        private String clip_img;

        public List<String> getIds() {
            return ids;
        }

        public String getSum() {
            return sum;
        }

        public String getImg() {
            return img;
        }

        public String getClip_img() {
            return clip_img;
        }
    }

    public static class Quick_card {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class Packet {

        private String name;
        private String details;
        /**
         * With a mapper that matches by field name, this upper-case name must match the key
         * exactly, so renaming it breaks the mapping.
         */
        private String RMB;
        private String date;
        private String time;

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

        public String getRMB() {
            return RMB;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    public static class Draw_data {

        private String number;
        private String diamond;

        public String getNumber() {
            return number;
        }

        public String getDiamond() {
            return diamond;
        }
    }
}
