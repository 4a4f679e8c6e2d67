/*
 * Represents one delivery status entry of an order as a LitePal-mapped table row. Each field is a
 * column, and each accessor pair just reads or writes it. The status id is declared unique in the
 * schema, so it can serve as the key for looking rows up. Alongside the logistics code, company
 * code and description, the row carries a soft-delete flag and creator and editor audit columns,
 * with dates stored as strings.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 订单配送状态表
 */
public class product_order_status extends DataSupport {
    /**
     * The unique constraint makes SQLite reject a second row with the same status id, so a save of
     * a duplicate does not add a row; refreshing an existing entry has to go through update
     * instead.
     */
    @Column(unique = true)
    private int product_order_status_id;
    /**
     * Both codes are free text stored as given; nothing here checks that they name a real carrier
     * or shipment.
     */
    private String product_order_status_logistics_code;
    private String product_order_status_company_code;
    private String product_order_status_description;
    /**
     * The defaultValue sets the column default for inserts. Because LitePal's update() ignores
     * fields at their Java default, setting this back from 1 to 0 and updating does not persist
     * without setToDefault.
     */
    @Column(defaultValue = "0")
    private int product_order_status_is_del;
    private int product_order_status_created_user;
    /**
     * Dates are plain strings, so their format is whatever the caller supplies, and comparisons on
     * them are text comparisons.
     */
    private String product_order_status_created_date;
    private int product_order_status_edited_user;
    private String product_order_status_edited_date;

    /**
     * Edited-user accessors come first in the class, but the order of accessors has no effect on
     * the column layout LitePal builds from the fields.
     */
    public int getProduct_order_status_edited_user() {
        return product_order_status_edited_user;
    }

    public void setProduct_order_status_edited_user(int product_order_status_edited_user) {
        this.product_order_status_edited_user = product_order_status_edited_user;
    }

    public int getProduct_order_status_id() {
        return product_order_status_id;
    }

    public void setProduct_order_status_id(int product_order_status_id) {
        this.product_order_status_id = product_order_status_id;
    }

    public String getProduct_order_status_logistics_code() {
        return product_order_status_logistics_code;
    }

    public void setProduct_order_status_logistics_code(String product_order_status_logistics_code) {
        this.product_order_status_logistics_code = product_order_status_logistics_code;
    }

    public String getProduct_order_status_company_code() {
        return product_order_status_company_code;
    }

    public void setProduct_order_status_company_code(String product_order_status_company_code) {
        this.product_order_status_company_code = product_order_status_company_code;
    }

    public String getProduct_order_status_description() {
        return product_order_status_description;
    }

    public void setProduct_order_status_description(String product_order_status_description) {
        this.product_order_status_description = product_order_status_description;
    }

    public int getProduct_order_status_is_del() {
        return product_order_status_is_del;
    }

    public void setProduct_order_status_is_del(int product_order_status_is_del) {
        this.product_order_status_is_del = product_order_status_is_del;
    }

    public String getProduct_order_status_created_date() {
        return product_order_status_created_date;
    }

    public void setProduct_order_status_created_date(String product_order_status_created_date) {
        this.product_order_status_created_date = product_order_status_created_date;
    }

    public int getProduct_order_status_created_user() {
        return product_order_status_created_user;
    }

    public void setProduct_order_status_created_user(int product_order_status_created_user) {
        this.product_order_status_created_user = product_order_status_created_user;
    }

    public String getProduct_order_status_edited_date() {
        return product_order_status_edited_date;
    }

    public void setProduct_order_status_edited_date(String product_order_status_edited_date) {
        this.product_order_status_edited_date = product_order_status_edited_date;
    }
}
