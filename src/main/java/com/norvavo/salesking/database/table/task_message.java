/*
 * LitePal table model for rows linked to a task, a user and a task_proc_det_id, carrying text
 * content, image name, extension, year and month strings, a remote address string, a type code, a
 * tag id and several int flags, each through a plain getter and setter. task_msg_id is the only
 * unique column. No setter validates or converts, so the image parts, dates and codes are stored
 * exactly as passed.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_message extends DataSupport {

    /**
     * Unique, so an insert repeating an existing task_msg_id breaks the constraint and fails.
     */
    @Column(unique = true)
    private int task_msg_id;

    private int task_id;

    private int user_id;

    private String task_msg_content;

    /**
     * The image is spread over task_msg_img and its extension, year and month in separate String
     * columns; nothing here joins them into one value.
     */
    private String task_msg_img;

    private String task_msg_img_ext;

    private String task_msg_img_year;

    private String task_msg_img_month;

    /**
     * Plain String; no format is checked when it is set.
     */
    private String task_msg_remote_addr;

    /**
     * Int code with no default annotation or range check; its meaning is not defined in this
     * class.
     */
    private int task_msg_type;

    private int task_proc_det_id;

    private int task_msg_is_del;

    private String task_msg_created_date;

    private int task_msg_created_user;

    private String task_msg_edited_date;

    private int task_msg_edited_user;

    /**
     * Database default of "0"; the getter also returns 0 for a new object.
     */
    @Column(defaultValue = "0")
    private int task_msg_is_success;

    /**
     * No annotated default, unlike task_chk_is_online in task_checkin.
     */
    private int task_msg_is_online;

    /**
     * Int status column without a "0" default annotation; getUpload returns 0 for a new object.
     */
    private int upload;

    /**
     * A String, unlike the int ids task_id, user_id and task_proc_det_id above; task_img declares
     * it the same way.
     */
    private String task_tag_id;

    public int getTask_msg_id() {
        return task_msg_id;
    }

    public void setTask_msg_id(int task_msg_id) {
        this.task_msg_id = task_msg_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTask_msg_content() {
        return task_msg_content;
    }

    public void setTask_msg_content(String task_msg_content) {
        this.task_msg_content = task_msg_content;
    }

    public String getTask_msg_img() {
        return task_msg_img;
    }

    public void setTask_msg_img(String task_msg_img) {
        this.task_msg_img = task_msg_img;
    }

    public String getTask_msg_img_ext() {
        return task_msg_img_ext;
    }

    public void setTask_msg_img_ext(String task_msg_img_ext) {
        this.task_msg_img_ext = task_msg_img_ext;
    }

    public String getTask_msg_img_year() {
        return task_msg_img_year;
    }

    public void setTask_msg_img_year(String task_msg_img_year) {
        this.task_msg_img_year = task_msg_img_year;
    }

    public String getTask_msg_img_month() {
        return task_msg_img_month;
    }

    public void setTask_msg_img_month(String task_msg_img_month) {
        this.task_msg_img_month = task_msg_img_month;
    }

    public String getTask_msg_remote_addr() {
        return task_msg_remote_addr;
    }

    public void setTask_msg_remote_addr(String task_msg_remote_addr) {
        this.task_msg_remote_addr = task_msg_remote_addr;
    }

    public int getTask_msg_type() {
        return task_msg_type;
    }

    public void setTask_msg_type(int task_msg_type) {
        this.task_msg_type = task_msg_type;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getTask_msg_is_del() {
        return task_msg_is_del;
    }

    public void setTask_msg_is_del(int task_msg_is_del) {
        this.task_msg_is_del = task_msg_is_del;
    }

    public String getTask_msg_created_date() {
        return task_msg_created_date;
    }

    public void setTask_msg_created_date(String task_msg_created_date) {
        this.task_msg_created_date = task_msg_created_date;
    }

    public int getTask_msg_created_user() {
        return task_msg_created_user;
    }

    public void setTask_msg_created_user(int task_msg_created_user) {
        this.task_msg_created_user = task_msg_created_user;
    }

    public String getTask_msg_edited_date() {
        return task_msg_edited_date;
    }

    public void setTask_msg_edited_date(String task_msg_edited_date) {
        this.task_msg_edited_date = task_msg_edited_date;
    }

    public int getTask_msg_edited_user() {
        return task_msg_edited_user;
    }

    public void setTask_msg_edited_user(int task_msg_edited_user) {
        this.task_msg_edited_user = task_msg_edited_user;
    }

    public int getTask_msg_is_online() {
        return task_msg_is_online;
    }

    public void setTask_msg_is_online(int task_msg_is_online) {
        this.task_msg_is_online = task_msg_is_online;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTask_msg_is_success() {
        return task_msg_is_success;
    }

    public void setTask_msg_is_success(int task_msg_is_success) {
        this.task_msg_is_success = task_msg_is_success;
    }


    /**
     * Returns the text tag id as stored, or null for a new object.
     */
    public String getTask_tag_id() {
        return task_tag_id;
    }

    public void setTask_tag_id(String task_tag_id) {
        this.task_tag_id = task_tag_id;
    }
}
