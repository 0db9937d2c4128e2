/*
 * Holds one payment-order status record as plain mutable fields, with a getter and a setter for
 * each, on top of whatever BaseData provides. No method validates or derives anything: each setter
 * stores its argument unchanged and each getter returns the stored value.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class PayOrderStatusBean extends BaseData {
    private int app_id;
    private int id;
    private int pay_order_id;
    /**
     * status is a bare int with no range check. An instance whose status was never set reads 0,
     * the same as one where 0 was set explicitly.
     */
    private int status;
    private String bottom_text;
    private String error_text;
    /**
     * The spellings errot_type and ok_cobe_bit carry into their accessor names, so callers must
     * use getErrot_type and getOk_cobe_bit exactly as written.
     */
    private int errot_type;
    private String ok_describe;
    private String ok_cobe_bit;
    private int user_id;

    public int getApp_id() {
        return app_id;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public String getError_text() {
        return error_text;
    }

    public int getErrot_type() {
        return errot_type;
    }

    public int getId() {
        return id;
    }

    public String getOk_cobe_bit() {
        return ok_cobe_bit;
    }

    public String getOk_describe() {
        return ok_describe;
    }

    public int getPay_order_id() {
        return pay_order_id;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }


    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public void setError_text(String error_text) {
        this.error_text = error_text;
    }

    public void setErrot_type(int errot_type) {
        this.errot_type = errot_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOk_cobe_bit(String ok_cobe_bit) {
        this.ok_cobe_bit = ok_cobe_bit;
    }

    public void setOk_describe(String ok_describe) {
        this.ok_describe = ok_describe;
    }

    public void setPay_order_id(int pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
