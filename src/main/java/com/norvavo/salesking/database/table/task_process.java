/*
 * LitePal table model for rows with a unique task_proc_id, a name, an int task_proc_que, priority,
 * deleted, online and success flags, an upload value and audit dates and users, each behind a
 * plain getter and setter. Fields are declared in scattered places among the accessors, which Java
 * allows. Unlike the other classes here, upload is a String, so callers pass text rather than an
 * int.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_process extends DataSupport {
    /**
     * Unique, so inserting a row whose task_proc_id is already stored breaks the constraint and
     * fails.
     */
    @Column(unique = true)
    private int task_proc_id;

    /**
     * Stored as given; nothing in this class sorts rows by it or keeps the values distinct.
     */
    private int task_proc_que;

    private String task_proc_name;

    private int task_proc_is_priority;

    /**
     * String column with a "0" default; a new Java object holds null here, not the text "0", until
     * setUpload runs.
     */
    @Column(defaultValue = "0")
    private String upload;

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public int getTask_proc_is_online() {
        return task_proc_is_online;
    }

    public void setTask_proc_is_online(int task_proc_is_online) {
        this.task_proc_is_online = task_proc_is_online;
    }

    public String getTask_proc_created_date() {
        return task_proc_created_date;
    }

    public void setTask_proc_created_date(String task_proc_created_date) {
        this.task_proc_created_date = task_proc_created_date;
    }

    public int getTask_proc_created_user() {
        return task_proc_created_user;
    }

    public void setTask_proc_created_user(int task_proc_created_user) {
        this.task_proc_created_user = task_proc_created_user;
    }

    public String getTask_proc_edited_date() {
        return task_proc_edited_date;
    }

    public void setTask_proc_edited_date(String task_proc_edited_date) {
        this.task_proc_edited_date = task_proc_edited_date;
    }

    public int getTask_proc_edited_user() {
        return task_proc_edited_user;
    }

    public void setTask_proc_edited_user(int task_proc_edited_user) {
        this.task_proc_edited_user = task_proc_edited_user;
    }

    /**
     * Int flag with a database default of "0"; a new object reads 0 too.
     */
    @Column(defaultValue = "0")
    private int task_proc_is_online;

    private String task_proc_created_date;

    private int task_proc_created_user;

    private String task_proc_edited_date;

    private int task_proc_edited_user;

    public int getTask_proc_id() {
        return task_proc_id;
    }

    public void setTask_proc_id(int task_proc_id) {
        this.task_proc_id = task_proc_id;
    }

    public int getTask_proc_is_del() {
        return task_proc_is_del;
    }

    public void setTask_proc_is_del(int task_proc_is_del) {
        this.task_proc_is_del = task_proc_is_del;
    }

    /**
     * No default annotation, unlike the online and success flags in this class.
     */
    private int task_proc_is_del;

    public int getTask_proc_is_priority() {
        return task_proc_is_priority;
    }

    public void setTask_proc_is_priority(int task_proc_is_priority) {
        this.task_proc_is_priority = task_proc_is_priority;
    }

    public String getTask_proc_name() {
        return task_proc_name;
    }

    public void setTask_proc_name(String task_proc_name) {
        this.task_proc_name = task_proc_name;
    }

    public int getTask_proc_que() {
        return task_proc_que;
    }

    public void setTask_proc_que(int task_proc_que) {
        this.task_proc_que = task_proc_que;
    }

    /**
     * Defaults to "0"; setTask_proc_is_success stores any int unchecked.
     */
    @Column(defaultValue = "0")
    private int task_proc_is_success;

    public int getTask_proc_is_success() {
        return task_proc_is_success;
    }

    public void setTask_proc_is_success(int task_proc_is_success) {
        this.task_proc_is_success = task_proc_is_success;
    }

}
