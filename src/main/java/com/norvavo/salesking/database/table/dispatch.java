/*
 * Holds one dispatch record for LitePal, with each field stored as a column of the dispatch table.
 * The fields are ids linking it to a user, an appointment, a store, an attribute and a wage; the
 * appointment's store name, address and coordinates; machine and sale details; media counts; audit
 * fields; and several int flags. Every accessor just reads or writes its field. Counts and flags
 * declare a column default of 0, and all dates are strings, so comparing or sorting them depends
 * on the format that callers store.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dispatch extends DataSupport {
    /**
     * Unique, so saving a second dispatch with the same dispatch_id fails instead of adding a
     * duplicate.
     */
    @Column(unique = true)
    private int dispatch_id;
    private int user_id;
    /**
     * This id is an int, while appointment_surv_id further down is text, so the two cannot be
     * compared or swapped without conversion.
     */
    private int appointment_id;
    private int d_dispatch_store_id;    //賣場ID
    private int dispatch_attribute_id;
    private int dispatch_wage_id;
    private String d_appointment_reason;
    private String d_appointment_store_name;
    private String d_appointment_store_address;
    /**
     * Coordinates are doubles that default to 0.0 when never set, so a stored 0,0 looks the same
     * as a location that was never filled in.
     */
    private double d_appointment_store_lat;
    private double d_appointment_store_lng;
    private String d_appointment_PreDate;    //預計服務日期
    private String d_appointment_MLRGUdef1;
    private String d_appointment_MLRGStkSN;
    private String d_appointment_MLRGStkName;
    private String d_appointment_MLRGSaleDate;
    /**
     * Null until set, and held as text like the other dates.
     */
    private String dispatch_arrival_date;
    private String user_name;
    private String item_switch;
    private String appointment_surv_id;
    /**
     * The declared column default and a fresh int both give 0, so a dispatch with no images
     * recorded reads 0 rather than null.
     */
    @Column(defaultValue = "" + 0)
    private int count_img;
    @Column(defaultValue = "" + 0)
    private int count_vdo;
    private String dispatch_created_date;
    private int dispatch_created_user;
    private String dispatch_edited_date;
    private int dispatch_edited_user;
    /**
     * dispatch_is_del, main and dispatch_is_success are int flags that default to 0; nothing here
     * limits them to 0 and 1, so any int set through their setters is stored.
     */
    @Column(defaultValue = "" + 0)
    private int dispatch_is_del;
    @Column(defaultValue = "" + 0)
    private int main;
    @Column(defaultValue = "" + 0)
    private int dispatch_is_success;
    /**
     * Both machine dates are free text with no format check.
     */
    private String machine_coutDate;
    private String machine_warranty_date;

    public int getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(int appointment_id) {
        this.appointment_id = appointment_id;
    }

    public int getD_dispatch_store_id() {
        return d_dispatch_store_id;
    }

    public void setD_dispatch_store_id(int d_dispatch_store_id) {
        this.d_dispatch_store_id = d_dispatch_store_id;
    }

    /**
     * Returns the value under the unique constraint, not LitePal's own row id.
     */
    public int getDispatch_id() {
        return dispatch_id;
    }

    public void setDispatch_id(int dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getDispatch_arrival_date() {
        return dispatch_arrival_date;
    }

    public void setDispatch_arrival_date(String dispatch_arrival_date) {
        this.dispatch_arrival_date = dispatch_arrival_date;
    }

    public int getDispatch_is_success() {
        return dispatch_is_success;
    }

    public void setDispatch_is_success(int dispatch_is_success) {
        this.dispatch_is_success = dispatch_is_success;
    }

    /**
     * Returns the raw int; the class gives no meaning to any value beyond the default 0.
     */
    public int getMain() {
        return main;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public int getDispatch_attribute_id() {
        return dispatch_attribute_id;
    }

    public void setDispatch_attribute_id(int dispatch_attribute_id) {
        this.dispatch_attribute_id = dispatch_attribute_id;
    }

    public int getDispatch_wage_id() {
        return dispatch_wage_id;
    }

    public void setDispatch_wage_id(int dispatch_wage_id) {
        this.dispatch_wage_id = dispatch_wage_id;
    }

    public String getD_appointment_reason() {
        return d_appointment_reason;
    }

    public void setD_appointment_reason(String d_appointment_reason) {
        this.d_appointment_reason = d_appointment_reason;
    }

    public String getD_appointment_store_name() {
        return d_appointment_store_name;
    }

    public void setD_appointment_store_name(String d_appointment_store_name) {
        this.d_appointment_store_name = d_appointment_store_name;
    }

    public String getD_appointment_store_address() {
        return d_appointment_store_address;
    }

    public void setD_appointment_store_address(String d_appointment_store_address) {
        this.d_appointment_store_address = d_appointment_store_address;
    }

    /**
     * Returns 0.0 for a record whose coordinates were never set.
     */
    public double getD_appointment_store_lat() {
        return d_appointment_store_lat;
    }

    public void setD_appointment_store_lat(double d_appointment_store_lat) {
        this.d_appointment_store_lat = d_appointment_store_lat;
    }

    public double getD_appointment_store_lng() {
        return d_appointment_store_lng;
    }

    public void setD_appointment_store_lng(double d_appointment_store_lng) {
        this.d_appointment_store_lng = d_appointment_store_lng;
    }

    public String getD_appointment_PreDate() {
        return d_appointment_PreDate;
    }

    public void setD_appointment_PreDate(String d_appointment_PreDate) {
        this.d_appointment_PreDate = d_appointment_PreDate;
    }

    public String getD_appointment_MLRGUdef1() {
        return d_appointment_MLRGUdef1;
    }

    public void setD_appointment_MLRGUdef1(String d_appointment_MLRGUdef1) {
        this.d_appointment_MLRGUdef1 = d_appointment_MLRGUdef1;
    }

    public String getD_appointment_MLRGStkSN() {
        return d_appointment_MLRGStkSN;
    }

    public void setD_appointment_MLRGStkSN(String d_appointment_MLRGStkSN) {
        this.d_appointment_MLRGStkSN = d_appointment_MLRGStkSN;
    }

    public String getD_appointment_MLRGStkName() {
        return d_appointment_MLRGStkName;
    }

    public void setD_appointment_MLRGStkName(String d_appointment_MLRGStkName) {
        this.d_appointment_MLRGStkName = d_appointment_MLRGStkName;
    }

    public String getD_appointment_MLRGSaleDate() {
        return d_appointment_MLRGSaleDate;
    }

    public void setD_appointment_MLRGSaleDate(String d_appointment_MLRGSaleDate) {
        this.d_appointment_MLRGSaleDate = d_appointment_MLRGSaleDate;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getItem_switch() {
        return item_switch;
    }

    public void setItem_switch(String item_switch) {
        this.item_switch = item_switch;
    }

    public String getAppointment_surv_id() {
        return appointment_surv_id;
    }

    public void setAppointment_surv_id(String appointment_surv_id) {
        this.appointment_surv_id = appointment_surv_id;
    }

    /**
     * Holds only what was last set or loaded; it is not recounted from any stored media.
     */
    public int getCount_img() {
        return count_img;
    }

    public void setCount_img(int count_img) {
        this.count_img = count_img;
    }

    public int getCount_vdo() {
        return count_vdo;
    }

    public void setCount_vdo(int count_vdo) {
        this.count_vdo = count_vdo;
    }

    public String getDispatch_created_date() {
        return dispatch_created_date;
    }

    public void setDispatch_created_date(String dispatch_created_date) {
        this.dispatch_created_date = dispatch_created_date;
    }

    public int getDispatch_created_user() {
        return dispatch_created_user;
    }

    public void setDispatch_created_user(int dispatch_created_user) {
        this.dispatch_created_user = dispatch_created_user;
    }

    public String getDispatch_edited_date() {
        return dispatch_edited_date;
    }

    public void setDispatch_edited_date(String dispatch_edited_date) {
        this.dispatch_edited_date = dispatch_edited_date;
    }

    public int getDispatch_edited_user() {
        return dispatch_edited_user;
    }

    public void setDispatch_edited_user(int dispatch_edited_user) {
        this.dispatch_edited_user = dispatch_edited_user;
    }

    public int getDispatch_is_del() {
        return dispatch_is_del;
    }

    public void setDispatch_is_del(int dispatch_is_del) {
        this.dispatch_is_del = dispatch_is_del;
    }

    public String getMachine_coutDate() {
        return machine_coutDate;
    }

    public void setMachine_coutDate(String machine_coutDate) {
        this.machine_coutDate = machine_coutDate;
    }

    public String getMachine_warranty_date() {
        return machine_warranty_date;
    }

    /**
     * Changes only this object; the row is updated only when the object is saved again through
     * DataSupport.
     */
    public void setMachine_warranty_date(String machine_warranty_date) {
        this.machine_warranty_date = machine_warranty_date;
    }
}
