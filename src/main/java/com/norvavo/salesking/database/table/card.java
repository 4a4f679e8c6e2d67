/*
 * Holds one customer business card as a LitePal-mapped row. The class extends DataSupport, so each
 * String field below becomes a column of the same name, and an instance can be saved, updated or
 * deleted through the inherited methods. Every field is a String, including the type flag, the
 * yes/no creation flag and the dates, so callers compare them with equals and parse them
 * themselves. Besides the card data, a row carries title, msg and push_time and the two image
 * fields declared after the accessors. The getters and setters do no checking, so nulls and empty
 * strings pass straight through to the database.
 */
package com.norvavo.salesking.database.table;

import org.litepal.crud.DataSupport;

/**
 * LitePal takes the table name from this class name and the column names from the field names, so
 * renaming the class or any field changes which table and columns existing rows are read from.
 */
public class card extends DataSupport{
    /**
     * title, msg and push_time sit in the same row as the card fields, but nothing in this class
     * links the two sets, so whichever code fills one must fill the other itself.
     */
    private String title;
    private String msg;
    private String push_time;





    /**
     * This id is kept as a String rather than a number, so ordering or comparing ids here is
     * textual: "10" sorts before "9".
     */
    private String customer_business_card_id;//客戶名片id
    private String ch_name;//通路名稱
    private String ch_store_name;//"通路商店名字"
    private String cust_name;//客戶姓名
    private String customer_business_card_name;//客戶名片姓名
    /**
     * Because the type is text, a check written as type == "1" compares references, not contents.
     * Use "1".equals(type), which also returns false instead of throwing when the field is null.
     */
    private String customer_business_card_type;//客戶名片類型1.個人名片2.企業名片
    private String customer_business_card_phone;//客戶名片電話
    private String customer_business_card_mobile;//客戶名片手機
    private String customer_business_card_fax;//客戶名片傳真
    private String customer_business_card_no;//客戶名片統一編號
    private String customer_business_card_company;//客戶名片公司
    private String customer_business_card_department;//客戶名片部門
    private String customer_business_card_job;//客戶名片職務
    private String customer_business_card_email;//客戶名片信箱
    private String customer_business_card_address;//客戶名片地址
    private String customer_business_card_contents;//客戶名片備註
    /**
     * Values outside 1 and 2, including null on a card where this was never set, are stored as
     * given; no setter maps them to either meaning.
     */
    private String customer_business_is_create_customer;//客戶名片是否創建客戶 1:是2:否
    /**
     * Dates are plain strings with no format enforced, so sorting by these columns is
     * chronological only if every writer uses the same zero-padded layout.
     */
    private String customer_business_card_created_date;//客戶名片上傳日期
    private String customer_business_card_edited_date;//客戶名片編輯日期
    /**
     * This is free text with no declared default, so it reads as null on any card where it was
     * never set.
     */
    private String customer_business_card_reject_reason;//客戶名片退回原因

    public String getCustomer_business_card_id() {
        return customer_business_card_id;
    }

    public void setCustomer_business_card_id(String customer_business_card_id) {
        this.customer_business_card_id = customer_business_card_id;
    }






    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public String getCh_store_name() {
        return ch_store_name;
    }

    public void setCh_store_name(String ch_store_name) {
        this.ch_store_name = ch_store_name;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCustomer_business_card_name() {
        return customer_business_card_name;
    }

    public void setCustomer_business_card_name(String customer_business_card_name) {
        this.customer_business_card_name = customer_business_card_name;
    }

    public String getCustomer_business_card_type() {
        return customer_business_card_type;
    }

    public void setCustomer_business_card_type(String customer_business_card_type) {
        this.customer_business_card_type = customer_business_card_type;
    }

    public String getCustomer_business_card_phone() {
        return customer_business_card_phone;
    }

    public void setCustomer_business_card_phone(String customer_business_card_phone) {
        this.customer_business_card_phone = customer_business_card_phone;
    }

    public String getCustomer_business_card_mobile() {
        return customer_business_card_mobile;
    }

    public void setCustomer_business_card_mobile(String customer_business_card_mobile) {
        this.customer_business_card_mobile = customer_business_card_mobile;
    }

    public String getCustomer_business_card_fax() {
        return customer_business_card_fax;
    }

    public void setCustomer_business_card_fax(String customer_business_card_fax) {
        this.customer_business_card_fax = customer_business_card_fax;
    }

    public String getCustomer_business_card_no() {
        return customer_business_card_no;
    }

    public void setCustomer_business_card_no(String customer_business_card_no) {
        this.customer_business_card_no = customer_business_card_no;
    }

    public String getCustomer_business_card_company() {
        return customer_business_card_company;
    }

    public void setCustomer_business_card_company(String customer_business_card_company) {
        this.customer_business_card_company = customer_business_card_company;
    }

    public String getCustomer_business_card_department() {
        return customer_business_card_department;
    }

    public void setCustomer_business_card_department(String customer_business_card_department) {
        this.customer_business_card_department = customer_business_card_department;
    }

    public String getCustomer_business_card_job() {
        return customer_business_card_job;
    }

    public void setCustomer_business_card_job(String customer_business_card_job) {
        this.customer_business_card_job = customer_business_card_job;
    }

    public String getCustomer_business_card_email() {
        return customer_business_card_email;
    }

    public void setCustomer_business_card_email(String customer_business_card_email) {
        this.customer_business_card_email = customer_business_card_email;
    }

    public String getCustomer_business_card_address() {
        return customer_business_card_address;
    }

    public void setCustomer_business_card_address(String customer_business_card_address) {
        this.customer_business_card_address = customer_business_card_address;
    }

    public String getCustomer_business_card_contents() {
        return customer_business_card_contents;
    }

    public void setCustomer_business_card_contents(String customer_business_card_contents) {
        this.customer_business_card_contents = customer_business_card_contents;
    }

    public String getCustomer_business_is_create_customer() {
        return customer_business_is_create_customer;
    }

    public void setCustomer_business_is_create_customer(String customer_business_is_create_customer) {
        this.customer_business_is_create_customer = customer_business_is_create_customer;
    }

    /**
     * These accessors for title, msg and push_time sit among the card accessors and behave the
     * same way: plain reads and writes with no validation.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public String getCustomer_business_card_created_date() {
        return customer_business_card_created_date;
    }

    public void setCustomer_business_card_created_date(String customer_business_card_created_date) {
        this.customer_business_card_created_date = customer_business_card_created_date;
    }

    public String getCustomer_business_card_edited_date() {
        return customer_business_card_edited_date;
    }

    public void setCustomer_business_card_edited_date(String customer_business_card_edited_date) {
        this.customer_business_card_edited_date = customer_business_card_edited_date;
    }

    public String getCustomer_business_card_reject_reason() {
        return customer_business_card_reject_reason;
    }

    public void setCustomer_business_card_reject_reason(String customer_business_card_reject_reason) {
        this.customer_business_card_reject_reason = customer_business_card_reject_reason;
    }

    public String getImage_front() {
        return image_front;
    }

    public void setImage_front(String image_front) {
        this.image_front = image_front;
    }

    public String getImage_back() {
        return image_back;
    }

    public void setImage_back(String image_back) {
        this.image_back = image_back;
    }

    /**
     * Declaring these two fields after the accessors changes nothing in Java; the getters and
     * setters above use them like any other field.
     */
    private String image_front;
    private String image_back;

}
