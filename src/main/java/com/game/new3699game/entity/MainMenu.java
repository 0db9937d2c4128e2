/*
 * Holds menu styling as color strings plus a list of Data entries, each describing one menu item
 * with images, sort, type, lock settings and colors. The outer class stores its values exactly as
 * given, while four setters in Data turn the literal text "null" into an empty string before
 * storing, so the matching getters return "" rather than that text. The lock values lock_show and
 * is_lock are ints that read 0 until set.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class MainMenu extends BaseData {

    public String getFirstColor() {
        return firstColor;
    }

    public void setFirstColor(String firstColor) {
        this.firstColor = firstColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public String getThirdColor() {
        return thirdColor;
    }

    public void setThirdColor(String thirdColor) {
        this.thirdColor = thirdColor;
    }

    public String getForthColor() {
        return forthColor;
    }

    public void setForthColor(String forthColor) {
        this.forthColor = forthColor;
    }

    public String getNumColor() {
        return numColor;
    }

    public void setNumColor(String numColor) {
        this.numColor = numColor;
    }

    /**
     * Returns the stored list itself; it is null until setData runs.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
    private String firstColor;
    private String secondColor;
    private String thirdColor;
    private String forthColor;
    private String numColor;
    private List<Data> data;
    private String  isAppReviewed;  //是否过审核
    private String   subjectColor; //整体主题色

    public String getSubjectColor() {
        return subjectColor;
    }

    public void setSubjectColor(String subjectColor) {
        this.subjectColor = subjectColor;
    }

    public String getIsAppReviewed(){
        return isAppReviewed;
    }
    public void setIsAppReviewed(String isAppReviewed){this.isAppReviewed =isAppReviewed;}

    public String getNormal_color() {
        return normal_color;
    }

    /**
     * Stores the value as given, unlike Data.setNormal_color, which maps the text "null" to an
     * empty string; the outer and nested normal_color fields are separate.
     */
    public void setNormal_color(String normal_color) {
        this.normal_color = normal_color;
    }
    private String normal_color;

    /**
     * Fields are declared at the end; only the two image setters and the two color setters
     * transform their input, the rest store it unchanged.
     */
    public static class Data {
        public String getMenu_name() {
            return menu_name;
        }

        public void setMenu_name(String menu_name) {
            this.menu_name = menu_name;
        }

        public String getCode_bit() {
            return code_bit;
        }

        public void setCode_bit(String code_bit) {
            this.code_bit = code_bit;
        }

        public String getNormal_image() {
            return normal_image;
        }

        // The literal text "null" is stored as an empty string
        public void setNormal_image(String normal_image) {
            // equals is called on the argument, so passing a null reference throws
            // NullPointerException; the check is case-sensitive, so "NULL" is stored unchanged.
            // Example: setNormal_image("null") leaves getNormal_image() returning "".
            if(normal_image.equals("null")){
                this.normal_image = "";
            }else {
                this.normal_image = normal_image;
            }
        }

        public String getSelected_image() {
            return selected_image;
        }

        public void setSelected_image(String selected_image) {
            // Same rule as setNormal_image: "null" becomes "", any other non-null string is stored
            // as is, and a null argument throws NullPointerException.
            if(selected_image.equals("null")){
                this.selected_image = "";
            }else {
                this.selected_image = selected_image;
            }
        }

        public String getSort() {
            return sort;
        }

        /**
         * sort is kept as text, so ordering items by it compares strings unless a caller parses
         * it; as text "10" sorts before "9".
         */
        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLock_image_url() {
            return lock_image_url;
        }

        public void setLock_image_url(String lock_image_url) {
            this.lock_image_url = lock_image_url;
        }

        public String getLock_message() {
            return lock_message;
        }

        public void setLock_message(String lock_message) {
            this.lock_message = lock_message;
        }

        public int getLock_show() {
            return lock_show;
        }

        public void setLock_show(int lock_show) {
            this.lock_show = lock_show;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public String getNormal_color() {
            return normal_color;
        }

        public void setNormal_color(String normal_color) {
            // Maps "null" to "" like the image setters; a null argument throws
            // NullPointerException.
            if(normal_color.equals("null")){
                this.normal_color = "";
            }else {
                this.normal_color = normal_color;
            }
        }

        public String getSubject_color() {
            return subject_color;
        }

        /**
         * Sole setter for subject_color, named setSubject_colore while the getter is
         * getSubject_color; it applies the same "null" to "" mapping.
         */
        public void setSubject_colore(String subject_color) {
            if(subject_color.equals("null")){
                this.subject_color = "";
            }else {
                this.subject_color = subject_color;
            }
        }

        private String menu_name;
        private String code_bit;
        private String normal_image;
        private String selected_image;
        private String sort;
        private String type;
        private String lock_image_url;
        private String lock_message;
        /**
         * Both default to 0 when never set, so an unset item reads the same as one explicitly
         * given 0.
         */
        private int lock_show;
        private int is_lock;
        private String normal_color;
        private String subject_color;
    }
}
