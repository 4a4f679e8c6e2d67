/*
 * Maps one signature image tied to a product order onto a LitePal table, where each private field
 * becomes a column of the same name. Rows are written through the save and update calls inherited
 * from DataSupport and read back through its query methods. Every getter and setter only reads or
 * writes its own field, with no checks or conversion. Besides the order link and the image
 * details, the row holds creator and editor audit columns, with dates as strings, and three
 * integer flags (is_del, is_online, upload) whose schema default is 0.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_order_signature_image extends DataSupport {
    /**
     * Record id as used outside LitePal's own auto-increment id column; no unique constraint is
     * declared on it, so two rows can share a value and lookups by it may return several rows.
     */
    private int product_order_signature_image_id;
    /**
     * Id of the order this image belongs to. It is a plain int, so the schema does not enforce a
     * link to an existing order row.
     */
    private int product_order_id;
    /**
     * Stored as a plain string exactly as the setter receives it; no format or null check is
     * applied, so an unset row reads back null.
     */
    private String product_order_signature_image_uri;       //向服务器添加的url
    /**
     * Plain int with no default annotation, so a new object holds 0 until it is set; the meaning
     * of each code is not defined here.
     */
    private int product_order_signature_image_type;
    /**
     * Year and month are kept as text, not numbers, so values such as "3" and "03" compare as
     * different strings and sort as text.
     */
    private String product_order_signature_image_year;
    private String product_order_signature_image_month;
    private String product_order_signature_image_name;
    private String product_order_signature_image_ext;
    private String product_order_signature_image_explan;
    private String product_order_signature_image_selected_date;
    /**
     * The defaultValue only affects the column definition for rows inserted without this column; a
     * Java int field is 0 anyway, so a freshly built object already carries 0 before it is saved.
     */
    @Column(defaultValue = "0")
    private int product_order_signature_image_is_del;
    private int product_order_signature_image_created_user;
    private String product_order_signature_image_created_date;
    private int product_order_signature_image_edited_user;
    private String product_order_signature_image_edited_date;
    /**
     * Starts at 0 like the other flags; the class itself never changes it, so whatever code
     * performs the upload must set it.
     */
    @Column(defaultValue = "0")
    private int product_order_signature_image_is_online;
    /**
     * The upload marker is independent of is_online; both are written only through their setters,
     * so callers must keep them consistent themselves.
     */
    @Column(defaultValue = "0")
    private int upload;

    public int getProduct_order_signature_image_id() {
        return product_order_signature_image_id;
    }

    public void setProduct_order_signature_image_id(int product_order_signature_image_id) {
        this.product_order_signature_image_id = product_order_signature_image_id;
    }

    public int getProduct_order_id() {
        return product_order_id;
    }

    public void setProduct_order_id(int product_order_id) {
        this.product_order_id = product_order_id;
    }

    public int getProduct_order_signature_image_type() {
        return product_order_signature_image_type;
    }

    public void setProduct_order_signature_image_type(int product_order_signature_image_type) {
        this.product_order_signature_image_type = product_order_signature_image_type;
    }

    public String getProduct_order_signature_image_year() {
        return product_order_signature_image_year;
    }

    public void setProduct_order_signature_image_year(String product_order_signature_image_year) {
        this.product_order_signature_image_year = product_order_signature_image_year;
    }

    public String getProduct_order_signature_image_month() {
        return product_order_signature_image_month;
    }

    public void setProduct_order_signature_image_month(String product_order_signature_image_month) {
        this.product_order_signature_image_month = product_order_signature_image_month;
    }

    public String getProduct_order_signature_image_name() {
        return product_order_signature_image_name;
    }

    public void setProduct_order_signature_image_name(String product_order_signature_image_name) {
        this.product_order_signature_image_name = product_order_signature_image_name;
    }

    public String getProduct_order_signature_image_ext() {
        return product_order_signature_image_ext;
    }

    public void setProduct_order_signature_image_ext(String product_order_signature_image_ext) {
        this.product_order_signature_image_ext = product_order_signature_image_ext;
    }

    public String getProduct_order_signature_image_explan() {
        return product_order_signature_image_explan;
    }

    public void setProduct_order_signature_image_explan(String product_order_signature_image_explan) {
        this.product_order_signature_image_explan = product_order_signature_image_explan;
    }

    public String getProduct_order_signature_image_selected_date() {
        return product_order_signature_image_selected_date;
    }

    public void setProduct_order_signature_image_selected_date(String product_order_signature_image_selected_date) {
        this.product_order_signature_image_selected_date = product_order_signature_image_selected_date;
    }

    public int getProduct_order_signature_image_is_del() {
        return product_order_signature_image_is_del;
    }

    public void setProduct_order_signature_image_is_del(int product_order_signature_image_is_del) {
        this.product_order_signature_image_is_del = product_order_signature_image_is_del;
    }

    public int getProduct_order_signature_image_created_user() {
        return product_order_signature_image_created_user;
    }

    public void setProduct_order_signature_image_created_user(int product_order_signature_image_created_user) {
        this.product_order_signature_image_created_user = product_order_signature_image_created_user;
    }

    public String getProduct_order_signature_image_created_date() {
        return product_order_signature_image_created_date;
    }

    public void setProduct_order_signature_image_created_date(String product_order_signature_image_created_date) {
        this.product_order_signature_image_created_date = product_order_signature_image_created_date;
    }

    public int getProduct_order_signature_image_edited_user() {
        return product_order_signature_image_edited_user;
    }

    public void setProduct_order_signature_image_edited_user(int product_order_signature_image_edited_user) {
        this.product_order_signature_image_edited_user = product_order_signature_image_edited_user;
    }

    public String getProduct_order_signature_image_edited_date() {
        return product_order_signature_image_edited_date;
    }

    public void setProduct_order_signature_image_edited_date(String product_order_signature_image_edited_date) {
        this.product_order_signature_image_edited_date = product_order_signature_image_edited_date;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * LitePal's update() skips fields that hold their Java default, so calling setUpload(0) on an
     * existing row and then update() does not write the 0; resetting the flag needs DataSupport's
     * setToDefault for this column.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getProduct_order_signature_image_uri() {
        return product_order_signature_image_uri;
    }

    public void setProduct_order_signature_image_uri(String product_order_signature_image_uri) {
        this.product_order_signature_image_uri = product_order_signature_image_uri;
    }

    public int getProduct_order_signature_image_is_online() {
        return product_order_signature_image_is_online;
    }

    public void setProduct_order_signature_image_is_online(int product_order_signature_image_is_online) {
        this.product_order_signature_image_is_online = product_order_signature_image_is_online;
    }
}
