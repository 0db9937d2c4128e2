/*
 * Wraps a single Data object, not a list, which holds an id and four int flags through plain
 * accessors. data is null until setData is called.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class TaskBean extends BaseData{

    private Data data;
    public Data getData() {
        return data;
    }
    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * id is a long and the flags are ints. All of them are primitive, so unset values read as
         * 0 and cannot be told apart from a stored 0.
         */
        private long id;
        private int is_invitation;
        private int is_address;
        private int is_we_chat;
        private int is_identity;

        public long getId() {
            return id;
        }

        public int getIs_invitation() {
            return is_invitation;
        }

        public int getIs_address() {
            return is_address;
        }

        public int getIs_we_chat() {
            return is_we_chat;
        }

        public int getIs_identity() {
            return is_identity;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIs_invitation(int is_invitation) {
            this.is_invitation = is_invitation;
        }

        public void setIs_address(int is_address) {
            this.is_address = is_address;
        }

        public void setIs_we_chat(int is_we_chat) {
            this.is_we_chat = is_we_chat;
        }

        public void setIs_identity(int is_identity) {
            this.is_identity = is_identity;
        }
    }
}
