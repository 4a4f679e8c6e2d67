/*
 * Keeps one wage entry as a LitePal row: its id, name, an integer count, create and edit stamps,
 * and a delete flag. There is one getter and setter per field, and nothing is computed.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dispatch_wage extends DataSupport {
    public int getDispatch_wage_id() {
        return dispatch_wage_id;
    }

    public void setDispatch_wage_id(int dispatch_wage_id) {
        this.dispatch_wage_id = dispatch_wage_id;
    }

    public String getDispatch_wage_name() {
        return dispatch_wage_name;
    }

    public void setDispatch_wage_name(String dispatch_wage_name) {
        this.dispatch_wage_name = dispatch_wage_name;
    }

    /**
     * A plain int. It starts at 0, and nothing here bounds, sums or checks it.
     */
    public int getDispatch_wage_count() {
        return dispatch_wage_count;
    }

    public void setDispatch_wage_count(int dispatch_wage_count) {
        this.dispatch_wage_count = dispatch_wage_count;
    }

    /**
     * Dates are strings stored as given; the users are int ids.
     */
    public String getDispatch_wage_created_date() {
        return dispatch_wage_created_date;
    }

    public void setDispatch_wage_created_date(String dispatch_wage_created_date) {
        this.dispatch_wage_created_date = dispatch_wage_created_date;
    }

    public int getDispatch_wage_created_user() {
        return dispatch_wage_created_user;
    }

    public void setDispatch_wage_created_user(int dispatch_wage_created_user) {
        this.dispatch_wage_created_user = dispatch_wage_created_user;
    }

    public String getDispatch_wage_edited_date() {
        return dispatch_wage_edited_date;
    }

    public void setDispatch_wage_edited_date(String dispatch_wage_edited_date) {
        this.dispatch_wage_edited_date = dispatch_wage_edited_date;
    }

    public int getDispatch_wage_edited_user() {
        return dispatch_wage_edited_user;
    }

    public void setDispatch_wage_edited_user(int dispatch_wage_edited_user) {
        this.dispatch_wage_edited_user = dispatch_wage_edited_user;
    }

    /**
     * Reads the delete flag. It is 0 by column default on insert and by Java default on a new
     * object.
     */
    public int getDispatch_wage_is_del() {
        return dispatch_wage_is_del;
    }

    public void setDispatch_wage_is_del(int dispatch_wage_is_del) {
        this.dispatch_wage_is_del = dispatch_wage_is_del;
    }

    /**
     * Makes the id unique in the table, so the database rejects saving a second row whose id is
     * already stored. LitePal's save then reports failure rather than adding a duplicate.
     */
    @Column(unique = true)
    private int dispatch_wage_id;
    private String dispatch_wage_name;
    private int dispatch_wage_count;
    private String dispatch_wage_created_date;//創建日期
    private int dispatch_wage_created_user;//創建人
    private String dispatch_wage_edited_date;//編輯日期
    private int dispatch_wage_edited_user;//編輯人
    @Column(defaultValue = "0")
    private int dispatch_wage_is_del;//刪除標識
}
