/*
 * Mutable holder for a banner's image URL and its ad link URL, with plain accessors and no
 * validation.
 */
package com.game.new3699game.view.adapter.entity;

public class BannerBean {

    private String adUrl;
    private String imageUrl;

    public String getAdUrl() {
        return adUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
