/*
 * Holds a nested tree of values: a top-level object with two lists and one single object, each
 * built from one of three static nested classes that have only getters and setters. Data goes in
 * through setters and comes out through getters with no transformation. The two lists and the
 * UserInfoBean are stored and returned by reference, so a caller that changes a returned list
 * changes the one held here. No method looks at more than one field, so the parts are never
 * checked against each other.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class NewInviteBigRedDataBean extends BaseData {

    /**
     * Null until setActivityRules runs, so code iterating it should expect null as well as an
     * empty list.
     */
    private List<ActivityRulesBean> activityRules;
    private List<TaskListBean> taskList;
    /**
     * A single object rather than a list, and null until setUserInfo is called.
     */
    private UserInfoBean userInfo;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public List<ActivityRulesBean> getActivityRules() {
        return activityRules;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too. Passing null clears it.
     */
    public void setActivityRules(List<ActivityRulesBean> activityRules) {
        this.activityRules = activityRules;
    }

    /**
     * Stores the reference as given. An empty list and null are both accepted and stay distinct.
     */
    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Replaces the whole object; fields of the previous UserInfoBean are not merged in.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One entry of the activityRules list. All fields are independent and hold their Java
     * defaults, 0 or null, until set.
     */
    public static class ActivityRulesBean {

        private int app_id;
        /**
         * Time stamps are held as raw Strings; no format is parsed or checked here.
         */
        private String create_time;
        private int id;
        /**
         * Picture height and width are Strings, not ints, so any arithmetic on them needs parsing
         * by the caller, and that parsing can fail on non-numeric text.
         */
        private String pic_height;
        private String pic_url;
        private String pic_width;
        /**
         * No ordering is applied here: the list keeps the order it was set in, whatever the sort
         * values are.
         */
        private int sort;
        private String text;
        private String title;
        private int type;
        private String update_time;
        /**
         * A plain int defaulting to 0; nothing here looks it up, so an unset value and a real 0
         * look the same.
         */
        private int yx_newpeople_hongbao_receive_config_id;

        public int getApp_id() {
            return app_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getPic_height() {
            return pic_height;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPic_width() {
            return pic_width;
        }

        public int getSort() {
            return sort;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getYx_newpeople_hongbao_receive_config_id() {
            return yx_newpeople_hongbao_receive_config_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accepts any String, including empty or non-numeric text.
         */
        public void setPic_height(String pic_height) {
            this.pic_height = pic_height;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setPic_width(String pic_width) {
            this.pic_width = pic_width;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setYx_newpeople_hongbao_receive_config_id(int yx_newpeople_hongbao_receive_config_id) {
            this.yx_newpeople_hongbao_receive_config_id = yx_newpeople_hongbao_receive_config_id;
        }
    }

    /**
     * One entry of taskList. Prices and progress come in mixed types, some Strings and some ints,
     * and no field is derived from another.
     */
    public static class TaskListBean {

        /**
         * Start and end times are Strings, and nothing checks that the start comes before the end.
         */
        private String activity_end_time;
        private String activity_start_time;
        private int app_id;
        private String create_time;
        /**
         * current_price is a String while receive_price is an int, so comparing the two needs a
         * conversion that the caller must do.
         */
        private String current_price;
        private String current_price_text;
        /**
         * current_progress and total_progress are separate ints. Nothing keeps current at or below
         * total or computes a ratio. A caller dividing by total_progress must handle 0, the
         * default, and must use floating point, since integer division 3 / 5 gives 0.
         */
        private int current_progress;
        private int game_type;
        /**
         * Three title Strings are stored side by side with game_type; none of them is chosen from
         * game_type here.
         */
        private String game_type_title1;
        private String game_type_title2;
        private String game_type_title3;
        private int id;
        private String price;
        private String price_text;
        /**
         * price_type and receive_type are ints stored and returned unchanged; no value is
         * interpreted in this class.
         */
        private int price_type;
        private int receive_price;
        private int receive_type;
        /**
         * status and status_text are set independently and can disagree, since nothing maps one to
         * the other.
         */
        private int status;
        private String status_text;
        private String text;
        private String title;
        private int total_progress;
        private String update_time;
        /**
         * user_id, like app_id, is a plain int that defaults to 0 when never set.
         */
        private int user_id;

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getCreate_time() {
            return create_time;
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

        public int getGame_type() {
            return game_type;
        }

        public String getGame_type_title1() {
            return game_type_title1;
        }

        public String getGame_type_title2() {
            return game_type_title2;
        }

        public String getGame_type_title3() {
            return game_type_title3;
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

        public int getPrice_type() {
            return price_type;
        }

        public int getReceive_price() {
            return receive_price;
        }

        public int getReceive_type() {
            return receive_type;
        }

        public int getStatus() {
            return status;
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

        public String getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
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

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public void setCurrent_price_text(String current_price_text) {
            this.current_price_text = current_price_text;
        }

        /**
         * Accepts any int, including negatives or values above total_progress.
         */
        public void setCurrent_progress(int current_progress) {
            this.current_progress = current_progress;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public void setGame_type_title1(String game_type_title1) {
            this.game_type_title1 = game_type_title1;
        }

        public void setGame_type_title2(String game_type_title2) {
            this.game_type_title2 = game_type_title2;
        }

        public void setGame_type_title3(String game_type_title3) {
            this.game_type_title3 = game_type_title3;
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

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setReceive_price(int receive_price) {
            this.receive_price = receive_price;
        }

        public void setReceive_type(int receive_type) {
            this.receive_type = receive_type;
        }

        public void setStatus(int status) {
            this.status = status;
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

        /**
         * Accepts any int, including 0 and negatives, and nothing keeps it in step with
         * current_progress.
         */
        public void setTotal_progress(int total_progress) {
            this.total_progress = total_progress;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * The single userInfo object. Besides its title, status and time fields, it holds seven
     * numbered int fields ending task_id1 to task_id7. These are separate fields, not an array, so
     * each needs its own getter and setter.
     */
    public static class UserInfoBean {

        private String activity_end_time;
        private String activity_pic;
        private String activity_start_time;
        private int app_id;
        private String create_time;
        /**
         * An int, while the activity start and end times are Strings, so comparing them needs a
         * conversion by the caller.
         */
        private int expiration_time;
        private int id;
        /**
         * Here price is an int, whereas TaskListBean keeps price as a String, so code moving
         * values between the two must convert.
         */
        private int price;
        private int status;
        private String status_text;
        private String text;
        private String title;
        private String update_time;
        private int user_id;
        /**
         * Seven fixed slots, each defaulting to 0 when unset. Adding an eighth means a new field
         * plus a getter and setter, since there is no indexed access.
         */
        private int yx_user_newpeople_hongbao_receive_item_task_id1;
        private int yx_user_newpeople_hongbao_receive_item_task_id2;
        private int yx_user_newpeople_hongbao_receive_item_task_id3;
        private int yx_user_newpeople_hongbao_receive_item_task_id4;
        private int yx_user_newpeople_hongbao_receive_item_task_id5;
        private int yx_user_newpeople_hongbao_receive_item_task_id6;
        private int yx_user_newpeople_hongbao_receive_item_task_id7;

        public String getActivity_end_time() {
            return activity_end_time;
        }

        public String getActivity_pic() {
            return activity_pic;
        }

        public String getActivity_start_time() {
            return activity_start_time;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getExpiration_time() {
            return expiration_time;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns 0 when never set, the same as an explicit zero.
         */
        public int getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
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

        public String getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * Returns slot 1 of the seven. There is no accessor by index, so a loop over all slots
         * must call each getter by name.
         */
        public int getYx_user_newpeople_hongbao_receive_item_task_id1() {
            return yx_user_newpeople_hongbao_receive_item_task_id1;
        }

        public int getYx_user_newpeople_hongbao_receive_item_task_id2() {
            return yx_user_newpeople_hongbao_receive_item_task_id2;
        }

        public int getYx_user_newpeople_hongbao_receive_item_task_id3() {
            return yx_user_newpeople_hongbao_receive_item_task_id3;
        }

        public int getYx_user_newpeople_hongbao_receive_item_task_id4() {
            return yx_user_newpeople_hongbao_receive_item_task_id4;
        }

        public int getYx_user_newpeople_hongbao_receive_item_task_id5() {
            return yx_user_newpeople_hongbao_receive_item_task_id5;
        }

        public int getYx_user_newpeople_hongbao_receive_item_task_id6() {
            return yx_user_newpeople_hongbao_receive_item_task_id6;
        }

        public int getYx_user_newpeople_hongbao_receive_item_task_id7() {
            return yx_user_newpeople_hongbao_receive_item_task_id7;
        }

        public void setActivity_end_time(String activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setActivity_pic(String activity_pic) {
            this.activity_pic = activity_pic;
        }

        public void setActivity_start_time(String activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setExpiration_time(int expiration_time) {
            this.expiration_time = expiration_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Writes only slot 1; the other six keep their values, so these setters can be called in
         * any order.
         */
        public void setYx_user_newpeople_hongbao_receive_item_task_id1(int yx_user_newpeople_hongbao_receive_item_task_id1) {
            this.yx_user_newpeople_hongbao_receive_item_task_id1 = yx_user_newpeople_hongbao_receive_item_task_id1;
        }

        public void setYx_user_newpeople_hongbao_receive_item_task_id2(int yx_user_newpeople_hongbao_receive_item_task_id2) {
            this.yx_user_newpeople_hongbao_receive_item_task_id2 = yx_user_newpeople_hongbao_receive_item_task_id2;
        }

        public void setYx_user_newpeople_hongbao_receive_item_task_id3(int yx_user_newpeople_hongbao_receive_item_task_id3) {
            this.yx_user_newpeople_hongbao_receive_item_task_id3 = yx_user_newpeople_hongbao_receive_item_task_id3;
        }

        public void setYx_user_newpeople_hongbao_receive_item_task_id4(int yx_user_newpeople_hongbao_receive_item_task_id4) {
            this.yx_user_newpeople_hongbao_receive_item_task_id4 = yx_user_newpeople_hongbao_receive_item_task_id4;
        }

        public void setYx_user_newpeople_hongbao_receive_item_task_id5(int yx_user_newpeople_hongbao_receive_item_task_id5) {
            this.yx_user_newpeople_hongbao_receive_item_task_id5 = yx_user_newpeople_hongbao_receive_item_task_id5;
        }

        public void setYx_user_newpeople_hongbao_receive_item_task_id6(int yx_user_newpeople_hongbao_receive_item_task_id6) {
            this.yx_user_newpeople_hongbao_receive_item_task_id6 = yx_user_newpeople_hongbao_receive_item_task_id6;
        }

        /**
         * The last of the seven slot setters; like the others, it touches only its own field.
         */
        public void setYx_user_newpeople_hongbao_receive_item_task_id7(int yx_user_newpeople_hongbao_receive_item_task_id7) {
            this.yx_user_newpeople_hongbao_receive_item_task_id7 = yx_user_newpeople_hongbao_receive_item_task_id7;
        }
    }
}
