/*
 * Maps a payment-term lookup table to LitePal, one row per term with a name, a soft-delete flag
 * and audit fields. product_order refers to a term by storing product_order_payment_term_id as a
 * plain int, so the link holds only as long as that value matches a row here.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_order_payment_term extends DataSupport {

    /**
     * Unique, so a second saved row with the same id is rejected and save() returns false.
     */
    @Column(unique = true)
    private int product_order_payment_term_id;
    /**
     * Holds the text shown for the term; no constraint is declared, so it may be null or repeated.
     */
    private String product_order_payment_term_name;
    /**
     * Soft-delete flag; a deleted term stays in the table, so a list of usable terms must filter
     * on it.
     */
    @Column(defaultValue = "0")
    private int product_order_payment_term_is_del;
    /**
     * Dates are strings with no format enforced; the created and edited user fields are int keys.
     */
    private String product_order_payment_term_created_date;
    private int product_order_payment_term_created_user;
    private String product_order_payment_term_edited_date;
    private int product_order_payment_term_edited_user;

    public int getProduct_order_payment_term_id() {
        return product_order_payment_term_id;
    }

    /**
     * Must equal the value in product_order's payment-term field for a lookup to match.
     */
    public void setProduct_order_payment_term_id(int product_order_payment_term_id) {
        this.product_order_payment_term_id = product_order_payment_term_id;
    }

    public String getProduct_order_payment_term_name() {
        return product_order_payment_term_name;
    }

    public void setProduct_order_payment_term_name(String product_order_payment_term_name) {
        this.product_order_payment_term_name = product_order_payment_term_name;
    }

    public int getProduct_order_payment_term_is_del() {
        return product_order_payment_term_is_del;
    }

    public void setProduct_order_payment_term_is_del(int product_order_payment_term_is_del) {
        this.product_order_payment_term_is_del = product_order_payment_term_is_del;
    }

    public String getProduct_order_payment_term_created_date() {
        return product_order_payment_term_created_date;
    }

    public void setProduct_order_payment_term_created_date(String product_order_payment_term_created_date) {
        this.product_order_payment_term_created_date = product_order_payment_term_created_date;
    }

    public int getProduct_order_payment_term_created_user() {
        return product_order_payment_term_created_user;
    }

    public void setProduct_order_payment_term_created_user(int product_order_payment_term_created_user) {
        this.product_order_payment_term_created_user = product_order_payment_term_created_user;
    }

    public String getProduct_order_payment_term_edited_date() {
        return product_order_payment_term_edited_date;
    }

    public void setProduct_order_payment_term_edited_date(String product_order_payment_term_edited_date) {
        this.product_order_payment_term_edited_date = product_order_payment_term_edited_date;
    }

    public int getProduct_order_payment_term_edited_user() {
        return product_order_payment_term_edited_user;
    }

    public void setProduct_order_payment_term_edited_user(int product_order_payment_term_edited_user) {
        this.product_order_payment_term_edited_user = product_order_payment_term_edited_user;
    }
}
