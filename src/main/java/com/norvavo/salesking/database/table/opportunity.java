/*
 * Keeps only the identity, deletion flag and audit columns of an opportunity as a LitePal row;
 * opportunity_record refers to it through its own opportunity_id field. The id is unique, so a
 * second save with the same id is rejected and save returns false.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class opportunity extends DataSupport {
    @Column(unique = true)
    private int    opportunity_id;
    /**
     * No column default is declared, but the Java field starts at 0. LitePal's update skips fields
     * holding 0, so resetting this flag through update needs setToDefault.
     */
    private int    opportunity_is_del;
    private int    opportunity_created_user;
    private String opportunity_created_date;
    private int    opportunity_edited_user;
    private String opportunity_edited_date;

    public int getOpportunity_id() {
        return opportunity_id;
    }

    public void setOpportunity_id(int opportunity_id) {
        this.opportunity_id = opportunity_id;
    }

    public int getOpportunity_is_del() {
        return opportunity_is_del;
    }

    public void setOpportunity_is_del(int opportunity_is_del) {
        this.opportunity_is_del = opportunity_is_del;
    }

    public String getOpportunity_created_date() {
        return opportunity_created_date;
    }

    public void setOpportunity_created_date(String opportunity_created_date) {
        this.opportunity_created_date = opportunity_created_date;
    }

    public int getOpportunity_created_user() {
        return opportunity_created_user;
    }

    public void setOpportunity_created_user(int opportunity_created_user) {
        this.opportunity_created_user = opportunity_created_user;
    }

    public String getOpportunity_edited_date() {
        return opportunity_edited_date;
    }

    public void setOpportunity_edited_date(String opportunity_edited_date) {
        this.opportunity_edited_date = opportunity_edited_date;
    }

    public int getOpportunity_edited_user() {
        return opportunity_edited_user;
    }

    public void setOpportunity_edited_user(int opportunity_edited_user) {
        this.opportunity_edited_user = opportunity_edited_user;
    }
}
