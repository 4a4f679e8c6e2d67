/*
 * Maps one LitePal row per trip. Each row holds a unique id and code, start and end strings, links
 * to a mission, project, customer and agent by int id, type and traffic-type codes, a check status
 * with its checker and date, a delete flag, and created/edited stamps. Extending DataSupport gives
 * the save, update and query calls, and the fields name the columns.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class business_trip extends DataSupport {
    /**
     * This UNIQUE constraint sits on top of LitePal's own auto id. An unset value is 0, so only
     * one row may be saved without setting it.
     */
    @Column(unique = true)
    private int bsns_trip_id;
    private String bsns_trip_code;
    /**
     * Type and traffic type default to 0 in the schema, which is also the value a new object
     * holds.
     */
    @Column(defaultValue = "0")
    private int bsns_trip_type;
    /**
     * The mission, project, customer and agent ids are plain ints with no foreign key, so an unset
     * one reads as 0 and nothing checks the target row.
     */
    private int mission_id;
    private int project_id;
    /**
     * Start and end are text, so callers must do any ordering check between them, and string
     * comparison holds only if both share one sortable format.
     */
    private String bsns_trip_start;
    private String bsns_trip_end;
    private int cust_id;
    @Column(defaultValue = "0")
    private int bsns_trip_traffic_type;
    private int  bsns_trip_agent_id;
    private String bsns_trip_agent_desc;
    private String bsns_trip_desc;
    /**
     * The schema default is 3, but the Java field starts at 0, so a new object and a row filled by
     * the column default can disagree until the status is set explicitly.
     */
    @Column(defaultValue = "3")
    private int bsns_trip_check;
    private int bsns_trip_check_user_id;
    private String bsns_trip_check_date;
    /**
     * Unlike the other flags, this one has no defaultValue, so SQLite decides the column default.
     */
    private int bsns_trip_is_del;

    public int getBsns_trip_id() {
        return bsns_trip_id;
    }

    public void setBsns_trip_id(int bsns_trip_id) {
        this.bsns_trip_id = bsns_trip_id;
    }

    public String getBsns_trip_code() {
        return bsns_trip_code;
    }

    public void setBsns_trip_code(String bsns_trip_code) {
        this.bsns_trip_code = bsns_trip_code;
    }

    public int getBsns_trip_type() {
        return bsns_trip_type;
    }

    public void setBsns_trip_type(int bsns_trip_type) {
        this.bsns_trip_type = bsns_trip_type;
    }

    public int getMission_id() {
        return mission_id;
    }

    public void setMission_id(int mission_id) {
        this.mission_id = mission_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getBsns_trip_start() {
        return bsns_trip_start;
    }

    public void setBsns_trip_start(String bsns_trip_start) {
        this.bsns_trip_start = bsns_trip_start;
    }

    public String getBsns_trip_end() {
        return bsns_trip_end;
    }

    public void setBsns_trip_end(String bsns_trip_end) {
        this.bsns_trip_end = bsns_trip_end;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getBsns_trip_traffic_type() {
        return bsns_trip_traffic_type;
    }

    public void setBsns_trip_traffic_type(int bsns_trip_traffic_type) {
        this.bsns_trip_traffic_type = bsns_trip_traffic_type;
    }

    public int getBsns_trip_agent_id() {
        return bsns_trip_agent_id;
    }

    public void setBsns_trip_agent_id(int bsns_trip_agent_id) {
        this.bsns_trip_agent_id = bsns_trip_agent_id;
    }

    public String getBsns_trip_agent_desc() {
        return bsns_trip_agent_desc;
    }

    public void setBsns_trip_agent_desc(String bsns_trip_agent_desc) {
        this.bsns_trip_agent_desc = bsns_trip_agent_desc;
    }

    public String getBsns_trip_desc() {
        return bsns_trip_desc;
    }

    public void setBsns_trip_desc(String bsns_trip_desc) {
        this.bsns_trip_desc = bsns_trip_desc;
    }

    public int getBsns_trip_check() {
        return bsns_trip_check;
    }

    /**
     * LitePal ignores a status of 0 set through update as a default value unless setToDefault
     * names this column.
     */
    public void setBsns_trip_check(int bsns_trip_check) {
        this.bsns_trip_check = bsns_trip_check;
    }

    public int getBsns_trip_check_user_id() {
        return bsns_trip_check_user_id;
    }

    public void setBsns_trip_check_user_id(int bsns_trip_check_user_id) {
        this.bsns_trip_check_user_id = bsns_trip_check_user_id;
    }

    public String getBsns_trip_check_date() {
        return bsns_trip_check_date;
    }

    public void setBsns_trip_check_date(String bsns_trip_check_date) {
        this.bsns_trip_check_date = bsns_trip_check_date;
    }

    public int getBsns_trip_is_del() {
        return bsns_trip_is_del;
    }

    public void setBsns_trip_is_del(int bsns_trip_is_del) {
        this.bsns_trip_is_del = bsns_trip_is_del;
    }


    /**
     * These stamp fields come after the methods but are mapped like the others, because LitePal
     * reads all declared fields regardless of their order.
     */
    private String bsns_trip_created_date;
    private int bsns_trip_created_user;
    private String bsns_trip_edited_date;
    private int bsns_trip_edited_user;

    public String getBsns_trip_created_date() {
        return bsns_trip_created_date;
    }

    public void setBsns_trip_created_date(String bsns_trip_created_date) {
        this.bsns_trip_created_date = bsns_trip_created_date;
    }

    public int getBsns_trip_created_user() {
        return bsns_trip_created_user;
    }

    public void setBsns_trip_created_user(int bsns_trip_created_user) {
        this.bsns_trip_created_user = bsns_trip_created_user;
    }

    public String getBsns_trip_edited_date() {
        return bsns_trip_edited_date;
    }

    public void setBsns_trip_edited_date(String bsns_trip_edited_date) {
        this.bsns_trip_edited_date = bsns_trip_edited_date;
    }

    public int getBsns_trip_edited_user() {
        return bsns_trip_edited_user;
    }

    public void setBsns_trip_edited_user(int bsns_trip_edited_user) {
        this.bsns_trip_edited_user = bsns_trip_edited_user;
    }
}
