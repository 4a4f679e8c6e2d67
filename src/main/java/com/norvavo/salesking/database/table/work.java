/*
 * Maps one work row through LitePal. Each field is a column, and the annotations give work_id a
 * UNIQUE constraint and give several other columns database defaults. A row ties a user_id to a
 * work_type_id and also holds string columns named like work_type's code and kind, plus a date, a
 * coordinate and a timestamp, all as strings. The accessors only copy field values.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class work extends DataSupport {
    /**
     * With the UNIQUE constraint on work_id, the database rejects a second row that reuses an
     * existing id.
     */
    @Column(unique = true)
    private int work_id;
    /**
     * defaultValue = "1" sets only the column default in the database. A work object built with
     * new still holds 0 in work_type_id and work_status until their setters run, because Java
     * starts int fields at 0.
     */
    @Column(defaultValue = "1")
    private int work_type_id;
    @Column(defaultValue = "1")
    private int work_status;
    /**
     * The column defaults to 0, matching the initial value of the Java field.
     */
    @Column(defaultValue = "0")
    private int user_id;
    /**
     * work_date is text like the created and edited dates, so range queries on it compare strings.
     */
    private String work_date;
    @Column(defaultValue = "0")
    private int work_is_del;
    @Column(defaultValue = "0")
    private int upload;
    private String work_created_date;
    private int work_created_user;
    private String work_edited_date;
    private int work_edited_user;
    @Column(defaultValue = "")
    private String work_type_code;
    /**
     * work_kind_id is an int, while work_type_kind below is a String. They are separate columns,
     * and nothing in this class keeps them consistent.
     */
    private int work_kind_id;
    private String work_type_kind;
    /**
     * work_coord and work_timestamp are plain Strings, so any parsing of coordinates or time
     * happens outside this class.
     */
    private String work_coord;
    private String work_timestamp;

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public int getWork_type_id() {
        return work_type_id;
    }

    public void setWork_type_id(int work_type_id) {
        this.work_type_id = work_type_id;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public int getWork_is_del() {
        return work_is_del;
    }

    public void setWork_is_del(int work_is_del) {
        this.work_is_del = work_is_del;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getWork_created_date() {
        return work_created_date;
    }

    public void setWork_created_date(String work_created_date) {
        this.work_created_date = work_created_date;
    }

    public int getWork_created_user() {
        return work_created_user;
    }

    public void setWork_created_user(int work_created_user) {
        this.work_created_user = work_created_user;
    }

    public String getWork_edited_date() {
        return work_edited_date;
    }

    public void setWork_edited_date(String work_edited_date) {
        this.work_edited_date = work_edited_date;
    }

    public int getWork_edited_user() {
        return work_edited_user;
    }

    public void setWork_edited_user(int work_edited_user) {
        this.work_edited_user = work_edited_user;
    }

    public String getWork_type_code() {
        return work_type_code;
    }

    public void setWork_type_code(String work_type_code) {
        this.work_type_code = work_type_code;
    }

    public String getWork_coord() {
        return work_coord;
    }

    public void setWork_coord(String work_coord) {
        this.work_coord = work_coord;
    }

    public String getWork_timestamp() {
        return work_timestamp;
    }

    public void setWork_timestamp(String work_timestamp) {
        this.work_timestamp = work_timestamp;
    }

    public String getWork_type_kind() {
        return work_type_kind;
    }

    public void setWork_type_kind(String work_type_kind) {
        this.work_type_kind = work_type_kind;
    }

    public int getWork_kind_id() {
        return work_kind_id;
    }

    public void setWork_kind_id(int work_kind_id) {
        this.work_kind_id = work_kind_id;
    }
}
