package com.game.new3699game.entity;

/**
 * An address to open for a pay or Alipay authorisation step.
 */
public class PrePay {

    private String url;

    public String getUrl() {
        return url;
    }
}
