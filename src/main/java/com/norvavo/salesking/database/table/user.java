/*
 * Maps the user table through LitePal. The fields are columns, the accessors copy values in and
 * out, and the user_is_del and user_is_order int columns get a database default of 0.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class user extends DataSupport {
    /**
     * user_id has no unique constraint, unlike the ids in work or vendor, so two rows with the
     * same user_id can coexist.
     */
    private int user_id;
    private String user_name;
    /**
     * Although it is named as an id, user_level_group_id is a String, so matching it against an
     * int id needs a conversion.
     */
    private String user_level_group_id;
    private String user_created_date;
    private String user_edited_date;
    /**
     * These defaults apply in the database column; a new Java object holds 0 in both fields as
     * well, because that is an int's initial value.
     */
    @Column(defaultValue = "0")
    private int user_is_del;
    @Column(defaultValue = "0")
    private int user_is_order;
    private String user_code;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_is_del() {
        return user_is_del;
    }

    public void setUser_is_del(int user_is_del) {
        this.user_is_del = user_is_del;
    }

    public String getUser_created_date() {
        return user_created_date;
    }

    public void setUser_created_date(String user_created_date) {
        this.user_created_date = user_created_date;
    }

    public String getUser_edited_date() {
        return user_edited_date;
    }

    public void setUser_edited_date(String user_edited_date) {
        this.user_edited_date = user_edited_date;
    }

    public String getUser_level_group_id() {
        return user_level_group_id;
    }

    public void setUser_level_group_id(String user_level_group_id) {
        this.user_level_group_id = user_level_group_id;
    }

    public int getUser_is_order() {
        return user_is_order;
    }

    public void setUser_is_order(int user_is_order) {
        this.user_is_order = user_is_order;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
