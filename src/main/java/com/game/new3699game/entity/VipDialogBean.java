/*
 * Stores two Strings, get and img_url, behind plain accessors and inherits from BaseData; both are
 * null until set.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class VipDialogBean extends BaseData {
    private String get;
    private String img_url;

    public String getGet() {
        return get;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setGet(String get) {
        this.get = get;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
