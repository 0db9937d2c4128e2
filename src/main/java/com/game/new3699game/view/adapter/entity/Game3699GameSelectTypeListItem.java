/*
 * Pairs a page's own type with the currently selected type. Only selectedType can change
 * afterwards, so one item can be re-marked as selection moves.
 */
package com.game.new3699game.view.adapter.entity;

public class Game3699GameSelectTypeListItem {

    private String type;//某页面 专属类型
    private String selectedType;//当前选中的专属类型
    public Game3699GameSelectTypeListItem(String type, String selectedType) {
        this.type = type;
        this.selectedType = selectedType;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public String getType() {
        return type;
    }

    /**
     * Updating this does not notify any view; whoever changes it must refresh the display.
     */
    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }
}
