/*
 * Describes one commodity row for LitePal and ties it to a pre-purchase order, a commodity type
 * and a commodity category by their integer ids. Fields are private and reached through setters
 * that return void, unlike the chained setters of the city records, so each assignment is a
 * separate statement. The record has no behaviour of its own; persistence comes from the inherited
 * DataSupport methods.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class commodity extends DataSupport {
    /**
     * Unique constraint on the business id; this is separate from the auto-increment id column
     * that LitePal adds.
     */
    @Column(unique = true)
    private int commodity_id; //ID
    /**
     * Links to the order by value only, so nothing stops a commodity from naming an order that
     * does not exist.
     */
    private int purchase_order_id; //预购单ID
    private int commodity_type_id; //商品类别ID
    private String commodity_name; //商品名称
    private String commodity_code;//商品代码
    /**
     * Stored as a whole number of days with no range check; zero and negative values are kept as
     * given.
     */
    private int delivery_days; //提货天数
    private int commodity_category_id; //商品分类ID
    /**
     * Any int is accepted because no set of allowed values is listed here.
     */
    private int commodity_format; //商品形式
    private int commodity_created_user; //创建人
    /**
     * Created and edited times are strings, so sorting them by date only works if the stored text
     * sorts the same way as time does.
     */
    private String commodity_created_date; //创建日期时间
    private int commodity_edited_user; //修改人
    private String commodity_edited_date; //修改日期时间
    /**
     * The column default of 0 marks a row as live; a record saved without calling the setter stays
     * at 0.
     */
    @Column(defaultValue = "0")
    private int commodity_is_del; //是否删除

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(int purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getCommodity_code() {
        return commodity_code;
    }

    public void setCommodity_code(String commodity_code) {
        this.commodity_code = commodity_code;
    }

    public int getDelivery_days() {
        return delivery_days;
    }

    public void setDelivery_days(int delivery_days) {
        this.delivery_days = delivery_days;
    }

    public int getCommodity_category_id() {
        return commodity_category_id;
    }

    public void setCommodity_category_id(int commodity_category_id) {
        this.commodity_category_id = commodity_category_id;
    }

    public int getCommodity_format() {
        return commodity_format;
    }

    public void setCommodity_format(int commodity_format) {
        this.commodity_format = commodity_format;
    }

    public int getCommodity_created_user() {
        return commodity_created_user;
    }

    public void setCommodity_created_user(int commodity_created_user) {
        this.commodity_created_user = commodity_created_user;
    }

    public String getCommodity_created_date() {
        return commodity_created_date;
    }

    public void setCommodity_created_date(String commodity_created_date) {
        this.commodity_created_date = commodity_created_date;
    }

    public int getCommodity_edited_user() {
        return commodity_edited_user;
    }

    public void setCommodity_edited_user(int commodity_edited_user) {
        this.commodity_edited_user = commodity_edited_user;
    }

    public String getCommodity_edited_date() {
        return commodity_edited_date;
    }

    public void setCommodity_edited_date(String commodity_edited_date) {
        this.commodity_edited_date = commodity_edited_date;
    }

    public int getCommodity_is_del() {
        return commodity_is_del;
    }

    public void setCommodity_is_del(int commodity_is_del) {
        this.commodity_is_del = commodity_is_del;
    }
}
