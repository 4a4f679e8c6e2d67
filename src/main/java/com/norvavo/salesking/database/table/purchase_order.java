/*
 * Maps one purchase order row to a LitePal table. Extending DataSupport lets an instance be saved,
 * updated or deleted through LitePal, and each private field below becomes a column that is read
 * and written only through its plain getter and setter. No setter checks or converts its argument,
 * so any value, null text included, reaches the database as given. Dates are kept as free text,
 * and a row is marked through purchase_order_is_del rather than removed.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class purchase_order extends DataSupport{
    /**
     * The unique constraint makes the database reject a second row with the same id. Since an int
     * field starts at 0, two orders saved without calling setPurchase_order_id would both carry 0
     * and collide.
     */
    @Column(unique = true)
    private int purchase_order_id;//客订单编号
    private String purchase_order_app_name;//app 名称
    private String purchase_order_report_name;//报表名称
    /**
     * The permission array is held as one string, so callers must encode it before setPurview and
     * decode it after getPurview; this class does neither.
     */
    private String purview;//权限数组
    private String purchase_order_on_shelves_date;//上架日期
    private String purchase_order_off_shelves_date;//下架时间
    private int purchase_order_created_user;//记录创建人
    private String purchase_order_created_date;//记录创建时间
    private int purchase_order_edited_user;//记录编辑人
    private String purchase_order_edited_date;//记录编辑时间
    /**
     * The column default of 0 matches the Java default of the int field. With LitePal's update, a
     * field still at its default 0 is skipped, so resetting the flag to 0 that way needs
     * setToDefault on this column.
     */
    @Column(defaultValue = "0")
    private int purchase_order_is_del;//记录删除标志

    public int getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(int purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public String getPurchase_order_app_name() {
        return purchase_order_app_name;
    }

    public void setPurchase_order_app_name(String purchase_order_app_name) {
        this.purchase_order_app_name = purchase_order_app_name;
    }

    public String getPurchase_order_report_name() {
        return purchase_order_report_name;
    }

    public void setPurchase_order_report_name(String purchase_order_report_name) {
        this.purchase_order_report_name = purchase_order_report_name;
    }

    public String getPurview() {
        return purview;
    }

    public void setPurview(String purview) {
        this.purview = purview;
    }

    public String getPurchase_order_on_shelves_date() {
        return purchase_order_on_shelves_date;
    }

    public void setPurchase_order_on_shelves_date(String purchase_order_on_shelves_date) {
        this.purchase_order_on_shelves_date = purchase_order_on_shelves_date;
    }

    public String getPurchase_order_off_shelves_date() {
        return purchase_order_off_shelves_date;
    }

    public void setPurchase_order_off_shelves_date(String purchase_order_off_shelves_date) {
        this.purchase_order_off_shelves_date = purchase_order_off_shelves_date;
    }

    public int getPurchase_order_created_user() {
        return purchase_order_created_user;
    }

    public void setPurchase_order_created_user(int purchase_order_created_user) {
        this.purchase_order_created_user = purchase_order_created_user;
    }

    public String getPurchase_order_created_date() {
        return purchase_order_created_date;
    }

    public void setPurchase_order_created_date(String purchase_order_created_date) {
        this.purchase_order_created_date = purchase_order_created_date;
    }

    public int getPurchase_order_edited_user() {
        return purchase_order_edited_user;
    }

    public void setPurchase_order_edited_user(int purchase_order_edited_user) {
        this.purchase_order_edited_user = purchase_order_edited_user;
    }

    public String getPurchase_order_edited_date() {
        return purchase_order_edited_date;
    }

    public void setPurchase_order_edited_date(String purchase_order_edited_date) {
        this.purchase_order_edited_date = purchase_order_edited_date;
    }

    public int getPurchase_order_is_del() {
        return purchase_order_is_del;
    }

    public void setPurchase_order_is_del(int purchase_order_is_del) {
        this.purchase_order_is_del = purchase_order_is_del;
    }
}
