/*
 * Stores one opportunity record for LitePal and ties it to an opportunity, a customer, a user, a
 * project and a status reason, each through an int id only. It also carries a name, a total price,
 * a start date, deal year and month strings, a deletion flag and audit columns. Only the record id
 * is unique, so many records can share one opportunity, customer, user or project.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class opportunity_record extends DataSupport {
    @Column(unique = true)
    private int    opportunity_record_id;
    /**
     * No column default is declared, so the Java field starts at 0 until set. LitePal's update
     * ignores fields at 0, so restoring the flag to 0 through update needs setToDefault on this
     * column.
     */
    private int    opportunity_record_is_del;
    private String opportunity_record_name;
    /**
     * The total price is an int, so it cannot hold fractional amounts, and a total above
     * Integer.MAX_VALUE (2147483647) overflows in the caller before it reaches this field.
     */
    private int    opportunity_total_price;
    private int    opportunity_id;
    private int    cust_id;
    private int    user_id;
    private int    project_id;
    /**
     * This refers to a status reason by id only. Nothing here validates the id, and a record saved
     * without calling the setter stores 0.
     */
    private int    opportunity_status_reason_id;
    private String opportunity_record_start_date;
    private String opportunity_record_created_date;
    private int    opportunity_record_created_user;
    private String opportunity_record_edited_date;
    private int    opportunity_record_edited_user;
    /**
     * Year and month are separate strings, so filtering by deal period means matching both
     * columns. A text comparison only works if callers write them in one form: a month stored as 7
     * does not equal one stored as 07.
     */
    private String opportunity_record_deal_year;
    private String opportunity_record_deal_month;

    public int getOpportunity_record_id() {
        return opportunity_record_id;
    }

    public void setOpportunity_record_id(int opportunity_record_id) {
        this.opportunity_record_id = opportunity_record_id;
    }

    public int getOpportunity_record_is_del() {
        return opportunity_record_is_del;
    }

    public void setOpportunity_record_is_del(int opportunity_record_is_del) {
        this.opportunity_record_is_del = opportunity_record_is_del;
    }

    public String getOpportunity_record_name() {
        return opportunity_record_name;
    }

    public void setOpportunity_record_name(String opportunity_record_name) {
        this.opportunity_record_name = opportunity_record_name;
    }

    public int getOpportunity_total_price() {
        return opportunity_total_price;
    }

    /**
     * Stores the value as given; zero or negative totals are not rejected here.
     */
    public void setOpportunity_total_price(int opportunity_total_price) {
        this.opportunity_total_price = opportunity_total_price;
    }

    public int getOpportunity_id() {
        return opportunity_id;
    }

    public void setOpportunity_id(int opportunity_id) {
        this.opportunity_id = opportunity_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getOpportunity_status_reason_id() {
        return opportunity_status_reason_id;
    }

    public void setOpportunity_status_reason_id(int opportunity_status_reason_id) {
        this.opportunity_status_reason_id = opportunity_status_reason_id;
    }

    public String getOpportunity_record_start_date() {
        return opportunity_record_start_date;
    }

    public void setOpportunity_record_start_date(String opportunity_record_start_date) {
        this.opportunity_record_start_date = opportunity_record_start_date;
    }

    public String getOpportunity_record_created_date() {
        return opportunity_record_created_date;
    }

    public void setOpportunity_record_created_date(String opportunity_record_created_date) {
        this.opportunity_record_created_date = opportunity_record_created_date;
    }

    public int getOpportunity_record_created_user() {
        return opportunity_record_created_user;
    }

    public void setOpportunity_record_created_user(int opportunity_record_created_user) {
        this.opportunity_record_created_user = opportunity_record_created_user;
    }

    public String getOpportunity_record_edited_date() {
        return opportunity_record_edited_date;
    }

    public void setOpportunity_record_edited_date(String opportunity_record_edited_date) {
        this.opportunity_record_edited_date = opportunity_record_edited_date;
    }

    public int getOpportunity_record_edited_user() {
        return opportunity_record_edited_user;
    }

    public void setOpportunity_record_edited_user(int opportunity_record_edited_user) {
        this.opportunity_record_edited_user = opportunity_record_edited_user;
    }

    public String getOpportunity_record_deal_year() {
        return opportunity_record_deal_year;
    }

    public void setOpportunity_record_deal_year(String opportunity_record_deal_year) {
        this.opportunity_record_deal_year = opportunity_record_deal_year;
    }

    public String getOpportunity_record_deal_month() {
        return opportunity_record_deal_month;
    }

    public void setOpportunity_record_deal_month(String opportunity_record_deal_month) {
        this.opportunity_record_deal_month = opportunity_record_deal_month;
    }
}
