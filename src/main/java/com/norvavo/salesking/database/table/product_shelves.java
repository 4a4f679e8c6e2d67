/*
 * Records a product placed on shelves in a store while carrying out a task, as a LitePal-mapped
 * table row. The fields link the row to a task, a task step, a product and a store, and add a
 * remark, tags, a count and audit columns. Four integer status columns (is_online, is_del, upload,
 * is_success) all start at 0 in the schema and track progress of the local record toward the
 * server. The accessors only read or write fields, so every status change is made by callers and
 * persisted through DataSupport's save or update.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_shelves extends DataSupport {
    /**
     * No unique constraint is declared, so duplicate shelf ids are possible in the table and
     * lookups by this id may return several rows.
     */
    private int product_shelves_id;
    /**
     * Task and task step ids are plain ints, so the schema does not check that the referenced rows
     * exist.
     */
    private int task_id;
    private int task_proc_det_id;
    private int product_id;
    private int ch_store_id;
    private String product_shelves_remark;
    private int product_shelves_created_user;
    private String product_shelves_created_date;
    private int product_shelves_edited_user;
    private String product_shelves_edited_date;
    /**
     * Goes through the values 0, 1 and 2 in the existing comment only when callers set them; the
     * setter accepts any int, including values outside that range.
     */
    @Column(defaultValue = "0")
    private int product_shelves_is_online;      //0为初始值；1为本地已完成上传操作；2为服务器交互完成；
    /**
     * Tags are one string rather than a separate relation; any list format inside it is up to the
     * code that writes and reads it.
     */
    private String product_shelves_tags;
    @Column(defaultValue = "0")
    private int product_shelves_is_del;         //0为初始值；1为已假删除；
    /**
     * Separate from is_online and is_success: a row can be marked uploaded while the success flag
     * is still 0. Since LitePal's update() skips default-valued fields, writing any of these flags
     * back to 0 needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int upload;          //是否已上传作为标记 0未上传；1已上传；
    @Column(defaultValue = "0")
    private int product_shelves_is_success;     //与服务器交互是否成功：0为失败；1为成功；
    /**
     * Defaults to 0 in the schema, and the Java field is also 0 on a new object, so an unset count
     * is saved as 0 rather than null.
     */
    @Column(defaultValue = "0")
    private int product_shelves_count;

    public int getProduct_shelves_id() {
        return product_shelves_id;
    }

    public void setProduct_shelves_id(int product_shelves_id) {
        this.product_shelves_id = product_shelves_id;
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

    public String getProduct_shelves_remark() {
        return product_shelves_remark;
    }

    public void setProduct_shelves_remark(String product_shelves_remark) {
        this.product_shelves_remark = product_shelves_remark;
    }

    public int getProduct_shelves_created_user() {
        return product_shelves_created_user;
    }

    public void setProduct_shelves_created_user(int product_shelves_created_user) {
        this.product_shelves_created_user = product_shelves_created_user;
    }

    public String getProduct_shelves_created_date() {
        return product_shelves_created_date;
    }

    public void setProduct_shelves_created_date(String product_shelves_created_date) {
        this.product_shelves_created_date = product_shelves_created_date;
    }

    public int getProduct_shelves_edited_user() {
        return product_shelves_edited_user;
    }

    public void setProduct_shelves_edited_user(int product_shelves_edited_user) {
        this.product_shelves_edited_user = product_shelves_edited_user;
    }

    public String getProduct_shelves_edited_date() {
        return product_shelves_edited_date;
    }

    public void setProduct_shelves_edited_date(String product_shelves_edited_date) {
        this.product_shelves_edited_date = product_shelves_edited_date;
    }

    public int getProduct_shelves_is_online() {
        return product_shelves_is_online;
    }

    public void setProduct_shelves_is_online(int product_shelves_is_online) {
        this.product_shelves_is_online = product_shelves_is_online;
    }

    public String getProduct_shelves_tags() {
        return product_shelves_tags;
    }

    public void setProduct_shelves_tags(String product_shelves_tags) {
        this.product_shelves_tags = product_shelves_tags;
    }

    public int getProduct_shelves_is_del() {
        return product_shelves_is_del;
    }

    public void setProduct_shelves_is_del(int product_shelves_is_del) {
        this.product_shelves_is_del = product_shelves_is_del;
    }

    public int getProduct_shelves_is_success() {
        return product_shelves_is_success;
    }

    public void setProduct_shelves_is_success(int product_shelves_is_success) {
        this.product_shelves_is_success = product_shelves_is_success;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getProduct_shelves_count() {
        return product_shelves_count;
    }

    public void setProduct_shelves_count(int product_shelves_count) {
        this.product_shelves_count = product_shelves_count;
    }
}
