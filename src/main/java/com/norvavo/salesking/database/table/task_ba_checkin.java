/*
 * Holds one LitePal row for a check-in: the user, the task and the task_ba_item it belongs to, its
 * date and time as separate strings, a type, and created/edited audit fields. The class extends
 * DataSupport, so LitePal stores each private field as a column and moves values through the
 * getters and setters. It links to task, task_ba_item and the task_proc_det_id shared with
 * survey_secret_record_file by matching integer values only.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_ba_checkin extends DataSupport {
    /**
     * LitePal turns this field into a UNIQUE column, so a second insert with the same value fails.
     * Two new objects that both leave it at the Java default of 0 collide, and only the first one
     * can be saved.
     */
    @Column(unique = true)
    private int task_ba_checkin_id;
    /**
     * Matches task_ba_item.task_ba_item_id by value. Nothing here enforces that the item exists.
     */
    private int task_ba_item_id;
    private int user_id;
    private int task_id;
    /**
     * Date and time are kept as two separate strings. Code that sorts or compares check-ins must
     * combine them itself.
     */
    private String task_ba_checkin_date;
    private String task_ba_checkin_time;
    @Column(defaultValue = "0")
    private int task_ba_checkin_is_del;
    private String task_ba_checkin_created_date;
    private int task_ba_checkin_created_user;
    private String task_ba_checkin_edited_date;
    private int task_ba_checkin_edited_user;
    /**
     * This has no column default, so an unset type reads 0, which is indistinguishable from a type
     * explicitly set to 0.
     */
    private int task_ba_checkin_type;
    /**
     * An int with default 0, unlike the String upload column in task.
     */
    @Column(defaultValue = "0")
    private int upload;
    private int task_proc_det_id;

    public int getTask_ba_checkin_id() {
        return task_ba_checkin_id;
    }

    public void setTask_ba_checkin_id(int task_ba_checkin_id) {
        this.task_ba_checkin_id = task_ba_checkin_id;
    }

    public int getTask_ba_item_id() {
        return task_ba_item_id;
    }

    public void setTask_ba_item_id(int task_ba_item_id) {
        this.task_ba_item_id = task_ba_item_id;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getTask_ba_checkin_type() {
        return task_ba_checkin_type;
    }

    public void setTask_ba_checkin_type(int task_ba_checkin_type) {
        this.task_ba_checkin_type = task_ba_checkin_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_ba_checkin_date() {
        return task_ba_checkin_date;
    }

    public void setTask_ba_checkin_date(String task_ba_checkin_date) {
        this.task_ba_checkin_date = task_ba_checkin_date;
    }

    public String getTask_ba_checkin_time() {
        return task_ba_checkin_time;
    }

    public void setTask_ba_checkin_time(String task_ba_checkin_time) {
        this.task_ba_checkin_time = task_ba_checkin_time;
    }

    public int getTask_ba_checkin_is_del() {
        return task_ba_checkin_is_del;
    }

    public void setTask_ba_checkin_is_del(int task_ba_checkin_is_del) {
        this.task_ba_checkin_is_del = task_ba_checkin_is_del;
    }

    public String getTask_ba_checkin_created_date() {
        return task_ba_checkin_created_date;
    }

    public void setTask_ba_checkin_created_date(String task_ba_checkin_created_date) {
        this.task_ba_checkin_created_date = task_ba_checkin_created_date;
    }

    public int getTask_ba_checkin_created_user() {
        return task_ba_checkin_created_user;
    }

    public void setTask_ba_checkin_created_user(int task_ba_checkin_created_user) {
        this.task_ba_checkin_created_user = task_ba_checkin_created_user;
    }

    public String getTask_ba_checkin_edited_date() {
        return task_ba_checkin_edited_date;
    }

    public void setTask_ba_checkin_edited_date(String task_ba_checkin_edited_date) {
        this.task_ba_checkin_edited_date = task_ba_checkin_edited_date;
    }

    public int getTask_ba_checkin_edited_user() {
        return task_ba_checkin_edited_user;
    }

    public void setTask_ba_checkin_edited_user(int task_ba_checkin_edited_user) {
        this.task_ba_checkin_edited_user = task_ba_checkin_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
