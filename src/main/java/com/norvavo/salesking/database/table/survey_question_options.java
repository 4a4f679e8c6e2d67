/*
 * Stores one answer option of a survey question as a row in a LitePal-managed SQLite table.
 * surv_q_opts_id is unique, and surv_q_id refers to the owning question by value only. Dates are
 * java.util.Date objects, and the upload marker defaults to 0 in the schema. Callers fill the
 * object through the setters and persist it with the inherited DataSupport calls.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey_question_options extends DataSupport {
    /**
     * Unique in the table; saving another row with a value already present violates the constraint
     * and that insert fails.
     */
    @Column(unique =true)
    private int surv_q_opts_id;
    /**
     * Holds the value of survey_question's surv_q_id; LitePal enforces no relation, so an option
     * can reference a question that is not stored.
     */
    private int surv_q_id;
    private String surv_q_opts_name;
    private int surv_q_opts_que;
    private int surv_q_opts_is_del;

    private Date surv_q_opts_created_date;
    private int surv_q_opts_created_user;
    private Date surv_q_opts_edited_date;
    private int surv_q_opts_edited_user;

    /**
     * Defaults to 0 for inserted rows lacking the column; a Java int field is also 0 before any
     * setter runs.
     */
    @Column(defaultValue = "0")
    private int surv_q_opts_upload;

    public int getSurv_q_opts_upload() {
        return surv_q_opts_upload;
    }

    public void setSurv_q_opts_upload(int surv_q_opts_upload) {
        this.surv_q_opts_upload = surv_q_opts_upload;
    }

    public int getSurv_q_opts_id() {
        return surv_q_opts_id;
    }

    public void setSurv_q_opts_id(int surv_q_opts_id) {
        this.surv_q_opts_id = surv_q_opts_id;
    }

    public int getSurv_q_id() {
        return surv_q_id;
    }

    public void setSurv_q_id(int surv_q_id) {
        this.surv_q_id = surv_q_id;
    }

    public String getSurv_q_opts_name() {
        return surv_q_opts_name;
    }

    public void setSurv_q_opts_name(String surv_q_opts_name) {
        this.surv_q_opts_name = surv_q_opts_name;
    }

    public int getSurv_q_opts_que() {
        return surv_q_opts_que;
    }

    public void setSurv_q_opts_que(int surv_q_opts_que) {
        this.surv_q_opts_que = surv_q_opts_que;
    }

    public int getSurv_q_opts_is_del() {
        return surv_q_opts_is_del;
    }

    public void setSurv_q_opts_is_del(int surv_q_opts_is_del) {
        this.surv_q_opts_is_del = surv_q_opts_is_del;
    }

    /**
     * Hands out the stored Date reference, so changing it from outside alters this record's field.
     */
    public Date getSurv_q_opts_created_date() {
        return surv_q_opts_created_date;
    }

    public void setSurv_q_opts_created_date(Date surv_q_opts_created_date) {
        this.surv_q_opts_created_date = surv_q_opts_created_date;
    }

    public int getSurv_q_opts_created_user() {
        return surv_q_opts_created_user;
    }

    public void setSurv_q_opts_created_user(int surv_q_opts_created_user) {
        this.surv_q_opts_created_user = surv_q_opts_created_user;
    }

    public Date getSurv_q_opts_edited_date() {
        return surv_q_opts_edited_date;
    }

    public void setSurv_q_opts_edited_date(Date surv_q_opts_edited_date) {
        this.surv_q_opts_edited_date = surv_q_opts_edited_date;
    }

    public int getSurv_q_opts_edited_user() {
        return surv_q_opts_edited_user;
    }

    public void setSurv_q_opts_edited_user(int surv_q_opts_edited_user) {
        this.surv_q_opts_edited_user = surv_q_opts_edited_user;
    }
}
