/*
 * Defines one survey as a LitePal row: its name, deletion flag, required-answer rule,
 * privacy-record switch, a validity window and audit fields. Unlike the other tables in this
 * package, its dates are java.util.Date objects rather than text. Every accessor only stores or
 * returns its field.
 */
package com.norvavo.salesking.database.table;

import java.util.Date;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey extends DataSupport {
    /**
     * The survey id is unique; surveys saved without setting it share 0, and the second insert
     * violates the constraint.
     */
    @Column(unique = true)
    private int surv_id;//调查表编号
    private String surv_name;//调查表名称
    private int surv_is_del;//记录删除标志
    /**
     * The setter accepts any int, so keeping the value to the three listed codes is left to
     * callers.
     */
    private int survey_required_type;//调查表必填，0无规则，1IMEI，2图片
    /**
     * The getters return the very Date object the setter stored, with no copy, so changing it
     * after getSurv_created_date also changes this survey's field.
     */
    private Date surv_created_date;//记录创建时间
    private int surv_created_user;//记录创建人
    private Date surv_edited_date;//记录编辑时间
    private int surv_edited_user;//记录编辑人
    @Column(defaultValue = "0")
    private int surv_is_open_secret_record;//是否开启个人隐私记录，0否，1是
    /**
     * Start and end dates are set independently, and nothing here checks that the start falls
     * before the end or that either is non-null.
     */
    private Date surv_str_date;//有效起始日期
    private Date surv_end_date;//有效结束日期

    public int getSurv_id() {
        return surv_id;
    }

    public void setSurv_id(int surv_id) {
        this.surv_id = surv_id;
    }

    public String getSurv_name() {
        return surv_name;
    }

    public void setSurv_name(String surv_name) {
        this.surv_name = surv_name;
    }

    public int getSurv_is_del() {
        return surv_is_del;
    }

    public void setSurv_is_del(int surv_is_del) {
        this.surv_is_del = surv_is_del;
    }

    public Date getSurv_created_date() {
        return surv_created_date;
    }

    public void setSurv_created_date(Date surv_created_date) {
        this.surv_created_date = surv_created_date;
    }

    public int getSurv_created_user() {
        return surv_created_user;
    }

    public void setSurv_created_user(int surv_created_user) {
        this.surv_created_user = surv_created_user;
    }

    public Date getSurv_edited_date() {
        return surv_edited_date;
    }

    public void setSurv_edited_date(Date surv_edited_date) {
        this.surv_edited_date = surv_edited_date;
    }

    public int getSurv_edited_user() {
        return surv_edited_user;
    }

    public void setSurv_edited_user(int surv_edited_user) {
        this.surv_edited_user = surv_edited_user;
    }

    public int getSurv_is_open_secret_record() {
        return surv_is_open_secret_record;
    }

    public void setSurv_is_open_secret_record(int surv_is_open_secret_record) {
        this.surv_is_open_secret_record = surv_is_open_secret_record;
    }

    public Date getSurv_str_date() {
        return surv_str_date;
    }

    public void setSurv_str_date(Date surv_str_date) {
        this.surv_str_date = surv_str_date;
    }

    public Date getSurv_end_date() {
        return surv_end_date;
    }

    public void setSurv_end_date(Date surv_end_date) {
        this.surv_end_date = surv_end_date;
    }

    public int getSurvey_required_type() {
        return survey_required_type;
    }

    public void setSurvey_required_type(int survey_required_type) {
        this.survey_required_type = survey_required_type;
    }
}
