/*
 * Defines a LitePal table model for a named survey package row, with its own id, a sub-package
 * number, creator and editor data and a delete flag. Extending DataSupport gives it LitePal's
 * save, update, query and delete methods, and each field is reached only through a getter and
 * setter that add no logic.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class appointment_survey_degree extends DataSupport {
    /**
     * The unique constraint makes the database reject a second row with the same value, so saving
     * a duplicate fails rather than adding a row. An unset id is 0, so two new rows saved without
     * setting it collide on 0.
     */
    @Column(unique = true)
    private int appointment_surv_deg_id;        //包id
    /**
     * The sub-package number defaults to 0 in the database when a row is inserted without it, and
     * a new Java object also holds 0.
     */
    @Column(defaultValue="0")
    private int appointment_surv_deg_subid;     //子包
    private String appointment_surv_deg_name;         //包名
    /**
     * The date is kept as text, so its format is whatever callers store.
     */
    private String appointment_surv_deg_created_date;         //创建时间
    private int appointment_surv_deg_created_user;            //创建人
    private String appointment_surv_deg_edited_date;          //修改时间
    private int appointment_surv_deg_edited_user;             //修改人
    /**
     * Defaults to 0 in the database. LitePal's update() skips fields at their Java default, so
     * setting this back to 0 on a saved row needs setToDefault.
     */
    @Column(defaultValue="0")
    private int appointment_surv_deg_is_del;          //是否删除

    public int getAppointment_surv_deg_id() {
        return appointment_surv_deg_id;
    }

    /**
     * Any int is accepted here; a duplicate value only fails later, when the row is saved against
     * the unique column.
     */
    public void setAppointment_surv_deg_id(int appointment_surv_deg_id) {
        this.appointment_surv_deg_id = appointment_surv_deg_id;
    }

    public int getAppointment_surv_deg_subid() {
        return appointment_surv_deg_subid;
    }

    public void setAppointment_surv_deg_subid(int appointment_surv_deg_subid) {
        this.appointment_surv_deg_subid = appointment_surv_deg_subid;
    }

    public String getAppointment_surv_deg_name() {
        return appointment_surv_deg_name;
    }

    public void setAppointment_surv_deg_name(String appointment_surv_deg_name) {
        this.appointment_surv_deg_name = appointment_surv_deg_name;
    }

    public String getAppointment_surv_deg_created_date() {
        return appointment_surv_deg_created_date;
    }

    public void setAppointment_surv_deg_created_date(String appointment_surv_deg_created_date) {
        this.appointment_surv_deg_created_date = appointment_surv_deg_created_date;
    }

    public int getAppointment_surv_deg_created_user() {
        return appointment_surv_deg_created_user;
    }

    public void setAppointment_surv_deg_created_user(int appointment_surv_deg_created_user) {
        this.appointment_surv_deg_created_user = appointment_surv_deg_created_user;
    }

    public String getAppointment_surv_deg_edited_date() {
        return appointment_surv_deg_edited_date;
    }

    public void setAppointment_surv_deg_edited_date(String appointment_surv_deg_edited_date) {
        this.appointment_surv_deg_edited_date = appointment_surv_deg_edited_date;
    }

    public int getAppointment_surv_deg_edited_user() {
        return appointment_surv_deg_edited_user;
    }

    public void setAppointment_surv_deg_edited_user(int appointment_surv_deg_edited_user) {
        this.appointment_surv_deg_edited_user = appointment_surv_deg_edited_user;
    }

    public int getAppointment_surv_deg_is_del() {
        return appointment_surv_deg_is_del;
    }

    public void setAppointment_surv_deg_is_del(int appointment_surv_deg_is_del) {
        this.appointment_surv_deg_is_del = appointment_surv_deg_is_del;
    }
}
