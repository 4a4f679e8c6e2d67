/*
 * Holds one e-paper type row for LitePal. Each private field maps to a column, and inheriting
 * DataSupport provides the save, update, delete and query calls. The accessors have no checks, so
 * any int or String is stored as given, including null names and dates.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class epaper_type  extends DataSupport {
    /**
     * Because of the unique constraint, the database rejects a second object saved with an
     * epaper_type_id already in the table, and LitePal's save returns false. Code that reloads
     * types from elsewhere must update the existing row by id rather than save a new object.
     */
    @Column(unique = true)
    private int                epaper_type_id;
    private String             epaper_type_name;
    /**
     * New rows get 0 in this column when no value is written, and the Java int field also starts
     * at 0 until set.
     */
    @Column(defaultValue = "0")
    private int                epaper_type_is_del;
    private int                epaper_type_created_user;
    private String             epaper_type_created_date;
    private int                epaper_type_edited_user;
    private String             epaper_type_edited_date;

    public String getEpaper_type_edited_date() {
        return epaper_type_edited_date;
    }

    public void setEpaper_type_edited_date(String epaper_type_edited_date) {
        this.epaper_type_edited_date = epaper_type_edited_date;
    }

    public int getEpaper_type_id() {
        return epaper_type_id;
    }

    public void setEpaper_type_id(int epaper_type_id) {
        this.epaper_type_id = epaper_type_id;
    }

    public String getEpaper_type_name() {
        return epaper_type_name;
    }

    public void setEpaper_type_name(String epaper_type_name) {
        this.epaper_type_name = epaper_type_name;
    }

    public int getEpaper_type_is_del() {
        return epaper_type_is_del;
    }

    public void setEpaper_type_is_del(int epaper_type_is_del) {
        this.epaper_type_is_del = epaper_type_is_del;
    }

    public int getEpaper_type_created_user() {
        return epaper_type_created_user;
    }

    public void setEpaper_type_created_user(int epaper_type_created_user) {
        this.epaper_type_created_user = epaper_type_created_user;
    }

    public String getEpaper_type_created_date() {
        return epaper_type_created_date;
    }

    public void setEpaper_type_created_date(String epaper_type_created_date) {
        this.epaper_type_created_date = epaper_type_created_date;
    }

    public int getEpaper_type_edited_user() {
        return epaper_type_edited_user;
    }

    public void setEpaper_type_edited_user(int epaper_type_edited_user) {
        this.epaper_type_edited_user = epaper_type_edited_user;
    }
}
