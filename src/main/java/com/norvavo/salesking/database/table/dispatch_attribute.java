/*
 * Stores one dispatch attribute for LitePal: a unique id, a name, an int discount, creation and
 * edit dates with their user ids, and a deletion flag that defaults to 0. It is a plain field
 * holder, and reads and writes affect only the object until it is saved.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class dispatch_attribute extends DataSupport {
    /**
     * Unique, so saving two attributes with the same dispatch_attribute_id fails.
     */
    @Column(unique = true)
    private int dispatch_attribute_id;
    private String dispatch_attribute_name;
    /**
     * An int, so it holds whole numbers only; a fractional discount has to be rounded by the
     * caller before it is set, and the class puts no bound on the range.
     */
    private int dispatch_attribute_discount;
    /**
     * Dates are text, while the matching user fields are int ids, so a new object has null dates
     * and 0 users.
     */
    private String dispatch_attribute_created_date;
    private int dispatch_attribute_created_user;
    private String dispatch_attribute_edited_date;
    private int dispatch_attribute_edited_user;
    /**
     * The same "" + 0 constant expression as in the other tables, giving the column default "0".
     */
    @Column(defaultValue = "" + 0)
    private int dispatch_attribute_is_del;

    public int getDispatch_attribute_id() {
        return dispatch_attribute_id;
    }

    public void setDispatch_attribute_id(int dispatch_attribute_id) {
        this.dispatch_attribute_id = dispatch_attribute_id;
    }

    public String getDispatch_attribute_name() {
        return dispatch_attribute_name;
    }

    public void setDispatch_attribute_name(String dispatch_attribute_name) {
        this.dispatch_attribute_name = dispatch_attribute_name;
    }

    public int getDispatch_attribute_discount() {
        return dispatch_attribute_discount;
    }

    public void setDispatch_attribute_discount(int dispatch_attribute_discount) {
        this.dispatch_attribute_discount = dispatch_attribute_discount;
    }

    public String getDispatch_attribute_created_date() {
        return dispatch_attribute_created_date;
    }

    public void setDispatch_attribute_created_date(String dispatch_attribute_created_date) {
        this.dispatch_attribute_created_date = dispatch_attribute_created_date;
    }

    public int getDispatch_attribute_created_user() {
        return dispatch_attribute_created_user;
    }

    public void setDispatch_attribute_created_user(int dispatch_attribute_created_user) {
        this.dispatch_attribute_created_user = dispatch_attribute_created_user;
    }

    public String getDispatch_attribute_edited_date() {
        return dispatch_attribute_edited_date;
    }

    public void setDispatch_attribute_edited_date(String dispatch_attribute_edited_date) {
        this.dispatch_attribute_edited_date = dispatch_attribute_edited_date;
    }

    public int getDispatch_attribute_edited_user() {
        return dispatch_attribute_edited_user;
    }

    public void setDispatch_attribute_edited_user(int dispatch_attribute_edited_user) {
        this.dispatch_attribute_edited_user = dispatch_attribute_edited_user;
    }

    public int getDispatch_attribute_is_del() {
        return dispatch_attribute_is_del;
    }

    /**
     * Changing the flag alters only this object, and nothing here filters rows by it, so queries
     * have to check it themselves.
     */
    public void setDispatch_attribute_is_del(int dispatch_attribute_is_del) {
        this.dispatch_attribute_is_del = dispatch_attribute_is_del;
    }
}
