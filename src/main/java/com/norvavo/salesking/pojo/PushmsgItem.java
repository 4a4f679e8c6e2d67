/*
 * Holds one push-message record: type, category name and id, content, send date, history id and a
 * customer_business_card_id. A single constructor fills every field, and plain getters and setters
 * read or replace them with no checks or conversions.
 */
package com.norvavo.salesking.pojo;

public class PushmsgItem {
    /**
     * These defaults never survive construction, because the only constructor assigns every field,
     * possibly to null. The send date is kept as an unparsed string.
     */
    private String push_type = "";
    private String push_cat_name = "";
    private String push_msg_content = "";
    private String push_msg_send_date = "";
    private int push_hist_id = 0;
    private int push_cat_id = 0;
    private String customer_business_card_id;
    /**
     * The argument order is not the field order: customer_business_card_id comes sixth, between
     * the two int ids. A String passed where an int is expected fails to compile, but two swapped
     * String arguments do not.
     */
    public PushmsgItem(String push_type, String push_cat_name,String push_msg_content,String push_msg_send_date,int push_hist_id, String customer_business_card_id, int push_cat_id) {
        this.push_type = push_type;
        this.push_cat_name = push_cat_name;
        this.push_msg_content = push_msg_content;
        this.push_msg_send_date = push_msg_send_date;
        this.push_hist_id = push_hist_id;
        this.push_cat_id = push_cat_id;
        this.customer_business_card_id = customer_business_card_id;
    }

    public int getPush_hist_id() {
        return push_hist_id;
    }

    public void setPush_hist_id(int push_hist_id) {
        this.push_hist_id = push_hist_id;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_cat_name(String push_cat_name) {
        this.push_cat_name = push_cat_name;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getPush_cat_name() {
        return push_cat_name;
    }

    public String getPush_msg_content() {
        return push_msg_content;
    }

    public void setPush_msg_content(String push_msg_content) {
        this.push_msg_content = push_msg_content;
    }

    public String getPush_msg_send_date() {
        return push_msg_send_date;
    }

    public void setPush_msg_send_date(String push_msg_send_date) {
        this.push_msg_send_date = push_msg_send_date;
    }

    public int getPush_cat_id() {
        return push_cat_id;
    }

    public void setPush_cat_id(int push_cat_id) {
        this.push_cat_id = push_cat_id;
    }

    public String getCustomer_business_card_id() {
        return customer_business_card_id;
    }

    public void setCustomer_business_card_id(String customer_business_card_id) {
        this.customer_business_card_id = customer_business_card_id;
    }
}
