/*
 * Maps a mission row for LitePal that belongs to a project through project_id. It holds a WBS
 * string, a name, start and end dates, a relate string, a deletion flag and audit columns. The
 * mission id is unique, so each id is stored once. Nothing here checks that the end date is not
 * before the start date. Comparing the two strings as text orders them correctly only if callers
 * use a format that sorts lexically, with the year first.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class mission extends DataSupport {
    @Column(unique = true)
    private int    mission_id;
    /**
     * No foreign key is declared, so a project_id that matches no stored project is still
     * accepted.
     */
    private int    project_id;
    private String mission_wbs;
    private String mission_name;
    private String mission_start_date;
    private String mission_end_date;
    private String mission_relate;
    /**
     * The column default of 0 covers rows inserted without this field, and a new Java object also
     * holds 0 until set. Because LitePal's update skips default-valued fields, returning the flag
     * to 0 through update needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int    mission_is_del;

    private String mission_created_date;
    private int    mission_created_user;
    private String mission_edited_date;
    private int    mission_edited_user;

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

    public String getMission_wbs() {
        return mission_wbs;
    }

    public void setMission_wbs(String mission_wbs) {
        this.mission_wbs = mission_wbs;
    }

    public String getMission_name() {
        return mission_name;
    }

    public void setMission_name(String mission_name) {
        this.mission_name = mission_name;
    }

    public String getMission_start_date() {
        return mission_start_date;
    }

    public void setMission_start_date(String mission_start_date) {
        this.mission_start_date = mission_start_date;
    }

    public String getMission_end_date() {
        return mission_end_date;
    }

    public void setMission_end_date(String mission_end_date) {
        this.mission_end_date = mission_end_date;
    }

    public String getMission_relate() {
        return mission_relate;
    }

    public void setMission_relate(String mission_relate) {
        this.mission_relate = mission_relate;
    }

    public int getMission_is_del() {
        return mission_is_del;
    }

    public void setMission_is_del(int mission_is_del) {
        this.mission_is_del = mission_is_del;
    }

    public String getMission_created_date() {
        return mission_created_date;
    }

    public void setMission_created_date(String mission_created_date) {
        this.mission_created_date = mission_created_date;
    }

    public int getMission_created_user() {
        return mission_created_user;
    }

    public void setMission_created_user(int mission_created_user) {
        this.mission_created_user = mission_created_user;
    }

    public String getMission_edited_date() {
        return mission_edited_date;
    }

    public void setMission_edited_date(String mission_edited_date) {
        this.mission_edited_date = mission_edited_date;
    }

    public int getMission_edited_user() {
        return mission_edited_user;
    }

    public void setMission_edited_user(int mission_edited_user) {
        this.mission_edited_user = mission_edited_user;
    }
}
