/*
 * Defines the LitePal table for channel store levels. Each row is one level with a unique
 * chs_lvl_id, a name, an int visit value, an int code, audit fields and a deletion flag. The same
 * chs_lvl_id name appears as a plain int in channel_store, with no foreign key linking the two
 * tables.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class channel_store_level extends DataSupport {

    /**
     * This column is unique, so saving a second level with an existing chs_lvl_id makes save()
     * return false.
     */
    @Column(unique = true)
    private int chs_lvl_id;
    private String chs_lvl_name;
    /**
     * chs_lvl_visit and chs_lvl_code are ints with no declared column default, so new objects hold
     * 0 until they are set.
     */
    private int chs_lvl_visit;
    /**
     * Reset to 0 through LitePal's update methods only with setToDefault, since a field at its
     * Java default is not written.
     */
    private int chs_lvl_is_del;
    private String chs_lvl_created_date;
    private int chs_lvl_created_user;
    private String chs_lvl_edited_date;
    private int chs_lvl_edited_user;
    private int chs_lvl_code;


    public int getChs_lvl_id() {
        return chs_lvl_id;
    }

    public void setChs_lvl_id(int chs_lvl_id) {
        this.chs_lvl_id = chs_lvl_id;
    }

    public String getChs_lvl_name() {
        return chs_lvl_name;
    }

    public void setChs_lvl_name(String chs_lvl_name) {
        this.chs_lvl_name = chs_lvl_name;
    }

    public int getChs_lvl_visit() {
        return chs_lvl_visit;
    }

    public void setChs_lvl_visit(int chs_lvl_visit) {
        this.chs_lvl_visit = chs_lvl_visit;
    }

    public int getChs_lvl_is_del() {
        return chs_lvl_is_del;
    }

    public void setChs_lvl_is_del(int chs_lvl_is_del) {
        this.chs_lvl_is_del = chs_lvl_is_del;
    }

    public String getChs_lvl_created_date() {
        return chs_lvl_created_date;
    }

    public void setChs_lvl_created_date(String chs_lvl_created_date) {
        this.chs_lvl_created_date = chs_lvl_created_date;
    }

    public int getChs_lvl_created_user() {
        return chs_lvl_created_user;
    }

    public void setChs_lvl_created_user(int chs_lvl_created_user) {
        this.chs_lvl_created_user = chs_lvl_created_user;
    }

    public String getChs_lvl_edited_date() {
        return chs_lvl_edited_date;
    }

    public void setChs_lvl_edited_date(String chs_lvl_edited_date) {
        this.chs_lvl_edited_date = chs_lvl_edited_date;
    }

    public int getChs_lvl_edited_user() {
        return chs_lvl_edited_user;
    }

    public void setChs_lvl_edited_user(int chs_lvl_edited_user) {
        this.chs_lvl_edited_user = chs_lvl_edited_user;
    }

    public int getChs_lvl_code() {
        return chs_lvl_code;
    }

    public void setChs_lvl_code(int chs_lvl_code) {
        this.chs_lvl_code = chs_lvl_code;
    }

}
