/*
 * Holds one zone of a city as a LitePal row, keyed by its own unique id and pointing to its parent
 * through city_id. As in the city record, each setter returns this so that fields can be chained,
 * for example new city_zone().setCity_zone_id(7).setCity_id(12).setCity_zone_name(name). The row
 * is then written through the save method that DataSupport provides.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class city_zone extends DataSupport {
    /**
     * Unique across the whole table, so two zones can never share an id, even under different
     * cities.
     */
    @Column(unique = true)
    private int city_zone_id;
    /**
     * Matches city_id in the city table by value only; no foreign key is declared, so a zone can
     * point at a city that was never saved.
     */
    private int city_id;
    private String city_zone_name;
    private String city_zone_code;
    /**
     * Soft-delete flag: 0 by default, and setting it keeps the row in the table.
     */
    @Column(defaultValue = "0")
    private int city_zone_is_del;
    /**
     * Date strings carry no enforced format.
     */
    private String city_zone_created_date;
    /**
     * Defaults to 0 in the column when no creating user is given.
     */
    @Column(defaultValue = "0")
    private int city_zone_created_user;
    private String city_zone_edited_date;
    /**
     * Defaults to 0 as well, so a record that was never edited shows user 0 here.
     */
    @Column(defaultValue = "0")
    private int city_zone_edited_user;

    public int getCity_zone_id() {
        return city_zone_id;
    }

    public city_zone setCity_zone_id(int city_zone_id) {
        this.city_zone_id = city_zone_id;
        return this;
    }

    public int getCity_id() {
        return city_id;
    }

    public city_zone setCity_id(int city_id) {
        this.city_id = city_id;
        return this;
    }

    public String getCity_zone_name() {
        return city_zone_name;
    }

    public city_zone setCity_zone_name(String city_zone_name) {
        this.city_zone_name = city_zone_name;
        return this;
    }

    public String getCity_zone_code() {
        return city_zone_code;
    }

    public city_zone setCity_zone_code(String city_zone_code) {
        this.city_zone_code = city_zone_code;
        return this;
    }

    public int getCity_zone_is_del() {
        return city_zone_is_del;
    }

    public city_zone setCity_zone_is_del(int city_zone_is_del) {
        this.city_zone_is_del = city_zone_is_del;
        return this;
    }

    public String getCity_zone_created_date() {
        return city_zone_created_date;
    }

    public city_zone setCity_zone_created_date(String city_zone_created_date) {
        this.city_zone_created_date = city_zone_created_date;
        return this;
    }

    public int getCity_zone_created_user() {
        return city_zone_created_user;
    }

    public city_zone setCity_zone_created_user(int city_zone_created_user) {
        this.city_zone_created_user = city_zone_created_user;
        return this;
    }

    public String getCity_zone_edited_date() {
        return city_zone_edited_date;
    }

    public city_zone setCity_zone_edited_date(String city_zone_edited_date) {
        this.city_zone_edited_date = city_zone_edited_date;
        return this;
    }

    public int getCity_zone_edited_user() {
        return city_zone_edited_user;
    }

    public city_zone setCity_zone_edited_user(int city_zone_edited_user) {
        this.city_zone_edited_user = city_zone_edited_user;
        return this;
    }
}
