/*
 * Holds one game list row: left and big image URLs, a right-side text, title, description and
 * extra description, target URL, tag list and a type string. All values come from the constructor
 * and are only read afterwards. The tags list is kept as the reference passed in.
 */
package com.game.new3699game.view.adapter.entity;

import java.util.List;

public class Game3699GameListItem {

    private String leftImageUrl;//左边的图片
    private String rightText;
    private String title;//游戏名称(标题)
    private String description;//游戏描述
    private List<String> tags;//游戏描述标签
    private String bigImageUrl;//游戏大图片
    private String gameUrl;//点击事件要跳转的页面
    private String description_fu;//游戏描述附加字段
    /**
     * Free-form type string with no fixed set of values checked here.
     */
    private String type;


    /**
     * Nine parameters, mostly Strings, in an order unlike the field order (bigImageUrl second,
     * gameUrl before description_fu). A misordered call still compiles and silently swaps values.
     */
    public Game3699GameListItem(String leftImageUrl, String bigImageUrl, String rightText, String title, String description, String gameUrl, String description_fu, List<String> tags ,  String type) {
        this.leftImageUrl = leftImageUrl;
        this.bigImageUrl = bigImageUrl;
        this.rightText = rightText;
        this.title = title;
        this.description = description;
        this.gameUrl = gameUrl;
        this.description_fu = description_fu;
        this.tags = tags;
        this.type = type;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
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

    public String getType() {
        return type;
    }
}
