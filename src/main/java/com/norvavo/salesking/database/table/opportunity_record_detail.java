/*
 * Holds one detail row of an opportunity record as a LitePal-mapped SQLite table whose columns
 * come from the seven int fields. The getters and setters only move values in and out, and all
 * persistence comes from the inherited DataSupport methods such as save().
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class opportunity_record_detail extends DataSupport {
    /**
     * LitePal puts a UNIQUE constraint on this column, so a second row with the same value is
     * refused on save. It is a separate column from the auto-increment id that LitePal adds
     * itself.
     */
    @Column(unique = true)
    private int opportunity_record_detail_id;
    private int opportunity_record_detail_is_del;
    private int opportunity_record_id;
    private int opportunity_model_id;
    /**
     * Price, num and total are stored independently. Nothing in this class computes total from the
     * other two, so callers must set all three.
     */
    private int opportunity_model_price;
    private int opportunity_model_num;
    private int opportunity_model_total;


    public int getOpportunity_record_detail_id() {
        return opportunity_record_detail_id;
    }

    public void setOpportunity_record_detail_id(int opportunity_record_detail_id) {
        this.opportunity_record_detail_id = opportunity_record_detail_id;
    }

    public int getOpportunity_record_detail_is_del() {
        return opportunity_record_detail_is_del;
    }

    public void setOpportunity_record_detail_is_del(int opportunity_record_detail_is_del) {
        this.opportunity_record_detail_is_del = opportunity_record_detail_is_del;
    }

    public int getOpportunity_record_id() {
        return opportunity_record_id;
    }

    public void setOpportunity_record_id(int opportunity_record_id) {
        this.opportunity_record_id = opportunity_record_id;
    }

    public int getOpportunity_model_id() {
        return opportunity_model_id;
    }

    public void setOpportunity_model_id(int opportunity_model_id) {
        this.opportunity_model_id = opportunity_model_id;
    }

    public int getOpportunity_model_price() {
        return opportunity_model_price;
    }

    public void setOpportunity_model_price(int opportunity_model_price) {
        this.opportunity_model_price = opportunity_model_price;
    }

    public int getOpportunity_model_num() {
        return opportunity_model_num;
    }

    public void setOpportunity_model_num(int opportunity_model_num) {
        this.opportunity_model_num = opportunity_model_num;
    }

    public int getOpportunity_model_total() {
        return opportunity_model_total;
    }

    public void setOpportunity_model_total(int opportunity_model_total) {
        this.opportunity_model_total = opportunity_model_total;
    }
}
