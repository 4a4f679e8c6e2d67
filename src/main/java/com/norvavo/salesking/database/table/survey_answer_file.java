/*
 * Stores one file record tied to a task as a row in a LitePal-managed SQLite table, with one
 * column per private field. The class holds no logic. Callers fill it through the setters, and the
 * inherited DataSupport methods (save, update and the static finders) move it to and from the
 * database. Dates and date parts are kept as plain strings, and several int fields carry a column
 * default of 0.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey_answer_file extends DataSupport{


    /**
     * The default belongs to the database column. A Java int already starts at 0, so a new unsaved
     * object reports 0 here too.
     */
    @Column(defaultValue = "0")
    private int upload;
    /**
     * Like upload, is_del and is_success, this is an int with a column default of 0; nothing in
     * this class limits it to particular values.
     */
    @Column(defaultValue = "0")
    private int surv_ans_file_is_online;

    /**
     * Stored as text with no parsing or format check. Sorting or comparing these values compares
     * strings, not dates.
     */
    private String surv_ans_file_created_date;
    private int surv_ans_file_created_user;
    private String surv_ans_file_edited_date;
    private int surv_ans_file_edited_user;
    private String surv_ans_file_ext;
    /**
     * An ordinary column, separate from the id column LitePal adds itself. It has no unique
     * constraint, unlike surv_q_id in survey_question, so several rows may share a value.
     */
    private int surv_ans_file_id;
    @Column(defaultValue = "0")
    private int surv_ans_file_is_del;
    /**
     * Links the file to a task by value only. LitePal creates no foreign key for a plain int, so
     * nothing checks that the task exists.
     */
    private int task_id;
    /**
     * Year and month sit in their own string columns. Nothing here keeps them consistent with the
     * created or edited date strings.
     */
    private String surv_ans_file_month;
    private String surv_ans_file_name;
    private String surv_ans_file_type;
    private String surv_ans_file_uri;
    private String surv_ans_file_year;
    @Column(defaultValue = "0")
    private int surv_ans_file_is_success;

    /**
     * Each accessor reads or writes the field only. A change reaches the table only when the
     * caller saves or updates the object.
     */
    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getSurv_ans_file_is_online() {
        return surv_ans_file_is_online;
    }

    public void setSurv_ans_file_is_online(int surv_ans_file_is_online) {
        this.surv_ans_file_is_online = surv_ans_file_is_online;
    }

    public String getSurv_ans_file_created_date() {
        return surv_ans_file_created_date;
    }

    public void setSurv_ans_file_created_date(String surv_ans_file_created_date) {
        this.surv_ans_file_created_date = surv_ans_file_created_date;
    }

    public int getSurv_ans_file_created_user() {
        return surv_ans_file_created_user;
    }

    public void setSurv_ans_file_created_user(int surv_ans_file_created_user) {
        this.surv_ans_file_created_user = surv_ans_file_created_user;
    }

    public String getSurv_ans_file_edited_date() {
        return surv_ans_file_edited_date;
    }

    public void setSurv_ans_file_edited_date(String surv_ans_file_edited_date) {
        this.surv_ans_file_edited_date = surv_ans_file_edited_date;
    }

    public int getSurv_ans_file_edited_user() {
        return surv_ans_file_edited_user;
    }

    public void setSurv_ans_file_edited_user(int surv_ans_file_edited_user) {
        this.surv_ans_file_edited_user = surv_ans_file_edited_user;
    }

    public String getSurv_ans_file_ext() {
        return surv_ans_file_ext;
    }

    public void setSurv_ans_file_ext(String surv_ans_file_ext) {
        this.surv_ans_file_ext = surv_ans_file_ext;
    }

    public int getSurv_ans_file_id() {
        return surv_ans_file_id;
    }

    public void setSurv_ans_file_id(int surv_ans_file_id) {
        this.surv_ans_file_id = surv_ans_file_id;
    }

    public int getSurv_ans_file_is_del() {
        return surv_ans_file_is_del;
    }

    public void setSurv_ans_file_is_del(int surv_ans_file_is_del) {
        this.surv_ans_file_is_del = surv_ans_file_is_del;
    }

    public String getSurv_ans_file_month() {
        return surv_ans_file_month;
    }

    public void setSurv_ans_file_month(String surv_ans_file_month) {
        this.surv_ans_file_month = surv_ans_file_month;
    }

    public String getSurv_ans_file_name() {
        return surv_ans_file_name;
    }

    public void setSurv_ans_file_name(String surv_ans_file_name) {
        this.surv_ans_file_name = surv_ans_file_name;
    }

    public String getSurv_ans_file_type() {
        return surv_ans_file_type;
    }

    public void setSurv_ans_file_type(String surv_ans_file_type) {
        this.surv_ans_file_type = surv_ans_file_type;
    }

    public String getSurv_ans_file_year() {
        return surv_ans_file_year;
    }

    public void setSurv_ans_file_year(String surv_ans_file_year) {
        this.surv_ans_file_year = surv_ans_file_year;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getSurv_ans_file_uri() {
        return surv_ans_file_uri;
    }

    public void setSurv_ans_file_uri(String surv_ans_file_uri) {
        this.surv_ans_file_uri = surv_ans_file_uri;
    }

    public int getSurv_ans_file_is_success() {
        return surv_ans_file_is_success;
    }

    public void setSurv_ans_file_is_success(int surv_ans_file_is_success) {
        this.surv_ans_file_is_success = surv_ans_file_is_success;
    }
}
