/*
 * Wraps a list of Task records through plain accessors; each Task pairs string fields with int
 * counters. The list is held by reference and stays null until setData is called.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

import java.util.List;

public class TaskList extends BaseData {

    private List<Task> data;
    public List<Task> getData() {
        return data;
    }
    public void setData(List<Task> data) {
        this.data = data;
    }

    public static class Task{
        /**
         * id, gold, type, more_type and reward_number are primitive ints, so absent values read as
         * 0. code_bit and task_name are Strings and read as null when absent.
         */
        private int id;
        private String code_bit;
        private String task_name;
        private int gold;
        private int type;
        private int more_type;
        private int reward_number;

        /**
         * The accessors are declared in a different order from the fields, but each one still maps
         * to its own field.
         */
        public String getCode_bit() {
            return code_bit;
        }

        public int getId() {
            return id;
        }

        public String getTask_name() {
            return task_name;
        }

        public int getGold() {
            return gold;
        }

        public int getType() {
            return type;
        }

        public int getMore_type() {
            return more_type;
        }

        public int getReward_number() {
            return reward_number;
        }

        public void setCode_bit(String code_bit) {
            this.code_bit = code_bit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMore_type(int more_type) {
            this.more_type = more_type;
        }

        public void setReward_number(int reward_number) {
            this.reward_number = reward_number;
        }
    }
}
