/*
 * Carries one sales opportunity record, fourteen strings and one int, and makes it Parcelable so
 * it can travel inside an Android Intent or Bundle. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order through CREATOR. The two
 * must change together, since a Parcel holds no field names. Getters and setters copy values in
 * and out with no checks.
 */
package com.norvavo.salesking.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class OpportunityItem implements Parcelable {


    /**
     * Every field except list is a string, so the price and the deal year and month are text and
     * need parsing before any arithmetic.
     */
    private String opportunity_id;                       // 訪視ID
    private String opportunity_record_id;                // 編號
    private String opportunity_record_name;              // 商機名稱
    private String opportunity_total_price;              // 金額
    private String opportunity_record_created_date;      // 拜訪日期
    private String opportunity_record_deal_year;         // 預定成交日期 年
    private String opportunity_record_deal_month;        // 預定成交日期 月
    /**
     * Store id and name sit between the deal month and customer id in the constructor, the write
     * order and the read order alike.
     */
    private String store_id;
    private String store_name;
    private String cust_id;                              // 客戶ID
    private String cust_name;                            // 客戶名稱
    private String project_id;                           // 專案ID
    private String opportunity_status_reason_id;         // 狀態ID
    private String opportunity_status_name;              // 狀態
    /**
     * The one int field; it is written with writeInt and read with readInt as the final value in
     * the parcel.
     */
    private int list;


    /**
     * Takes fourteen strings then the int, in the same order the parcel uses; because the strings
     * share one type, a swapped pair still compiles.
     */
    public OpportunityItem(String opportunity_id, String opportunity_record_id, String opportunity_record_name,
                           String opportunity_total_price, String opportunity_record_created_date,
                           String opportunity_record_deal_year, String opportunity_record_deal_month,
                           String store_id, String store_name,String cust_id, String cust_name,
                           String project_id,
                           String opportunity_status_reason_id, String opportunity_status_name,int list) {

        this.opportunity_id = opportunity_id;                               // 訪視ID
        this.opportunity_record_id = opportunity_record_id;                 // 編號
        this.opportunity_record_name = opportunity_record_name;             // 商機名稱
        this.opportunity_total_price = opportunity_total_price;             // 金額
        this.opportunity_record_created_date = opportunity_record_created_date; // 拜訪日期
        this.opportunity_record_deal_year = opportunity_record_deal_year;       // 預定成交日期 年
        this.opportunity_record_deal_month = opportunity_record_deal_month;     // 預定成交日期 月
        this.store_id = store_id;
        this.store_name = store_name;
        this.cust_id = cust_id;                                             // 客戶ID
        this.cust_name = cust_name;                                         // 客戶名稱
        this.project_id = project_id;                                       // 專案ID
        this.opportunity_status_reason_id = opportunity_status_reason_id;    // 狀態ID
        this.opportunity_status_name = opportunity_status_name;             // 狀態
        this.list=list;
    }

    public String getOpportunity_id() {
        return opportunity_id;
    }

    public void setOpportunity_id(String opportunity_id) {
        this.opportunity_id = opportunity_id;
    }

    public String getOpportunity_record_id() {
        return opportunity_record_id;
    }

    public void setOpportunity_record_id(String opportunity_record_id) {
        this.opportunity_record_id = opportunity_record_id;
    }

    public String getOpportunity_record_name() {
        return opportunity_record_name;
    }

    public void setOpportunity_record_name(String opportunity_record_name) {
        this.opportunity_record_name = opportunity_record_name;
    }

    public String getOpportunity_total_price() {
        return opportunity_total_price;
    }

    public void setOpportunity_total_price(String opportunity_total_price) {
        this.opportunity_total_price = opportunity_total_price;
    }

    public String getOpportunity_record_created_date() {
        return opportunity_record_created_date;
    }

    public void setOpportunity_record_created_date(String opportunity_record_created_date) {
        this.opportunity_record_created_date = opportunity_record_created_date;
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

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getOpportunity_status_reason_id() {
        return opportunity_status_reason_id;
    }

    public void setOpportunity_status_reason_id(String opportunity_status_reason_id) {
        this.opportunity_status_reason_id = opportunity_status_reason_id;
    }

    public String getOpportunity_status_name() {
        return opportunity_status_name;
    }

    public void setOpportunity_status_name(String opportunity_status_name) {
        this.opportunity_status_name = opportunity_status_name;
    }

    /**
     * Returns the int passed last to the constructor, setter or parcel; nothing here gives it a
     * range.
     */
    public int getList() {
        return list;
    }

    public void setList(int list) {
        this.list = list;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Returns the same static CREATOR instance each time.
     */
    public static Creator<OpportunityItem> getCREATOR() {
        return CREATOR;
    }

    /**
     * Each readString or readInt consumes the next value in sequence. If writeToParcel gained a
     * string after store_id that this missed, store_name would receive that string, every later
     * field would shift by one, and list would be read from the wrong position.
     */
    protected OpportunityItem(Parcel in) {
        // A null written by writeString comes back as null from readString, so null fields survive
        // the round trip.
        opportunity_id = in.readString();
        opportunity_record_id = in.readString();
        opportunity_record_name = in.readString();
        opportunity_total_price = in.readString();
        opportunity_record_created_date = in.readString();
        opportunity_record_deal_year = in.readString();
        opportunity_record_deal_month = in.readString();
        store_id = in.readString();
        store_name = in.readString();
        cust_id = in.readString();
        cust_name = in.readString();
        project_id = in.readString();
        opportunity_status_reason_id = in.readString();
        opportunity_status_name = in.readString();
        list = in.readInt();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects, so
     * this field's name and modifiers must stay as they are.
     */
    public static final Creator<OpportunityItem> CREATOR = new Creator<OpportunityItem>() {
        @Override
        public OpportunityItem createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which restores every field.
            return new OpportunityItem(in);
        }

        @Override
        public OpportunityItem[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start null.
            return new OpportunityItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    // Must write in the same order the Parcel constructor reads
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted; every field is written on each call, fourteen
        // strings then the int.
        dest.writeString(opportunity_id);
        dest.writeString(opportunity_record_id);
        dest.writeString(opportunity_record_name);
        dest.writeString(opportunity_total_price);
        dest.writeString(opportunity_record_created_date);
        dest.writeString(opportunity_record_deal_year);
        dest.writeString(opportunity_record_deal_month);
        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeString(cust_id);
        dest.writeString(cust_name);
        dest.writeString(project_id);
        dest.writeString(opportunity_status_reason_id);
        dest.writeString(opportunity_status_name);
        // Written last to match readInt at the end of the Parcel constructor; moving either line
        // alone breaks unmarshalling of list.
        dest.writeInt(list);
    }


}
