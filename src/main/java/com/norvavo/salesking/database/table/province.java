/*
 * Stores one province as a LitePal table row: a unique id, a name, a numeric code, a soft-delete
 * flag and audit columns. Unlike the other tables here, its setters return the object itself, so
 * several fields can be set in one chained expression before the inherited save or update is
 * called.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class province extends DataSupport {
    /**
     * Unique in the schema, so a second save with the same province id is rejected instead of
     * adding a row.
     */
    @Column(unique = true)
    private int province_id;
    private String province_name;
    /**
     * Held as an int, so any leading zeros a code might have are lost.
     */
    private int province_code;
    @Column(defaultValue = "0")
    private int province_is_del;
    private String province_created_date;
    /**
     * Creator and editor ids also carry a column default of 0, which matches the value a new Java
     * object already holds.
     */
    @Column(defaultValue = "0")
    private int province_created_user;
    private String province_edited_date;
    @Column(defaultValue = "0")
    private int province_edited_user;

    public int getProvince_id() {
        return province_id;
    }

    /**
     * Returning this allows chains such as new
     * province().setProvince_id(1).setProvince_name(name).save(); save returns a boolean, so the
     * chain must end with it.
     */
    public province setProvince_id(int province_id) {
        this.province_id = province_id;
        return this;
    }

    public String getProvince_name() {
        return province_name;
    }

    public province setProvince_name(String province_name) {
        this.province_name = province_name;
        return this;
    }

    public int getProvince_code() {
        return province_code;
    }

    public province setProvince_code(int province_code) {
        this.province_code = province_code;
        return this;
    }

    public int getProvince_is_del() {
        return province_is_del;
    }

    public province setProvince_is_del(int province_is_del) {
        this.province_is_del = province_is_del;
        return this;
    }

    public String getProvince_created_date() {
        return province_created_date;
    }

    public province setProvince_created_date(String province_created_date) {
        this.province_created_date = province_created_date;
        return this;
    }

    public int getProvince_created_user() {
        return province_created_user;
    }

    public province setProvince_created_user(int province_created_user) {
        this.province_created_user = province_created_user;
        return this;
    }

    public String getProvince_edited_date() {
        return province_edited_date;
    }

    public province setProvince_edited_date(String province_edited_date) {
        this.province_edited_date = province_edited_date;
        return this;
    }

    public int getProvince_edited_user() {
        return province_edited_user;
    }

    public province setProvince_edited_user(int province_edited_user) {
        this.province_edited_user = province_edited_user;
        return this;
    }
}
