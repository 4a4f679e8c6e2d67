/*
 * Describes one push category as a LitePal-mapped row: an id, a display name, a deletion flag and
 * who-and-when audit columns, all reached through getters and setters that store values unchanged.
 * Dates are plain strings, and no format is enforced here.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class push_category extends DataSupport{
    /**
     * This id is unique across rows, so category ids must be set explicitly before saving; an
     * unset id stays 0, and a second such row breaks the constraint.
     */
    @Column(unique = true)
    private int push_cat_id;//推播类别编号
    private String push_cat_name;//推播类别名称
    /**
     * Unlike most tables here, this flag declares no column default, so its stored value comes
     * only from what the field holds when saved.
     */
    private int push_cat_is_del;//记录删除标志
    private String push_cat_created_date;//记录创建时间
    private int push_cat_created_user;//记录创建人
    private String push_cat_edited_date;//记录编辑时间
    private int push_cat_edited_user;//记录编辑人

    public int getPush_cat_id() {
        return push_cat_id;
    }

    public void setPush_cat_id(int push_cat_id) {
        this.push_cat_id = push_cat_id;
    }

    public String getPush_cat_name() {
        return push_cat_name;
    }

    public void setPush_cat_name(String push_cat_name) {
        this.push_cat_name = push_cat_name;
    }

    public int getPush_cat_is_del() {
        return push_cat_is_del;
    }

    public void setPush_cat_is_del(int push_cat_is_del) {
        this.push_cat_is_del = push_cat_is_del;
    }

    public String getPush_cat_created_date() {
        return push_cat_created_date;
    }

    public void setPush_cat_created_date(String push_cat_created_date) {
        this.push_cat_created_date = push_cat_created_date;
    }

    public int getPush_cat_created_user() {
        return push_cat_created_user;
    }

    public void setPush_cat_created_user(int push_cat_created_user) {
        this.push_cat_created_user = push_cat_created_user;
    }

    public String getPush_cat_edited_date() {
        return push_cat_edited_date;
    }

    public void setPush_cat_edited_date(String push_cat_edited_date) {
        this.push_cat_edited_date = push_cat_edited_date;
    }

    public int getPush_cat_edited_user() {
        return push_cat_edited_user;
    }

    public void setPush_cat_edited_user(int push_cat_edited_user) {
        this.push_cat_edited_user = push_cat_edited_user;
    }
}
