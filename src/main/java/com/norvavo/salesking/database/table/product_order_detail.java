/*
 * Maps one order line to LitePal's product_order_detail table. Each row points back to its header
 * through product_order_id and to a product through product_id, and carries quantity, gift count,
 * prices, a promotion and discount type, and a parent-line number. Lines are never linked by
 * object references, so reading an order means querying this table by product_order_id. Soft
 * deletion, line status and an upload flag are int codes set by calling code.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Instances are mutable and unsynchronized. LitePal adds its own auto id column besides
 * product_order_detail_id.
 */
public class product_order_detail extends DataSupport {
    /*
    product_order_id:訂單序號
    product_id:產品序號
    product_order_detail_num:數量
    product_order_detail_price:單價
    product_order_detail_is_del:是否刪除
    product_order_detail_created_date:建立時間
    product_order_detail_created_user:建立人員
    product_order_detail_edited_date:編輯時間
    product_order_detail_edited_user:編輯人員
    product_order_detail_expiration:有效日期
    product_order_status_id:狀態
    promotion_id:活動編號
    product_order_detail_type:折扣類別
    product_order_detail_subid:主品項編號
    given_num:贈品數
    product_order_detail_total_price:總金額
    product_order_detail_unit_price:單價
    */
    @Column(unique = true)
    private int product_order_detail_id;
    /**
     * Plain int key matching product_order.product_order_id. LitePal sees no association, so
     * deleting a header does not remove its lines.
     */
    private int product_order_id;
    private int product_id;
    private int product_order_detail_num;
    /**
     * Free items on this line. product_order keeps its own given_num, which is not derived from
     * these rows here.
     */
    private int given_num;
    /**
     * A double, while the total and unit prices below are ints. Moving between them needs an
     * explicit cast or rounding by the caller; for example, a price of 12.5 times 3 gives 37.5,
     * which an int total can only hold as 37 or 38.
     */
    private double product_order_detail_price;
    private int product_order_detail_total_price;
    private int product_order_detail_unit_price;
    @Column(defaultValue = "0")
    private int product_order_detail_is_del;
    private String product_order_detail_created_date;
    private int product_order_detail_created_user;
    private String product_order_detail_edited_date;
    private int product_order_detail_edited_user;
    /**
     * Defaults to 0 both as the column default and in a fresh object.
     */
    @Column(defaultValue = "0")
    private int product_order_status_id;
    private String product_order_detail_expiration;
    /**
     * A default of 0 stands for a line with no promotion attached, unless a caller sets an id.
     */
    @Column(defaultValue = "0")
    private int promotion_id;
    @Column(defaultValue = "0")
    private int product_order_detail_type;
    /**
     * Holds the number of a parent line when set; 0, the default, is what a line with no parent
     * holds.
     */
    @Column(defaultValue = "0")
    private int product_order_detail_subid;
    /**
     * The column default of 0 differs from product_order's default of 1.
     */
    @Column(defaultValue = "0")
    private int upload;

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getProduct_order_detail_id() {
        return product_order_detail_id;
    }

    /**
     * The column is unique, so a duplicate id fails on save and LitePal's save() returns false.
     */
    public void setProduct_order_detail_id(int product_order_detail_id) {
        this.product_order_detail_id = product_order_detail_id;
    }

    public int getProduct_order_id() {
        return product_order_id;
    }

    public void setProduct_order_id(int product_order_id) {
        this.product_order_id = product_order_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_order_detail_num() {
        return product_order_detail_num;
    }

    public void setProduct_order_detail_num(int product_order_detail_num) {
        this.product_order_detail_num = product_order_detail_num;
    }

    public double getProduct_order_detail_price() {
        return product_order_detail_price;
    }

    public void setProduct_order_detail_price(double product_order_detail_price) {
        this.product_order_detail_price = product_order_detail_price;
    }

    public int getProduct_order_detail_is_del() {
        return product_order_detail_is_del;
    }

    public void setProduct_order_detail_is_del(int product_order_detail_is_del) {
        this.product_order_detail_is_del = product_order_detail_is_del;
    }

    public String getProduct_order_detail_created_date() {
        return product_order_detail_created_date;
    }

    public void setProduct_order_detail_created_date(String product_order_detail_created_date) {
        this.product_order_detail_created_date = product_order_detail_created_date;
    }

    public int getProduct_order_detail_created_user() {
        return product_order_detail_created_user;
    }

    public void setProduct_order_detail_created_user(int product_order_detail_created_user) {
        this.product_order_detail_created_user = product_order_detail_created_user;
    }

    public String getProduct_order_detail_edited_date() {
        return product_order_detail_edited_date;
    }

    public void setProduct_order_detail_edited_date(String product_order_detail_edited_date) {
        this.product_order_detail_edited_date = product_order_detail_edited_date;
    }

    public int getProduct_order_detail_edited_user() {
        return product_order_detail_edited_user;
    }

    public void setProduct_order_detail_edited_user(int product_order_detail_edited_user) {
        this.product_order_detail_edited_user = product_order_detail_edited_user;
    }

    public int getProduct_order_status_id() {
        return product_order_status_id;
    }

    public void setProduct_order_status_id(int product_order_status_id) {
        this.product_order_status_id = product_order_status_id;
    }

    public String getProduct_order_detail_expiration() {
        return product_order_detail_expiration;
    }

    public void setProduct_order_detail_expiration(String product_order_detail_expiration) {
        this.product_order_detail_expiration = product_order_detail_expiration;
    }

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public int getProduct_order_detail_type() {
        return product_order_detail_type;
    }

    public void setProduct_order_detail_type(int product_order_detail_type) {
        this.product_order_detail_type = product_order_detail_type;
    }

    public int getProduct_order_detail_subid() {
        return product_order_detail_subid;
    }

    public void setProduct_order_detail_subid(int product_order_detail_subid) {
        this.product_order_detail_subid = product_order_detail_subid;
    }

    /**
     * The lowercase g in this accessor and its setter differs from product_order's getGiven_num
     * and setGiven_num, so the two classes are not read through one shared method name.
     */
    public int getgiven_num() {
        return given_num;
    }

    public void setgiven_num(int given_num) {
        this.given_num = given_num;
    }


    public int getProduct_order_detail_total_price() {
        return product_order_detail_total_price;
    }

    public void setProduct_order_detail_total_price(int product_order_detail_total_price) {
        this.product_order_detail_total_price = product_order_detail_total_price;
    }

    public int getProduct_order_detail_unit_price() {
        return product_order_detail_unit_price;
    }

    public void setProduct_order_detail_unit_price(int product_order_detail_unit_price) {
        this.product_order_detail_unit_price = product_order_detail_unit_price;
    }
}
