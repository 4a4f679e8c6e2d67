/*
 * Maps a currency-type lookup table to LitePal, one row per currency with a code, a soft-delete
 * flag and audit fields. product_order refers to a row through the same-named
 * product_order_currency_type_id int field, and nothing links the two tables beyond that matching
 * value.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_order_currency_type extends DataSupport {

    /**
     * Unique, so at most one row per id can be saved. A second save with the same id fails and
     * LitePal's save() returns false.
     */
    @Column(unique = true)
    private int product_order_currency_type_id;
    private String product_order_currency_type_code;
    /**
     * Soft-delete flag. The row stays in the table when this is set, so a lookup that lists usable
     * currencies must filter on it.
     */
    @Column(defaultValue = "0")
    private int product_order_currency_type_is_del;
    /**
     * Dates are strings with no format enforced here; the user fields are int keys.
     */
    private String product_order_currency_type_created_date;
    private int product_order_currency_type_created_user;
    private String product_order_currency_type_edited_date;
    private int product_order_currency_type_edited_user;

    public int getProduct_order_currency_type_id() {
        return product_order_currency_type_id;
    }

    /**
     * The value must match what product_order stores in its currency field for the lookup to find
     * this row.
     */
    public void setProduct_order_currency_type_id(int product_order_currency_type_id) {
        this.product_order_currency_type_id = product_order_currency_type_id;
    }

    public String getProduct_order_currency_type_code() {
        return product_order_currency_type_code;
    }

    public void setProduct_order_currency_type_code(String product_order_currency_type_code) {
        this.product_order_currency_type_code = product_order_currency_type_code;
    }

    public int getProduct_order_currency_type_is_del() {
        return product_order_currency_type_is_del;
    }

    public void setProduct_order_currency_type_is_del(int product_order_currency_type_is_del) {
        this.product_order_currency_type_is_del = product_order_currency_type_is_del;
    }

    public String getProduct_order_currency_type_created_date() {
        return product_order_currency_type_created_date;
    }

    public void setProduct_order_currency_type_created_date(String product_order_currency_type_created_date) {
        this.product_order_currency_type_created_date = product_order_currency_type_created_date;
    }

    public int getProduct_order_currency_type_created_user() {
        return product_order_currency_type_created_user;
    }

    public void setProduct_order_currency_type_created_user(int product_order_currency_type_created_user) {
        this.product_order_currency_type_created_user = product_order_currency_type_created_user;
    }

    public String getProduct_order_currency_type_edited_date() {
        return product_order_currency_type_edited_date;
    }

    public void setProduct_order_currency_type_edited_date(String product_order_currency_type_edited_date) {
        this.product_order_currency_type_edited_date = product_order_currency_type_edited_date;
    }

    public int getProduct_order_currency_type_edited_user() {
        return product_order_currency_type_edited_user;
    }

    public void setProduct_order_currency_type_edited_user(int product_order_currency_type_edited_user) {
        this.product_order_currency_type_edited_user = product_order_currency_type_edited_user;
    }
}
