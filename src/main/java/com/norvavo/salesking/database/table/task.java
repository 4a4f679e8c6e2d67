/*
 * Holds one row of a LitePal table describing a task: its owner and store, its dates and times,
 * its title and note, several integer and string flags, and ids for related records such as a
 * vendor, project, mission, trip, agent or dispatch order. The class extends DataSupport, so
 * LitePal builds the table from the private fields and moves data in and out through the getters
 * and setters. Other tables point back to a row through the value in task_id, and task_ba_checkin
 * and survey_secret_record_file both carry it. Several columns that look numeric are declared as
 * String, so callers must read and write them as text.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task extends DataSupport {
    /**
     * This is a plain int column and is separate from the id column that LitePal adds on its own.
     * It has no unique constraint, so two rows can hold the same task_id.
     */
    private int task_id;
    @Column(defaultValue = "0")
    private int cust_id;
    private int ch_store_id;
    private int user_id;
    private int task_proc_id;
    /**
     * This id is kept as text, unlike the int ids around it, so lookups must pass it as a string.
     */
    private String task_tag_id;
    @Column(defaultValue = "0")
    private int vendor_id;
    private String task_title;
    private String task_note;
    private String task_str_date;
    private String task_str_time;
    /**
     * This int has no column default and no setter logic, so any value the caller sets is stored
     * as it is.
     */
    private int task_mark;
    @Column(defaultValue = "0")
    private int task_is_success;
    @Column(defaultValue = "0")
    private int task_is_del;
    private String task_created_date;
    private int task_created_user;
    private String task_edited_date;
    private int task_edited_user;
    @Column(defaultValue = "0")
    private int task_is_online;
    /**
     * Declared with an empty-string default, yet a fresh Java object holds null here. Rows read
     * back can therefore carry either "" or null, and code that checks for "no end date" must
     * handle both.
     */
    @Column(defaultValue = "")
    private String task_end_date;
    @Column(defaultValue = "0")
    private int task_is_lock;
    @Column(defaultValue = "0")
    private int task_is_read;
    private String task_created_user_name;
    /**
     * project_id and mission_id are strings, while bsns_trip_id beside them is an int with default
     * 0, so each one needs its own type in queries.
     */
    private String project_id;
    @Column(defaultValue = "0")
    private int bsns_trip_id;
    private String mission_id;
    /**
     * In this table upload is a String with default "1". In survey_secret_record_file and
     * task_ba_checkin it is an int with default 0, so the same column name has a different type
     * and starting value per table.
     */
    @Column(defaultValue = "1")
    private String upload;
    private int avm_id;
    /**
     * products and task_product_ids are free-form strings. This class neither splits nor validates
     * any list held in them.
     */
    private String products;
    private int avm_item_id;
    private int agent_id;
    private String task_product_ids;
    private String task_end_time;
    /**
     * These two flags are plain ints with no column default, so they read 0 unless they are set.
     */
    private int task_is_mobile_fake_gps;
    private int task_is_mobile_root;
    /**
     * This column is a String with default "0" rather than an int, so comparisons must use "0" as
     * text. Against the number 0 they depend on how SQLite coerces the values.
     */
    @Column(defaultValue = "0")
    private String task_visit_time;
    private String task_finish_date;
    /**
     * Like task_visit_time, this flag is stored as the text "0" by default, not as an int.
     */
    @Column(defaultValue = "0")
    private String task_is_supplement;
    /**
     * The column default of 0 matches the Java starting value. Nothing in this class increments
     * the count, so callers must set the new total themselves.
     */
    @Column(defaultValue = "0")
    private int task_complete_count;
    private int task_is_from_app;
    private int dispatch_order_id;
    /**
     * Both columns default to an empty string, but the Java fields start as null until set, so an
     * unset object and a stored default read differently.
     */
    @Column(defaultValue = "")
    private String avm_cause_ids;
    @Column(defaultValue = "")
    private String responsibility_unit;
    /**
     * This id is stored as text and has no column default.
     */
    private String avm_val_subj_id;


    public String getAvm_val_subj_id() {
        return avm_val_subj_id;
    }

    public void setAvm_val_subj_id(String avm_val_subj_id) {
        this.avm_val_subj_id = avm_val_subj_id;
    }

    public int getTask_complete_count() {
        return task_complete_count;
    }

    public void setTask_complete_count(int task_complete_count) {
        this.task_complete_count = task_complete_count;
    }

    public String getTask_finish_date() {
        return task_finish_date;
    }

    public void setTask_finish_date(String task_finish_date) {
        this.task_finish_date = task_finish_date;
    }

    /**
     * The value comes back as a String. An unset object returns null, not the "1" that the column
     * default gives to inserted rows.
     */
    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTask_proc_id() {
        return task_proc_id;
    }

    public void setTask_proc_id(int task_proc_id) {
        this.task_proc_id = task_proc_id;
    }

    public String getTask_tag_id() {
        return task_tag_id;
    }

    public void setTask_tag_id(String task_tag_id) {
        this.task_tag_id = task_tag_id;
    }

    public int getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(int vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_note() {
        return task_note;
    }

    public void setTask_note(String task_note) {
        this.task_note = task_note;
    }

    public String getTask_str_date() {
        return task_str_date;
    }

    public void setTask_str_date(String task_str_date) {
        this.task_str_date = task_str_date;
    }

    public String getTask_str_time() {
        return task_str_time;
    }

    public void setTask_str_time(String task_str_time) {
        this.task_str_time = task_str_time;
    }

    public int getTask_mark() {
        return task_mark;
    }

    public void setTask_mark(int task_mark) {
        this.task_mark = task_mark;
    }

    public int getTask_is_success() {
        return task_is_success;
    }

    public void setTask_is_success(int task_is_success) {
        this.task_is_success = task_is_success;
    }

    public int getTask_is_del() {
        return task_is_del;
    }

    public void setTask_is_del(int task_is_del) {
        this.task_is_del = task_is_del;
    }

    public String getTask_created_date() {
        return task_created_date;
    }

    public void setTask_created_date(String task_created_date) {
        this.task_created_date = task_created_date;
    }

    public int getTask_created_user() {
        return task_created_user;
    }

    public void setTask_created_user(int task_created_user) {
        this.task_created_user = task_created_user;
    }

    public String getTask_edited_date() {
        return task_edited_date;
    }

    public void setTask_edited_date(String task_edited_date) {
        this.task_edited_date = task_edited_date;
    }

    public int getTask_edited_user() {
        return task_edited_user;
    }

    public void setTask_edited_user(int task_edited_user) {
        this.task_edited_user = task_edited_user;
    }

    public int getTask_is_online() {
        return task_is_online;
    }

    public void setTask_is_online(int task_is_online) {
        this.task_is_online = task_is_online;
    }

    public String getTask_end_date() {
        return task_end_date;
    }

    public void setTask_end_date(String task_end_date) {
        this.task_end_date = task_end_date;
    }

    public int getTask_is_lock() {
        return task_is_lock;
    }

    public void setTask_is_lock(int task_is_lock) {
        this.task_is_lock = task_is_lock;
    }

    public int getTask_is_read() {
        return task_is_read;
    }

    public void setTask_is_read(int task_is_read) {
        this.task_is_read = task_is_read;
    }

    public String getTask_created_user_name() {
        return task_created_user_name;
    }

    public void setTask_created_user_name(String task_created_user_name) {
        this.task_created_user_name = task_created_user_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public int getBsns_trip_id() {
        return bsns_trip_id;
    }

    public void setBsns_trip_id(int bsns_trip_id) {
        this.bsns_trip_id = bsns_trip_id;
    }

    public String getMission_id() {
        return mission_id;
    }

    public void setMission_id(String mission_id) {
        this.mission_id = mission_id;
    }

    public int getAvm_id() {
        return avm_id;
    }

    public void setAvm_id(int avm_id) {
        this.avm_id = avm_id;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public int getAvm_item_id() {
        return avm_item_id;
    }

    public void setAvm_item_id(int avm_item_id) {
        this.avm_item_id = avm_item_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getTask_product_ids() {
        return task_product_ids;
    }

    public void setTask_product_ids(String task_product_ids) {
        this.task_product_ids = task_product_ids;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(String task_end_time) {
        this.task_end_time = task_end_time;
    }

    public int getTask_is_mobile_fake_gps() {
        return task_is_mobile_fake_gps;
    }

    public void setTask_is_mobile_fake_gps(int task_is_mobile_fake_gps) {
        this.task_is_mobile_fake_gps = task_is_mobile_fake_gps;
    }

    public int getTask_is_mobile_root() {
        return task_is_mobile_root;
    }

    public void setTask_is_mobile_root(int task_is_mobile_root) {
        this.task_is_mobile_root = task_is_mobile_root;
    }

    public String getTask_visit_time() {
        return task_visit_time;
    }

    public void setTask_visit_time(String task_visit_time) {
        this.task_visit_time = task_visit_time;
    }

    public String getTask_is_supplement() {
        return task_is_supplement;
    }

    public void setTask_is_supplement(String task_is_supplement) {
        this.task_is_supplement = task_is_supplement;
    }

    /**
     * The getter and setter for task_is_from_app are split around the dispatch_order_id pair.
     * Their order has no effect, because LitePal maps columns from the fields.
     */
    public int getTask_is_from_app() {
        return task_is_from_app;
    }

    public int getDispatch_order_id() {
        return dispatch_order_id;
    }

    public void setDispatch_order_id(int dispatch_order_id) {
        this.dispatch_order_id = dispatch_order_id;
    }

    public void setTask_is_from_app(int task_is_from_app) {
        this.task_is_from_app = task_is_from_app;
    }

    public String getResponsibility_unit() {
        return responsibility_unit;
    }

    public void setResponsibility_unit(String responsibility_unit) {
        this.responsibility_unit = responsibility_unit;
    }

    public String getAvm_cause_ids() {
        return avm_cause_ids;
    }

    public void setAvm_cause_ids(String avm_cause_ids) {
        this.avm_cause_ids = avm_cause_ids;
    }
}
