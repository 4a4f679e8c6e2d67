/*
 * Defines a second LitePal table model with exactly the same columns, annotations and defaults as
 * appointment_survey_answer_image, so its rows hold the same picture data for a survey answer in a
 * table of their own. Nothing in either class converts one type into the other, so moving a row
 * between the two tables means reading each getter on one object and calling the matching setter
 * on the other. Each accessor only reads or writes its field, and extending DataSupport supplies
 * the save, update, query and delete methods. A column added to one of the two classes has to be
 * added to the other as well to keep the tables matching.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class appointment_survey_answer_image_CP extends DataSupport {

    //调研问卷临场图片
    private int survey_answer_image_id;         //图片id
    /**
     * Holds the answer id with no default annotation, so an unset object carries 0, the same as in
     * the other picture table.
     */
    private int surv_ans_id;        //调研问卷答案id
    private int surv_q_opts_id;
    private String survey_answer_image_year;              //年
    private String survey_answer_image_month;             //月
    private String survey_answer_image_name;              //图片名称
    /**
     * The SQL default of 0 takes effect when a row is inserted without this column. Because
     * LitePal's update() ignores fields that are at their Java default, clearing the flag to 0 on
     * a stored row needs setToDefault.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_del;            //是否删除
    /**
     * Carries the same default of 0 as the matching column in the other picture table, so copied
     * rows and new rows start alike.
     */
    @Column(defaultValue = "0")
    private int upload;           //状态
    private int survey_answer_image_created_user;     //创建者
    private String survey_answer_image_created_date;      //创建日期
    private int survey_answer_image_edited_user;          //修改者
    private String survey_answer_image_edited_date;       //修改日期
    /**
     * Strings here have no default, so an object built without this uri saves a null value into
     * the column.
     */
    private String survey_answer_image_uri;           //图片uri临时
    private String survey_answer_image_explan;        //说明
    private String survey_answer_image_selected_date; //拍摄日期
    /**
     * The result flag defaults to 0 in the database, the same as the matching column in the other
     * picture table.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_success;   //0:失败 1:成功
    private int dispatch_id;           //已发任务id
    private String survey_answer_image_ext;
    /**
     * The online flag also defaults to 0 in the database, and nothing in this class uses it beyond
     * its getter and setter.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_online;
    /**
     * The exif text is stored as one string and is never parsed here.
     */
    private String survey_answer_image_exif;

    public int getSurvey_answer_image_id() {
        return survey_answer_image_id;
    }

    public void setSurvey_answer_image_id(int survey_answer_image_id) {
        this.survey_answer_image_id = survey_answer_image_id;
    }

    public int getSurv_ans_id() {
        return surv_ans_id;
    }

    public void setSurv_ans_id(int surv_ans_id) {
        this.surv_ans_id = surv_ans_id;
    }

    public int getSurv_q_opts_id() {
        return surv_q_opts_id;
    }

    public void setSurv_q_opts_id(int surv_q_opts_id) {
        this.surv_q_opts_id = surv_q_opts_id;
    }

    public String getSurvey_answer_image_year() {
        return survey_answer_image_year;
    }

    public void setSurvey_answer_image_year(String survey_answer_image_year) {
        this.survey_answer_image_year = survey_answer_image_year;
    }

    public String getSurvey_answer_image_month() {
        return survey_answer_image_month;
    }

    public void setSurvey_answer_image_month(String survey_answer_image_month) {
        this.survey_answer_image_month = survey_answer_image_month;
    }

    public String getSurvey_answer_image_name() {
        return survey_answer_image_name;
    }

    public void setSurvey_answer_image_name(String survey_answer_image_name) {
        this.survey_answer_image_name = survey_answer_image_name;
    }

    public int getSurvey_answer_image_is_del() {
        return survey_answer_image_is_del;
    }

    public void setSurvey_answer_image_is_del(int survey_answer_image_is_del) {
        this.survey_answer_image_is_del = survey_answer_image_is_del;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * Takes any int without a check, so a caller copying from the other table passes the value
     * through unchanged.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getSurvey_answer_image_created_user() {
        return survey_answer_image_created_user;
    }

    public void setSurvey_answer_image_created_user(int survey_answer_image_created_user) {
        this.survey_answer_image_created_user = survey_answer_image_created_user;
    }

    public String getSurvey_answer_image_created_date() {
        return survey_answer_image_created_date;
    }

    public void setSurvey_answer_image_created_date(String survey_answer_image_created_date) {
        this.survey_answer_image_created_date = survey_answer_image_created_date;
    }

    public int getSurvey_answer_image_edited_user() {
        return survey_answer_image_edited_user;
    }

    public void setSurvey_answer_image_edited_user(int survey_answer_image_edited_user) {
        this.survey_answer_image_edited_user = survey_answer_image_edited_user;
    }

    public String getSurvey_answer_image_edited_date() {
        return survey_answer_image_edited_date;
    }

    public void setSurvey_answer_image_edited_date(String survey_answer_image_edited_date) {
        this.survey_answer_image_edited_date = survey_answer_image_edited_date;
    }

    public String getSurvey_answer_image_uri() {
        return survey_answer_image_uri;
    }

    public void setSurvey_answer_image_uri(String survey_answer_image_uri) {
        this.survey_answer_image_uri = survey_answer_image_uri;
    }

    public String getSurvey_answer_image_explan() {
        return survey_answer_image_explan;
    }

    public void setSurvey_answer_image_explan(String survey_answer_image_explan) {
        this.survey_answer_image_explan = survey_answer_image_explan;
    }

    public String getSurvey_answer_image_selected_date() {
        return survey_answer_image_selected_date;
    }

    /**
     * The date is stored as raw text; comparing or sorting rows by it depends on every writer
     * using the same format.
     */
    public void setSurvey_answer_image_selected_date(String survey_answer_image_selected_date) {
        this.survey_answer_image_selected_date = survey_answer_image_selected_date;
    }

    public int getSurvey_answer_image_is_success() {
        return survey_answer_image_is_success;
    }

    /**
     * Any int is accepted, including values outside the 0 and 1 named on the field.
     */
    public void setSurvey_answer_image_is_success(int survey_answer_image_is_success) {
        this.survey_answer_image_is_success = survey_answer_image_is_success;
    }

    public int getDispatch_id() {
        return dispatch_id;
    }

    public void setDispatch_id(int dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public String getSurvey_answer_image_ext() {
        return survey_answer_image_ext;
    }

    public void setSurvey_answer_image_ext(String survey_answer_image_ext) {
        this.survey_answer_image_ext = survey_answer_image_ext;
    }

    public int getSurvey_answer_image_is_online() {
        return survey_answer_image_is_online;
    }

    public void setSurvey_answer_image_is_online(int survey_answer_image_is_online) {
        this.survey_answer_image_is_online = survey_answer_image_is_online;
    }

    public String getSurvey_answer_image_exif() {
        return survey_answer_image_exif;
    }

    /**
     * Sets the exif string as given; a copy between the two picture tables must call this setter
     * too, or the column stays null.
     */
    public void setSurvey_answer_image_exif(String survey_answer_image_exif) {
        this.survey_answer_image_exif = survey_answer_image_exif;
    }
}
