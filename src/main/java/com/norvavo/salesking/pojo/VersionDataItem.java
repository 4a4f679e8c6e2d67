/*
 * Holds company settings and version status as public fields with no accessors or constructors, so
 * callers read and assign the fields directly.
 */
package com.norvavo.salesking.pojo;

public class VersionDataItem {

    // POJO for Version Ctrl
    public String ComStyleColor;
    public String  ComStyleLogo;
    /**
     * ComSearchKm is a String, so any numeric use needs parsing by the caller.
     */
    public String  ComSearchKm ;
    /**
     * Most feature switches are ints, but ComGpsSwitch and Com_task_matter_required are Strings,
     * so callers compare them with different types. No accepted values are defined here.
     */
    public int ComProcessSwitch;
    public int ComSupportSwitch;
    public int ComUserLvlSwitch;
    public String ComGpsSwitch;
    public String ComlvlNum;
    public String ComlvlName;
    public String ComlvlUrl ;
    public String ComlvlDeadline;
    public int  Com_task_switch;
    public int Com_hour_report_switch;
    public int Com_info_collect_switch;
    public int Com_product_order_switch;
    public int Com_order_switch;
    public int Com_project_switch;
    public int Com_product_identity_switch;
    public int Com_distribution_switch;
    public int Com_new_customer_switch;
    public int Com_product_info_switch;
    public int  Com_daily_report_switch;
    /**
     * Com_task_end_time and Com_task_start_time are ints, not time strings, and this class
     * attaches no unit to them.
     */
    public int Com_task_end_time;
    public String Com_task_matter_required;
    public int  Com_task_start_time;
    public int  Com_report_month_store_switch;
    public int Com_vendor_switch ;
    public int Com_work_switch;
    public int Com_store_show_all_switch ;
    public int Com_avm_open_select_switch;
    public int Com_back_end_link_switch;
    public int Com_display_survey_report_switch;
    public int Com_edit_task_switch ;
    public int Com_info_collect_competitor_switch ;
    public int Com_new_task_limit_switch;
    public int Com_route_switch ;
    public int Com_tag_switch;
    public int Com_check_task_switch;
    public int Com_new_task_switch ;
    public int Com_order_info_switch ;
    public int Com_task_remark_switch ;
    public int Com_instant_reply_switch ;
    public int Com_sync_data_switch;
    public int Com_push_center_switch ;
    public int Com_ebook_switch ;
    public int Com_bsns_trip_switch ;
    public int Com_my_account_switch ;
    public int Com_apply_form_switch ;
    public int Com_about_salesking_switch ;
    public int Com_country_switch ;
    /**
     * The status and version text share this object with the settings. All are Strings with no
     * default, so any of them left unassigned reads null.
     */
    public String StatusMsg;
    public String StatusCode;
    public String ServiceProv ;
    public String Privacy ;
    public String Ver ;
    public String SoftwareInfo;
}
