/*
 * Keeps one product expiration-date entry tied to a task, product, ch_store_id and
 * task_proc_det_id, along with int flags and a count. Each object is one row of a LitePal table.
 * The accessors copy values verbatim, and save, query and update come from DataSupport. Five
 * columns declare a database default of 0, which applies to rows inserted without those columns.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_expiration extends DataSupport{
    /**
     * The expiration id is unique in the table and separate from the auto-increment id that
     * LitePal manages.
     */
    @Column(unique = true)
    private int product_expiration_id;
    private int task_id;
    private int product_id;
    private int ch_store_id;
    /**
     * The expiration date is stored as a String with no parsing, so any check for expired items
     * depends on callers agreeing on one format.
     */
    private String product_expiration_expiration_date;
    private int product_expiration_created_user;
    private String product_expiration_created_date;
    private int product_expiration_edited_user;
    private String product_expiration_edited_date;
    /**
     * This and the other defaultValue columns share one rule. Setting one to 0 with its setter and
     * then calling update() is skipped by LitePal, which treats 0 as the field default, so
     * setToDefault with the column name is needed to reset it.
     */
    @Column(defaultValue = "0")
    private int product_expiration_is_del;
    @Column(defaultValue = "0")
    private int product_expiration_is_success;
    /**
     * upload is an int flag, not a boolean, so any non-zero value set here is stored as it is. 0
     * is both the Java default and the column default.
     */
    @Column(defaultValue = "0")
    private int upload;                 //用来记录是否上传过服务器
    /**
     * task_proc_det_id has no default annotation, so an object that never sets it saves 0 from the
     * Java field. A lookup by this column cannot tell that apart from an explicit 0.
     */
    private int task_proc_det_id;
    @Column(defaultValue = "0")
    private int product_expiration_is_online;
    /**
     * The count is an int column that defaults to 0. Incrementing it means reading the row, adding
     * and saving again, because nothing here updates it atomically.
     */
    @Column(defaultValue = "0")
    private int product_expiration_count;


    public int getProduct_expiration_id() {
        return product_expiration_id;
    }

    public void setProduct_expiration_id(int product_expiration_id) {
        this.product_expiration_id = product_expiration_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public String getProduct_expiration_expiration_date() {
        return product_expiration_expiration_date;
    }

    public void setProduct_expiration_expiration_date(String product_expiration_expiration_date) {
        this.product_expiration_expiration_date = product_expiration_expiration_date;
    }

    public int getProduct_expiration_created_user() {
        return product_expiration_created_user;
    }

    public void setProduct_expiration_created_user(int product_expiration_created_user) {
        this.product_expiration_created_user = product_expiration_created_user;
    }

    public String getProduct_expiration_created_date() {
        return product_expiration_created_date;
    }

    public void setProduct_expiration_created_date(String product_expiration_created_date) {
        this.product_expiration_created_date = product_expiration_created_date;
    }

    public int getProduct_expiration_edited_user() {
        return product_expiration_edited_user;
    }

    public void setProduct_expiration_edited_user(int product_expiration_edited_user) {
        this.product_expiration_edited_user = product_expiration_edited_user;
    }

    public String getProduct_expiration_edited_date() {
        return product_expiration_edited_date;
    }

    public void setProduct_expiration_edited_date(String product_expiration_edited_date) {
        this.product_expiration_edited_date = product_expiration_edited_date;
    }

    public int getProduct_expiration_is_del() {
        return product_expiration_is_del;
    }

    public void setProduct_expiration_is_del(int product_expiration_is_del) {
        this.product_expiration_is_del = product_expiration_is_del;
    }

    public int getProduct_expiration_is_success() {
        return product_expiration_is_success;
    }

    public void setProduct_expiration_is_success(int product_expiration_is_success) {
        this.product_expiration_is_success = product_expiration_is_success;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getProduct_expiration_is_online() {
        return product_expiration_is_online;
    }

    public void setProduct_expiration_is_online(int product_expiration_is_online) {
        this.product_expiration_is_online = product_expiration_is_online;
    }

    public int getProduct_expiration_count() {
        return product_expiration_count;
    }

    public void setProduct_expiration_count(int product_expiration_count) {
        this.product_expiration_count = product_expiration_count;
    }
}
