/*
 * Holds one answer to a survey question as a LitePal row, linked by value to the question, the
 * customer task and a task process node. Beyond the answer text and audit fields, it carries sync
 * state: whether the answer sits only in the local database or was sent to the server, and whether
 * that save succeeded. It also holds an upload flag, an attached file id, a locked text and a
 * search counter. All accessors store or return values unchanged, and setting the flags in the
 * right order is up to callers.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey_answer extends DataSupport {
    /**
     * The answer id is unique; as in the other tables, rows saved without an explicit id all hold
     * 0, and the second one breaks the constraint.
     */
    @Column(unique = true)
    private int surv_ans_id;//调查表答案编号
    private int surv_q_id;//调查表问题编号
    private int task_id;//客户任务编号
    private int task_proc_det_id;//任务流程节点编号
    /**
     * One user_id column serves both creator and updater, so after an edit it no longer tells who
     * first created the answer; the separate created_user field keeps that.
     */
    private int user_id;//用户编号,创建用户或更新用户
    private String surv_ans_answer;//答案
    private String surv_ans_created_date;//记录创建时间
    private int surv_ans_created_user;//记录创建人
    private String surv_ans_edited_date;//记录编辑时间
    private int surv_ans_edited_user;//记录编辑人
    @Column(defaultValue = "0")
    private int surv_ans_is_del;//记录删除标志
    /**
     * This flag has no column default, unlike surv_ans_is_success, so a new row stores 0, the
     * locally saved state, unless the caller sets it before saving.
     */
    private int surv_ans_is_online;//是否线上保存，0已保存本地库、1已保存至服务器
    private int surv_ans_file_id;//文件编号
    @Column(defaultValue = "0")
    private int surv_ans_is_success;//1为线上保存成功的数据，0为线上未成功保存的数据
    /**
     * The column default is 0, and this class reads and writes the value without giving it any
     * further meaning.
     */
    @Column(defaultValue = "0")
    private int upload;
    @Column(defaultValue = "")
    private String surv_ans_text;//锁定的客户id文本
    /**
     * The setter replaces the count rather than adding to it: to record a search, a caller reads
     * getSurv_ans_loop, for example 2, and saves 3.
     */
    @Column(defaultValue = "0")
    private int surv_ans_loop;//点击搜索按钮加一

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getSurv_ans_answer() {
        return surv_ans_answer;
    }

    public void setSurv_ans_answer(String surv_ans_answer) {
        this.surv_ans_answer = surv_ans_answer;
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

    public int getSurv_ans_id() {
        return surv_ans_id;
    }

    public void setSurv_ans_id(int surv_ans_id) {
        this.surv_ans_id = surv_ans_id;
    }

    public int getSurv_ans_is_del() {
        return surv_ans_is_del;
    }

    public void setSurv_ans_is_del(int surv_ans_is_del) {
        this.surv_ans_is_del = surv_ans_is_del;
    }

    public int getSurv_ans_is_online() {
        return surv_ans_is_online;
    }

    public void setSurv_ans_is_online(int surv_ans_is_online) {
        this.surv_ans_is_online = surv_ans_is_online;
    }

    public String getSurv_ans_text() {
        return surv_ans_text;
    }

    public void setSurv_ans_text(String surv_ans_text) {
        this.surv_ans_text = surv_ans_text;
    }

    public int getSurv_q_id() {
        return surv_q_id;
    }

    public void setSurv_q_id(int surv_q_id) {
        this.surv_q_id = surv_q_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSurv_ans_file_id() {
        return surv_ans_file_id;
    }

    public void setSurv_ans_file_id(int surv_ans_file_id) {
        this.surv_ans_file_id = surv_ans_file_id;
    }

    public int getSurv_ans_is_success() {
        return surv_ans_is_success;
    }

    public void setSurv_ans_is_success(int surv_ans_is_success) {
        this.surv_ans_is_success = surv_ans_is_success;
    }

    public int getSurv_ans_loop() {
        return surv_ans_loop;
    }

    public void setSurv_ans_loop(int surv_ans_loop) {
        this.surv_ans_loop = surv_ans_loop;
    }
}
