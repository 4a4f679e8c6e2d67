/*
 * Records a monitor log row for LitePal. It pairs an uptime string and a system date-time string
 * with a type code, the user id and the task id, plus audit columns and an upload flag. Only the
 * id carries a column annotation. monitor_log_is_del and upload have no declared column default,
 * so a new object stores whatever its int holds, which is 0 until set.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class monitor_log extends DataSupport {
    @Column(unique = true)
    private int    monitor_log_id;
    /**
     * The uptime is kept as a String, so a caller must parse it before doing any arithmetic or
     * ordering by value.
     */
    private String monitor_log_system_up_time;
    private String monitor_log_system_datetime;
    /**
     * The type is a bare int code, and this class does not define what its values mean.
     */
    private int    monitor_log_type;
    private int    user_id;
    private int    task_id;
    private int    monitor_log_is_del;
    private String monitor_log_created_date;
    private int    monitor_log_created_user;
    private String monitor_log_edited_date;
    private int    monitor_log_edited_user;
    /**
     * This flag is an int, not a boolean. LitePal's update ignores fields at their Java default,
     * so clearing it to 0 through update needs setToDefault on the upload column.
     */
    private int    upload;

    public int getMonitor_log_id() {
        return monitor_log_id;
    }

    public void setMonitor_log_id(int monitor_log_id) {
        this.monitor_log_id = monitor_log_id;
    }

    public String getMonitor_log_system_up_time() {
        return monitor_log_system_up_time;
    }

    public void setMonitor_log_system_up_time(String monitor_log_system_up_time) {
        this.monitor_log_system_up_time = monitor_log_system_up_time;
    }

    public String getMonitor_log_system_datetime() {
        return monitor_log_system_datetime;
    }

    public void setMonitor_log_system_datetime(String monitor_log_system_datetime) {
        this.monitor_log_system_datetime = monitor_log_system_datetime;
    }

    public int getMonitor_log_type() {
        return monitor_log_type;
    }

    public void setMonitor_log_type(int monitor_log_type) {
        this.monitor_log_type = monitor_log_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getMonitor_log_is_del() {
        return monitor_log_is_del;
    }

    public void setMonitor_log_is_del(int monitor_log_is_del) {
        this.monitor_log_is_del = monitor_log_is_del;
    }

    public String getMonitor_log_created_date() {
        return monitor_log_created_date;
    }

    public void setMonitor_log_created_date(String monitor_log_created_date) {
        this.monitor_log_created_date = monitor_log_created_date;
    }

    public int getMonitor_log_created_user() {
        return monitor_log_created_user;
    }

    public void setMonitor_log_created_user(int monitor_log_created_user) {
        this.monitor_log_created_user = monitor_log_created_user;
    }

    public String getMonitor_log_edited_date() {
        return monitor_log_edited_date;
    }

    public void setMonitor_log_edited_date(String monitor_log_edited_date) {
        this.monitor_log_edited_date = monitor_log_edited_date;
    }

    public int getMonitor_log_edited_user() {
        return monitor_log_edited_user;
    }

    public void setMonitor_log_edited_user(int monitor_log_edited_user) {
        this.monitor_log_edited_user = monitor_log_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
