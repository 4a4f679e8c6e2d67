/*
 * Keeps one dispatch store as a LitePal row: its id, name and address, create and edit stamps, and
 * a delete flag. Extending DataSupport supplies the save and query calls, and each accessor only
 * reads or writes its own field.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dispatch_store extends DataSupport {

    public String getDispatch_store_address() {
        return dispatch_store_address;
    }

    public void setDispatch_store_address(String dispatch_store_address) {
        this.dispatch_store_address = dispatch_store_address;
    }

    private String dispatch_store_address;

    /**
     * No unique constraint is declared on this id, so duplicate values are possible in the table.
     */
    public int getDispatch_store_id() {
        return dispatch_store_id;
    }

    public void setDispatch_store_id(int dispatch_store_id) {
        this.dispatch_store_id = dispatch_store_id;
    }

    private int dispatch_store_id;

    public String getDispatch_store_name() {
        return dispatch_store_name;
    }

    public void setDispatch_store_name(String dispatch_store_name) {
        this.dispatch_store_name = dispatch_store_name;
    }

    private String dispatch_store_name;
    private String dispatch_store_created_date;

    /**
     * Dates are plain strings stored as given. The created and edited users are int ids kept
     * separately from them.
     */
    public String getDispatch_store_created_date() {
        return dispatch_store_created_date;
    }

    public void setDispatch_store_created_date(String dispatch_store_created_date) {
        this.dispatch_store_created_date = dispatch_store_created_date;
    }

    public int getDispatch_store_created_user() {
        return dispatch_store_created_user;
    }

    public void setDispatch_store_created_user(int dispatch_store_created_user) {
        this.dispatch_store_created_user = dispatch_store_created_user;
    }

    public String getDispatch_store_edited_date() {
        return dispatch_store_edited_date;
    }

    public void setDispatch_store_edited_date(String dispatch_store_edited_date) {
        this.dispatch_store_edited_date = dispatch_store_edited_date;
    }

    public int getDispatch_store_edited_user() {
        return dispatch_store_edited_user;
    }

    public void setDispatch_store_edited_user(int dispatch_store_edited_user) {
        this.dispatch_store_edited_user = dispatch_store_edited_user;
    }

    /**
     * Any int is accepted. A fresh object and an insert that omits the column both give 0.
     */
    public int getDispatch_store_is_del() {
        return dispatch_store_is_del;
    }

    public void setDispatch_store_is_del(int dispatch_store_is_del) {
        this.dispatch_store_is_del = dispatch_store_is_del;
    }

    private int dispatch_store_created_user;
    private String dispatch_store_edited_date;
    private int  dispatch_store_edited_user;
    /**
     * Only this field in the class carries a column default, which sets the database value to 0.
     */
    @Column(defaultValue = "0")
    private int dispatch_store_is_del;
}
