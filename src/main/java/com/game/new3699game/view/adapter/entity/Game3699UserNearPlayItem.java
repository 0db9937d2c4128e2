/*
 * Holds one recently played game entry: a small image URL, a name, a game type and a target URL.
 * All are set once in the constructor and only read afterwards.
 */
package com.game.new3699game.view.adapter.entity;

public class Game3699UserNearPlayItem {

    private String imageUrl;//小图片url
    private String name;//名称
    private String gameType;//游戏类型
    private String gameUrl;//跳转链接


    /**
     * gameUrl comes before gameType here, the reverse of the field order; both are Strings, so
     * swapping them still compiles.
     */
    public Game3699UserNearPlayItem(String imageUrl, String name, String gameUrl, String gameType) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.gameUrl = gameUrl;
        this.gameType = gameType;
    }

    public String getGameType() {
        return gameType;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
