/*
 * Defines a LitePal table model in which each row records one picture tied to a survey answer: the
 * answer and option ids, the file's name, uri and extension, text year and month, the dispatch id,
 * creator and editor data, and several integer flags. Because the class extends DataSupport,
 * callers save, update, query and delete these rows through LitePal's inherited methods. Every
 * field is private and is reached only through a getter and setter pair that holds no logic, so
 * any check on ids, flags or date text has to happen in the calling code.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class appointment_survey_answer_image extends DataSupport{
    //调研问卷临场图片
    private int survey_answer_image_id;         //图片id
    /**
     * A plain int column with no annotation, so a new object holds 0 here until the setter is
     * called. Nothing in this class checks that the id matches an existing answer row.
     */
    private int surv_ans_id;        //调研问卷答案id
    private int surv_q_opts_id;
    private String survey_answer_image_year;              //年
    private String survey_answer_image_month;             //月
    private String survey_answer_image_name;              //图片名称
    /**
     * The default of 0 applies only in the database, when a row is inserted without this column; a
     * new Java object already holds 0 because int fields start at zero. LitePal's update() skips
     * fields that hold their Java default value, so setting this flag back to 0 on an existing row
     * needs setToDefault on the column.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_del;      //是否删除
    /**
     * The same SQL default of 0 as the delete flag, so a freshly built image row reads 0 here both
     * in memory and in the database until a caller sets another value.
     */
    @Column(defaultValue = "0")
    private int upload;           //状态
    private int survey_answer_image_created_user;     //创建者
    private String survey_answer_image_created_date;      //创建日期
    private int survey_answer_image_edited_user;          //修改者
    private String survey_answer_image_edited_date;       //修改日期
    /**
     * Strings carry no default, so this uri stays null until it is set, and a row saved before
     * then stores a null column.
     */
    private String survey_answer_image_uri;           //图片uri临时
    private String survey_answer_image_explan;        //说明
    private String survey_answer_image_selected_date; //拍摄日期
    /**
     * The flag also defaults to 0 in the database, so a row that never had its result recorded
     * reads as the 0 case noted on the field.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_success;   //0:失败 1:成功
    private int dispatch_id;           //已发任务id
    private String survey_answer_image_ext;
    /**
     * An online flag with a database default of 0 and no other meaning in this class; its only
     * rule is the default.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_online;
    /**
     * Exif data is kept as a single free-text string, and this class does not parse it or check
     * its form.
     */
    private String survey_answer_image_exif;          //图片exif信息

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
     * Stores any int as given; no value is rejected, and nothing here limits it to a fixed set of
     * codes.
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
     * The date arrives as text and is stored unchanged, so its format is whatever the caller
     * writes.
     */
    public void setSurvey_answer_image_selected_date(String survey_answer_image_selected_date) {
        this.survey_answer_image_selected_date = survey_answer_image_selected_date;
    }

    public int getSurvey_answer_image_is_success() {
        return survey_answer_image_is_success;
    }

    /**
     * Accepts any int, including values other than the 0 and 1 named on the field, because no
     * range check is made.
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
     * Saving writes this string to the exif column exactly as set, and a null value stays null in
     * the row.
     */
    public void setSurvey_answer_image_exif(String survey_answer_image_exif) {
        this.survey_answer_image_exif = survey_answer_image_exif;
    }
}
