/*
 * Maps one row of a LitePal-managed table holding one answer to one survey question. A row carries
 * the question id, the raw answer and a text version of it, the answering user, a dispatch id, a
 * file id, and several int state flags (delete, online, upload, success, loop) alongside creator
 * and editor stamps. Every accessor reads or writes one field with no checks, and persistence
 * comes from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/*
* 內部問卷答案
* */
public class appointment_survey_answer extends DataSupport {
/*
* 內部問卷答案編號(questionnaireAnswerId)
* */
    private int surv_ans_id;
/*
* 內部問卷題目編號(questionnaireSubjectId)
* */
    private int surv_q_id;

/*
* 內部問卷答案題目答案(questionnaireAnswer)
* */
    private String surv_ans_answer;

/*
* 內部問卷答案(文字轉換)
* */
    @Column(defaultValue = "")
    private String surv_ans_text;

/*
* 內部問卷填答人(fillUserId)
* */
    private int user_id;

    /**
     * A plain int column without annotation that starts at 0; the same field name appears in
     * appointment_survey_answer_file.
     */
    private int dispatch_id;

/*
* 內部問卷答案附件編號(questionnaireSubjectFileId)
* */
    private int surv_ans_file_id;

/*
* 內部問卷答案題目刪除註記
* */
    @Column(defaultValue = "0")
    private int surv_ans_is_del;
/*
* 內部問卷答案題目新增日期(questionnaireCreateDate)
* */
    private String surv_ans_created_date;
/*
* 內部問卷答案題目新增人(createUserId)
* */
    private int surv_ans_created_user;
/*
* 內部問卷答案題目編輯日期(questionnaireEditDate)
* */
    private String surv_ans_edited_date;
/*
* 內部問卷答案題目編輯人(editUserId)
* */
    private int surv_ans_edited_user;
/*
* 是否為即時問卷(0:否，1:是)
* */
    private int surv_ans_is_online;
/*
* 是否為被上傳(0:否，1:是)
* */
    @Column(defaultValue = "0")
    private int upload;

/*
* 問卷提交狀態(0:否，1:是)
* */
    @Column(defaultValue = "0")
    private int surv_ans_is_success;

/*
* 迴圈題目狀態
* */
    @Column(defaultValue = "0")
    private int surv_ans_loop;

    public int getSurv_ans_id() {
        return surv_ans_id;
    }

    /**
     * Unlike the id fields of the other tables, this one has no unique constraint, so several
     * saved rows may hold the same value.
     */
    public void setSurv_ans_id(int surv_ans_id) {
        this.surv_ans_id = surv_ans_id;
    }

    public int getSurv_q_id() {
        return surv_q_id;
    }

    public void setSurv_q_id(int surv_q_id) {
        this.surv_q_id = surv_q_id;
    }

    public String getSurv_ans_answer() {
        return surv_ans_answer;
    }

    public void setSurv_ans_answer(String surv_ans_answer) {
        this.surv_ans_answer = surv_ans_answer;
    }

    public String getSurv_ans_text() {
        return surv_ans_text;
    }

    /**
     * The column default is an empty string, while a new Java object holds null here until set.
     * Callers reading an unsaved object should expect null rather than "".
     */
    public void setSurv_ans_text(String surv_ans_text) {
        this.surv_ans_text = surv_ans_text;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getDispatch_id() {
        return dispatch_id;
    }

    /**
     * Starts at 0 when never set.
     */
    public void setDispatch_id(int dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public int getSurv_ans_file_id() {
        return surv_ans_file_id;
    }

    /**
     * Shares its name and int type with a column of appointment_survey_answer_file.
     */
    public void setSurv_ans_file_id(int surv_ans_file_id) {
        this.surv_ans_file_id = surv_ans_file_id;
    }

    public int getSurv_ans_is_del() {
        return surv_ans_is_del;
    }

    public void setSurv_ans_is_del(int surv_ans_is_del) {
        this.surv_ans_is_del = surv_ans_is_del;
    }

    public String getSurv_ans_created_date() {
        return surv_ans_created_date;
    }

    public void setSurv_ans_created_date(String surv_ans_created_date) {
        this.surv_ans_created_date = surv_ans_created_date;
    }

    public int getSurv_ans_created_user() {
        return surv_ans_created_user;
    }

    public void setSurv_ans_created_user(int surv_ans_created_user) {
        this.surv_ans_created_user = surv_ans_created_user;
    }

    public String getSurv_ans_edited_date() {
        return surv_ans_edited_date;
    }

    public void setSurv_ans_edited_date(String surv_ans_edited_date) {
        this.surv_ans_edited_date = surv_ans_edited_date;
    }

    public int getSurv_ans_edited_user() {
        return surv_ans_edited_user;
    }

    public void setSurv_ans_edited_user(int surv_ans_edited_user) {
        this.surv_ans_edited_user = surv_ans_edited_user;
    }

    public int getSurv_ans_is_online() {
        return surv_ans_is_online;
    }

    /**
     * This flag declares no column default, so it is 0 unless set.
     */
    public void setSurv_ans_is_online(int surv_ans_is_online) {
        this.surv_ans_is_online = surv_ans_is_online;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * Both the column default and Java's initial value are 0, so a new answer starts with this
     * flag at 0.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getSurv_ans_is_success() {
        return surv_ans_is_success;
    }

    /**
     * Defaults to 0 in the table and in a new object.
     */
    public void setSurv_ans_is_success(int surv_ans_is_success) {
        this.surv_ans_is_success = surv_ans_is_success;
    }

    public int getSurv_ans_loop() {
        return surv_ans_loop;
    }

    /**
     * An int state with a column default of 0. Nothing in this class limits which values it may
     * take.
     */
    public void setSurv_ans_loop(int surv_ans_loop) {
        this.surv_ans_loop = surv_ans_loop;
    }
}
