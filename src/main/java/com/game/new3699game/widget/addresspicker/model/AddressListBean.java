package com.game.new3699game.widget.addresspicker.model;

import java.util.List;

/**
 * A region with the regions below it (province, city, district, street).
 */
public class AddressListBean extends BaseAddress {
    private List<AddressListBean> children;

    public List<AddressListBean> getChildren() {
        return children;
    }
}
