/*
 * Each field of this LitePal entity becomes a column of the task_process_detail table, and the
 * inherited DataSupport methods save and load whole rows, so the getter and setter pairs only copy
 * values in and out. A row links by int ids to task_proc_id, task_matter_id, task_matter_type_id,
 * surv_id and purchase_order_id. It keeps its created and edited stamps as plain strings, with the
 * acting user as an int.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_process_detail extends DataSupport {
    /**
     * Stored as an int column, not a boolean, so a new object holds 0 here until setTask_isdone
     * runs.
     */
    private  int task_isdone;
    /**
     * unique = true makes LitePal put a UNIQUE constraint on this column, so the database rejects
     * a second row with the same task_proc_det_id instead of storing a duplicate.
     */
    @Column(unique = true)
    private int task_proc_det_id;
    private int task_proc_id;
    private int task_matter_id;
    private int task_matter_type_id;
    private int surv_id;
    private int task_proc_det_is_del;
    /**
     * The created and edited dates are String columns, so comparing or ordering them compares text
     * and depends on the format that writers use.
     */
    private String task_proc_det_created_date;
    private int task_proc_det_created_user;
    private String task_proc_det_edited_date;
    private int task_proc_det_edited_user;
    /**
     * upload is a String in this table, while task_record and work declare an int upload column
     * with default 0, so copying the value between these tables needs a conversion.
     */
    private String upload;
    /**
     * defaultValue sets only the default of the created column. A Java object built with new
     * starts at 0 anyway, because that is an int field's initial value, so both sides agree for
     * these two columns.
     */
    @Column(defaultValue = "0")
    private int task_proc_det_status;
    @Column(defaultValue = "0")
    private int purchase_order_id;

    public int getTask_isdone() {
        return task_isdone;
    }

    public void setTask_isdone(int task_isdone) {
        this.task_isdone = task_isdone;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getTask_proc_id() {
        return task_proc_id;
    }

    public void setTask_proc_id(int task_proc_id) {
        this.task_proc_id = task_proc_id;
    }

    public int getTask_matter_id() {
        return task_matter_id;
    }

    public void setTask_matter_id(int task_matter_id) {
        this.task_matter_id = task_matter_id;
    }

    public int getTask_matter_type_id() {
        return task_matter_type_id;
    }

    public void setTask_matter_type_id(int task_matter_type_id) {
        this.task_matter_type_id = task_matter_type_id;
    }

    public int getSurv_id() {
        return surv_id;
    }

    public void setSurv_id(int surv_id) {
        this.surv_id = surv_id;
    }

    public int getTask_proc_det_is_del() {
        return task_proc_det_is_del;
    }

    public void setTask_proc_det_is_del(int task_proc_det_is_del) {
        this.task_proc_det_is_del = task_proc_det_is_del;
    }

    public String getTask_proc_det_created_date() {
        return task_proc_det_created_date;
    }

    public void setTask_proc_det_created_date(String task_proc_det_created_date) {
        this.task_proc_det_created_date = task_proc_det_created_date;
    }

    public int getTask_proc_det_created_user() {
        return task_proc_det_created_user;
    }

    public void setTask_proc_det_created_user(int task_proc_det_created_user) {
        this.task_proc_det_created_user = task_proc_det_created_user;
    }

    public String getTask_proc_det_edited_date() {
        return task_proc_det_edited_date;
    }

    public void setTask_proc_det_edited_date(String task_proc_det_edited_date) {
        this.task_proc_det_edited_date = task_proc_det_edited_date;
    }

    public int getTask_proc_det_edited_user() {
        return task_proc_det_edited_user;
    }

    public void setTask_proc_det_edited_user(int task_proc_det_edited_user) {
        this.task_proc_det_edited_user = task_proc_det_edited_user;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public int getTask_proc_det_status() {
        return task_proc_det_status;
    }

    public void setTask_proc_det_status(int task_proc_det_status) {
        this.task_proc_det_status = task_proc_det_status;
    }

    public int getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(int purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }
}
