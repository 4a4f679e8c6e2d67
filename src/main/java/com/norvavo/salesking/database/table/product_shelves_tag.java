/*
 * Stores one shelf tag as a LitePal table row: an id, a name, a soft-delete flag defaulting to 0,
 * and creator and editor audit columns. The accessors only read or write their fields, so the
 * class just defines the columns LitePal creates and fills through the inherited save, update and
 * query methods.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_shelves_tag extends DataSupport {
    /**
     * Unlike several other lookup tables, this id has no unique constraint, so syncing the same
     * tag twice by save adds a second row.
     */
    private int product_shelves_tag_id;
    /**
     * Free text stored as given; nothing here enforces distinct names.
     */
    private String product_shelves_tag_name;
    /**
     * The column default is 0; a flagged tag stays in the table and must be filtered out by
     * queries that want only active tags.
     */
    @Column(defaultValue = "0")
    private int product_shelves_tag_is_del;
    private int product_shelves_tag_created_user;
    /**
     * Dates are plain strings with no enforced format.
     */
    private String product_shelves_tag_created_date;
    private int product_shelves_tag_edited_user;
    private String product_shelves_tag_edited_date;

    public int getProduct_shelves_tag_edited_user() {
        return product_shelves_tag_edited_user;
    }

    public void setProduct_shelves_tag_edited_user(int product_shelves_tag_edited_user) {
        this.product_shelves_tag_edited_user = product_shelves_tag_edited_user;
    }

    public String getProduct_shelves_tag_edited_date() {
        return product_shelves_tag_edited_date;
    }

    public void setProduct_shelves_tag_edited_date(String product_shelves_tag_edited_date) {
        this.product_shelves_tag_edited_date = product_shelves_tag_edited_date;
    }

    public int getProduct_shelves_tag_id() {
        return product_shelves_tag_id;
    }

    public void setProduct_shelves_tag_id(int product_shelves_tag_id) {
        this.product_shelves_tag_id = product_shelves_tag_id;
    }

    public int getProduct_shelves_tag_created_user() {
        return product_shelves_tag_created_user;
    }

    public void setProduct_shelves_tag_created_user(int product_shelves_tag_created_user) {
        this.product_shelves_tag_created_user = product_shelves_tag_created_user;
    }

    public String getProduct_shelves_tag_created_date() {
        return product_shelves_tag_created_date;
    }

    public void setProduct_shelves_tag_created_date(String product_shelves_tag_created_date) {
        this.product_shelves_tag_created_date = product_shelves_tag_created_date;
    }

    public String getProduct_shelves_tag_name() {
        return product_shelves_tag_name;
    }

    public void setProduct_shelves_tag_name(String product_shelves_tag_name) {
        this.product_shelves_tag_name = product_shelves_tag_name;
    }

    public int getProduct_shelves_tag_is_del() {
        return product_shelves_tag_is_del;
    }

    public void setProduct_shelves_tag_is_del(int product_shelves_tag_is_del) {
        this.product_shelves_tag_is_del = product_shelves_tag_is_del;
    }
}
