/*
 * Describes one component row for LitePal: a price, the manufacturer's barcode and product ids, a
 * stock count, audit fields and a delete flag. It is plain data with setters that return void.
 * Persistence goes through the inherited DataSupport methods.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class component extends DataSupport {
    /**
     * Unique business id; LitePal adds its own auto-increment id column beside it.
     */
    @Column(unique = true)
    private int component_id; //ID
    private String component_name; //部件名
    /**
     * The price is an int, so no fractional amount can be stored, and the class does not say what
     * unit one step of the value stands for.
     */
    private int component_price; //售价
    /**
     * Barcode and product ids are strings, so leading zeros are kept that an int would drop.
     */
    private String component_BarCodeID; //厂商条形码ID
    private String component_ProdID; //厂商产品ID
    /**
     * Dates are plain strings with no enforced format.
     */
    private String component_created_date; //创建日期
    private int component_created_user; //创建人
    private String component_edited_date; //修改日期
    private int component_edited_user; //修改人
    /**
     * Soft-delete flag, defaulting to 0 in the column so that new rows count as live.
     */
    @Column(defaultValue = "0")
    private int component_is_del; //是否删除
    /**
     * No lower bound is enforced, so the setter also accepts negative stock counts.
     */
    private int component_inventory; //库存

    public int getComponent_id() {
        return component_id;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public String getComponent_name() {
        return component_name;
    }

    public void setComponent_name(String component_name) {
        this.component_name = component_name;
    }

    public int getComponent_price() {
        return component_price;
    }

    public void setComponent_price(int component_price) {
        this.component_price = component_price;
    }

    public String getComponent_BarCodeID() {
        return component_BarCodeID;
    }

    public void setComponent_BarCodeID(String component_BarCodeID) {
        this.component_BarCodeID = component_BarCodeID;
    }

    public String getComponent_ProdID() {
        return component_ProdID;
    }

    public void setComponent_ProdID(String component_ProdID) {
        this.component_ProdID = component_ProdID;
    }

    public String getComponent_created_date() {
        return component_created_date;
    }

    public void setComponent_created_date(String component_created_date) {
        this.component_created_date = component_created_date;
    }

    public int getComponent_created_user() {
        return component_created_user;
    }

    public void setComponent_created_user(int component_created_user) {
        this.component_created_user = component_created_user;
    }

    public String getComponent_edited_date() {
        return component_edited_date;
    }

    public void setComponent_edited_date(String component_edited_date) {
        this.component_edited_date = component_edited_date;
    }

    public int getComponent_edited_user() {
        return component_edited_user;
    }

    public void setComponent_edited_user(int component_edited_user) {
        this.component_edited_user = component_edited_user;
    }

    public int getComponent_is_del() {
        return component_is_del;
    }

    public void setComponent_is_del(int component_is_del) {
        this.component_is_del = component_is_del;
    }

    public int getComponent_inventory() {
        return component_inventory;
    }

    public void setComponent_inventory(int component_inventory) {
        this.component_inventory = component_inventory;
    }
}
