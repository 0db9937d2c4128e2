/*
 * Holds invite settings as Strings, a nested Share object and two lists. There are no setters, so
 * absent parts stay null after mapping.
 */
package com.game.new3699game.entity;

import java.util.List;

/**
 * Invite and share settings: award, share card, invite rules and tips.
 */
public class InviteConfig {

    /**
     * The award type and gold amount are Strings, so callers compare or parse them.
     */
    private String invite_award_type;
    private String invite_gold;
    private Share share;
    private List<Task_data> task_data;
    private List<Tips_data> tips;

    public String getInvite_award_type() {
        return invite_award_type;
    }

    public String getInvite_gold() {
        return invite_gold;
    }

    public Share getShare() {
        return share;
    }

    public List<Task_data> getTask_data() {
        return task_data;
    }

    public List<Tips_data> getTips() {
        return tips;
    }

    /**
     * The share card text, the link, the page id and the share table, all as Strings.
     */
    public static class Share {

        private String content;
        private String url;
        private String page_id;
        private String share_table;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getPage_id() {
            return page_id;
        }

        public String getShare_table() {
            return share_table;
        }
    }

    /**
     * Each invite rule pairs a sum with a rule text.
     */
    public static class Task_data {

        private String sum;
        private String rule;

        public String getSum() {
            return sum;
        }

        public String getRule() {
            return rule;
        }
    }

    /**
     * Each tip is wrapped in an object holding one tips String, not kept as a bare String.
     */
    public static class Tips_data {

        private String tips;

        public String getTips() {
            return tips;
        }
    }
}
