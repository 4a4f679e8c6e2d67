/*
 * Describes one image attached to a customer business card, linked to its card by
 * customer_business_card_id and identified itself by card_image_id. Unlike the other classes in
 * this package, it does not extend DataSupport, so it has no save, update or delete methods of its
 * own. It is a plain holder of strings filled through its setters.
 */
package com.norvavo.salesking.database.table;

public class card_image {
    /**
     * Matches card.customer_business_card_id by value only. Both are Strings, so the match must
     * use equals and is sensitive to stray spaces or leading zeros.
     */
    private String customer_business_card_id;//客戶名片id
    private String card_image_id;//客戶名片image id
    /**
     * The flag is stored as text, so a filter must compare against "1" as a string, and null
     * matches neither state.
     */
    private String customer_business_card_is_del;//是否刪除 0:未刪除 1:已刪除
    /**
     * Year and month are separate strings with no padding enforced, so month "3" and month "03"
     * are different values.
     */
    private String customer_business_card_image_year;//客戶名片年分
    private String customer_business_card_image_month;//客戶名片月分
    private String customer_business_card_image_created_date;//客戶名片上傳日期

    public String getCustomer_business_card_id() {
        return customer_business_card_id;
    }

    public void setCustomer_business_card_id(String customer_business_card_id) {
        this.customer_business_card_id = customer_business_card_id;
    }

    public String getCard_image_id() {
        return card_image_id;
    }

    public void setCard_image_id(String card_image_id) {
        this.card_image_id = card_image_id;
    }

    public String getCustomer_business_card_is_del() {
        return customer_business_card_is_del;
    }

    public void setCustomer_business_card_is_del(String customer_business_card_is_del) {
        this.customer_business_card_is_del = customer_business_card_is_del;
    }

    public String getCustomer_business_card_image_year() {
        return customer_business_card_image_year;
    }

    public void setCustomer_business_card_image_year(String customer_business_card_image_year) {
        this.customer_business_card_image_year = customer_business_card_image_year;
    }

    public String getCustomer_business_card_image_month() {
        return customer_business_card_image_month;
    }

    public void setCustomer_business_card_image_month(String customer_business_card_image_month) {
        this.customer_business_card_image_month = customer_business_card_image_month;
    }

    public String getCustomer_business_card_image_created_date() {
        return customer_business_card_image_created_date;
    }

    public void setCustomer_business_card_image_created_date(String customer_business_card_image_created_date) {
        this.customer_business_card_image_created_date = customer_business_card_image_created_date;
    }
}
