/*
 * Stores one survey question as a row in a LitePal-managed SQLite table, with one column per
 * private field. surv_q_id carries a unique constraint, and surv_id and surv_deg_id point to other
 * records by value only. Unlike the answer file and image records, the created and edited dates
 * here are java.util.Date objects rather than strings.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey_question extends DataSupport {
    /**
     * Unique in the table, so inserting a second row with a surv_q_id already stored violates the
     * constraint and the insert fails.
     */
    @Column(unique =true)
    private int surv_q_id;
    private int surv_id;
    private String surv_q_name;
    /**
     * A bare int; the set of valid types and their meaning are not defined in this class.
     */
    private int surv_q_type;
    private int surv_q_que;
    /**
     * Matches the unique surv_deg_id column of survey_degree by name, but is a plain int with no
     * enforced link.
     */
    private int surv_deg_id;
    /**
     * Has no column default annotation, unlike the is_del fields of the answer records; it is 0 on
     * a new object only because of Java's int default.
     */
    private int surv_q_is_del;

    private Date surv_q_created_date;
    private int surv_q_created_user;
    private Date surv_q_edited_date;
    private int surv_q_edited_user;

    public int getSurv_q_id() {
        return surv_q_id;
    }

    public void setSurv_q_id(int surv_q_id) {
        this.surv_q_id = surv_q_id;
    }

    public int getSurv_id() {
        return surv_id;
    }

    public void setSurv_id(int surv_id) {
        this.surv_id = surv_id;
    }

    public String getSurv_q_name() {
        return surv_q_name;
    }

    public void setSurv_q_name(String surv_q_name) {
        this.surv_q_name = surv_q_name;
    }

    public int getSurv_q_type() {
        return surv_q_type;
    }

    public void setSurv_q_type(int surv_q_type) {
        this.surv_q_type = surv_q_type;
    }

    public int getSurv_q_que() {
        return surv_q_que;
    }

    public void setSurv_q_que(int surv_q_que) {
        this.surv_q_que = surv_q_que;
    }

    public int getSurv_deg_id() {
        return surv_deg_id;
    }

    public void setSurv_deg_id(int surv_deg_id) {
        this.surv_deg_id = surv_deg_id;
    }

    public int getSurv_q_is_del() {
        return surv_q_is_del;
    }

    public void setSurv_q_is_del(int surv_q_is_del) {
        this.surv_q_is_del = surv_q_is_del;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this record's
     * value too.
     */
    public Date getSurv_q_created_date() {
        return surv_q_created_date;
    }

    public void setSurv_q_created_date(Date surv_q_created_date) {
        this.surv_q_created_date = surv_q_created_date;
    }

    public int getSurv_q_created_user() {
        return surv_q_created_user;
    }

    public void setSurv_q_created_user(int surv_q_created_user) {
        this.surv_q_created_user = surv_q_created_user;
    }

    public Date getSurv_q_edited_date() {
        return surv_q_edited_date;
    }

    public void setSurv_q_edited_date(Date surv_q_edited_date) {
        this.surv_q_edited_date = surv_q_edited_date;
    }

    public int getSurv_q_edited_user() {
        return surv_q_edited_user;
    }

    public void setSurv_q_edited_user(int surv_q_edited_user) {
        this.surv_q_edited_user = surv_q_edited_user;
    }
}
