/*
 * Holds seven String values with one getter and one setter each: two pairs of identity name and
 * number, plus aliPay, time_s and sg. Nothing is validated, and every field stays null until its
 * setter runs.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class MyWebViewRealBean extends  BaseData{

    private String aliPay;
    private String al_identity_number;
    private String al_identity_name;
    private String time_s;
    private String sg;
    private String identity_number;
    private String identity_name;

    public String getAlIdentity_name() {
        return al_identity_name;
    }

    public String getAlIdentity_number() {
        return al_identity_number;
    }

    public String getAliPay() {
        return aliPay;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public String getIdentity_number() {
        return identity_number;
    }

    public String getSg() {
        return sg;
    }

    public String getTime_s() {
        return time_s;
    }

    /**
     * Despite the parameter name, this writes al_identity_number, the field read by
     * getAlIdentity_number, and leaves identity_number untouched. It is spelled with a capital L,
     * unlike its getter.
     */
    public void setALIdentity_number(String identity_number) {
        this.al_identity_number = identity_number;
    }

    /**
     * Writes al_identity_name, not identity_name, which has its own setter below.
     */
    public void setAlIdentity_name(String identity_name) {
        this.al_identity_name = identity_name;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public void setIdentity_name(String identity_name) {
        this.identity_name = identity_name;
    }

    public void setIdentity_number(String identity_number) {
        this.identity_number = identity_number;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public void setTime_s(String time_s) {
        this.time_s = time_s;
    }
}
