/*
 * Holds one game category tab: its title, current and old category ids, and the background colour
 * strings for the normal and selected states. All values are set once in the constructor and only
 * read afterwards.
 */
package com.game.new3699game.view.adapter.entity;

public class Game3699GameCategoryListItem {
    private String gameCategoryId;
    private String oldCategoryId;
    private String title;
    private String normalBgColor;
    private String selectBgColor;

    public String getOldCategoryId() {
        return oldCategoryId;
    }

    /**
     * Title comes first here although it is declared after the ids. Every argument is a String, so
     * a wrong order still compiles.
     */
    public Game3699GameCategoryListItem(String title, String gameCategoryId, String oldCategoryId, String normalBgColor, String selectBgColor) {
        this.title = title;
        this.gameCategoryId = gameCategoryId;
        this.oldCategoryId = oldCategoryId;
        this.normalBgColor = normalBgColor;
        this.selectBgColor = selectBgColor;
    }

    public String getGameCategoryId() {
        return gameCategoryId;
    }

    public String getNormalBgColor() {
        return normalBgColor;
    }

    public String getSelectBgColor() {
        return selectBgColor;
    }

    public String getTitle() {
        return title;
    }
}
