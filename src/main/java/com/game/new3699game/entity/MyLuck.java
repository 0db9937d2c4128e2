/*
 * Holds one flat set of values (Strings, two ints and a float) behind plain getters and setters,
 * on top of whatever BaseData adds. No method reads or changes more than its own field, so the
 * fields can be set in any order and none depends on another.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class MyLuck extends BaseData {

    private String action;
    private String adver_url;
    /**
     * Defaults to 0 until setAlNumber runs, so a caller cannot tell an unset value from a real
     * zero. The same holds for wxNumber and diamond.
     */
    private int alNumber;
    private String code_bit;
    private String describe;
    private float diamond;
    private String four_name;
    private String img;
    /**
     * Kept as a String, unlike diamond. Nothing here parses or checks it, so any text, including
     * null, passes through unchanged.
     */
    private String integral;
    private String isGame;
    private String todayHongbao;
    private int wxNumber;

    public String getAction() {
        return action;
    }

    public String getAdver_url() {
        return adver_url;
    }

    public int getAlNumber() {
        return alNumber;
    }

    public String getCode_bit() {
        return code_bit;
    }

    public String getDescribe() {
        return describe;
    }

    public float getDiamond() {
        return diamond;
    }

    public String getFour_name() {
        return four_name;
    }

    public String getImg() {
        return img;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIsGame() {
        return isGame;
    }

    public String getTodayHongbao() {
        return todayHongbao;
    }

    public int getWxNumber() {
        return wxNumber;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdver_url(String adver_url) {
        this.adver_url = adver_url;
    }

    public void setAlNumber(int alNumber) {
        this.alNumber = alNumber;
    }

    public void setCode_bit(String code_bit) {
        this.code_bit = code_bit;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Stores the float as given, with no rounding or range check, so negative or NaN values are
     * kept.
     */
    public void setDiamond(float diamond) {
        this.diamond = diamond;
    }

    public void setFour_name(String four_name) {
        this.four_name = four_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public void setTodayHongbao(String todayHongbao) {
        this.todayHongbao = todayHongbao;
    }

    public void setWxNumber(int wxNumber) {
        this.wxNumber = wxNumber;
    }
}
