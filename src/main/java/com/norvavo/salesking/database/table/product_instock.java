/*
 * Declares a LitePal model of stock rows. Each row has a unique stock id, a product key and a
 * warehouse key. It keeps separate int counts for the starting amount, purchases, returns, sales
 * and the current amount, plus a delete flag, audit fields and a channel id. The class only stores
 * values. No method derives one count from another, so callers keep them consistent and persist
 * through DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 产品属性库存
 * 库存
 */
public class product_instock extends DataSupport {
    /**
     * Edited date is an int while created date is a String, so the two need conversion before any
     * comparison.
     */
    private int product_instock_edited_date;
    public int getProduct_instock_edited_date() {
        return product_instock_edited_date;
    }

    public void setProduct_instock_edited_date(int product_instock_edited_date) {
        this.product_instock_edited_date = product_instock_edited_date;
    }
    /**
     * Unique column. A second row with the same stock id is refused, so a stock row is changed by
     * update, not re-saved.
     */
    @Column(unique = true)
    private int product_instock_id;//(库存编号)自定义
    /**
     * Together with ch_store_id, this locates the stock row. No constraint stops two rows having
     * the same product and warehouse pair.
     */
    private int product_id;//(产品ID)
    private int ch_store_id;//(仓库ID)
    /**
     * The five counts are independent fields. Raising sale from 4 to 5 leaves
     * product_instock_quantity unchanged unless the caller also sets it.
     */
    private int product_instock_last_quantity;//(初始数量)   无
    private int product_instock_purchase;//(进货数量)无
    private int product_instock_returns;//(退货数量)无
    private int product_instock_sale;//(销售数量)
    private int product_instock_quantity;//(当前数量)
    /**
     * 1 marks the row deleted but keeps it. LitePal updates skip a 0 value, so clearing the flag
     * needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int product_instock_is_del; //(是否删除（0否1删）)无
    private int product_instock_created_user;//(创建用户ID)
    private int product_instock_edited_user;//(编辑用户ID)
    /**
     * Free-form date string. Nothing here fills it.
     */
    private String product_instock_created_date;//(创建时间)
    private int ch_id;//(频道ID)

    public int getProduct_instock_id() {
        return product_instock_id;
    }

    public void setProduct_instock_id(int product_instock_id) {
        this.product_instock_id = product_instock_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public int getProduct_instock_quantity() {
        return product_instock_quantity;
    }

    /**
     * Overwrites the current amount as given, with no check against the other counts or for
     * negative values.
     */
    public void setProduct_instock_quantity(int product_instock_quantity) {
        this.product_instock_quantity = product_instock_quantity;
    }

    public int getProduct_instock_is_del() {
        return product_instock_is_del;
    }

    public void setProduct_instock_is_del(int product_instock_is_del) {
        this.product_instock_is_del = product_instock_is_del;
    }

    public int getProduct_instock_created_user() {
        return product_instock_created_user;
    }

    public void setProduct_instock_created_user(int product_instock_created_user) {
        this.product_instock_created_user = product_instock_created_user;
    }

    public String getProduct_instock_created_date() {
        return product_instock_created_date;
    }

    public void setProduct_instock_created_date(String product_instock_created_date) {
        this.product_instock_created_date = product_instock_created_date;
    }

    public int getProduct_instock_edited_user() {
        return product_instock_edited_user;
    }

    public void setProduct_instock_edited_user(int product_instock_edited_user) {
        this.product_instock_edited_user = product_instock_edited_user;
    }

    public int getCh_id() {
        return ch_id;
    }

    public void setCh_id(int ch_id) {
        this.ch_id = ch_id;
    }

    public int getProduct_instock_last_quantity() {
        return product_instock_last_quantity;
    }

    public void setProduct_instock_last_quantity(int product_instock_last_quantity) {
        this.product_instock_last_quantity = product_instock_last_quantity;
    }

    public int getProduct_instock_purchase() {
        return product_instock_purchase;
    }

    public void setProduct_instock_purchase(int product_instock_purchase) {
        this.product_instock_purchase = product_instock_purchase;
    }

    public int getProduct_instock_returns() {
        return product_instock_returns;
    }

    public void setProduct_instock_returns(int product_instock_returns) {
        this.product_instock_returns = product_instock_returns;
    }

    public int getProduct_instock_sale() {
        return product_instock_sale;
    }

    public void setProduct_instock_sale(int product_instock_sale) {
        // Like every setter here, it changes only the object until a save or update writes the
        // row.
        this.product_instock_sale = product_instock_sale;
    }
}
