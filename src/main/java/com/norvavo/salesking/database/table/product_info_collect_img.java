/*
 * Declares a LitePal model of image records. LitePal maps each int and String field to a column of
 * one table. Each row ties an image to a collect record by an int key and holds its name,
 * extension, text, EXIF string, year and month, compression value, audit fields, an upload flag, a
 * delete flag and a URI. The class has no logic. Callers fill fields through the setters and store
 * or load rows through the inherited DataSupport methods. Both flags are soft markers, so flagged
 * rows stay stored and readers must filter on them.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Each instance is one row. A new instance starts with every int at 0 and every String at null
 * until its setter runs.
 */
public class product_info_collect_img extends DataSupport {
    /**
     * Unlike the id fields of the other tables in this package, this one has no unique constraint,
     * so two rows may hold the same value.
     */
    private int product_info_collect_img_id;
    /**
     * Int key of the owning collect record. No constraint checks it against another table, so a
     * value that matches no record is stored as given.
     */
    private int product_info_collect_id;
    private String product_info_collect_img_name;
    private String product_info_collect_img_ext;
    private String product_info_collect_img_explan;
    /**
     * EXIF data kept as one string. Its format is whatever the caller wrote.
     */
    private String product_info_collect_img_exif;
    /**
     * Year and month are separate strings, not a date, so comparing them is textual: "10" sorts
     * before "9" unless both are zero-padded.
     */
    private String product_info_collect_img_year;
    private String product_info_collect_img_month;
    /**
     * Plain int with no range check in this class.
     */
    private int product_info_collect_img_compression;
    private String product_info_collect_img_selected_date;
    private String product_info_collect_img_created_date;
    private int product_info_collect_img_created_user;
    private String product_info_collect_img_edited_date;
    private int product_info_collect_img_edited_user;
    /**
     * The column default of 0 covers rows inserted without this column. The Java int also starts
     * at 0, so a newly saved instance reads 0 unless setUpload was called.
     */
    @Column(defaultValue = "0")
    private int upload;//0.未上传，1.已上传
    /**
     * Setting 1 keeps the row in the table. Any query that lists live images must filter on this
     * column.
     */
    @Column(defaultValue = "0")
    private int product_info_collect_img_is_del;//0.未删除，1.已删除
    /**
     * Stored as a plain string, with no parsing or check that it points anywhere.
     */
    private String product_info_collect_img_uri;

    public int getProduct_info_collect_img_id() {
        return product_info_collect_img_id;
    }

    public void setProduct_info_collect_img_id(int product_info_collect_img_id) {
        this.product_info_collect_img_id = product_info_collect_img_id;
    }

    public int getProduct_info_collect_id() {
        return product_info_collect_id;
    }

    public void setProduct_info_collect_id(int product_info_collect_id) {
        this.product_info_collect_id = product_info_collect_id;
    }

    public String getProduct_info_collect_img_name() {
        return product_info_collect_img_name;
    }

    public void setProduct_info_collect_img_name(String product_info_collect_img_name) {
        this.product_info_collect_img_name = product_info_collect_img_name;
    }

    public String getProduct_info_collect_img_ext() {
        return product_info_collect_img_ext;
    }

    public void setProduct_info_collect_img_ext(String product_info_collect_img_ext) {
        this.product_info_collect_img_ext = product_info_collect_img_ext;
    }

    public String getProduct_info_collect_img_explan() {
        return product_info_collect_img_explan;
    }

    public void setProduct_info_collect_img_explan(String product_info_collect_img_explan) {
        this.product_info_collect_img_explan = product_info_collect_img_explan;
    }

    public String getProduct_info_collect_img_exif() {
        return product_info_collect_img_exif;
    }

    public void setProduct_info_collect_img_exif(String product_info_collect_img_exif) {
        this.product_info_collect_img_exif = product_info_collect_img_exif;
    }

    public String getProduct_info_collect_img_year() {
        return product_info_collect_img_year;
    }

    public void setProduct_info_collect_img_year(String product_info_collect_img_year) {
        this.product_info_collect_img_year = product_info_collect_img_year;
    }

    public String getProduct_info_collect_img_month() {
        return product_info_collect_img_month;
    }

    public void setProduct_info_collect_img_month(String product_info_collect_img_month) {
        this.product_info_collect_img_month = product_info_collect_img_month;
    }

    public int getProduct_info_collect_img_compression() {
        return product_info_collect_img_compression;
    }

    public void setProduct_info_collect_img_compression(int product_info_collect_img_compression) {
        this.product_info_collect_img_compression = product_info_collect_img_compression;
    }

    public int getProduct_info_collect_img_is_del() {
        return product_info_collect_img_is_del;
    }

    /**
     * Accepts any int. Only 0 and 1 have the meanings noted on the field, and other values are
     * stored unchecked.
     */
    public void setProduct_info_collect_img_is_del(int product_info_collect_img_is_del) {
        this.product_info_collect_img_is_del = product_info_collect_img_is_del;
    }

    public String getProduct_info_collect_img_selected_date() {
        return product_info_collect_img_selected_date;
    }

    public void setProduct_info_collect_img_selected_date(String product_info_collect_img_selected_date) {
        this.product_info_collect_img_selected_date = product_info_collect_img_selected_date;
    }

    public String getProduct_info_collect_img_created_date() {
        return product_info_collect_img_created_date;
    }

    public void setProduct_info_collect_img_created_date(String product_info_collect_img_created_date) {
        this.product_info_collect_img_created_date = product_info_collect_img_created_date;
    }

    public int getProduct_info_collect_img_created_user() {
        return product_info_collect_img_created_user;
    }

    public void setProduct_info_collect_img_created_user(int product_info_collect_img_created_user) {
        this.product_info_collect_img_created_user = product_info_collect_img_created_user;
    }

    public String getProduct_info_collect_img_edited_date() {
        return product_info_collect_img_edited_date;
    }

    public void setProduct_info_collect_img_edited_date(String product_info_collect_img_edited_date) {
        this.product_info_collect_img_edited_date = product_info_collect_img_edited_date;
    }

    public int getProduct_info_collect_img_edited_user() {
        return product_info_collect_img_edited_user;
    }

    public void setProduct_info_collect_img_edited_user(int product_info_collect_img_edited_user) {
        this.product_info_collect_img_edited_user = product_info_collect_img_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * LitePal update calls skip fields holding their Java default, so writing 0 here and updating
     * will not clear a stored 1. Clearing it needs setToDefault on the column.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getProduct_info_collect_img_uri() {
        return product_info_collect_img_uri;
    }

    /**
     * Changes the in-memory value only. The row changes after the instance is saved or updated.
     */
    public void setProduct_info_collect_img_uri(String product_info_collect_img_uri) {
        this.product_info_collect_img_uri = product_info_collect_img_uri;
    }
}
