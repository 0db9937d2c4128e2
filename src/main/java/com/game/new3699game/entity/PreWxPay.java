/*
 * Carries a WeChat pay order's partner id, prepay id, nonce, timestamp and signature, exposed only
 * through getters; nothing in this class sets them.
 */
package com.game.new3699game.entity;

/**
 * WeChat pay order: the fields of a PayReq.
 */
public class PreWxPay {

    private String partner_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    /**
     * The signature is kept as text alongside the timestamp, which is also text rather than a
     * number.
     */
    private String sign;

    public String getPartner_id() {
        return partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
