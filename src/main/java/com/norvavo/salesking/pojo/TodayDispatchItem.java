/*
 * Holds one dispatch record in one of two shapes. One shape carries store name, arrival date and
 * address. The other carries d_appointment_MLRGStkName, d_appointment_MLRGUdef1, created date,
 * user name and reason. Both constructors set the dispatch id and store id, and each leaves the
 * other shape's strings null; plain accessors read or replace any field.
 */
package com.norvavo.salesking.pojo;

public class TodayDispatchItem {
    private int dispatch_id;
    private int d_dispatch_store_id;
    private String d_appointment_store_name;
    private String dispatch_arrival_date;
    private String d_appointment_store_address;

    /**
     * These five fields are set only by the second constructor or their setters, so after the
     * first constructor they read null. The created date is a plain string.
     */
    private String d_appointment_MLRGStkName;
    private String d_appointment_MLRGUdef1;
    private String dispatch_created_date;
    private String user_name;
    private String d_appointment_reason;



    /**
     * First shape: fills the two ids, store name, arrival date and address. The second shape's
     * fields stay null, so code reading them must handle null.
     */
    public TodayDispatchItem(int dispatch_id,int d_dispatch_store_id, String d_appointment_store_name, String dispatch_arrival_date, String d_appointment_store_address) {
        this.dispatch_id = dispatch_id;
        this.d_dispatch_store_id = d_dispatch_store_id;
        this.d_appointment_store_name = d_appointment_store_name;
        this.dispatch_arrival_date = dispatch_arrival_date;
        this.d_appointment_store_address = d_appointment_store_address;

    }

    /**
     * Second shape: the same two leading ints, then five Strings in the order MLRGStkName,
     * MLRGUdef1, created date, user name, reason. Store name, arrival date and address stay null.
     * Java picks between the two constructors by arity: five arguments versus seven.
     */
    public TodayDispatchItem(int dispatch_id,int d_dispatch_store_id, String d_appointment_MLRGStkName,String d_appointment_MLRGUdef1,String dispatch_created_date,String user_name,String d_appointment_reason) {
        this.dispatch_id = dispatch_id;
        this.d_dispatch_store_id = d_dispatch_store_id;
        this.d_appointment_MLRGStkName = d_appointment_MLRGStkName;
        this.d_appointment_MLRGUdef1 = d_appointment_MLRGUdef1;
        this.dispatch_created_date = dispatch_created_date;
        this.user_name = user_name;
        this.d_appointment_reason = d_appointment_reason;
    }

    /**
     * The getters and setters below do not check which constructor built the item. A getter for a
     * field that constructor skipped returns null.
     */
    public int getD_dispatch_store_id() {
        return d_dispatch_store_id;
    }

    public void setD_dispatch_store_id(int d_dispatch_store_id) {
        this.d_dispatch_store_id = d_dispatch_store_id;
    }

    public int getDispatch_id() {
        return dispatch_id;
    }

    public void setDispatch_id(int dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public String getD_appointment_store_name() {
        return d_appointment_store_name;
    }

    public void setD_appointment_store_name(String d_appointment_store_name) {
        this.d_appointment_store_name = d_appointment_store_name;
    }

    public String getDispatch_arrival_date() {
        return dispatch_arrival_date;
    }

    public void setDispatch_arrival_date(String dispatch_arrival_date) {
        this.dispatch_arrival_date = dispatch_arrival_date;
    }

    public String getD_appointment_store_address() {
        return d_appointment_store_address;
    }

    public void setD_appointment_store_address(String d_appointment_store_address) {
        this.d_appointment_store_address = d_appointment_store_address;
    }

    public String getD_appointment_MLRGStkName() {
        return d_appointment_MLRGStkName;
    }

    public void setD_appointment_MLRGStkName(String d_appointment_MLRGStkName) {
        this.d_appointment_MLRGStkName = d_appointment_MLRGStkName;
    }

    public String getD_appointment_MLRGUdef1() {
        return d_appointment_MLRGUdef1;
    }

    public void setD_appointment_MLRGUdef1(String d_appointment_MLRGUdef1) {
        this.d_appointment_MLRGUdef1 = d_appointment_MLRGUdef1;
    }

    public String getDispatch_created_date() {
        return dispatch_created_date;
    }

    public void setDispatch_created_date(String dispatch_created_date) {
        this.dispatch_created_date = dispatch_created_date;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getD_appointment_reason() {
        return d_appointment_reason;
    }

    public void setD_appointment_reason(String d_appointment_reason) {
        this.d_appointment_reason = d_appointment_reason;
    }
}
