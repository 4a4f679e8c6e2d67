/*
 * Maps one promotion for a product in a store onto a LitePal table. The row holds a unique
 * promotion id, a code and name, integer mode, type and quantity fields, a given item id and
 * quantity, a price, a start and end date as strings, a soft-delete flag defaulting to 0, and
 * audit columns. Every accessor is a plain field read or write; no method checks the date range or
 * relates the quantities, so callers must interpret and validate those values.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class promotion extends DataSupport {
    /**
     * The unique constraint lets the database reject a second row with the same promotion id, so
     * reloading promotions needs update rather than save for rows already present.
     */
    @Column(unique = true)
    private int promotion_id;
    /**
     * Product and store ids are plain ints, so the schema does not tie a promotion to existing
     * product or store rows.
     */
    private int product_id;
    private int ch_store_id;
    private String promotion_code;
    private String promotion_name;
    /**
     * Mode, type and quantity are bare ints starting at 0; the meaning of each value is not
     * defined in this class.
     */
    private int promotion_mode;
    private int promotion_type;
    private int promotion_num;
    /**
     * Given item id and quantity are kept as two independent ints with no check that a nonzero
     * quantity comes with an id.
     */
    private int given_id;
    private int given_num;
    /**
     * A boxed Double, unlike the int fields, so an unset price reads back null; unboxing it into a
     * double, for example in arithmetic, throws a NullPointerException, so callers must check for
     * null first.
     */
    private Double promotion_price;
    /**
     * Start and end dates are strings, so checking whether a promotion is active means parsing
     * them or comparing text. A text comparison only orders correctly when both use the same
     * fixed-width format.
     */
    private String promotion_start_date;
    private String promotion_end_date;
    /**
     * Column default 0; flagged promotions remain stored and need filtering by callers.
     */
    @Column(defaultValue = "0")
    private int promotion_is_del;
    private String promotion_created_date;
    private int promotion_created_user;
    private String promotion_edited_date;
    private int promotion_edited_user;

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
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

    public String getPromotion_code() {
        return promotion_code;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public int getPromotion_mode() {
        return promotion_mode;
    }

    public void setPromotion_mode(int promotion_mode) {
        this.promotion_mode = promotion_mode;
    }

    public int getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public int getPromotion_num() {
        return promotion_num;
    }

    public void setPromotion_num(int promotion_num) {
        this.promotion_num = promotion_num;
    }

    public int getGiven_id() {
        return given_id;
    }

    public void setGiven_id(int given_id) {
        this.given_id = given_id;
    }

    public int getGiven_num() {
        return given_num;
    }

    public void setGiven_num(int given_num) {
        this.given_num = given_num;
    }

    public Double getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(Double promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getPromotion_start_date() {
        return promotion_start_date;
    }

    public void setPromotion_start_date(String promotion_start_date) {
        this.promotion_start_date = promotion_start_date;
    }

    public String getPromotion_end_date() {
        return promotion_end_date;
    }

    public void setPromotion_end_date(String promotion_end_date) {
        this.promotion_end_date = promotion_end_date;
    }

    public int getPromotion_is_del() {
        return promotion_is_del;
    }

    public void setPromotion_is_del(int promotion_is_del) {
        this.promotion_is_del = promotion_is_del;
    }

    public String getPromotion_created_date() {
        return promotion_created_date;
    }

    public void setPromotion_created_date(String promotion_created_date) {
        this.promotion_created_date = promotion_created_date;
    }

    public int getPromotion_created_user() {
        return promotion_created_user;
    }

    public void setPromotion_created_user(int promotion_created_user) {
        this.promotion_created_user = promotion_created_user;
    }

    public String getPromotion_edited_date() {
        return promotion_edited_date;
    }

    public void setPromotion_edited_date(String promotion_edited_date) {
        this.promotion_edited_date = promotion_edited_date;
    }

    public int getPromotion_edited_user() {
        return promotion_edited_user;
    }

    public void setPromotion_edited_user(int promotion_edited_user) {
        this.promotion_edited_user = promotion_edited_user;
    }

}
