/*
 * Holds one scrolling advert entry for a game: top and left image URLs, a right-side text, a
 * title, a main and an extra description, a game URL and a tag list. Fields are set only by the
 * constructor and there are no setters. The tags list is stored and returned as the same reference
 * it was given, so changes to that list show through this item.
 */
package com.game.new3699game.view.adapter.entity;

import java.util.List;

public class Game3699Adver1RollItem {
    private String topImageUrl;
    private String leftImageUrl;
    private String rightText;
    private String title;
    private String description;
    private String description_fu;
    private String gameUrl;
    private List<String> tags;

    /**
     * The parameter order differs from the field order: gameUrl comes before description_fu, so
     * swapping those two string arguments compiles but mixes them up.
     */
    public Game3699Adver1RollItem(String topImageUrl, String leftImageUrl, String rightText, String title, String description, String gameUrl, String description_fu, List<String> tags) {
        this.topImageUrl = topImageUrl;
        this.leftImageUrl = leftImageUrl;
        this.rightText = rightText;
        this.title = title;
        this.description = description;
        this.description_fu = description_fu;
        this.gameUrl = gameUrl;
        this.tags = tags;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_fu() {
        return description_fu;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getRightText() {
        return rightText;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }
}
