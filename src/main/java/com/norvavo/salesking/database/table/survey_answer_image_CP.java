/*
 * Holds the same columns, names and defaults as survey_answer_image, but as its own DataSupport
 * class it maps to its own LitePal table. A record saved through one class is therefore invisible
 * to queries on the other, and a column added to one does not appear in the other. Data enters
 * through the setters and is persisted with the inherited save and update calls. Dates, date
 * parts, the URI and the EXIF text are stored as plain strings, and the int marker columns default
 * to 0.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class survey_answer_image_CP extends DataSupport {
    /**
     * Separate from the id column LitePal generates for this table; no unique constraint, so
     * repeated values are allowed.
     */
    private int survey_answer_image_id;
    /**
     * Reference by value only; LitePal adds no foreign key for plain int fields, so an unmatched
     * value is accepted.
     */
    private int surv_ans_id;
    private String survey_answer_image_created_date;
    private String survey_answer_image_edited_date;
    private int survey_answer_image_created_user;
    private int survey_answer_image_edited_user;
    /**
     * Task reference as a bare int, 0 on a new object until set.
     */
    private int task_id;
    /**
     * Shares its name with the unique column of survey_question_options, though nothing here ties
     * the two together.
     */
    private int surv_q_opts_id;
    /**
     * Year and month are stored as independent strings; nothing keeps them in step with the date
     * columns.
     */
    private String survey_answer_image_year;
    private String survey_answer_image_month;
    private String survey_answer_image_name;
    /**
     * The schema default of 0 applies to inserted rows lacking the column; the Java field itself
     * also starts at 0.
     */
    @Column(defaultValue = "0")
    private int upload;
    private String survey_answer_image_ext;
    /**
     * Stored as given, with no resolution or validation in this class.
     */
    private String survey_answer_image_uri;
    private String survey_answer_image_explan;
    private String survey_answer_image_selected_date;
    /**
     * EXIF data kept as one text value; this class does no parsing.
     */
    private String survey_answer_image_exif;

    /**
     * These three int columns default to 0 in the schema and accept any int value.
     */
    @Column(defaultValue = "0")
    private int survey_answer_image_is_del;
    @Column(defaultValue = "0")
    private int survey_answer_image_is_online;
    @Column(defaultValue = "0")
    private int survey_answer_image_is_success;

    /**
     * Accessors only move values in and out of fields; persisting a change needs a save or update
     * on the object.
     */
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

    public void setSurvey_answer_image_selected_date(String survey_answer_image_selected_date) {
        this.survey_answer_image_selected_date = survey_answer_image_selected_date;
    }

    public int getSurvey_answer_image_is_success() {
        return survey_answer_image_is_success;
    }

    public void setSurvey_answer_image_is_success(int survey_answer_image_is_success) {
        this.survey_answer_image_is_success = survey_answer_image_is_success;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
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

    /**
     * Hands back the stored reference, null until assigned or loaded.
     */
    public String getSurvey_answer_image_exif() {
        return survey_answer_image_exif;
    }

    public void setSurvey_answer_image_exif(String survey_answer_image_exif) {
        this.survey_answer_image_exif = survey_answer_image_exif;
    }
}
