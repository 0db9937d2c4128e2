/*
 * Wraps one Data object that can be parsed or built in code through setters. setData swaps the
 * whole object, and is_screen_all is an int that defaults to 0.
 */
package com.game.new3699game.entity;

/**
 * A guide video or image to show: url, title, action and description.
 */
public class GuideMsg {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Setters exist for url, title, action, desc and the screen flag, but not for img, so img is
     * set only by mapping.
     */
    public static class Data {

        private String url;
        private String img;
        private String video_top_title;
        private String action;
        private String desc;
        private int is_screen_all;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public String getVideo_top_title() {
            return video_top_title;
        }

        public String getAction() {
            return action;
        }

        public int getIs_screen_all() {
            return is_screen_all;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideo_top_title(String video_top_title) {
            this.video_top_title = video_top_title;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIs_screen_all(int is_screen_all) {
            this.is_screen_all = is_screen_all;
        }
    }
}
