/*
 * Mutable data holder for a response that combines one activity with grouped task lists. The top
 * level carries code, message and result status fields, one ActivityBean and a list of TaskBean
 * groups. Each group has a title and its DataBean tasks. ActivityBean nests DrawRecorBean entries,
 * and each of those carries its own activityId. Every member is a plain getter or setter with no
 * checks, so lists and strings stay null and numbers stay 0 until set.
 */
package com.game.new3699game.view.adapter.entity;

import java.util.List;

public class CardEntity {

    private ActivityBean activity;
    /**
     * Typed as Object, so callers must check its runtime type before comparing it with a number or
     * string.
     */
    private Object code;
    private String message;
    private String result;
    /**
     * Null until setTask is called; callers iterating it need a null check.
     */
    private List<TaskBean> task;

    public ActivityBean getActivity() {
        return activity;
    }

    public Object getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * One activity: id, name, link, start and end times, linked task id, sort order, collect flag,
     * type and its draw-record list.
     */
    public static class ActivityBean {

        private int activityId;
        private String activityName;
        private String activityUrl;
        /**
         * Start and end times are kept as raw strings; nothing here parses or compares them.
         */
        private String endTime;
        private int taskId;
        private String startTime;
        private int sort;
        /**
         * Read through isIsCollect() and written through setIsCollect(); callers must use those
         * exact method names.
         */
        private boolean isCollect;
        private String activityField;
        private int activityType;
        /**
         * Null until setDrawRecor is called.
         */
        private List<DrawRecorBean> drawRecor;

        public int getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getTaskId() {
            return taskId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getSort() {
            return sort;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public String getActivityField() {
            return activityField;
        }

        public int getActivityType() {
            return activityType;
        }

        public List<DrawRecorBean> getDrawRecor() {
            return drawRecor;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public void setActivityField(String activityField) {
            this.activityField = activityField;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setDrawRecor(List<DrawRecorBean> drawRecor) {
            this.drawRecor = drawRecor;
        }

        /**
         * One card entry of an activity, holding a picture URL, sort order, card field text and
         * id, an int count, a show flag and the owning activity id.
         */
        public static class DrawRecorBean {

            private String pictureUrl;
            private int sort;
            private String cardField;
            private int mum;
            private int cardFieldId;
            /**
             * Stored as an int rather than a boolean; this class gives no meaning to its values.
             */
            private int isShow;
            private int activityId;

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public int getSort() {
                return sort;
            }

            public String getCardField() {
                return cardField;
            }

            public int getMum() {
                return mum;
            }

            public int getCardFieldId() {
                return cardFieldId;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setCardField(String cardField) {
                this.cardField = cardField;
            }

            public void setMum(int mum) {
                this.mum = mum;
            }

            public void setCardFieldId(int cardFieldId) {
                this.cardFieldId = cardFieldId;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }
        }
    }

    /**
     * A titled group of tasks; its data list is null until setData is called.
     */
    public static class TaskBean {

        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A single task: id, name, integer reward, description, icon reference, int status and
         * update time string.
         */
        public static class DataBean {

            private int taskId;
            private String taskName;
            private int taskReward;
            private String taskDesc;
            private String taskIcon;
            /**
             * Plain int with no meaning assigned in this class; interpretation is left to the
             * reader of the bean.
             */
            private int status;
            /**
             * Kept as a raw string and never parsed here.
             */
            private String updateTime;

            public int getTaskId() {
                return taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public int getTaskReward() {
                return taskReward;
            }

            public String getTaskDesc() {
                return taskDesc;
            }

            public String getTaskIcon() {
                return taskIcon;
            }

            public int getStatus() {
                return status;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setTaskReward(int taskReward) {
                this.taskReward = taskReward;
            }

            public void setTaskDesc(String taskDesc) {
                this.taskDesc = taskDesc;
            }

            public void setTaskIcon(String taskIcon) {
                this.taskIcon = taskIcon;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
