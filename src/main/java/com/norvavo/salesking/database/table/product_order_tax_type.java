/*
 * Holds one invoice type as a LitePal table row: an id declared unique, a display name, a
 * soft-delete flag defaulting to 0, and creator and editor audit columns. Its accessors are plain
 * field reads and writes, so the class exists only to give LitePal the columns to create and fill.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**发票类型表*/
public class product_order_tax_type extends DataSupport {
    /**
     * Declared unique, so only one row per type id can exist; saving another object with the same
     * id fails at the database level instead of adding a duplicate.
     */
    @Column(unique = true)
    private int product_order_tax_type_id;
    /**
     * Free text with no length or null check; an unset name is stored as null.
     */
    private String product_order_tax_type_name;
    /**
     * Defaults to 0 in the column definition; rows are not removed when flagged, so queries that
     * should skip deleted types need a filter on this column.
     */
    @Column(defaultValue = "0")
    private int product_order_tax_type_is_del;
    /**
     * Dates are kept as strings whose format is left to the caller.
     */
    private String product_order_tax_type_created_date;
    private int product_order_tax_type_created_user;
    private String product_order_tax_type_edited_date;
    private int product_order_tax_type_edited_user;

    public int getProduct_order_tax_type_id() {
        return product_order_tax_type_id;
    }

    public void setProduct_order_tax_type_id(int product_order_tax_type_id) {
        this.product_order_tax_type_id = product_order_tax_type_id;
    }

    public String getProduct_order_tax_type_name() {
        return product_order_tax_type_name;
    }

    public void setProduct_order_tax_type_name(String product_order_tax_type_name) {
        this.product_order_tax_type_name = product_order_tax_type_name;
    }

    public int getProduct_order_tax_type_is_del() {
        return product_order_tax_type_is_del;
    }

    public void setProduct_order_tax_type_is_del(int product_order_tax_type_is_del) {
        this.product_order_tax_type_is_del = product_order_tax_type_is_del;
    }

    public String getProduct_order_tax_type_created_date() {
        return product_order_tax_type_created_date;
    }

    public void setProduct_order_tax_type_created_date(String product_order_tax_type_created_date) {
        this.product_order_tax_type_created_date = product_order_tax_type_created_date;
    }

    public int getProduct_order_tax_type_created_user() {
        return product_order_tax_type_created_user;
    }

    public void setProduct_order_tax_type_created_user(int product_order_tax_type_created_user) {
        this.product_order_tax_type_created_user = product_order_tax_type_created_user;
    }

    public String getProduct_order_tax_type_edited_date() {
        return product_order_tax_type_edited_date;
    }

    public void setProduct_order_tax_type_edited_date(String product_order_tax_type_edited_date) {
        this.product_order_tax_type_edited_date = product_order_tax_type_edited_date;
    }

    public int getProduct_order_tax_type_edited_user() {
        return product_order_tax_type_edited_user;
    }

    public void setProduct_order_tax_type_edited_user(int product_order_tax_type_edited_user) {
        this.product_order_tax_type_edited_user = product_order_tax_type_edited_user;
    }
}
