/*
 * Maps an opportunity model row for LitePal: a unique id; name, code and standard strings; a
 * product link through product_id; a deletion flag; and audit columns. The audit fields carry the
 * opportunity_status_reason_ prefix rather than opportunity_model_. LitePal names columns after
 * fields, so queries against this table must use those prefixed names. The accessors copy values
 * as given and accept null strings.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class opportunity_model extends DataSupport {
    /**
     * Because of the unique constraint, the database rejects a second object saved with an
     * existing model id, and LitePal's save returns false. Refreshed rows should be updated by id
     * instead.
     */
    @Column(unique = true)
    private int opportunity_model_id;
    /**
     * No column default is declared for this flag, so the Java field simply starts at 0 until set.
     * LitePal's update skips 0, so writing it back to 0 needs setToDefault.
     */
    private int opportunity_model_is_del;
    private String opportunity_model_name;
    private String opportunity_model_code;
    private String opportunity_model_standard;
    /**
     * This is only an int reference; nothing here checks that a product with this id exists.
     */
    private int product_id;
    /**
     * The four audit fields below have the opportunity_status_reason_ prefix. A where clause on
     * opportunity_model_created_date would name a column this table does not have, so use
     * opportunity_status_reason_created_date.
     */
    private String opportunity_status_reason_created_date;
    private int opportunity_status_reason_created_user;
    private String opportunity_status_reason_edited_date;
    private int opportunity_status_reason_edited_user;

    public int getOpportunity_model_id() {
        return opportunity_model_id;
    }

    public void setOpportunity_model_id(int opportunity_model_id) {
        this.opportunity_model_id = opportunity_model_id;
    }

    public int getOpportunity_model_is_del() {
        return opportunity_model_is_del;
    }

    public void setOpportunity_model_is_del(int opportunity_model_is_del) {
        this.opportunity_model_is_del = opportunity_model_is_del;
    }

    public String getOpportunity_model_name() {
        return opportunity_model_name;
    }

    public void setOpportunity_model_name(String opportunity_model_name) {
        this.opportunity_model_name = opportunity_model_name;
    }

    public String getOpportunity_model_code() {
        return opportunity_model_code;
    }

    public void setOpportunity_model_code(String opportunity_model_code) {
        this.opportunity_model_code = opportunity_model_code;
    }

    public String getOpportunity_model_standard() {
        return opportunity_model_standard;
    }

    public void setOpportunity_model_standard(String opportunity_model_standard) {
        this.opportunity_model_standard = opportunity_model_standard;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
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
