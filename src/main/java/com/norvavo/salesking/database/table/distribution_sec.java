/*
 * Keeps one section of a distribution as a LitePal row. Besides its own id, number, name, delete
 * flag and stamps, it carries dist_id and dist_number, matching the same-named fields of
 * distribution. No constraint ties the two tables together, so callers must keep them consistent.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class distribution_sec extends DataSupport {
    public int getDist_sec_id() {
        return dist_sec_id;
    }

    public void setDist_sec_id(int dist_sec_id) {
        this.dist_sec_id = dist_sec_id;
    }

    /**
     * Only the section id is unique. dist_id can repeat freely, so many sections can point at one
     * distribution.
     */
    @Column(unique = true)
    int dist_sec_id;
    /**
     * dist_id and dist_number both identify the parent, and nothing here checks that they name the
     * same distribution.
     */
    int dist_id;
    String dist_number;
    String dist_sec_number;
    String dist_sec_name;
    /**
     * The column defaults to 0 for inserts that leave it out.
     */
    @Column(defaultValue = "0")
    int dist_sec_is_del;
    String dist_sec_created_date;
    int dist_sec_created_user;
    String dist_sec_edited_date;
    int dist_sec_edited_user;

    public int getDist_id() {
        return dist_id;
    }

    public void setDist_id(int dist_id) {
        this.dist_id = dist_id;
    }

    public String getDist_number() {
        return dist_number;
    }

    public void setDist_number(String dist_number) {
        this.dist_number = dist_number;
    }

    /**
     * The section number is a String, so values such as "01" keep their leading zero.
     */
    public String getDist_sec_number() {
        return dist_sec_number;
    }

    public void setDist_sec_number(String dist_sec_number) {
        this.dist_sec_number = dist_sec_number;
    }

    public String getDist_sec_name() {
        return dist_sec_name;
    }

    public void setDist_sec_name(String dist_sec_name) {
        this.dist_sec_name = dist_sec_name;
    }

    public int getDist_sec_is_del() {
        return dist_sec_is_del;
    }

    public void setDist_sec_is_del(int dist_sec_is_del) {
        this.dist_sec_is_del = dist_sec_is_del;
    }

    public String getDist_sec_created_date() {
        return dist_sec_created_date;
    }

    public void setDist_sec_created_date(String dist_sec_created_date) {
        this.dist_sec_created_date = dist_sec_created_date;
    }

    public int getDist_sec_created_user() {
        return dist_sec_created_user;
    }

    public void setDist_sec_created_user(int dist_sec_created_user) {
        this.dist_sec_created_user = dist_sec_created_user;
    }

    public String getDist_sec_edited_date() {
        return dist_sec_edited_date;
    }

    public void setDist_sec_edited_date(String dist_sec_edited_date) {
        this.dist_sec_edited_date = dist_sec_edited_date;
    }

    public int getDist_sec_edited_user() {
        return dist_sec_edited_user;
    }

    public void setDist_sec_edited_user(int dist_sec_edited_user) {
        this.dist_sec_edited_user = dist_sec_edited_user;
    }
}
