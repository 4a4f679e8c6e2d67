/*
 * Defines a LitePal table model for one option of a survey question: its own id, the parent
 * question id, the option text, an ordering value, an upload flag, creator and editor data and a
 * delete flag. Extending DataSupport gives these rows LitePal's save, update, query and delete
 * methods, while each field is read and written only through a getter and setter pair that holds
 * no logic. The class checks no values beyond its unique and default column annotations.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class appointment_survey_question_options extends DataSupport{
    /**
     * Marked unique, so saving a second option with the same id fails at the database; an unset id
     * is 0, so new options saved without an id collide there.
     */
    @Column(unique = true)
    private int appointment_surv_q_opts_id;         //选项id
    /**
     * The parent question id defaults to 0 in the database and is a bare int, so nothing here
     * checks that it points to a stored question.
     */
    @Column(defaultValue="0")
    private int appointment_surv_q_id;              //父id
    private String appointment_surv_q_opts_name;          //选项名称
    /**
     * Unlike the question's ordering column, this one has no default annotation, so a row inserted
     * by other means without it stores no value, while a Java object saved without calling the
     * setter still carries 0.
     */
    private int appointment_surv_q_opts_que;              //排列顺序
    /**
     * This flag defaults to 0, so an option saved without setting it reads 0 both in memory and in
     * the database.
     */
    @Column(defaultValue="0")
    private int appointment_surv_q_opts_upload;           //是否要求上传
    /**
     * Creation and edit dates are stored as free text in whatever format callers use.
     */
    private String appointment_surv_q_opts_created_date;  //创建时间
    private int appointment_surv_q_opts_created_user;     //创建人
    private String appointment_surv_q_opts_edited_date;   //修改时间
    private int appointment_surv_q_opts_edited_user;      //修改人
    /**
     * Defaults to 0 in the database. LitePal's update() skips fields holding their Java default,
     * so setting the flag back to 0 on a saved option needs setToDefault.
     */
    @Column(defaultValue="0")
    private int appointment_surv_q_opts_is_del;       //是否删除


    public int getAppointment_surv_q_opts_id() {
        return appointment_surv_q_opts_id;
    }

    public void setAppointment_surv_q_opts_id(int appointment_surv_q_opts_id) {
        this.appointment_surv_q_opts_id = appointment_surv_q_opts_id;
    }

    public int getAppointment_surv_q_id() {
        return appointment_surv_q_id;
    }

    public void setAppointment_surv_q_id(int appointment_surv_q_id) {
        this.appointment_surv_q_id = appointment_surv_q_id;
    }

    public String getAppointment_surv_q_opts_name() {
        return appointment_surv_q_opts_name;
    }

    public void setAppointment_surv_q_opts_name(String appointment_surv_q_opts_name) {
        this.appointment_surv_q_opts_name = appointment_surv_q_opts_name;
    }

    public int getAppointment_surv_q_opts_que() {
        return appointment_surv_q_opts_que;
    }

    public void setAppointment_surv_q_opts_que(int appointment_surv_q_opts_que) {
        this.appointment_surv_q_opts_que = appointment_surv_q_opts_que;
    }

    public int getAppointment_surv_q_opts_upload() {
        return appointment_surv_q_opts_upload;
    }

    public void setAppointment_surv_q_opts_upload(int appointment_surv_q_opts_upload) {
        // Stores any int as given; the flag is not limited to 0 and 1 here.
        this.appointment_surv_q_opts_upload = appointment_surv_q_opts_upload;
    }

    public String getAppointment_surv_q_opts_created_date() {
        return appointment_surv_q_opts_created_date;
    }

    public void setAppointment_surv_q_opts_created_date(String appointment_surv_q_opts_created_date) {
        this.appointment_surv_q_opts_created_date = appointment_surv_q_opts_created_date;
    }

    public int getAppointment_surv_q_opts_created_user() {
        return appointment_surv_q_opts_created_user;
    }

    public void setAppointment_surv_q_opts_created_user(int appointment_surv_q_opts_created_user) {
        this.appointment_surv_q_opts_created_user = appointment_surv_q_opts_created_user;
    }

    public String getAppointment_surv_q_opts_edited_date() {
        return appointment_surv_q_opts_edited_date;
    }

    public void setAppointment_surv_q_opts_edited_date(String appointment_surv_q_opts_edited_date) {
        this.appointment_surv_q_opts_edited_date = appointment_surv_q_opts_edited_date;
    }

    public int getAppointment_surv_q_opts_edited_user() {
        return appointment_surv_q_opts_edited_user;
    }

    public void setAppointment_surv_q_opts_edited_user(int appointment_surv_q_opts_edited_user) {
        this.appointment_surv_q_opts_edited_user = appointment_surv_q_opts_edited_user;
    }

    public int getAppointment_surv_q_opts_is_del() {
        return appointment_surv_q_opts_is_del;
    }

    public void setAppointment_surv_q_opts_is_del(int appointment_surv_q_opts_is_del) {
        // Accepts any int without a check, and the value takes effect in the database only once
        // the row is saved or updated through LitePal.
        this.appointment_surv_q_opts_is_del = appointment_surv_q_opts_is_del;
    }
}
