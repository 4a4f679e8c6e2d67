/*
 * Maps images attached to an order or to one order line to LitePal's product_order_img table. Each
 * row names the file by name and extension and can hold a content URI, caption, EXIF text and year
 * and month strings, plus compression, soft-delete and upload flags. An image links to its order
 * and line only through the product_order_id and product_order_detail_id int values.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_order_img extends DataSupport {

    /**
     * Unlike the other order tables, this id has no unique annotation, so LitePal will save
     * duplicates of it.
     */
    private int product_order_img_id;
    private int product_order_id;
    /**
     * An image for the whole order rather than one line would leave this at 0, the int default.
     */
    private int product_order_detail_id;
    private String product_order_img_name;
    private String product_order_img_ext;
    /**
     * The column default is an empty string; the Java field is null until set.
     */
    @Column(defaultValue = "")
    private String product_order_img_explan;
    /**
     * EXIF data is kept as one opaque string; this class does not parse it.
     */
    private String product_order_img_exif;
    /**
     * Year and month are separate strings, so any sort or range query on them compares text, not
     * numbers.
     */
    private String product_order_img_year;
    private String product_order_img_month;
    /**
     * An int flag that defaults to 0; its meaning is set by calling code.
     */
    @Column(defaultValue = "0")
    private int product_order_img_compression;
    @Column(defaultValue = "0")
    private int product_order_img_is_del;
    private String product_order_img_selected_date;
    private String product_order_img_created_date;
    private int product_order_img_created_user;
    private String product_order_img_edited_date;
    private int product_order_img_edited_user;
    /**
     * Starts at 0 in both the column and a new object. LitePal's update() skips fields at their
     * Java default, so clearing it back to 0 needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int upload;
    /**
     * Stored as text; turning it back into a usable Uri is left to the caller.
     */
    private String product_order_img_uri;
    /**
     * A plain int with no default or constraint; its values are set by calling code.
     */
    private int returnfrom;

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getProduct_order_img_id() {
        return product_order_img_id;
    }

    public void setProduct_order_img_id(int product_order_img_id) {
        this.product_order_img_id = product_order_img_id;
    }

    public int getProduct_order_id() {
        return product_order_id;
    }

    public void setProduct_order_id(int product_order_id) {
        this.product_order_id = product_order_id;
    }

    public int getProduct_order_detail_id() {
        return product_order_detail_id;
    }

    public void setProduct_order_detail_id(int product_order_detail_id) {
        this.product_order_detail_id = product_order_detail_id;
    }

    public String getProduct_order_img_name() {
        return product_order_img_name;
    }

    public void setProduct_order_img_name(String product_order_img_name) {
        this.product_order_img_name = product_order_img_name;
    }

    public String getProduct_order_img_ext() {
        return product_order_img_ext;
    }

    public void setProduct_order_img_ext(String product_order_img_ext) {
        this.product_order_img_ext = product_order_img_ext;
    }

    public String getProduct_order_img_explan() {
        return product_order_img_explan;
    }

    public void setProduct_order_img_explan(String product_order_img_explan) {
        this.product_order_img_explan = product_order_img_explan;
    }

    public String getProduct_order_img_exif() {
        return product_order_img_exif;
    }

    public void setProduct_order_img_exif(String product_order_img_exif) {
        this.product_order_img_exif = product_order_img_exif;
    }

    public String getProduct_order_img_year() {
        return product_order_img_year;
    }

    public void setProduct_order_img_year(String product_order_img_year) {
        this.product_order_img_year = product_order_img_year;
    }

    public String getProduct_order_img_month() {
        return product_order_img_month;
    }

    public void setProduct_order_img_month(String product_order_img_month) {
        this.product_order_img_month = product_order_img_month;
    }

    public int getProduct_order_img_compression() {
        return product_order_img_compression;
    }

    public void setProduct_order_img_compression(int product_order_img_compression) {
        this.product_order_img_compression = product_order_img_compression;
    }

    public int getProduct_order_img_is_del() {
        return product_order_img_is_del;
    }

    public void setProduct_order_img_is_del(int product_order_img_is_del) {
        this.product_order_img_is_del = product_order_img_is_del;
    }

    public String getProduct_order_img_selected_date() {
        return product_order_img_selected_date;
    }

    public void setProduct_order_img_selected_date(String product_order_img_selected_date) {
        this.product_order_img_selected_date = product_order_img_selected_date;
    }

    public String getProduct_order_img_created_date() {
        return product_order_img_created_date;
    }

    public void setProduct_order_img_created_date(String product_order_img_created_date) {
        this.product_order_img_created_date = product_order_img_created_date;
    }

    public int getProduct_order_img_created_user() {
        return product_order_img_created_user;
    }

    public void setProduct_order_img_created_user(int product_order_img_created_user) {
        this.product_order_img_created_user = product_order_img_created_user;
    }

    public String getProduct_order_img_edited_date() {
        return product_order_img_edited_date;
    }

    public void setProduct_order_img_edited_date(String product_order_img_edited_date) {
        this.product_order_img_edited_date = product_order_img_edited_date;
    }

    public int getProduct_order_img_edited_user() {
        return product_order_img_edited_user;
    }

    public void setProduct_order_img_edited_user(int product_order_img_edited_user) {
        this.product_order_img_edited_user = product_order_img_edited_user;
    }

    public String getProduct_order_img_uri() {
        return product_order_img_uri;
    }

    public void setProduct_order_img_uri(String product_order_img_uri) {
        this.product_order_img_uri = product_order_img_uri;
    }

    public int getReturnfrom() {
        return returnfrom;
    }

    public void setReturnfrom(int returnfrom) {
        this.returnfrom = returnfrom;
    }
}
