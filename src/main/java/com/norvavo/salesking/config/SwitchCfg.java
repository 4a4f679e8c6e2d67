/*
 * Maps Java identifiers to the string keys of switches and other settings, dashboard entry fields
 * and theme colors. Nearly every value equals its field name, so the stored string can be read
 * straight off the code. The exceptions are update_task_switch, whose value is
 * "com_supplement_switch"; the dashBoard_ fields, whose values are short generic words; and
 * USER_LOCATION_IS_SUCCESS, stored in lower case. The class holds only constants, so there is no
 * state and no call order to keep.
 */
package com.norvavo.salesking.config;

public class SwitchCfg {
    /***********************************************************************
     * ***********************species switch *****************************
     *//*
     * 配送
     */
    // 補單
    public static final String update_task_switch = "com_supplement_switch";
    // 庫存開關
    /**
     * 庫存開關
     */
    public static final String com_opportunity_switch = "com_opportunity_switch";
    /**
     * 預設客戶編號
     */
    public static final String com_default_cust_id = "com_default_cust_id";
    /**
     * 預設通路編號
     */
    public static final String com_default_ch_id = "com_default_ch_id";
    /**
     * 預設通路點編號
     */
    public static final String com_default_ch_store_id = "com_default_ch_store_id";
    /**
     * 儀錶板排序位置
     */
    public static final String dashBoard_position = "position";
    /**
     * 儀錶板設定開關
     */
    public static final String dashBoard_switch = "switch";
    /**
     * 儀錶板設定名稱
     */
    public static final String dashBoard_title = "title";
    /**
     * The suffixes follow the language_COUNTRY form that java.util.Locale.toString() produces, so
     * a key of this form could be built as "title_" + locale.toString(): Locale.TAIWAN gives
     * "zh_TW" and thus "title_zh_TW". Only these five locales have a constant, and any other
     * locale would yield a key not listed here.
     */
    public static final String dashBoard_title_en_US = "title_en_US";
    public static final String dashBoard_title_ms_MY = "title_ms_MY";
    public static final String dashBoard_title_vi_VN = "title_vi_VN";
    public static final String dashBoard_title_zh_CN = "title_zh_CN";
    /**
     * zh_CN and zh_TW differ only in the country part, so a lookup that dropped the country and
     * asked for "title_zh" would match neither key.
     */
    public static final String dashBoard_title_zh_TW = "title_zh_TW";
    /**
     * 儀錶板顯示順序
     */
    public static final String dashBoard_order = "order";
    /**
     * 定位設定開關
     */
    public static final String com_checkin_distance = "com_checkin_distance";
    /**
     * 拜訪開關
     */
    public static final String com_task_switch = "com_task_switch";
    /**
     * 通知, 推播中心開關
     */
    public static final String com_push_center_switch = "com_push_center_switch";
    /**
     * 預設拜訪開始時間
     */
    public static final String com_work_start_time = "com_work_start_time";
    /**
     * 預設拜訪結束時間
     */
    public static final String com_work_end_time = "com_work_end_time";
    /**
     * 儀表板開關
     */
    public static final String com_dashBoard = "com_dashBoard";
    /**
     * 拜訪項目顯示開關=文件調查
     */
    public static final String com_info_collect_switch = "com_info_collect_switch";
    /**
     * 拜訪項目顯示開關=競爭品
     */
    public static final String com_info_collect_competitor_switch = "com_info_collect_competitor_switch";
    /**
     * 公里參數
     */
    public static final String com_search_km = "com_search_km";
    /**
     * The key is a plain string, so nothing but this constant ties readers and writers to the same
     * spelling; changing the value here changes every use of the constant, but code that typed the
     * literal by hand will not follow.
     */
    public static final String com_photo_limited_switch = "com_photo_limited_switch";
    public static final String com_address_show_switch = "com_address_show_switch";
    /**
     * Distinct from com_task_title_open_select_switch further down; the two strings share a prefix
     * but are separate keys.
     */
    public static final String com_task_title_switch = "com_task_title_switch";
    //任務開關
    public static final String com_new_task_switch = "com_new_task_switch";
    /**
     * Has no _switch ending, and com_finish_task_auto_leave_checkin_switch further down is a
     * separate key; the ending is part of the string, so each must be used exactly as written.
     */
    public static final String com_auto_leave_checkin = "com_auto_leave_checkin";
    // /////////////////用戶參數////////////////////
    public static final String com_distribution_switch = "com_distribution_switch";//配送單 開關
    public static final String com_apply_form_switch = "com_apply_form_switch";//申請 開關
    public static final String com_task_remark_switch = "com_task_remark_switch";//拜訪備注 開關
    public static final String com_order_switch = "com_order_switch";//訂單 開關
    /**
     * Its trailing comment matches the doc comment on com_opportunity_switch above, yet the two
     * values differ, so they name separate settings and one cannot stand in for the other.
     */
    public static final String com_product_order_switch = "com_product_order_switch";//庫存開關
    public static final String com_get_inventory_switch = "com_get_inventory_switch";
    public static final String com_sync_data_switch = "com_sync_data_switch";
    public static final String com_leave_checkin_message_show = "com_leave_checkin_message_show";//訪問狀態 開關
    public static final String com_product_show_switch = "com_product_show_switch";//商品顯示開關
    public static final String com_check_task_switch = "com_check_task_switch";
    public static final String com_product_identity_switch = "com_product_identity_switch";//商品識別開關
    public static final String com_webview_order_switch = "com_webview_order_switch";//訂單 連線系統
    public static final String com_product_auto_price_switch = "com_product_auto_price_switch";// 商品自動帶入參數
    /**
     * One of several customer-adding keys: com_add_customer_switch, com_dyhot_add_customer_switch
     * and com_business_card_add_customer are all different strings, so each needs its own lookup.
     */
    public static final String com_new_customer_switch = "com_new_customer_switch";//客戶 開關
    public static final String com_project_switch = "com_project_switch";//計畫 開關
    public static final String com_surv_secret_record_switch = "com_surv_secret_record_switch";//隱私 開關
    /**
     * "com_order_form_switch" is not a prefix of "com_order_form_invoice_switch", but both start
     * with "com_order_form_", so a prefix match on that shorter stem would catch both keys.
     */
    public static final String com_order_form_switch = "com_order_form_switch";//訂單開單 開關
    public static final String com_order_info_switch = "com_order_info_switch";//訂單資訊開關
    public static final String com_order_form_invoice_switch = "com_order_form_invoice_switch";//發票編輯開關
    public static final String com_ebook_switch = "com_ebook_switch";//電子檔開關(産品型錄、文件)
    public static final String com_daily_report_switch = "com_daily_report_switch";   //日報開關
    /**
     * Its value has no _switch ending, so code that finds switches by that ending would pass over
     * it.
     */
    public static final String com_use_channel_store_category = "com_use_channel_store_category"; //通路店類別
    public static final String com_custom_area_switch = "com_custom_area_switch";   //關注地區開關
    public static final String com_custom_phone_prompt_switch = "com_custom_phone_prompt_switch";//撥打電話開關
    /**
     * This key and com_task_title_open_select_switch just below share the _open_select_switch
     * ending but are separate keys.
     */
    public static final String com_avm_open_select_switch = "com_avm_open_select_switch";
    /**
     * 拜訪是否提供商曆註記命名
     */
    public static final String com_task_title_open_select_switch = "com_task_title_open_select_switch";
    /**
     * App Timestamp 開關
     */
    public static final String com_app_timestamp_switch = "com_app_timestamp_switch";
    /**
     * Appointment Webview 開關
     */
    public static final String com_appointment_webview_switch = "com_appointment_webview_switch";
    /**
     * 訂單導回後端功能 開關
     */
    public static final String com_back_end_link_switch = "com_back_end_link_switch";
    /**
     * 進行中任務完成提醒 開關
     */
    public static final String com_finish_task_auto_leave_checkin_switch = "com_finish_task_auto_leave_checkin_switch";
    /**
     * 特殊產品攔查下單 開關
     */
    public static final String com_product_order_option_switch = "com_product_order_option_switch";
    /**
     * 預設拜訪提前開始時間
     */
    public static final String com_task_start_time = "com_task_start_time";
    /**
     * 預設拜訪提前結束時間
     */
    public static final String com_task_end_time = "com_task_end_time";
    /**
     * 進行中任務顯示開關
     */
    public static final String com_process_switch = "com_process_switch";
    /**
     * 未來位子做註冊申請開關
     */
    public static final String com_future_task_switch = "com_future_task_switch";
    /**
     * 註冊申請顯示庫存量開關
     */
    public static final String com_avm_status_switch = "com_avm_status_switch";
    /**
     * 訂單憑證有效期限開關
     */
    public static final String com_order_validity_period_show = "com_order_validity_period_show";
    /**
     * 訂單即時通訊開關
     */
    public static final String com_instant_reply_switch = "com_instant_reply_switch";
    /**
     * 提供與訪價相同的
     */
    public static final String com_visit_reply_title_switch = "com_visit_reply_title_switch";
    /**
     * 智能感知開關 簽到
     */
    public static final String com_force_checkin_in_area_switch = "com_force_checkin_in_area_switch";
    /**
     * 問卷裡的產品只能單選 開關
     */
    public static final String com_avmcause_unit_switch = "com_avmcause_unit_switch";
    /**
     * STORE CHANNEL  CUSTOMER 自動儲存 開關
     */
    public static final String com_select_store_customer_auto_switch = "com_select_store_customer_auto_switch";
    /**
     * 關於SalesKing開關
     */
    public static final String com_about_salesking_switch = "com_about_salesking_switch";
    /**
     * 企業代碼顯示開關
     */
    public static final String com_country_switch = "com_country_switch";
    /**
     * 顯示問卷顯示報告開關
     */
    public static final String com_display_survey_report_switch = "com_display_survey_report_switch";
    /**
     * 新增客戶輸入門市等級開關
     */
    public static final String com_add_custmoer_store_level_switch = "com_add_custmoer_store_level_switch";
    /**
     * 圖片權限開關
     */
    public static final String com_tag_switch = "com_tag_switch";
    /**
     * 名片夾開關
     */
    public static final String com_business_card_list_switch = "com_business_card_list_switch";
    /**
     * 名片上傳開關
     */
    public static final String com_business_card_upload_switch = "com_business_card_upload_switch";
    /**
     * 名片轉客戶開關
     */
    public static final String com_business_card_add_customer = "com_business_card_add_customer";
    /**
     * 名片拒絕開關
     */
    public static final String com_business_card_reject_switch = "com_business_card_reject_switch";
    /**
     * Its value differs from com_business_card_add_customer earlier, which lacks the _switch
     * ending, and from com_new_customer_switch, so adding a customer has at least three distinct
     * keys.
     */
    public static final String com_add_customer_switch = "com_add_customer_switch";
    /**
     * 產品開關
     */
    public static final String com_product_info_switch = "com_product_info_switch";
    /**
     * 智取擴銷開關=臉部分享
     */
    public static final String com_face_share_switch = "com_face_share_switch";
    /**
     * 照片開關=圖片描述開關
     */
    public static final String com_photo_tag_switch = "com_photo_tag_switch";
    /**
     * 活動起始日
     */
    public static final String com_calendar_start_day = "com_calendar_start_day";
    /**
     * 使用者已建立之產品
     */
    public static final String com_product_default_value = "com_product_default_value";
    /**
     * Another key without the _switch ending; its value matches the field name exactly.
     */
    public static final String com_show_avm_value_subject = "com_show_avm_value_subject";
    public static final String com_hour_report_switch = "com_hour_report_switch";
    public static final String com_bsns_trip_switch = "com_bsns_trip_switch";
    /**
     * 關注地區自動選擇
     */
    public static final String com_default_checkin_type = "com_default_checkin_type";
    /***********************************************************************
     * ***********************system switch *****************************
     *//*
     * 首頁
     */
    public static final String background = "background";
    /**
     * The page, header, subheader and footer each get a background_ key paired with a font_color_
     * key, while buttons have two background keys sharing one button_font_color key.
     */
    public static final String font_color = "font_color";
    public static final String background_header = "background_header";
    public static final String font_color_header = "font_color_header";
    public static final String background_subheader = "background_subheader";
    public static final String font_color_subheader = "font_color_subheader";
    public static final String background_footer = "background_footer";
    public static final String font_color_footer = "font_color_footer";
    /**
     * button_background_1 and button_font_color are spelled the same as the color resources that
     * ColorCfg.BUTTON_BACKGROUND1 and ColorCfg.BUTTON_FONT_COLOR point at.
     */
    public static final String button_background_1 = "button_background_1";
    public static final String button_background_2 = "button_background_2";
    public static final String button_font_color = "button_font_color";
    /*
     * 側邊選單顯示
     */
    public static final String background_header_sidemenu = "background_header_sidemenu";
    /**
     * The side menu has its own header and body pair, so it is themed apart from the page header
     * keys above.
     */
    public static final String font_color_header_sidemenu = "font_color_header_sidemenu";
    public static final String background_sidemenu = "background_sidemenu";
    public static final String font_color_sidemenu = "font_color_sidemenu";
    /**
     * These four values are in capitalised camel case, unlike the snake case keys around them;
     * Java string comparison is case-sensitive, so "privacy" would not match Privacy.
     */
    public static final String NowCountry = "NowCountry";
    public static final String ServiceProv = "ServiceProv";
    public static final String Privacy = "Privacy";
    public static final String SoftwareInfo = "SoftwareInfo";
    /**
     * The only all upper-case field name in this class; its value is the lower-case form of that
     * name.
     */
    public static final String USER_LOCATION_IS_SUCCESS = "user_location_is_success";
    /**
     * Has no _switch ending; com_photo_quality_compression_switch and the two
     * com_upload_photo_pixel_ keys further down are separate strings.
     */
    public static final String com_compression_color_pixel = "com_compression_color_pixel";
    /**
     * Differs from com_product_auto_price_switch earlier only by the word auto, yet the two are
     * separate keys.
     */
    public static final String com_product_price_switch = "com_product_price_switch";
    /**
     * 產品防呆訂單
     */
    public static final String com_product_permission_switch = "com_product_permission_switch";
    /**
     * 產品陳列件數說明
     */
    public static final String com_product_shelves_tag_switch = "com_product_shelves_tag_switch";
    /**
     * 業務拜訪開關
     */
    public static final String com_work_switch = "com_work_switch";
    /**
     * 業務行為開關
     */
    public static final String com_work_task_avm_time_switch = "com_work_task_avm_time_switch";
    /**
     * 業務回報開關
     */
    public static final String com_report_month_store_switch = "com_report_month_store_switch";
    /**
     * 上傳圖片最大寬度
     */
    public static final String com_upload_photo_pixel_width = "com_upload_photo_pixel_width";
    /**
     * 上傳圖片最大高度
     */
    public static final String com_upload_photo_pixel_height = "com_upload_photo_pixel_height";
    /**
     * 照片上傳壓縮開關
     */
    public static final String com_photo_quality_compression_switch = "com_photo_quality_compression_switch";
    /**
     * 任務照片註記開關
     */
    public static final String com_task_imgs_switch = "com_task_imgs_switch";
    /**
     * 任務達成率開關
     */
    public static final String com_task_rate_reach_switch = "com_task_rate_reach_switch";
    /**
     * 離開拜訪距離開關
     */
    public static final String com_task_leave_distance = "com_task_leave_distance";
    /**
     * Its value equals the field name, so a search of the code for the stored string leads back to
     * this constant.
     */
    public static final String com_search_around_store_switch = "com_search_around_store_switch";
    /**
     * 拜訪是否開啟工作規範
     */
    public static final String com_task_conflict_switch = "com_task_conflict_switch";
    /**
     * 拜訪離開是否顯示未完成項目訊息
     */
    public static final String com_task_stop_switch = "com_task_stop_switch";
    /**
     * 拜訪離開未填選項目，限制不可完成拜訪
     */
    public static final String com_task_undone_finish_switch = "com_task_undone_finish_switch";
    /**
     * 拜訪是否有任務註記
     */
    public static final String com_add_task_tag_required_switch = "com_add_task_tag_required_switch";
    /**
     * 任務新增名稱註冊
     */
    public static final String com_add_task_prompt_switch = "com_add_task_prompt_switch";
    /**
     * 預設問卷展開按鈕
     */
    public static final String com_task_avm_expand_switch = "com_task_avm_expand_switch";
    /**
     * Sits beside com_task_avm_expand_switch; com_avmcause_unit_switch earlier is a separate key,
     * so reading one never returns the other's value.
     */
    public static final String com_task_avm_multiple_choice_switch = "com_task_avm_multiple_choice_switch";
    /**
     * The keys from here to the end of the class run in alphabetical order by value, so a new key
     * of this group can be placed by its string.
     */
    public static final String com_add_dispatch_switch = "com_add_dispatch_switch";
    public static final String com_channel_show_switch = "com_channel_show_switch";
    public static final String com_customer_management_switch = "com_customer_management_switch";
    public static final String com_dispatch_history_switch = "com_dispatch_history_switch";
    /**
     * Not the same key as update_task_switch, whose value is "com_supplement_switch"; the
     * dispatch_ part makes them different strings, and com_dispatch_switch,
     * com_add_dispatch_switch and com_dispatch_history_switch are separate again.
     */
    public static final String com_dispatch_supplement_switch = "com_dispatch_supplement_switch";
    public static final String com_dispatch_switch = "com_dispatch_switch";
    /**
     * The four com_dyhot_ keys each name their own setting; none of them equals
     * com_new_customer_switch or com_order_switch from earlier.
     */
    public static final String com_dyhot_add_customer_switch = "com_dyhot_add_customer_switch";
    public static final String com_dyhot_add_order_switch = "com_dyhot_add_order_switch";
    public static final String com_dyhot_check_order_switch = "com_dyhot_check_order_switch";
    public static final String com_dyhot_show_order_switch = "com_dyhot_show_order_switch";
    public static final String com_my_account_switch = "com_my_account_switch";
    public static final String com_nearby_customer_switch = "com_nearby_customer_switch";
    /**
     * Separate from com_push_center_switch near the top and from the two com_user_get_ push keys
     * below.
     */
    public static final String com_push_message_switch = "com_push_message_switch";
    public static final String com_question_report_switch = "com_question_report_switch";
    public static final String com_route_switch = "com_route_switch";
    public static final String com_sales_order_search_switch = "com_sales_order_search_switch";
    /**
     * Ends in _required rather than _switch, while com_add_task_tag_required_switch earlier ends
     * in both.
     */
    public static final String com_task_matter_required = "com_task_matter_required";
    public static final String com_user_get_ann_push_switch = "com_user_get_ann_push_switch";
    public static final String com_user_get_task_push_switch = "com_user_get_task_push_switch";
    /**
     * Last key in the class; like every key in this alphabetical run, its value equals its field
     * name.
     */
    public static final String com_vendor_switch = "com_vendor_switch";

}
