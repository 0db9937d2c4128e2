/*
 * Groups one UserInfoBean with three lists of rule, course and task entries, each element type
 * declared as a static nested class. The outer class only stores references and adds nothing to
 * BaseData beyond these four fields and their accessors. Every nested class is likewise a flat
 * holder with no logic, so any ordering, filtering or formatting of the entries happens in code
 * that reads them. Lists and strings stay null until set, and ints read 0.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

/**
 * The four fields are independent. Setting userInfo does not touch the lists, and nothing checks
 * that the app_id or user_id values inside the nested beans match each other.
 */
public class ReceiveVipBean extends BaseData {

    private UserInfoBean userInfo;
    /**
     * Each getter hands back the same List instance that was passed to its setter. Adding to or
     * clearing the list returned by getActivityRules therefore changes what this bean holds, so
     * copy it first when a separate list is needed.
     */
    private List<ActivityRulesBean> activityRules;
    private List<CoursesBean> courses;
    private List<TaskListBean> taskList;

    public List<ActivityRulesBean> getActivityRules() {
        return activityRules;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    /**
     * Returns null, not an empty list, when setTaskList was never called or was given null, so
     * loops over the result need a null check.
     */
    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setActivityRules(List<ActivityRulesBean> activityRules) {
        this.activityRules = activityRules;
    }

    public void setCourses(List<CoursesBean> courses) {
        this.courses = courses;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * A flat set of user fields stored as given. Its ints default to 0 and its strings to null
     * until the setters run.
     */
    public static class UserInfoBean {

        private int app_id;
        private String vip_name;
        private String bg_pic;
        private String user_img;
        /**
         * vip_type is an int with no range check. TaskListBean carries its own vip_type and
         * vip_name, and nothing here links the two.
         */
        private int vip_type;
        /**
         * vip_end_date is held as a String, so no date parsing or comparison happens here. A
         * caller that needs to know whether the date has passed must parse it itself.
         */
        private String vip_end_date;
        private String username;
        private int user_id;
        /**
         * tixian_amount is an int, so it cannot hold a fractional part. Its unit is whatever the
         * code filling it uses.
         */
        private int tixian_amount;

        public int getApp_id() {
            return app_id;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        public int getTixian_amount() {
            return tixian_amount;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUsername() {
            return username;
        }

        public String getVip_end_date() {
            return vip_end_date;
        }

        public String getVip_name() {
            return vip_name;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
        }

        public void setTixian_amount(int tixian_amount) {
            this.tixian_amount = tixian_amount;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip_end_date(String vip_end_date) {
            this.vip_end_date = vip_end_date;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }
    }

    /**
     * Has exactly the same twelve fields as CoursesBean but is a separate type. An
     * ActivityRulesBean therefore cannot be stored in the courses list, or the reverse, and a
     * change to one class's fields is not reflected in the other.
     */
    public static class ActivityRulesBean {

        /**
         * create_time and update_time are plain Strings with no format enforced or parsed here.
         */
        private String create_time;
        private int app_id;
        private String update_time;
        /**
         * yx_vip_receive_config_id is a plain int with no lookup here; any join against another
         * record happens outside this class.
         */
        private int yx_vip_receive_config_id;
        private String title;
        /**
         * sort is stored, but the list setter does not order entries by it. A list keeps whatever
         * order it was given, so an entry with sort 1 placed after one with sort 2 stays there
         * unless a reader sorts.
         */
        private int sort;
        private String text;
        /**
         * pic_width and pic_height are Strings, so a layout that needs pixel sizes must parse
         * them, for example Integer.parseInt("300"), and handle null or non-numeric text itself.
         */
        private String pic_width;
        private int id;
        private String pic_url;
        private int type;
        private String pic_height;

        public String getCreate_time() {
            return create_time;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getYx_vip_receive_config_id() {
            return yx_vip_receive_config_id;
        }

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public String getText() {
            return text;
        }

        public String getPic_width() {
            return pic_width;
        }

        public int getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getType() {
            return type;
        }

        public String getPic_height() {
            return pic_height;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setYx_vip_receive_config_id(int yx_vip_receive_config_id) {
            this.yx_vip_receive_config_id = yx_vip_receive_config_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setPic_width(String pic_width) {
            this.pic_width = pic_width;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPic_height(String pic_height) {
            this.pic_height = pic_height;
        }
    }

    /**
     * Same field layout and accessors as ActivityRulesBean, with the two kept apart only by type.
     * Code that handles both must be written once per class or copy values field by field.
     */
    public static class CoursesBean {

        private String create_time;
        private int app_id;
        private String update_time;
        private int yx_vip_receive_config_id;
        private String title;
        /**
         * sort and type are ints that default to 0, so an entry built without them cannot be told
         * apart from one explicitly set to 0.
         */
        private int sort;
        private String text;
        private String pic_width;
        private int id;
        private String pic_url;
        private int type;
        private String pic_height;

        public String getCreate_time() {
            return create_time;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getYx_vip_receive_config_id() {
            return yx_vip_receive_config_id;
        }

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public String getText() {
            return text;
        }

        public String getPic_width() {
            return pic_width;
        }

        public int getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getType() {
            return type;
        }

        public String getPic_height() {
            return pic_height;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setYx_vip_receive_config_id(int yx_vip_receive_config_id) {
            this.yx_vip_receive_config_id = yx_vip_receive_config_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setPic_width(String pic_width) {
            this.pic_width = pic_width;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPic_height(String pic_height) {
            this.pic_height = pic_height;
        }
    }

    /**
     * Carries one task entry with display strings, prices, progress counts and VIP fields. status
     * here is a String, unlike the int status in PayOrderStatusBean, so comparisons must use
     * equals rather than ==.
     */
    public static class TaskListBean {

        private String status;
        /**
         * activity_start_time and activity_end_time are independent Strings; nothing checks that
         * the start comes before the end.
         */
        private String activity_start_time;
        /**
         * Three separate show_text fields rather than a list, so a fourth line of text would need
         * a new field plus accessors.
         */
        private String show_text2;
        private String text;
        private String show_text1;
        private String title;
        /**
         * price and current_price are Strings, each with its own _text companion. Nothing here
         * converts or compares them, so computing a difference such as "10" minus "8" means
         * parsing both first.
         */
        private String current_price;
        private String activity_end_time;
        private int user_id;
        private String show_text3;
        private int id;
        private String current_price_text;
        private int app_id;
        /**
         * total_progress and current_progress are stored independently with no bound kept between
         * them. A reader computing a fraction must guard a total_progress of 0: current 3 over
         * total 0 in int arithmetic throws ArithmeticException.
         */
        private int total_progress;
        /**
         * status_pic and status_success_pic are two separate image fields; choosing which one to
         * show is left to the caller.
         */
        private String status_pic;
        private String progress_pic;
        private int current_progress;
        private String status_text;
        private String price;
        private String price_text;
        private String status_success_pic;
        private int vip_type;
        private String vip_name;
        private String vip_pic;

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public String getCurrent_price_text() {
            return current_price_text;
        }

        public int getCurrent_progress() {
            return current_progress;
        }

        public int getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getProgress_pic() {
            return progress_pic;
        }

        public String getShow_text1() {
            return show_text1;
        }

        public String getShow_text2() {
            return show_text2;
        }

        public String getShow_text3() {
            return show_text3;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_pic() {
            return status_pic;
        }

        public String getStatus_success_pic() {
            return status_success_pic;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal_progress() {
            return total_progress;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVip_name() {
            return vip_name;
        }

        public String getVip_pic() {
            return vip_pic;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public void setCurrent_price_text(String current_price_text) {
            this.current_price_text = current_price_text;
        }

        public void setCurrent_progress(int current_progress) {
            this.current_progress = current_progress;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public void setProgress_pic(String progress_pic) {
            this.progress_pic = progress_pic;
        }

        public void setShow_text1(String show_text1) {
            this.show_text1 = show_text1;
        }

        public void setShow_text2(String show_text2) {
            this.show_text2 = show_text2;
        }

        public void setShow_text3(String show_text3) {
            this.show_text3 = show_text3;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_pic(String status_pic) {
            this.status_pic = status_pic;
        }

        public void setStatus_success_pic(String status_success_pic) {
            this.status_success_pic = status_success_pic;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_progress(int total_progress) {
            this.total_progress = total_progress;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public void setVip_pic(String vip_pic) {
            this.vip_pic = vip_pic;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }
    }
}
