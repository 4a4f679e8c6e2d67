/*
 * Declares a LitePal model for a table of named entries. Every row has a unique int id, a name, a
 * soft-delete flag, and creator and editor user ids and date strings. No method does more than get
 * or set a field. Rows move to and from the table through DataSupport. A flagged row stays in the
 * table for readers to skip.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * Instances start with ints at 0 and Strings at null.
 */
public class product_info_collect_sale_type extends DataSupport {
    /**
     * A duplicate id is refused by the unique column. Callers syncing a list update the row
     * holding that id rather than saving a copy.
     */
    @Column(unique = true)
    private int product_info_collect_sale_type_id;
    /**
     * Names may repeat across ids.
     */
    private String product_info_collect_sale_type_name;
    /**
     * Only 0 and 1 are defined. An update that sets 0 is dropped by LitePal as a default value
     * unless setToDefault names the column.
     */
    @Column(defaultValue = "0")
    private int product_info_collect_sale_type_is_del;//0.未删除，1.已删除
    /**
     * Filled only by callers. The dates are strings with no fixed format here.
     */
    private int product_info_collect_sale_type_created_user;
    private String product_info_collect_sale_type_created_date;
    private int product_info_collect_sale_type_edited_user;
    private String product_info_collect_sale_type_edited_date;

    public int getProduct_info_collect_sale_type_id() {
        return product_info_collect_sale_type_id;
    }

    public void setProduct_info_collect_sale_type_id(int product_info_collect_sale_type_id) {
        this.product_info_collect_sale_type_id = product_info_collect_sale_type_id;
    }

    public String getProduct_info_collect_sale_type_name() {
        return product_info_collect_sale_type_name;
    }

    public void setProduct_info_collect_sale_type_name(String product_info_collect_sale_type_name) {
        this.product_info_collect_sale_type_name = product_info_collect_sale_type_name;
    }

    public int getProduct_info_collect_sale_type_is_del() {
        return product_info_collect_sale_type_is_del;
    }

    /**
     * In-memory change that reaches the table on save or update.
     */
    public void setProduct_info_collect_sale_type_is_del(int product_info_collect_sale_type_is_del) {
        this.product_info_collect_sale_type_is_del = product_info_collect_sale_type_is_del;
    }

    public int getProduct_info_collect_sale_type_created_user() {
        return product_info_collect_sale_type_created_user;
    }

    public void setProduct_info_collect_sale_type_created_user(int product_info_collect_sale_type_created_user) {
        this.product_info_collect_sale_type_created_user = product_info_collect_sale_type_created_user;
    }

    public String getProduct_info_collect_sale_type_created_date() {
        return product_info_collect_sale_type_created_date;
    }

    public void setProduct_info_collect_sale_type_created_date(String product_info_collect_sale_type_created_date) {
        this.product_info_collect_sale_type_created_date = product_info_collect_sale_type_created_date;
    }

    public int getProduct_info_collect_sale_type_edited_user() {
        return product_info_collect_sale_type_edited_user;
    }

    public void setProduct_info_collect_sale_type_edited_user(int product_info_collect_sale_type_edited_user) {
        this.product_info_collect_sale_type_edited_user = product_info_collect_sale_type_edited_user;
    }

    public String getProduct_info_collect_sale_type_edited_date() {
        return product_info_collect_sale_type_edited_date;
    }

    public void setProduct_info_collect_sale_type_edited_date(String product_info_collect_sale_type_edited_date) {
        this.product_info_collect_sale_type_edited_date = product_info_collect_sale_type_edited_date;
    }
}
