/*
 * Maps a LitePal row that records a start and end time string for a task_id, plus delete and
 * upload flags and created/edited stamps. DataSupport supplies persistence, and the fields name
 * the columns.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class avm_time_manager extends DataSupport {
    @Column(unique = true)
    int avm_time_manager_id;
    /**
     * This is a plain int with no constraint, so several rows may share one task_id, and nothing
     * checks that the task exists.
     */
    int task_id;
    /**
     * Start and end are free text, with no check that end follows start. Comparing them as strings
     * is correct only when both use the same zero-padded, most-significant-first format.
     */
    String avm_str_time;
    String avm_end_time;
    @Column(defaultValue = "0")
    int avm_time_is_del;
    String avm_time_created_date;
    int avm_time_created_user;
    String avm_time_edited_date;
    int avm_time_edited_user;
    /**
     * This field is private, unlike the fields above, but that makes no difference to the column
     * LitePal creates.
     */
    @Column(defaultValue = "0")
    private int upload;

    public int getAvm_time_manager_id() {
        return avm_time_manager_id;
    }

    public void setAvm_time_manager_id(int avm_time_manager_id) {
        this.avm_time_manager_id = avm_time_manager_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getAvm_str_time() {
        return avm_str_time;
    }

    public void setAvm_str_time(String avm_str_time) {
        this.avm_str_time = avm_str_time;
    }

    public String getAvm_end_time() {
        return avm_end_time;
    }

    public void setAvm_end_time(String avm_end_time) {
        this.avm_end_time = avm_end_time;
    }

    public int getAvm_time_is_del() {
        return avm_time_is_del;
    }

    public void setAvm_time_is_del(int avm_time_is_del) {
        this.avm_time_is_del = avm_time_is_del;
    }

    public String getAvm_time_created_date() {
        return avm_time_created_date;
    }

    public void setAvm_time_created_date(String avm_time_created_date) {
        this.avm_time_created_date = avm_time_created_date;
    }

    public int getAvm_time_created_user() {
        return avm_time_created_user;
    }

    public void setAvm_time_created_user(int avm_time_created_user) {
        this.avm_time_created_user = avm_time_created_user;
    }

    public String getAvm_time_edited_date() {
        return avm_time_edited_date;
    }

    public void setAvm_time_edited_date(String avm_time_edited_date) {
        this.avm_time_edited_date = avm_time_edited_date;
    }

    public int getAvm_time_edited_user() {
        return avm_time_edited_user;
    }

    public void setAvm_time_edited_user(int avm_time_edited_user) {
        this.avm_time_edited_user = avm_time_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * Clearing this back to 0 through update needs setToDefault, because LitePal skips Java
     * default values on update.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }
}
