/*
 * Declares a LitePal model for a table of named entries. Each row pairs a unique int id with a
 * name, a soft-delete flag, and creator and editor user ids with date strings. There is no logic.
 * Rows are written and read through the inherited DataSupport methods. Rows flagged 1 stay in the
 * table, so each reader filters them out itself.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * One instance is one row. Fields stay at 0 or null until set.
 */
public class product_info_collect_sale_furnishings extends DataSupport {
    /**
     * The unique constraint makes the database reject a second row with the same id rather than
     * replace the first. Re-saving a list must update existing rows, not insert them again.
     */
    @Column(unique = true)
    private int product_info_collect_sale_furnishings_id;
    /**
     * No length or uniqueness rule, so two ids may carry the same name.
     */
    private String product_info_collect_sale_furnishings_name;
    /**
     * A plain Java 0 is skipped by LitePal updates as a default value, so turning 1 back into 0
     * needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int product_info_collect_sale_furnishings_is_del;//0.未删除，1.已删除
    /**
     * Nothing here stamps the created and edited fields. They hold whatever the caller set, and
     * the dates are free-form strings.
     */
    private int product_info_collect_sale_furnishings_created_user;
    private String product_info_collect_sale_furnishings_created_date;
    private int product_info_collect_sale_furnishings_edited_user;
    private String product_info_collect_sale_furnishings_edited_date;

    public int getProduct_info_collect_sale_furnishings_id() {
        return product_info_collect_sale_furnishings_id;
    }

    public void setProduct_info_collect_sale_furnishings_id(int product_info_collect_sale_furnishings_id) {
        this.product_info_collect_sale_furnishings_id = product_info_collect_sale_furnishings_id;
    }

    public String getProduct_info_collect_sale_furnishings_name() {
        return product_info_collect_sale_furnishings_name;
    }

    public void setProduct_info_collect_sale_furnishings_name(String product_info_collect_sale_furnishings_name) {
        this.product_info_collect_sale_furnishings_name = product_info_collect_sale_furnishings_name;
    }

    public int getProduct_info_collect_sale_furnishings_is_del() {
        return product_info_collect_sale_furnishings_is_del;
    }

    /**
     * Changes only the in-memory flag. The table sees it after a save or update.
     */
    public void setProduct_info_collect_sale_furnishings_is_del(int product_info_collect_sale_furnishings_is_del) {
        this.product_info_collect_sale_furnishings_is_del = product_info_collect_sale_furnishings_is_del;
    }

    public int getProduct_info_collect_sale_furnishings_created_user() {
        return product_info_collect_sale_furnishings_created_user;
    }

    public void setProduct_info_collect_sale_furnishings_created_user(int product_info_collect_sale_furnishings_created_user) {
        this.product_info_collect_sale_furnishings_created_user = product_info_collect_sale_furnishings_created_user;
    }

    public String getProduct_info_collect_sale_furnishings_created_date() {
        return product_info_collect_sale_furnishings_created_date;
    }

    public void setProduct_info_collect_sale_furnishings_created_date(String product_info_collect_sale_furnishings_created_date) {
        this.product_info_collect_sale_furnishings_created_date = product_info_collect_sale_furnishings_created_date;
    }

    public int getProduct_info_collect_sale_furnishings_edited_user() {
        return product_info_collect_sale_furnishings_edited_user;
    }

    public void setProduct_info_collect_sale_furnishings_edited_user(int product_info_collect_sale_furnishings_edited_user) {
        this.product_info_collect_sale_furnishings_edited_user = product_info_collect_sale_furnishings_edited_user;
    }

    public String getProduct_info_collect_sale_furnishings_edited_date() {
        return product_info_collect_sale_furnishings_edited_date;
    }

    public void setProduct_info_collect_sale_furnishings_edited_date(String product_info_collect_sale_furnishings_edited_date) {
        this.product_info_collect_sale_furnishings_edited_date = product_info_collect_sale_furnishings_edited_date;
    }
}
