/*
 * Maps a named opportunity status onto a LitePal table, with its deletion flag and the user and
 * date of creation and of the last edit. Reads and writes go through DataSupport, and the
 * accessors add no checks.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class opportunity_status extends DataSupport {
    /**
     * This column is unique. Saving two rows with the same status id breaks the constraint,
     * because LitePal inserts a new row for an object that has not been saved yet.
     */
    @Column(unique = true)
    private int opportunity_status_id;
    private String opportunity_status_name;
    /**
     * is_del is an int with no column default declared, so a new object saves 0 unless the setter
     * changes it.
     */
    private int opportunity_status_is_del;
    /**
     * Dates are kept as free-form Strings and no format is parsed or checked, so ordering them in
     * a query compares text, not time.
     */
    private String opportunity_status_created_date;
    private int opportunity_status_created_user;
    private String opportunity_status_edited_date;
    private int opportunity_status_edited_user;

    public int getOpportunity_status_id() {
        return opportunity_status_id;
    }

    public void setOpportunity_status_id(int opportunity_status_id) {
        this.opportunity_status_id = opportunity_status_id;
    }

    public String getOpportunity_status_name() {
        return opportunity_status_name;
    }

    public void setOpportunity_status_name(String opportunity_status_name) {
        this.opportunity_status_name = opportunity_status_name;
    }

    public int getOpportunity_status_is_del() {
        return opportunity_status_is_del;
    }

    public void setOpportunity_status_is_del(int opportunity_status_is_del) {
        this.opportunity_status_is_del = opportunity_status_is_del;
    }

    public String getOpportunity_status_created_date() {
        return opportunity_status_created_date;
    }

    public void setOpportunity_status_created_date(String opportunity_status_created_date) {
        this.opportunity_status_created_date = opportunity_status_created_date;
    }

    public int getOpportunity_status_created_user() {
        return opportunity_status_created_user;
    }

    public void setOpportunity_status_created_user(int opportunity_status_created_user) {
        this.opportunity_status_created_user = opportunity_status_created_user;
    }

    public String getOpportunity_status_edited_date() {
        return opportunity_status_edited_date;
    }

    public void setOpportunity_status_edited_date(String opportunity_status_edited_date) {
        this.opportunity_status_edited_date = opportunity_status_edited_date;
    }

    public int getOpportunity_status_edited_user() {
        return opportunity_status_edited_user;
    }

    public void setOpportunity_status_edited_user(int opportunity_status_edited_user) {
        this.opportunity_status_edited_user = opportunity_status_edited_user;
    }
}
