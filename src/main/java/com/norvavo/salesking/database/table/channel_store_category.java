/*
 * Defines the LitePal table for channel store categories, one row per category. A row holds an id,
 * a name, audit users and dates, and a deletion flag, all read and written through plain
 * accessors. The class extends DataSupport for persistence. Unlike channel and channel_store, it
 * declares no unique column, so two rows may share one channel_store_category_id.
 */
package com.norvavo.salesking.database.table;

import org.litepal.crud.DataSupport;

public class channel_store_category extends DataSupport {
    /**
     * Held as an int separate from the automatic id LitePal adds to every DataSupport row, so the
     * two can differ for the same record.
     */
    private int channel_store_category_id;
    private String channel_store_category_name;
    private int channel_store_category_created_user;
    private int channel_store_category_edited_user;
    /**
     * Dates are plain strings, so range queries on them compare text, which orders correctly only
     * for a fixed zero-padded format.
     */
    private String channel_store_category_created_date;
    private String channel_store_category_edited_date;
    /**
     * This Java int starts at 0. Writing 0 back through LitePal's update methods requires
     * setToDefault, because update leaves out default-valued fields.
     */
    private int channel_store_category_is_del;

    public int getChannel_store_category_id() {
        return channel_store_category_id;
    }

    public void setChannel_store_category_id(int channel_store_category_id) {
        this.channel_store_category_id = channel_store_category_id;
    }

    public String getChannel_store_category_name() {
        return channel_store_category_name;
    }

    public void setChannel_store_category_name(String channel_store_category_name) {
        this.channel_store_category_name = channel_store_category_name;
    }

    public int getChannel_store_category_created_user() {
        return channel_store_category_created_user;
    }

    public void setChannel_store_category_created_user(int channel_store_category_created_user) {
        this.channel_store_category_created_user = channel_store_category_created_user;
    }

    public int getChannel_store_category_edited_user() {
        return channel_store_category_edited_user;
    }

    public void setChannel_store_category_edited_user(int channel_store_category_edited_user) {
        this.channel_store_category_edited_user = channel_store_category_edited_user;
    }

    public String getChannel_store_category_created_date() {
        return channel_store_category_created_date;
    }

    public void setChannel_store_category_created_date(String channel_store_category_created_date) {
        this.channel_store_category_created_date = channel_store_category_created_date;
    }

    public String getChannel_store_category_edited_date() {
        return channel_store_category_edited_date;
    }

    public void setChannel_store_category_edited_date(String channel_store_category_edited_date) {
        this.channel_store_category_edited_date = channel_store_category_edited_date;
    }

    public int getChannel_store_category_is_del() {
        return channel_store_category_is_del;
    }

    public void setChannel_store_category_is_del(int channel_store_category_is_del) {
        this.channel_store_category_is_del = channel_store_category_is_del;
    }
}
