/*
 * Each field of this LitePal entity maps to a column of task_record, and DataSupport supplies
 * saving and querying. A record points to a task through task_id and to a process detail through
 * task_proc_det_id. It carries a name, a year and month held as strings, a URI string, and int
 * columns for online, success, upload and status. The getters and setters only copy field values.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_record extends DataSupport {
    /**
     * The UNIQUE constraint that LitePal creates for this column makes the database refuse a
     * second row with an existing task_record_id.
     */
    @Column(unique = true)
    private int task_record_id;
    private int task_id;
    private String task_record_name;
    /**
     * Year and month are Strings, so equality and ordering are textual: a month stored as "3" does
     * not equal one stored as "03", and "10" sorts before "9".
     */
    private String task_record_year;
    private String task_record_month;
    /**
     * This column holds the same value as task_process_detail's unique task_proc_det_id and is
     * what ties a record to a detail row; no foreign key is declared for it here.
     */
    private int task_proc_det_id;
    private int task_record_is_del;
    private String task_record_created_date;
    private int task_record_created_user;
    private String task_record_edited_date;
    private int task_record_edited_user;
    /**
     * task_record_is_online declares no column default, unlike the three int columns at the end of
     * the field list.
     */
    private int task_record_is_online;
    /**
     * The URI is kept as plain text, and LitePal does not parse or check it.
     */
    private String task_record_uri;
    /**
     * defaultValue = "0" affects only the database column. A new Java object also starts these
     * three ints at 0, so an unset field and the column default agree.
     */
    @Column(defaultValue = "0")
    private int task_record_is_success;
    @Column(defaultValue = "0")
    private int upload;
    @Column(defaultValue = "0")
    private int task_record_status;

    public int getTask_record_id() {
        return task_record_id;
    }

    public void setTask_record_id(int task_record_id) {
        this.task_record_id = task_record_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_record_name() {
        return task_record_name;
    }

    public void setTask_record_name(String task_record_name) {
        this.task_record_name = task_record_name;
    }

    public String getTask_record_year() {
        return task_record_year;
    }

    public void setTask_record_year(String task_record_year) {
        this.task_record_year = task_record_year;
    }

    public String getTask_record_month() {
        return task_record_month;
    }

    public void setTask_record_month(String task_record_month) {
        this.task_record_month = task_record_month;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getTask_record_is_del() {
        return task_record_is_del;
    }

    public void setTask_record_is_del(int task_record_is_del) {
        this.task_record_is_del = task_record_is_del;
    }

    public String getTask_record_created_date() {
        return task_record_created_date;
    }

    public void setTask_record_created_date(String task_record_created_date) {
        this.task_record_created_date = task_record_created_date;
    }

    public int getTask_record_created_user() {
        return task_record_created_user;
    }

    public void setTask_record_created_user(int task_record_created_user) {
        this.task_record_created_user = task_record_created_user;
    }

    public String getTask_record_edited_date() {
        return task_record_edited_date;
    }

    public void setTask_record_edited_date(String task_record_edited_date) {
        this.task_record_edited_date = task_record_edited_date;
    }

    public int getTask_record_edited_user() {
        return task_record_edited_user;
    }

    public void setTask_record_edited_user(int task_record_edited_user) {
        this.task_record_edited_user = task_record_edited_user;
    }

    public int getTask_record_is_online() {
        return task_record_is_online;
    }

    public void setTask_record_is_online(int task_record_is_online) {
        this.task_record_is_online = task_record_is_online;
    }

    public String getTask_record_uri() {
        return task_record_uri;
    }

    public void setTask_record_uri(String task_record_uri) {
        this.task_record_uri = task_record_uri;
    }

    public int getTask_record_is_success() {
        return task_record_is_success;
    }

    public void setTask_record_is_success(int task_record_is_success) {
        this.task_record_is_success = task_record_is_success;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTask_record_status() {
        return task_record_status;
    }

    public void setTask_record_status(int task_record_status) {
        this.task_record_status = task_record_status;
    }
}
