/*
 * Holds one city record for a LitePal table: its own id, the province it belongs to, a name, a
 * code, a delete flag and audit fields. Every setter returns this, so a record can be built in one
 * chain such as new city().setCity_id(12).setProvince_id(3).setCity_name(name) before calling the
 * inherited save.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class city extends DataSupport {
    /**
     * Unique on city_id, so saving a second city with id 12 fails at the database instead of
     * creating a duplicate.
     */
    @Column(unique = true)
    private int city_id;
    /**
     * The province is referenced only by its integer id, and nothing here checks that such a
     * province exists.
     */
    private int province_id;
    private String city_name;
    private String city_code;
    /**
     * Rows are not removed when this flag is set; it only marks them, so a query sees them unless
     * it filters on this value.
     */
    @Column(defaultValue = "0")
    private int city_is_del;
    private String city_created_date;
    /**
     * The audit user ids default to 0 when not set, which is also the value an unset Java int
     * holds.
     */
    @Column(defaultValue = "0")
    private int city_created_user;
    /**
     * Stored as a string with no format check.
     */
    private String city_edited_date;
    @Column(defaultValue = "0")
    private int city_edited_user;

    public int getCity_id() {
        return city_id;
    }

    public city setCity_id(int city_id) {
        this.city_id = city_id;
        return this;
    }

    public int getProvince_id() {
        return province_id;
    }

    public city setProvince_id(int province_id) {
        this.province_id = province_id;
        return this;
    }

    public String getCity_name() {
        return city_name;
    }

    public city setCity_name(String city_name) {
        this.city_name = city_name;
        return this;
    }

    public String getCity_code() {
        return city_code;
    }

    public city setCity_code(String city_code) {
        this.city_code = city_code;
        return this;
    }

    public int getCity_is_del() {
        return city_is_del;
    }

    public city setCity_is_del(int city_is_del) {
        this.city_is_del = city_is_del;
        return this;
    }

    public String getCity_created_date() {
        return city_created_date;
    }

    public city setCity_created_date(String city_created_date) {
        this.city_created_date = city_created_date;
        return this;
    }

    public int getCity_created_user() {
        return city_created_user;
    }

    public city setCity_created_user(int city_created_user) {
        this.city_created_user = city_created_user;
        return this;
    }

    public String getCity_edited_date() {
        return city_edited_date;
    }

    public city setCity_edited_date(String city_edited_date) {
        this.city_edited_date = city_edited_date;
        return this;
    }

    public int getCity_edited_user() {
        return city_edited_user;
    }

    public city setCity_edited_user(int city_edited_user) {
        this.city_edited_user = city_edited_user;
        return this;
    }
}
