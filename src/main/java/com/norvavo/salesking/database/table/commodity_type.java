/*
 * Holds one commodity type for LitePal, scoped to a pre-purchase order through purchase_order_id,
 * with a name, a question-bank flag, audit fields and a delete flag. Commodity and
 * commodity_answer rows both carry a commodity_type_id that matches this record's key. Access is
 * through plain setters that return void, and persistence comes from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class commodity_type extends DataSupport {
    /**
     * The unique constraint is on the type id alone, not on the pair with the order, so the same
     * type id cannot be saved under two different purchase_order_id values.
     */
    @Column(unique = true)
    private int commodity_type_id;
    /**
     * Links the type to an order by value only; there is no constraint and no default.
     */
    private int purchase_order_id;

    private String commodity_type_name; //商品类别名称
    /**
     * Kept as an int with no range check, so the class itself does not restrict it to 0 and 1.
     */
    private int commodity_type_que; //商品类别是否固定题库
    private int commodity_type_created_user; //创建人
    /**
     * Timestamps are free-form strings with no format enforced.
     */
    private String commodity_type_created_date; //创建日期时间
    private int commodity_type_edited_user; //修改人
    private String commodity_type_edited_date; //修改日期时间
    /**
     * Column default 0 means a type saved without this field set counts as not deleted.
     */
    @Column(defaultValue = "0")
    private int commodity_type_is_del; //是否删除

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public int getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(int purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public String getCommodity_type_name() {
        return commodity_type_name;
    }

    public void setCommodity_type_name(String commodity_type_name) {
        this.commodity_type_name = commodity_type_name;
    }

    public int getCommodity_type_que() {
        return commodity_type_que;
    }

    public void setCommodity_type_que(int commodity_type_que) {
        this.commodity_type_que = commodity_type_que;
    }

    public int getCommodity_type_created_user() {
        return commodity_type_created_user;
    }

    public void setCommodity_type_created_user(int commodity_type_created_user) {
        this.commodity_type_created_user = commodity_type_created_user;
    }

    public String getCommodity_type_created_date() {
        return commodity_type_created_date;
    }

    public void setCommodity_type_created_date(String commodity_type_created_date) {
        this.commodity_type_created_date = commodity_type_created_date;
    }

    public int getCommodity_type_edited_user() {
        return commodity_type_edited_user;
    }

    public void setCommodity_type_edited_user(int commodity_type_edited_user) {
        this.commodity_type_edited_user = commodity_type_edited_user;
    }

    public String getCommodity_type_edited_date() {
        return commodity_type_edited_date;
    }

    public void setCommodity_type_edited_date(String commodity_type_edited_date) {
        this.commodity_type_edited_date = commodity_type_edited_date;
    }

    public int getCommodity_type_is_del() {
        return commodity_type_is_del;
    }

    public void setCommodity_type_is_del(int commodity_type_is_del) {
        this.commodity_type_is_del = commodity_type_is_del;
    }
}
