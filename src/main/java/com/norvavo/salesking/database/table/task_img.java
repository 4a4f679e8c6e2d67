/*
 * LitePal table model for rows linked to a task through task_id and task_proc_det_id, storing a
 * URI, name, extension, year and month, task_img_exif text, task_img_explan, a tag id and status
 * flags, all behind plain getters and setters. Field declarations are split, some placed after the
 * accessors that read them; Java resolves fields regardless of position, so moving them changes
 * nothing at compile time. No column here is unique, and setters store values unchecked.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_img extends DataSupport {


    /**
     * The column default set by the annotation applies only inside the database; a new Java object
     * still holds null here until the setter runs.
     */
    @Column(defaultValue = "")
    private String task_img_explan;
    private String task_img_uri;

    /**
     * Int status column defaulting to "0"; setUpload stores any int as given.
     */
    @Column(defaultValue = "0")
    private int upload;

    /**
     * Held as a String, while every other id in this class is an int, so callers pass the tag id
     * as text.
     */
    private String task_tag_id;

    /**
     * Defaults to "0" in the database and reads 0 in a new object.
     */
    @Column(defaultValue = "0")
    private int task_img_is_success;

    public String getTask_img_uri() {
        return task_img_uri;
    }

    public void setTask_img_uri(String task_img_uri) {
        this.task_img_uri = task_img_uri;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getTask_img_explan() {
        return task_img_explan;
    }

    public void setTask_img_explan(String task_img_explan) {
        this.task_img_explan = task_img_explan;
    }

    public String getTask_img_year() {
        return task_img_year;
    }

    public void setTask_img_year(String task_img_year) {
        this.task_img_year = task_img_year;
    }

    public String getTask_img_month() {
        return task_img_month;
    }

    public void setTask_img_month(String task_img_month) {
        this.task_img_month = task_img_month;
    }

    private String task_img_year;

    private String task_img_month;


    /**
     * No unique constraint, unlike the id columns of task_checkin or task_matter, so duplicate
     * values are stored.
     */
    private int task_img_id;


    private int task_id;


    private String task_img_name;


    private String task_img_ext;


    private int task_img_is_del;


    private String task_img_created_date;


    private int task_img_created_user;


    private String task_img_edited_date;


    private int task_img_edited_user;


    private String task_img_exif;


    /**
     * Another date kept as free text beside the created and edited dates; nothing here compares or
     * parses them.
     */
    private String task_img_selected_date;

    private int task_proc_det_id;

    /**
     * Int flag without an annotated default; setTask_img_is_online accepts any int.
     */
    private int task_img_is_online;

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }

    public int getTask_img_is_online() {
        return task_img_is_online;
    }

    public void setTask_img_is_online(int task_img_is_online) {
        this.task_img_is_online = task_img_is_online;
    }

    public int getTask_img_id() {
        return task_img_id;
    }

    public void setTask_img_id(int task_img_id) {
        this.task_img_id = task_img_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_img_name() {
        return task_img_name;
    }

    public void setTask_img_name(String task_img_name) {
        this.task_img_name = task_img_name;
    }

    public String getTask_img_ext() {
        return task_img_ext;
    }

    public void setTask_img_ext(String task_img_ext) {
        this.task_img_ext = task_img_ext;
    }

    public int getTask_img_is_del() {
        return task_img_is_del;
    }

    public void setTask_img_is_del(int task_img_is_del) {
        this.task_img_is_del = task_img_is_del;
    }

    public String getTask_img_created_date() {
        return task_img_created_date;
    }

    public void setTask_img_created_date(String task_img_created_date) {
        this.task_img_created_date = task_img_created_date;
    }

    public int getTask_img_created_user() {
        return task_img_created_user;
    }

    public void setTask_img_created_user(int task_img_created_user) {
        this.task_img_created_user = task_img_created_user;
    }

    public String getTask_img_edited_date() {
        return task_img_edited_date;
    }

    public void setTask_img_edited_date(String task_img_edited_date) {
        this.task_img_edited_date = task_img_edited_date;
    }

    public int getTask_img_edited_user() {
        return task_img_edited_user;
    }

    public void setTask_img_edited_user(int task_img_edited_user) {
        this.task_img_edited_user = task_img_edited_user;
    }

    public String getTask_img_exif() {
        return task_img_exif;
    }

    public void setTask_img_exif(String task_img_exif) {
        this.task_img_exif = task_img_exif;
    }

    public String getTask_img_selected_date() {
        return task_img_selected_date;
    }

    public void setTask_img_selected_date(String task_img_selected_date) {
        this.task_img_selected_date = task_img_selected_date;
    }

    public int getTask_img_is_success() {
        return task_img_is_success;
    }

    public void setTask_img_is_success(int task_img_is_success) {
        this.task_img_is_success = task_img_is_success;
    }

    public String getTask_tag_id() {
        return task_tag_id;
    }

    public void setTask_tag_id(String task_tag_id) {
        this.task_tag_id = task_tag_id;
    }
}
