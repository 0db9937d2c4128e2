/*
 * Describes one page of game data: a type, a cobe_bit string, a page index kept as a string and a
 * SecondList payload. Type and cobe_bit are fixed at construction, while the page index and
 * payload can be replaced as later pages arrive.
 */
package com.game.new3699game.view.adapter.entity;

import com.game.new3699game.entity.SecondList;

public class Game3699PageDataItem {

    private String type;
    private String cobe_bit;
    private String pageIndex;
    private SecondList data;

    public Game3699PageDataItem(String type, String cobe_bit, String pageIndex, SecondList data) {
        this.type = type;
        this.cobe_bit = cobe_bit;
        this.pageIndex = pageIndex;
        this.data = data;
    }

    public String getCobe_bit() {
        return cobe_bit;
    }

    public SecondList getData() {
        return data;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getType() {
        return type;
    }

    public void setData(SecondList data) {
        this.data = data;
    }

    /**
     * The index is a string, so any numeric paging must parse it and handle non-numeric values.
     */
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
