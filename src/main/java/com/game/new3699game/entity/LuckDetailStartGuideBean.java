/*
 * Describes one guide step: push text and action strings, a rectangle given by x, y, w and h, a
 * code type and code bit, an index, a show flag and a Detail of three image strings. The push
 * fields and the rectangle are public and also have accessors, so direct field access and the
 * methods read and write the same storage. The remaining fields are private and reached only
 * through their accessors.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class LuckDetailStartGuideBean extends BaseData {
    public String push_name;
    public String push_desc;
    public String push_type;
    public String push_action;
    public String push_code_bit;
    /**
     * Plain ints defaulting to 0, so an unset rectangle reads as position 0,0 with width and
     * height 0.
     */
    public int x, y, w, h;
    private String code_type;
    private String code_bit;
    private Detail guide_imgs;
    private int index;
    /**
     * Boolean wrapper, so getShow() returns null until setShow runs; unboxing that null in a
     * boolean test throws NullPointerException.
     */
    private Boolean show;

    public String getCode_bit() {
        return code_bit;
    }

    public String getCode_type() {
        return code_type;
    }

    public Detail getGuide_imgs() {
        return guide_imgs;
    }

    public int getH() {
        return h;
    }

    public int getIndex() {
        return index;
    }

    public String getPush_action() {
        return push_action;
    }

    public String getPush_code_bit() {
        return push_code_bit;
    }

    public String getPush_desc() {
        return push_desc;
    }

    public String getPush_name() {
        return push_name;
    }

    public String getPush_type() {
        return push_type;
    }

    public Boolean getShow() {
        return show;
    }

    public int getW() {
        return w;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setCode_bit(String code_bit) {
        this.code_bit = code_bit;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public void setGuide_imgs(Detail guide_imgs) {
        this.guide_imgs = guide_imgs;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPush_action(String push_action) {
        this.push_action = push_action;
    }

    /**
     * Writes push_code_bit despite its parameter name; the private code_bit field is changed only
     * by setCode_bit.
     */
    public void setPush_code_bit(String code_bit) {
        this.push_code_bit = code_bit;
    }

    public void setPush_desc(String push_desc) {
        this.push_desc = push_desc;
    }

    public void setPush_name(String push_name) {
        this.push_name = push_name;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    /**
     * Takes a primitive boolean, which is autoboxed, so once this setter has run getShow() is
     * never null.
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Static nested holder for three image strings, all null until set; the outer bean has no
     * reference to one until setGuide_imgs runs.
     */
    public static class Detail {
        private String content_img;
        private String hand_img;
        private String tips_img;

        public String getContent_img() {
            return content_img;
        }

        public String getHand_img() {
            return hand_img;
        }

        public String getTips_img() {
            return tips_img;
        }

        public void setContent_img(String content_img) {
            this.content_img = content_img;
        }

        public void setHand_img(String hand_img) {
            this.hand_img = hand_img;
        }

        public void setTips_img(String tips_img) {
            this.tips_img = tips_img;
        }
    }
}
