/*
 * Lists competitors by id and name as a LitePal table, with a deletion flag that defaults to 0 and
 * columns for the user and date of creation and of the last edit. product_info_collect rows refer
 * to these rows by storing the competitor id as a plain int.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class product_info_collect_competitor extends DataSupport {
    /**
     * The competitor id is unique in this table. Saving a fresh object with an id that already
     * exists fails instead of replacing the row.
     */
    @Column(unique = true)
    private int product_info_collect_competitor_id;
    /**
     * The name has no unique constraint, so the same competitor name can appear under several ids.
     */
    private String product_info_collect_competitor_name;
    /**
     * The column default of 0 covers inserts that omit the column. Setting the flag back to 0 on a
     * saved object and calling update() needs setToDefault, since LitePal skips default values.
     */
    @Column(defaultValue = "0")
    private int  product_info_collect_competitor_is_del;    //删除标记
    private int product_info_collect_competitor_created_user;
    /**
     * Dates are Strings written exactly as given, and no timestamp is generated on save.
     */
    private String product_info_collect_competitor_created_date;
    private int product_info_collect_competitor_edited_user;
    private String product_info_collect_competitor_edited_date;

    public int getProduct_info_collect_competitor_id() {
        return product_info_collect_competitor_id;
    }

    public void setProduct_info_collect_competitor_id(int product_info_collect_competitor_id) {
        this.product_info_collect_competitor_id = product_info_collect_competitor_id;
    }

    public String getProduct_info_collect_competitor_name() {
        return product_info_collect_competitor_name;
    }

    public void setProduct_info_collect_competitor_name(String product_info_collect_competitor_name) {
        this.product_info_collect_competitor_name = product_info_collect_competitor_name;
    }

    public int getProduct_info_collect_competitor_is_del() {
        return product_info_collect_competitor_is_del;
    }

    /**
     * This only changes the object; the stored row changes after save() or update().
     */
    public void setProduct_info_collect_competitor_is_del(int product_info_collect_competitor_is_del) {
        this.product_info_collect_competitor_is_del = product_info_collect_competitor_is_del;
    }

    public int getProduct_info_collect_competitor_created_user() {
        return product_info_collect_competitor_created_user;
    }

    public void setProduct_info_collect_competitor_created_user(int product_info_collect_competitor_created_user) {
        this.product_info_collect_competitor_created_user = product_info_collect_competitor_created_user;
    }

    public String getProduct_info_collect_competitor_created_date() {
        return product_info_collect_competitor_created_date;
    }

    public void setProduct_info_collect_competitor_created_date(String product_info_collect_competitor_created_date) {
        this.product_info_collect_competitor_created_date = product_info_collect_competitor_created_date;
    }

    public int getProduct_info_collect_competitor_edited_user() {
        return product_info_collect_competitor_edited_user;
    }

    public void setProduct_info_collect_competitor_edited_user(int product_info_collect_competitor_edited_user) {
        this.product_info_collect_competitor_edited_user = product_info_collect_competitor_edited_user;
    }

    public String getProduct_info_collect_competitor_edited_date() {
        return product_info_collect_competitor_edited_date;
    }

    public void setProduct_info_collect_competitor_edited_date(String product_info_collect_competitor_edited_date) {
        this.product_info_collect_competitor_edited_date = product_info_collect_competitor_edited_date;
    }
}
