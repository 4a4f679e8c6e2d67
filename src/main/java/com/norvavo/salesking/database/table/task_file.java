/*
 * LitePal table model for rows tied to a task through task_id, holding name, real name, extension,
 * year and month strings plus a URL and audit user and date fields, each behind a plain getter and
 * setter. Unlike most of the table classes here, its own id column task_file_id carries no unique
 * constraint, so duplicate values are accepted. Setters store what they are given without checks.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_file extends DataSupport {
    private int task_file_id;

    private int task_id;

    /**
     * Flag column defaulting to "0" in the database; a fresh object also reads 0.
     */
    @Column(defaultValue = "0")
    private int task_file_is_del;

    private String task_file_name;

    private String task_file_real_name;

    private String task_file_ext;

    /**
     * Year and month are Strings, so any text is accepted and no date rule is enforced.
     */
    private String task_file_year;

    private String task_file_month;

    private String task_file_created_date;

    private int task_file_created_user;

    private String task_file_edited_date;

    private int task_file_edited_user;

    /**
     * The annotation's default is the text "null", applied only at the column level; the Java
     * field itself starts as a real null reference in a new object.
     */
    @Column(defaultValue = "null")
    private String task_file_url;

    public String getTask_file_real_name() {
        return task_file_real_name;
    }

    public void setTask_file_real_name(String task_file_real_name) {
        this.task_file_real_name = task_file_real_name;
    }

    public String getTask_file_created_date() {
        return task_file_created_date;
    }

    public void setTask_file_created_date(String task_file_created_date) {
        this.task_file_created_date = task_file_created_date;
    }

    public int getTask_file_created_user() {
        return task_file_created_user;
    }

    public void setTask_file_created_user(int task_file_created_user) {
        this.task_file_created_user = task_file_created_user;
    }

    public String getTask_file_edited_date() {
        return task_file_edited_date;
    }

    public void setTask_file_edited_date(String task_file_edited_date) {
        this.task_file_edited_date = task_file_edited_date;
    }

    public int getTask_file_edited_user() {
        return task_file_edited_user;
    }

    public void setTask_file_edited_user(int task_file_edited_user) {
        this.task_file_edited_user = task_file_edited_user;
    }

    public String getTask_file_ext() {
        return task_file_ext;
    }

    public void setTask_file_ext(String task_file_ext) {
        this.task_file_ext = task_file_ext;
    }

    /**
     * Returns whatever was last set, or 0 for a new object, since the field has no default beyond
     * Java's.
     */
    public int getTask_file_id() {
        return task_file_id;
    }

    public void setTask_file_id(int task_file_id) {
        this.task_file_id = task_file_id;
    }

    public int getTask_file_is_del() {
        return task_file_is_del;
    }

    public void setTask_file_is_del(int task_file_is_del) {
        this.task_file_is_del = task_file_is_del;
    }

    public String getTask_file_month() {
        return task_file_month;
    }

    public void setTask_file_month(String task_file_month) {
        this.task_file_month = task_file_month;
    }

    public String getTask_file_name() {
        return task_file_name;
    }

    public void setTask_file_name(String task_file_name) {
        this.task_file_name = task_file_name;
    }

    public String getTask_file_url() {
        return task_file_url;
    }

    public void setTask_file_url(String task_file_url) {
        this.task_file_url = task_file_url;
    }

    public String getTask_file_year() {
        return task_file_year;
    }

    public void setTask_file_year(String task_file_year) {
        this.task_file_year = task_file_year;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
