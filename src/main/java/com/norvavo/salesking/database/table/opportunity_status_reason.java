/*
 * Stores a reason that belongs to an opportunity status, linked only by the plain int
 * opportunity_status_id rather than a LitePal association, so this class sets up no join or
 * cascade. Each instance is one row of a LitePal-managed table. The accessors copy values
 * verbatim, and persistence is inherited from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class opportunity_status_reason extends DataSupport {
    /**
     * The reason id carries a UNIQUE constraint. It is not the auto-increment id that LitePal
     * generates, so its value must come from the caller.
     */
    @Column(unique = true)
    private int opportunity_status_reason_id;
    private int opportunity_status_reason_is_del;
    private String opportunity_status_reason_name;
    /**
     * Name and code are both free Strings with no uniqueness rule, so two reasons may share a
     * code.
     */
    private String opportunity_status_reason_code;
    /**
     * This is an ordinary int column, so a reason whose status row does not exist still saves. 0
     * is stored when the setter is never called.
     */
    private int opportunity_status_id;
    /**
     * Audit columns keep dates as unparsed Strings and users as int ids, and they are written only
     * through the setters below.
     */
    private String opportunity_status_reason_created_date;
    private int opportunity_status_reason_created_user;
    private String opportunity_status_reason_edited_date;
    private int opportunity_status_reason_edited_user;


    public int getOpportunity_status_reason_id() {
        return opportunity_status_reason_id;
    }

    public void setOpportunity_status_reason_id(int opportunity_status_reason_id) {
        this.opportunity_status_reason_id = opportunity_status_reason_id;
    }

    public int getOpportunity_status_reason_is_del() {
        return opportunity_status_reason_is_del;
    }

    public void setOpportunity_status_reason_is_del(int opportunity_status_reason_is_del) {
        this.opportunity_status_reason_is_del = opportunity_status_reason_is_del;
    }

    public String getOpportunity_status_reason_name() {
        return opportunity_status_reason_name;
    }

    public void setOpportunity_status_reason_name(String opportunity_status_reason_name) {
        this.opportunity_status_reason_name = opportunity_status_reason_name;
    }

    public String getOpportunity_status_reason_code() {
        return opportunity_status_reason_code;
    }

    public void setOpportunity_status_reason_code(String opportunity_status_reason_code) {
        this.opportunity_status_reason_code = opportunity_status_reason_code;
    }

    public int getOpportunity_status_id() {
        return opportunity_status_id;
    }

    /**
     * Setting the status id to 0 on a row that is already saved and then calling update() leaves
     * the stored value unchanged under LitePal. setToDefault with the column name is needed to do
     * that.
     */
    public void setOpportunity_status_id(int opportunity_status_id) {
        this.opportunity_status_id = opportunity_status_id;
    }

    public String getOpportunity_status_reason_created_date() {
        return opportunity_status_reason_created_date;
    }

    public void setOpportunity_status_reason_created_date(String opportunity_status_reason_created_date) {
        this.opportunity_status_reason_created_date = opportunity_status_reason_created_date;
    }

    public int getOpportunity_status_reason_created_user() {
        return opportunity_status_reason_created_user;
    }

    public void setOpportunity_status_reason_created_user(int opportunity_status_reason_created_user) {
        this.opportunity_status_reason_created_user = opportunity_status_reason_created_user;
    }

    public String getOpportunity_status_reason_edited_date() {
        return opportunity_status_reason_edited_date;
    }

    public void setOpportunity_status_reason_edited_date(String opportunity_status_reason_edited_date) {
        this.opportunity_status_reason_edited_date = opportunity_status_reason_edited_date;
    }

    public int getOpportunity_status_reason_edited_user() {
        return opportunity_status_reason_edited_user;
    }

    public void setOpportunity_status_reason_edited_user(int opportunity_status_reason_edited_user) {
        this.opportunity_status_reason_edited_user = opportunity_status_reason_edited_user;
    }
}
