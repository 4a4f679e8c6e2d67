/*
 * Keeps one distribution as a LitePal row: its id, name, number, delete flag, and create and edit
 * stamps. The fields are package-private, so classes in this package can change them directly
 * without going through the setters.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class distribution extends DataSupport {
    /**
     * The id must be unique across rows, so a save that repeats an existing id fails instead of
     * adding a row.
     */
    @Column(unique = true)
    int dist_id;
    String dist_name;
    String dist_number;
    /**
     * Column default of 0 for inserts that omit the flag.
     */
    @Column(defaultValue = "0")
    int dist_is_del;
    String dist_created_date;
    int dist_created_user;
    String dist_edited_date;
    int dist_edited_user;

    public int getDist_id() {
        return dist_id;
    }

    public void setDist_id(int dist_id) {
        this.dist_id = dist_id;
    }

    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }

    /**
     * The number is a String, so leading zeros are kept; for example, "007" stays distinct from
     * "7".
     */
    public String getDist_number() {
        return dist_number;
    }

    public void setDist_number(String dist_number) {
        this.dist_number = dist_number;
    }

    public int getDist_is_del() {
        return dist_is_del;
    }

    public void setDist_is_del(int dist_is_del) {
        this.dist_is_del = dist_is_del;
    }

    public String getDist_created_date() {
        return dist_created_date;
    }

    public void setDist_created_date(String dist_created_date) {
        this.dist_created_date = dist_created_date;
    }

    public int getDist_created_user() {
        return dist_created_user;
    }

    public void setDist_created_user(int dist_created_user) {
        this.dist_created_user = dist_created_user;
    }

    public String getDist_edited_date() {
        return dist_edited_date;
    }

    public void setDist_edited_date(String dist_edited_date) {
        this.dist_edited_date = dist_edited_date;
    }

    public int getDist_edited_user() {
        return dist_edited_user;
    }

    public void setDist_edited_user(int dist_edited_user) {
        this.dist_edited_user = dist_edited_user;
    }
}
