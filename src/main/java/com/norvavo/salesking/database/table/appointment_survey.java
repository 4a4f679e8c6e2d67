/*
 * Maps one row of a LitePal-managed table describing one survey. It holds an id, a name, start and
 * end dates, two int flags, a delete flag, and creator and editor stamps. Each accessor reads or
 * writes exactly one field, and persistence comes from DataSupport. Only the id column is unique,
 * and the required-type and delete columns declare table defaults.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/*
* 內部問卷名稱
* */
public class appointment_survey extends DataSupport {

/*
* 內部問卷編號(questionnaireId)
* */
    @Column(unique = true)
    private int appointment_surv_id;
/*
* 內部問卷名稱(questionnaireName)
* */
    private String appointment_surv_name;
/*
* 內部問卷開始時間(questionnaireStartDate)
* */
    private String appointment_surv_str_date;
/*
* 內部問卷結束時間(questionnaireEndDate)
* */
    private String appointment_surv_end_date;
/*
* 是否開啟匿名(isOpenSecretRecord)
* */
    private int appointment_surv_is_open_secret_record;
    /*
* 內部問卷是否為必填表單
* */
    @Column(defaultValue = "1")
    private int appointment_survey_required_type;
/*
* 內部問卷刪除註記
* */
    @Column(defaultValue = "0")
    private int appointment_surv_is_del;
    /*
    * 內部問卷新增日期(questionnaireCreateDate)
    * */
    private String appointment_surv_created_date;
/*
* 內部問卷新增人(createUserId)
* */
    private int appointment_surv_created_user;
/*
* 內部問卷編輯日期(questionnaireEditDate)
* */
    private String appointment_surv_edited_date;
/*
* 內部問卷編輯人(editUserId)
* */
    private int appointment_surv_edited_user;
    public int getAppointment_surv_id() {
        return appointment_surv_id;
    }
    /**
     * The id column is declared unique, so a second saved survey with the same id is rejected by
     * the store.
     */
    public void setAppointment_surv_id(int appointment_surv_id) {
        this.appointment_surv_id = appointment_surv_id;
    }
    public String getAppointment_surv_name() {
        return appointment_surv_name;
    }
    public void setAppointment_surv_name(String appointment_surv_name) {
        this.appointment_surv_name = appointment_surv_name;
    }
    public String getAppointment_surv_str_date() {
        return appointment_surv_str_date;
    }
    /**
     * Start and end dates are plain strings, and nothing here checks their format or that the end
     * comes after the start.
     */
    public void setAppointment_surv_str_date(String appointment_surv_str_date) {
        this.appointment_surv_str_date = appointment_surv_str_date;
    }
    public String getAppointment_surv_end_date() {
        return appointment_surv_end_date;
    }
    public void setAppointment_surv_end_date(String appointment_surv_end_date) {
        this.appointment_surv_end_date = appointment_surv_end_date;
    }
    public int getAppointment_surv_is_open_secret_record() {
        return appointment_surv_is_open_secret_record;
    }
    /**
     * This flag has no declared column default, so a row saved without setting it holds 0 from
     * Java's initial value.
     */
    public void setAppointment_surv_is_open_secret_record(int appointment_surv_is_open_secret_record) {
        this.appointment_surv_is_open_secret_record = appointment_surv_is_open_secret_record;
    }

    public int getAppointment_survey_required_type() {
        return appointment_survey_required_type;
    }

    /**
     * The column default is 1, but a freshly built object holds 0 here until this setter runs. The
     * two differ, so code that creates the object must pass 1 itself to get the table's default.
     */
    public void setAppointment_survey_required_type(int appointment_survey_required_type) {
        this.appointment_survey_required_type = appointment_survey_required_type;
    }

    public String getAppointment_surv_created_date() {
        return appointment_surv_created_date;
    }
    /**
     * Dates are stored as text with no parsing here.
     */
    public void setAppointment_surv_created_date(String appointment_surv_created_date) {
        this.appointment_surv_created_date = appointment_surv_created_date;
    }
    public int getAppointment_surv_created_user() {
        return appointment_surv_created_user;
    }
    public void setAppointment_surv_created_user(int appointment_surv_created_user) {
        // User stamps start at 0 when never set.
        this.appointment_surv_created_user = appointment_surv_created_user;
    }
    public String getAppointment_surv_edited_date() {
        return appointment_surv_edited_date;
    }
    public void setAppointment_surv_edited_date(String appointment_surv_edited_date) {
        this.appointment_surv_edited_date = appointment_surv_edited_date;
    }
    public int getAppointment_surv_edited_user() {
        return appointment_surv_edited_user;
    }
    public void setAppointment_surv_edited_user(int appointment_surv_edited_user) {
        this.appointment_surv_edited_user = appointment_surv_edited_user;
    }

    public int getAppointment_surv_is_del() {
        return appointment_surv_is_del;
    }

    /**
     * The column default of 0 matches Java's initial value for a new object.
     */
    public void setAppointment_surv_is_del(int appointment_surv_is_del) {
        this.appointment_surv_is_del = appointment_surv_is_del;
    }
}
