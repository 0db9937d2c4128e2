/*
 * Holds one flat record of ten int fields and four String fields, with a getter and setter for
 * each and no nested types or logic. The int fields are primitive, so any left unset read as 0;
 * the String fields read as null.
 */
package com.game.new3699game.entity;

import com.game.new3699game.entity.base.BaseData;

public class TixianWaitTipsBean extends BaseData {

    private int app_id;
    private int id;
    /**
     * left_text and left_title are separate fields from text and title; setting one pair does not
     * affect the other.
     */
    private String left_text;
    private String left_title;
    /**
     * right_done_delay1, right_done_delay2, typing_delay, typing_start_delay and view_done_delay
     * are plain ints. No unit or range is enforced here, and a negative or zero value is stored as
     * given, so any code that schedules with them must handle those cases itself.
     */
    private int right_done_delay1;
    private int right_done_delay2;
    /**
     * sort is only stored. This class orders nothing by it, so ordering a collection of these
     * records is left to the caller.
     */
    private int sort;
    private int status;
    private String text;
    private String title;
    private int type;
    private int typing_delay;
    private int typing_start_delay;
    private int view_done_delay;

    public int getApp_id() {
        return app_id;
    }

    public int getId() {
        return id;
    }

    public String getLeft_text() {
        return left_text;
    }

    public String getLeft_title() {
        return left_title;
    }

    public int getRight_done_delay1() {
        return right_done_delay1;
    }

    public int getRight_done_delay2() {
        return right_done_delay2;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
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

    public int getTyping_delay() {
        return typing_delay;
    }

    public int getTyping_start_delay() {
        return typing_start_delay;
    }

    public int getView_done_delay() {
        return view_done_delay;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeft_text(String left_text) {
        this.left_text = left_text;
    }

    public void setLeft_title(String left_title) {
        this.left_title = left_title;
    }

    public void setRight_done_delay1(int right_done_delay1) {
        this.right_done_delay1 = right_done_delay1;
    }

    public void setRight_done_delay2(int right_done_delay2) {
        this.right_done_delay2 = right_done_delay2;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setTyping_delay(int typing_delay) {
        this.typing_delay = typing_delay;
    }

    public void setTyping_start_delay(int typing_start_delay) {
        this.typing_start_delay = typing_start_delay;
    }

    public void setView_done_delay(int view_done_delay) {
        this.view_done_delay = view_done_delay;
    }
}
