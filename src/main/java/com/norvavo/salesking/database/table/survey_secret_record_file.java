/*
 * Holds one row of a LitePal table for a file linked to a survey and a task: its name, uri, year
 * and month, several integer flags, and created/edited audit fields. Because the class extends
 * DataSupport, LitePal can save and query its instances, turning each private field into a column
 * and reading and writing values through the getters and setters. The row is tied to other tables
 * only through the plain integer columns task_id, surv_id and task_proc_det_id, so related rows
 * have to be found by matching those values.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and every field starts
 * at 0 or null until a setter or a query fills it.
 */
public class survey_secret_record_file extends DataSupport {
    private int survey_secret_record_file_id;
    /**
     * Links to task.task_id by value only. Nothing in this class ties the two tables together, so
     * deleting a task leaves rows like this one in place.
     */
    private int task_id;
    private int surv_id;
    private String survey_secret_record_file_name;
    /**
     * Year and month are stored as text, so queries and sorts on these columns compare strings.
     * For example, month "10" sorts before "9" unless the values are zero-padded.
     */
    private String survey_secret_record_file_year;
    private String survey_secret_record_file_month;
    /**
     * The column default of 0 only takes effect when an insert leaves this column out. A Java
     * object already holds 0 here, because int fields start at 0.
     */
    @Column(defaultValue = "0")
    private int survey_secret_record_file_is_del;
    /**
     * Audit dates are plain strings. Nothing in this class parses, checks or formats them.
     */
    private String survey_secret_record_file_created_date;
    private int survey_secret_record_file_created_user;
    private String survey_secret_record_file_edited_date;
    private int survey_secret_record_file_edited_user;
    /**
     * Here upload is an int with default 0, while task.upload is a String with default "1". Code
     * that handles both tables has to compare each one with its own type.
     */
    @Column(defaultValue = "0")
    private int upload;
    /**
     * Stored as free text with no column default, so it reads null until it is set.
     */
    private String survey_secret_record_file_uri;
    @Column(defaultValue = "0")
    private int survey_secret_record_file_is_success;
    @Column(defaultValue = "0")
    private int survey_secret_record_file_is_online;
    @Column(defaultValue = "0")
    private int survey_secret_record_file_status;
    /**
     * task_ba_checkin has a column with the same name. Rows in the two tables are matched by equal
     * values only.
     */
    private int task_proc_det_id;

    public int getSurvey_secret_record_file_id() {
        return survey_secret_record_file_id;
    }

    public void setSurvey_secret_record_file_id(int survey_secret_record_file_id) {
        this.survey_secret_record_file_id = survey_secret_record_file_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getSurv_id() {
        return surv_id;
    }

    public void setSurv_id(int surv_id) {
        this.surv_id = surv_id;
    }

    public String getSurvey_secret_record_file_name() {
        return survey_secret_record_file_name;
    }

    public void setSurvey_secret_record_file_name(String survey_secret_record_file_name) {
        this.survey_secret_record_file_name = survey_secret_record_file_name;
    }

    public String getSurvey_secret_record_file_year() {
        return survey_secret_record_file_year;
    }

    public void setSurvey_secret_record_file_year(String survey_secret_record_file_year) {
        this.survey_secret_record_file_year = survey_secret_record_file_year;
    }

    public String getSurvey_secret_record_file_month() {
        return survey_secret_record_file_month;
    }

    public void setSurvey_secret_record_file_month(String survey_secret_record_file_month) {
        this.survey_secret_record_file_month = survey_secret_record_file_month;
    }

    public int getSurvey_secret_record_file_is_del() {
        return survey_secret_record_file_is_del;
    }

    public void setSurvey_secret_record_file_is_del(int survey_secret_record_file_is_del) {
        this.survey_secret_record_file_is_del = survey_secret_record_file_is_del;
    }

    public String getSurvey_secret_record_file_created_date() {
        return survey_secret_record_file_created_date;
    }

    public void setSurvey_secret_record_file_created_date(String survey_secret_record_file_created_date) {
        this.survey_secret_record_file_created_date = survey_secret_record_file_created_date;
    }

    public int getSurvey_secret_record_file_created_user() {
        return survey_secret_record_file_created_user;
    }

    public void setSurvey_secret_record_file_created_user(int survey_secret_record_file_created_user) {
        this.survey_secret_record_file_created_user = survey_secret_record_file_created_user;
    }

    public String getSurvey_secret_record_file_edited_date() {
        return survey_secret_record_file_edited_date;
    }

    public void setSurvey_secret_record_file_edited_date(String survey_secret_record_file_edited_date) {
        this.survey_secret_record_file_edited_date = survey_secret_record_file_edited_date;
    }

    public int getSurvey_secret_record_file_edited_user() {
        return survey_secret_record_file_edited_user;
    }

    public void setSurvey_secret_record_file_edited_user(int survey_secret_record_file_edited_user) {
        this.survey_secret_record_file_edited_user = survey_secret_record_file_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getSurvey_secret_record_file_uri() {
        return survey_secret_record_file_uri;
    }

    public void setSurvey_secret_record_file_uri(String survey_secret_record_file_uri) {
        this.survey_secret_record_file_uri = survey_secret_record_file_uri;
    }

    public int getSurvey_secret_record_file_is_success() {
        return survey_secret_record_file_is_success;
    }

    public void setSurvey_secret_record_file_is_success(int survey_secret_record_file_is_success) {
        this.survey_secret_record_file_is_success = survey_secret_record_file_is_success;
    }

    public int getSurvey_secret_record_file_is_online() {
        return survey_secret_record_file_is_online;
    }

    public void setSurvey_secret_record_file_is_online(int survey_secret_record_file_is_online) {
        this.survey_secret_record_file_is_online = survey_secret_record_file_is_online;
    }

    public int getSurvey_secret_record_file_status() {
        return survey_secret_record_file_status;
    }

    public void setSurvey_secret_record_file_status(int survey_secret_record_file_status) {
        this.survey_secret_record_file_status = survey_secret_record_file_status;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }
}
