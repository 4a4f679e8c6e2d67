/*
 * LitePal table model whose rows carry a unique task_matter_id, a type id, a sequence number,
 * audit fields and a base name plus five locale-suffixed name columns, each read and written
 * through plain getters and setters. Each name column is independent: setting one leaves the base
 * name and the other four untouched, and no method picks one by locale. Only the id is
 * constrained; all other values are stored as given.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_matter extends DataSupport {
    /**
     * Unique, so saving a second row with an id already present breaks the constraint and that
     * insert fails.
     */
    @Column(unique = true)
    private int task_matter_id;

    private String task_matter_name;

    private int task_matter_type_id;

    /**
     * Flag column with a "0" database default; the getter returns 0 for a new object as well.
     */
    @Column(defaultValue = "0")
    private int task_matter_is_del;

    private String task_matter_created_date;

    private int task_matter_created_user;

    private String task_matter_edited_date;

    private int task_matter_edited_user;

    /**
     * Unlike the upload fields of task_checkin and task_img, this one carries no "0" column
     * default; a new object still reads 0 through getUpload.
     */
    private int upload;

    /**
     * Sequence value stored as given; this class neither orders rows by it nor checks for repeats.
     */
    private int task_matter_seq;

    /**
     * The suffixes follow Java locale-tag form; the ja column has a language part only, with no
     * region.
     */
    private String task_matter_name_en_US;

    private String task_matter_name_zh_CN;

    private String task_matter_name_vi_VN;

    private String task_matter_name_ms_MY;

    private String task_matter_name_ja;


    public int getTask_matter_id() {
        return task_matter_id;
    }

    public void setTask_matter_id(int task_matter_id) {
        this.task_matter_id = task_matter_id;
    }

    /**
     * Returns the base name only; it never falls back to or from the suffixed columns.
     */
    public String getTask_matter_name() {
        return task_matter_name;
    }

    public void setTask_matter_name(String task_matter_name) {
        this.task_matter_name = task_matter_name;
    }

    public int getTask_matter_type_id() {
        return task_matter_type_id;
    }

    public void setTask_matter_type_id(int task_matter_type_id) {
        this.task_matter_type_id = task_matter_type_id;
    }

    public int getTask_matter_is_del() {
        return task_matter_is_del;
    }

    public void setTask_matter_is_del(int task_matter_is_del) {
        this.task_matter_is_del = task_matter_is_del;
    }

    public String getTask_matter_created_date() {
        return task_matter_created_date;
    }

    public void setTask_matter_created_date(String task_matter_created_date) {
        this.task_matter_created_date = task_matter_created_date;
    }

    public int getTask_matter_created_user() {
        return task_matter_created_user;
    }

    public void setTask_matter_created_user(int task_matter_created_user) {
        this.task_matter_created_user = task_matter_created_user;
    }

    public String getTask_matter_edited_date() {
        return task_matter_edited_date;
    }

    public void setTask_matter_edited_date(String task_matter_edited_date) {
        this.task_matter_edited_date = task_matter_edited_date;
    }

    public int getTask_matter_edited_user() {
        return task_matter_edited_user;
    }

    public void setTask_matter_edited_user(int task_matter_edited_user) {
        this.task_matter_edited_user = task_matter_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTask_matter_seq() {
        return task_matter_seq;
    }

    public void setTask_matter_seq(int task_matter_seq) {
        this.task_matter_seq = task_matter_seq;
    }

    public String getTask_matter_name_en_US() {
        return task_matter_name_en_US;
    }

    public void setTask_matter_name_en_US(String task_matter_name_en_US) {
        this.task_matter_name_en_US = task_matter_name_en_US;
    }

    public String getTask_matter_name_zh_CN() {
        return task_matter_name_zh_CN;
    }

    public void setTask_matter_name_zh_CN(String task_matter_name_zh_CN) {
        this.task_matter_name_zh_CN = task_matter_name_zh_CN;
    }

    public String getTask_matter_name_vi_VN() {
        return task_matter_name_vi_VN;
    }

    public void setTask_matter_name_vi_VN(String task_matter_name_vi_VN) {
        this.task_matter_name_vi_VN = task_matter_name_vi_VN;
    }

    public String getTask_matter_name_ms_MY() {
        return task_matter_name_ms_MY;
    }

    public void setTask_matter_name_ms_MY(String task_matter_name_ms_MY) {
        this.task_matter_name_ms_MY = task_matter_name_ms_MY;
    }

    /**
     * Like the other suffixed getters, may return null when that column was never filled, since no
     * default is declared.
     */
    public String getTask_matter_name_ja() {
        return task_matter_name_ja;
    }

    public void setTask_matter_name_ja(String task_matter_name_ja) {
        this.task_matter_name_ja = task_matter_name_ja;
    }
}
