/*
 * Maps the order header to LitePal's product_order table. Each private field becomes a column, and
 * the inherited DataSupport methods save, update, delete and find write and read instances.
 * Customers, stores, destinations, currency, tax, terms and users are stored as plain int keys
 * rather than model references, so LitePal creates no association; callers load the related rows
 * with their own queries. Dates are kept as strings in whatever form the caller supplies. Flags
 * such as is_del, status, is_invoice and upload are int codes set by calling code.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Each instance stands for one row once saved. LitePal also keeps its own auto-increment id
 * column, which is separate from product_order_id.
 */
public class product_order extends DataSupport {
    /*
    product_order_id:訂單序號
    product_order_code:訂單編號
    product_order_type:類型
    ch_id:客戶序號
    cust_id:KA客戶序號
    ch_store_id:分店序號
    cust_destination_id:客戶送貨地址序號
    ch_store_destination_id:分店送貨地址序號
    product_order_created_date:建立時間
    product_order_created_user:建立人員
    product_order_edited_date:編輯時間
    product_order_edited_user:編輯人員
    product_order_status:訂單狀態
    product_order_currency_type_id:幣種
    product_order_tax_type_id:稅別
    product_order_price_term_id:價格條件
    product_order_payment_term_id:付款條件
    product_order_other_term:其他條款
    recpt_detail_no:不可抵扣發票號碼
    product_order_memo:備註
    user_id:業務人員ID
    product_order_receipt_date:結帳日
    product_order_return_date:回單日期
    product_order_detail_total_price:總金額
    product_order_detail_num:總種數
    given_num:總贈品數
    product_order_annex:附件
    is_invoice:是否開發票
    */

    @Column(unique = true)
    private int product_order_id;
    /**
     * No constraint is declared, so the code may repeat across rows or stay null.
     */
    private String product_order_code;
    /**
     * The default of 1 is only the column's SQL default. A newly built object still holds Java's 0
     * here until the setter runs.
     */
    @Column(defaultValue = "1")
    private int product_order_type;

    /**
     * The column default is an empty string, but the Java field starts as null.
     */
    @Column(defaultValue = "")
    private String product_order_date;
    /**
     * An unset key holds 0, the int default, so a stored 0 cannot be told apart from a key that
     * was never filled in.
     */
    private int ch_id;
    private int cust_id;
    private int ch_store_id;
    private int ch_destination_id;
    private int cust_destination_id;
    private int ch_store_destination_id;
    /**
     * Deletion is recorded as a value in the row and the row stays in the table, so a query for
     * live orders has to filter on this column. LitePal's update() skips fields left at their Java
     * default, so returning this to 0 through update() needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int product_order_is_del;
    /**
     * A plain string; this class applies no format or ordering rule to the created and edited
     * dates.
     */
    private String product_order_created_date;
    private int product_order_created_user;
    private String product_order_edited_date;
    private int product_order_edited_user;
    /**
     * Status starts at 0 in both the column default and a fresh object, so a new order is status 0
     * unless set.
     */
    @Column(defaultValue = "0")
    private int product_order_status;
    /**
     * Holds a value from the unique id column of product_order_currency_type. The tax, price-term
     * and payment-term ids below follow the same pattern with their own tables, and nothing here
     * checks that the referenced row exists.
     */
    private int product_order_currency_type_id;
    private int product_order_tax_type_id;
    private int product_order_price_term_id;
    private int product_order_payment_term_id;
    private String product_order_other_term;
    private String recpt_detail_no;
    /**
     * Not listed in the field notes above; it holds a user key as an int like the created and
     * edited user fields.
     */
    private int product_order_return_user_id;
    private String product_order_memo;
    private int user_id;
    private String product_order_receipt_date;
    private String product_order_return_date;
    /**
     * An int, so it holds whole amounts only. product_order_detail keeps its per-line price as a
     * double, so any fractional value must be rounded or cut by whoever fills this in.
     */
    private int product_order_detail_total_price;
    private int product_order_detail_num;
    private int given_num;
    private String product_order_annex;
    private int is_invoice;
    /**
     * The column default here is 1, while product_order_detail and product_order_img default
     * upload to 0. A new object holds 0 in memory in every case.
     */
    @Column(defaultValue = "1")
    private int upload;

    public String getProduct_order_date() {
        return product_order_date;
    }

    public void setProduct_order_date(String product_order_date) {
        this.product_order_date = product_order_date;
    }

    public int getCh_destination_id() {
        return ch_destination_id;
    }

    public void setCh_destination_id(int ch_destination_id) {
        this.ch_destination_id = ch_destination_id;
    }

    public int getCh_id() {
        return ch_id;
    }

    public void setCh_id(int ch_id) {
        this.ch_id = ch_id;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getProduct_order_id() {
        return product_order_id;
    }

    /**
     * The column is unique, so saving a second row with the same value breaks the constraint, and
     * LitePal's save() then returns false.
     */
    public void setProduct_order_id(int product_order_id) {
        this.product_order_id = product_order_id;
    }

    public String getProduct_order_code() {
        return product_order_code;
    }

    public void setProduct_order_code(String product_order_code) {
        this.product_order_code = product_order_code;
    }

    public int getProduct_order_type() {
        return product_order_type;
    }

    public void setProduct_order_type(int product_order_type) {
        this.product_order_type = product_order_type;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getCh_store_destination_id() {
        return ch_store_destination_id;
    }

    public void setCh_store_destination_id(int ch_store_destination_id) {
        this.ch_store_destination_id = ch_store_destination_id;
    }

    public int getCust_destination_id() {
        return cust_destination_id;
    }

    public void setCust_destination_id(int cust_destination_id) {
        this.cust_destination_id = cust_destination_id;
    }

    public int getProduct_order_is_del() {
        return product_order_is_del;
    }

    public void setProduct_order_is_del(int product_order_is_del) {
        this.product_order_is_del = product_order_is_del;
    }

    public String getProduct_order_created_date() {
        return product_order_created_date;
    }

    public void setProduct_order_created_date(String product_order_created_date) {
        this.product_order_created_date = product_order_created_date;
    }

    public int getProduct_order_created_user() {
        return product_order_created_user;
    }

    public void setProduct_order_created_user(int product_order_created_user) {
        this.product_order_created_user = product_order_created_user;
    }

    public String getProduct_order_edited_date() {
        return product_order_edited_date;
    }

    public void setProduct_order_edited_date(String product_order_edited_date) {
        this.product_order_edited_date = product_order_edited_date;
    }

    public int getProduct_order_edited_user() {
        return product_order_edited_user;
    }

    public void setProduct_order_edited_user(int product_order_edited_user) {
        this.product_order_edited_user = product_order_edited_user;
    }

    public int getProduct_order_status() {
        return product_order_status;
    }

    public void setProduct_order_status(int product_order_status) {
        this.product_order_status = product_order_status;
    }

    public int getProduct_order_currency_type_id() {
        return product_order_currency_type_id;
    }

    public void setProduct_order_currency_type_id(int product_order_currency_type_id) {
        this.product_order_currency_type_id = product_order_currency_type_id;
    }

    public int getProduct_order_tax_type_id() {
        return product_order_tax_type_id;
    }

    public void setProduct_order_tax_type_id(int product_order_tax_type_id) {
        this.product_order_tax_type_id = product_order_tax_type_id;
    }

    public int getProduct_order_price_term_id() {
        return product_order_price_term_id;
    }

    public void setProduct_order_price_term_id(int product_order_price_term_id) {
        this.product_order_price_term_id = product_order_price_term_id;
    }

    public int getProduct_order_payment_term_id() {
        return product_order_payment_term_id;
    }

    public void setProduct_order_payment_term_id(int product_order_payment_term_id) {
        this.product_order_payment_term_id = product_order_payment_term_id;
    }

    public String getProduct_order_other_term() {
        return product_order_other_term;
    }

    public void setProduct_order_other_term(String product_order_other_term) {
        this.product_order_other_term = product_order_other_term;
    }

    public String getRecpt_detail_no() {
        return recpt_detail_no;
    }

    public void setRecpt_detail_no(String recpt_detail_no) {
        this.recpt_detail_no = recpt_detail_no;
    }

    public int getProduct_order_return_user_id() {
        return product_order_return_user_id;
    }

    public void setProduct_order_return_user_id(int product_order_return_user_id) {
        this.product_order_return_user_id = product_order_return_user_id;
    }

    public String getProduct_order_memo() {
        return product_order_memo;
    }

    public void setProduct_order_memo(String product_order_memo) {
        this.product_order_memo = product_order_memo;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getProduct_order_return_date() {
        return product_order_return_date;
    }

    public void setProduct_order_return_date(String product_order_return_date) {
        this.product_order_return_date = product_order_return_date;
    }

    public String getProduct_order_receipt_date() {
        return product_order_receipt_date;
    }

    public void setProduct_order_receipt_date(String product_order_receipt_date) {
        this.product_order_receipt_date = product_order_receipt_date;
    }

    public int getProduct_order_detail_total_price() {
        return product_order_detail_total_price;
    }

    /**
     * This setter and the four after it return this, so they chain, e.g.
     * order.setProduct_order_detail_num(3).setGiven_num(1).setIs_invoice(1). The earlier setters
     * return void and cannot be chained.
     */
    public product_order setProduct_order_detail_total_price(int product_order_detail_total_price) {
        this.product_order_detail_total_price = product_order_detail_total_price;
        return this;
    }

    public int getProduct_order_detail_num() {
        return product_order_detail_num;
    }

    public product_order setProduct_order_detail_num(int product_order_detail_num) {
        this.product_order_detail_num = product_order_detail_num;
        return this;
    }

    public int getGiven_num() {
        return given_num;
    }

    public product_order setGiven_num(int given_num) {
        this.given_num = given_num;
        return this;
    }

    public String getProduct_order_annex() {
        return product_order_annex;
    }

    public product_order setProduct_order_annex(String product_order_annex) {
        this.product_order_annex = product_order_annex;
        return this;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public product_order setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
        return this;
    }
}
