/*
 * Maps one row of a LitePal table that pairs a product id with a store id, plus a delete flag and
 * audit fields. It has one plain getter and setter per column and no logic of its own. Reads and
 * writes go through the save and query methods inherited from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Fields here have package access rather than private, so other classes in this package can read
 * them directly as well as through the accessors.
 */
public class channel_store_product extends DataSupport {
    /**
     * The unique constraint makes the database reject a second row with the same
     * channel_store_product_id. This key is separate from the auto-increment id column that
     * LitePal adds on its own.
     */
    @Column(unique = true)
    int channel_store_product_id;
    int product_id;
    int ch_store_id;
    /**
     * A row inserted without this column gets 0, the same value a new Java instance already holds,
     * so a fresh record counts as not deleted unless the setter is called.
     */
    @Column(defaultValue = "0")
    int channel_store_product_is_del;
    /**
     * Dates are kept as plain strings and no format is enforced here, so whatever text the caller
     * passes is stored as is.
     */
    String channel_store_product_created_date;
    /**
     * Users are referenced only by integer id; there is no link to a user object here.
     */
    int channel_store_product_created_user;
    String channel_store_product_edited_date;
    int channel_store_product_edited_user;

    public int getChannel_store_product_id() {
        return channel_store_product_id;
    }

    public void setChannel_store_product_id(int channel_store_product_id) {
        this.channel_store_product_id = channel_store_product_id;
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

    public int getChannel_store_product_is_del() {
        return channel_store_product_is_del;
    }

    public void setChannel_store_product_is_del(int channel_store_product_is_del) {
        this.channel_store_product_is_del = channel_store_product_is_del;
    }

    public String getChannel_store_product_created_date() {
        return channel_store_product_created_date;
    }

    public void setChannel_store_product_created_date(String channel_store_product_created_date) {
        this.channel_store_product_created_date = channel_store_product_created_date;
    }

    public int getChannel_store_product_created_user() {
        return channel_store_product_created_user;
    }

    public void setChannel_store_product_created_user(int channel_store_product_created_user) {
        this.channel_store_product_created_user = channel_store_product_created_user;
    }

    public String getChannel_store_product_edited_date() {
        return channel_store_product_edited_date;
    }

    public void setChannel_store_product_edited_date(String channel_store_product_edited_date) {
        this.channel_store_product_edited_date = channel_store_product_edited_date;
    }

    public int getChannel_store_product_edited_user() {
        return channel_store_product_edited_user;
    }

    public void setChannel_store_product_edited_user(int channel_store_product_edited_user) {
        this.channel_store_product_edited_user = channel_store_product_edited_user;
    }
}
