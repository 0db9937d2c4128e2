/*
 * Holds the news list read from the bundled file. Every field is a String, and the list is null
 * when the file has no data key.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * News list read from the bundled information.json.
 */
public class InformationBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * The like and watch counts are Strings, so they must be parsed before any arithmetic.
     */
    public static class Data {

        private String title;
        private String img;
        private String like;
        private String watch;
        private String show;
        private String name;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getLike() {
            return like;
        }

        public String getWatch() {
            return watch;
        }

        public String getShow() {
            return show;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
