/*
 * LitePal table model: extending DataSupport lets each instance be saved, updated or deleted as a
 * row, with every private field mapped to a column and read or written only through plain getters
 * and setters. The @Column annotations put a unique constraint on task_chk_id and a database
 * default of "0" on five int columns, while the remaining ints start at Java's zero in a fresh
 * object. No method checks or converts a value, so callers own ranges, date-string format and
 * coordinate layout.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_checkin extends DataSupport {
    /**
     * Unique in the table, so inserting a second row with the same value breaks the constraint and
     * that insert fails; it sits beside the id column LitePal adds on its own.
     */
    @Column(unique = true)
    private int task_chk_id;

    private int task_id;

    private int ch_store_id;

    private int task_proc_det_id;

    /**
     * Int used as a flag; the column default of "0" covers rows written without it, and a new
     * object also holds 0 until the setter runs.
     */
    @Column(defaultValue = "0")
    private int task_chk_is_del;

    /**
     * Kept as free text: no format is parsed or checked here, and the edited date below is handled
     * the same way.
     */
    private String task_chk_created_date;

    private int task_chk_created_user;

    private String task_chk_edited_date;

    private int task_chk_edited_user;

    @Column(defaultValue = "0")
    private int task_chk_is_online;

    @Column(defaultValue = "0")
    private int task_chk_is_success;

    /**
     * The whole coordinate is one String column; nothing in this class parses it.
     */
    private String task_chk_current_coord;

    private int task_chk_distance;

    @Column(defaultValue = "0")
    private int task_chk_type;

    /**
     * The only double column here; task_chk_distance beside it is an int, so any fraction must be
     * dropped before it is set.
     */
    private double task_chk_altitude;

    private int task_chk_position_type;

    /**
     * Int status column with a "0" default; setUpload stores any value unchanged, so which numbers
     * mean what is decided outside this class.
     */
    @Column(defaultValue = "0")
    private int upload;

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTask_chk_id() {
        return task_chk_id;
    }

    public void setTask_chk_id(int task_chk_id) {
        this.task_chk_id = task_chk_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getTask_chk_is_del() {
        return task_chk_is_del;
    }

    public void setTask_chk_is_del(int task_chk_is_del) {
        this.task_chk_is_del = task_chk_is_del;
    }

    public String getTask_chk_created_date() {
        return task_chk_created_date;
    }

    public void setTask_chk_created_date(String task_chk_created_date) {
        this.task_chk_created_date = task_chk_created_date;
    }

    public int getTask_chk_created_user() {
        return task_chk_created_user;
    }

    public void setTask_chk_created_user(int task_chk_created_user) {
        this.task_chk_created_user = task_chk_created_user;
    }

    public String getTask_chk_edited_date() {
        return task_chk_edited_date;
    }

    public void setTask_chk_edited_date(String task_chk_edited_date) {
        this.task_chk_edited_date = task_chk_edited_date;
    }

    public int getTask_chk_edited_user() {
        return task_chk_edited_user;
    }

    public void setTask_chk_edited_user(int task_chk_edited_user) {
        this.task_chk_edited_user = task_chk_edited_user;
    }

    public int getTask_chk_is_online() {
        return task_chk_is_online;
    }

    public void setTask_chk_is_online(int task_chk_is_online) {
        this.task_chk_is_online = task_chk_is_online;
    }

    public int getTask_chk_is_success() {
        return task_chk_is_success;
    }

    public void setTask_chk_is_success(int task_chk_is_success) {
        this.task_chk_is_success = task_chk_is_success;
    }

    public String getTask_chk_current_coord() {
        return task_chk_current_coord;
    }

    public void setTask_chk_current_coord(String task_chk_current_coord) {
        this.task_chk_current_coord = task_chk_current_coord;
    }

    public int getTask_chk_distance() {
        return task_chk_distance;
    }

    public void setTask_chk_distance(int task_chk_distance) {
        this.task_chk_distance = task_chk_distance;
    }

    public int getTask_chk_type() {
        return task_chk_type;
    }

    public void setTask_chk_type(int task_chk_type) {
        this.task_chk_type = task_chk_type;
    }

    public double getTask_chk_altitude() {
        return task_chk_altitude;
    }

    public void setTask_chk_altitude(double task_chk_altitude) {
        this.task_chk_altitude = task_chk_altitude;
    }

    public int getTask_chk_position_type() {
        return task_chk_position_type;
    }

    public void setTask_chk_position_type(int task_chk_position_type) {
        this.task_chk_position_type = task_chk_position_type;
    }
}
