package com.game.new3699game.entity;

/**
 * Answer of /accomplishTask: whether the task is done and its counts.
 */
public class TaskStatus {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String whether;
        private String number;
        private String total_degree;

        public String getWhether() {
            return whether;
        }

        public String getNumber() {
            return number;
        }

        public String getTotal_degree() {
            return total_degree;
        }
    }
}
