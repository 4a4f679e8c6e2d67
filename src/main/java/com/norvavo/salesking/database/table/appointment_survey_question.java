/*
 * Defines a LitePal table model for one survey question row: its id, a survey count, question
 * text, an int type, an ordering value, a degree id, creator and editor data and a delete flag.
 * Extending DataSupport lets callers store and query these rows through LitePal, and every field
 * is reached only through a plain getter and setter. The class itself holds no rules beyond its
 * column annotations, so the meaning of the type code and of the ordering value lies with the code
 * that reads them.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class appointment_survey_question extends DataSupport {
    /**
     * Marked unique, so saving a second question with the same id fails at the database. Because
     * an unset int is 0, two questions saved without an id clash on 0.
     */
    @Column(unique = true)
    private int appointment_surv_q_id;               //问题id
    /**
     * Defaults to 0 in the database, matching the 0 a new Java object already holds.
     */
    @Column(defaultValue="0")
    private int appointment_surv_id;                 //几次调研
    private String appointment_surv_q_name;                 //调研问题
    /**
     * The question type is a bare int without a default annotation, and no value is checked here.
     */
    private int appointment_surv_q_type;                    //问题类型
    /**
     * The ordering value defaults to 0, so rows inserted without it all share 0 and their relative
     * order is then left to the query.
     */
    @Column(defaultValue="0")
    private int appointment_surv_q_que;                     //排列顺序
    /**
     * Holds the degree id as a plain int with no annotation, so nothing here enforces that it
     * matches an appointment_survey_degree row.
     */
    private int appointment_surv_deg_id;            //父 用scv
    private String appointment_surv_q_created_date;         //创建时间
    private int appointment_surv_q_created_user;            //创建人
    private String appointment_surv_q_edited_date;          //修改时间
    private int appointment_surv_q_edited_user;             //修改人
    /**
     * Defaults to 0 in the database; clearing it back to 0 through LitePal's update() needs
     * setToDefault, because update() ignores fields at their Java default.
     */
    @Column(defaultValue="0")
    private int appointment_surv_q_is_del;          //是否删除

    public int getAppointment_surv_q_id() {
        return appointment_surv_q_id;
    }

    public void setAppointment_surv_q_id(int appointment_surv_q_id) {
        this.appointment_surv_q_id = appointment_surv_q_id;
    }

    public int getAppointment_surv_id() {
        return appointment_surv_id;
    }

    public void setAppointment_surv_id(int appointment_surv_id) {
        this.appointment_surv_id = appointment_surv_id;
    }

    public String getAppointment_surv_q_name() {
        return appointment_surv_q_name;
    }

    public void setAppointment_surv_q_name(String appointment_surv_q_name) {
        this.appointment_surv_q_name = appointment_surv_q_name;
    }

    public int getAppointment_surv_q_type() {
        return appointment_surv_q_type;
    }

    /**
     * Stores the type code unchanged, with no range check, so any int reaches the column.
     */
    public void setAppointment_surv_q_type(int appointment_surv_q_type) {
        this.appointment_surv_q_type = appointment_surv_q_type;
    }

    public int getAppointment_surv_q_que() {
        return appointment_surv_q_que;
    }

    /**
     * Any int is accepted as the ordering value, including duplicates and negatives.
     */
    public void setAppointment_surv_q_que(int appointment_surv_q_que) {
        this.appointment_surv_q_que = appointment_surv_q_que;
    }

    public int getAppointment_surv_deg_id() {
        return appointment_surv_deg_id;
    }

    public void setAppointment_surv_deg_id(int appointment_surv_deg_id) {
        this.appointment_surv_deg_id = appointment_surv_deg_id;
    }

    public String getAppointment_surv_q_created_date() {
        return appointment_surv_q_created_date;
    }

    public void setAppointment_surv_q_created_date(String appointment_surv_q_created_date) {
        this.appointment_surv_q_created_date = appointment_surv_q_created_date;
    }

    public int getAppointment_surv_q_created_user() {
        return appointment_surv_q_created_user;
    }

    public void setAppointment_surv_q_created_user(int appointment_surv_q_created_user) {
        this.appointment_surv_q_created_user = appointment_surv_q_created_user;
    }

    public String getAppointment_surv_q_edited_date() {
        return appointment_surv_q_edited_date;
    }

    public void setAppointment_surv_q_edited_date(String appointment_surv_q_edited_date) {
        this.appointment_surv_q_edited_date = appointment_surv_q_edited_date;
    }

    public int getAppointment_surv_q_edited_user() {
        return appointment_surv_q_edited_user;
    }

    public void setAppointment_surv_q_edited_user(int appointment_surv_q_edited_user) {
        this.appointment_surv_q_edited_user = appointment_surv_q_edited_user;
    }

    public int getAppointment_surv_q_is_del() {
        return appointment_surv_q_is_del;
    }

    public void setAppointment_surv_q_is_del(int appointment_surv_q_is_del) {
        this.appointment_surv_q_is_del = appointment_surv_q_is_del;
    }
}
