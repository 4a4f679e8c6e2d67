/*
 * Holds the detail of one past repair: six text fields plus a JSON array of parts used, all filled
 * by one constructor. The array is kept by reference, so the constructor, getter and setter all
 * share one object with whoever passed or reads it.
 */
package com.norvavo.salesking.pojo;

import org.json.JSONArray;

/**
 * 展開歷史維修資訊的 Class
 *
 */
public class GetHistoryResultDetailItem {

    /**
     * The date is stored as text exactly as received; no parsing or formatting happens here.
     */
    private String dispatch_is_success_date;                ///成功排除日期
    private String malfunction_type_name;                   ///排除前項目內容
    private String dispatch_malfunction_content;            ///故障項目說明
    private String service_type_name;                       ///排除後狀態
    private String dispatch_service_content;                ///排除內容
    /**
     * Kept as text; nothing here parses it, so totals across items need a number conversion first.
     */
    private String dispatch_this_time_amount;               ///此次費用
    private JSONArray component_use;                        ///零件JsonArray



    /**
     * Parameters follow field order exactly, with the six strings first and the parts array last.
     * None are checked, so null is stored as given.
     */
    public GetHistoryResultDetailItem(String dispatch_is_success_date, String malfunction_type_name,
                                      String dispatch_malfunction_content, String service_type_name,
                                      String dispatch_service_content, String dispatch_this_time_amount,
                                      JSONArray component_use){

        this.dispatch_is_success_date = dispatch_is_success_date;                   ///成功排除日期
        this.malfunction_type_name = malfunction_type_name;                         ///排除前項目內容
        this.dispatch_malfunction_content = dispatch_malfunction_content;           ///故障項目說明
        this.service_type_name = service_type_name;                                 ///排除後狀態
        this.dispatch_service_content = dispatch_service_content;                   ///排除內容
        this.dispatch_this_time_amount = dispatch_this_time_amount;                 ///此次費用
        this.component_use = component_use;                                         ///零件JsonArray
    }

    public String getDispatch_is_success_date() {
        return dispatch_is_success_date;
    }

    public void setDispatch_is_success_date(String dispatch_is_success_date) {
        this.dispatch_is_success_date = dispatch_is_success_date;
    }

    public String getMalfunction_type_name() {
        return malfunction_type_name;
    }

    public void setMalfunction_type_name(String malfunction_type_name) {
        this.malfunction_type_name = malfunction_type_name;
    }

    public String getDispatch_malfunction_content() {
        return dispatch_malfunction_content;
    }

    public void setDispatch_malfunction_content(String dispatch_malfunction_content) {
        this.dispatch_malfunction_content = dispatch_malfunction_content;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public String getDispatch_service_content() {
        return dispatch_service_content;
    }

    public void setDispatch_service_content(String dispatch_service_content) {
        this.dispatch_service_content = dispatch_service_content;
    }

    public String getDispatch_this_time_amount() {
        return dispatch_this_time_amount;
    }

    public void setDispatch_this_time_amount(String dispatch_this_time_amount) {
        this.dispatch_this_time_amount = dispatch_this_time_amount;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that calls put or remove on it
     * changes this item's parts too.
     */
    public JSONArray getComponent_use() {
        return component_use;
    }

    /**
     * Replaces the reference, so the previous array is no longer reachable from this item; null is
     * accepted.
     */
    public void setComponent_use(JSONArray component_use) {
        this.component_use = component_use;
    }
}
