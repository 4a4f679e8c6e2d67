/*
 * Keeps one commodity category as a LitePal row: a unique id, a name, audit fields and a delete
 * flag. Commodity records refer to it through their commodity_category_id. Access is through plain
 * setters that return void, and saving or loading uses the methods DataSupport provides.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class commodity_category extends DataSupport{
    /**
     * The unique constraint stops two categories from sharing an id. LitePal adds its own
     * auto-increment id column alongside this one.
     */
    @Column(unique = true)
    private int commodity_category_id; //ID
    /**
     * There is no uniqueness or length rule on the name, so two categories can share a name as
     * long as their ids differ.
     */
    private String commodity_category_name; //商品分类名称
    /**
     * The creating and editing users are integer ids without a column default, so they hold
     * whatever was last set, or 0 on a new instance.
     */
    private int commodity_category_created_user; //创建人
    private String commodity_category_created_date; //创建日期时间
    private int commodity_category_edited_user; //修改人
    private String commodity_category_edited_date; //修改日期时间
    /**
     * Soft-delete flag with column default 0; marked rows stay in the table and still match
     * queries that do not filter on it.
     */
    @Column(defaultValue = "0")
    private int commodity_category_is_del; //是否删除

    public int getCommodity_category_id() {
        return commodity_category_id;
    }

    public void setCommodity_category_id(int commodity_category_id) {
        this.commodity_category_id = commodity_category_id;
    }

    public String getCommodity_category_name() {
        return commodity_category_name;
    }

    public void setCommodity_category_name(String commodity_category_name) {
        this.commodity_category_name = commodity_category_name;
    }

    public int getCommodity_category_created_user() {
        return commodity_category_created_user;
    }

    public void setCommodity_category_created_user(int commodity_category_created_user) {
        this.commodity_category_created_user = commodity_category_created_user;
    }

    public String getCommodity_category_created_date() {
        return commodity_category_created_date;
    }

    public void setCommodity_category_created_date(String commodity_category_created_date) {
        this.commodity_category_created_date = commodity_category_created_date;
    }

    public int getCommodity_category_edited_user() {
        return commodity_category_edited_user;
    }

    public void setCommodity_category_edited_user(int commodity_category_edited_user) {
        this.commodity_category_edited_user = commodity_category_edited_user;
    }

    public String getCommodity_category_edited_date() {
        return commodity_category_edited_date;
    }

    public void setCommodity_category_edited_date(String commodity_category_edited_date) {
        this.commodity_category_edited_date = commodity_category_edited_date;
    }

    public int getCommodity_category_is_del() {
        return commodity_category_is_del;
    }

    public void setCommodity_category_is_del(int commodity_category_is_del) {
        this.commodity_category_is_del = commodity_category_is_del;
    }
}
