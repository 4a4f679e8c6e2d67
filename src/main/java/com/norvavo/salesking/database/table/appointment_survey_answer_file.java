/*
 * Maps one row of a LitePal-managed table describing one file attached to a survey answer. A row
 * holds the file name, type and extension, year and month strings, a URI string, the attachment
 * id, a dispatch id, and int delete, online, upload and success flags next to creator and editor
 * stamps. Each accessor touches exactly one field, and persistence comes from DataSupport. The
 * four int flags all declare a column default of 0, which matches Java's initial value for a new
 * object.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/*
* 內部問卷上傳照片暨檔案資料
* */
public class appointment_survey_answer_file extends DataSupport {
/*
* 檔案名稱(fileName)
* */
    private String surv_ans_file_name;
/*
* 檔案類型(圖片jpg/文件pdf/excel/txt)(fileType)
* */
    private String surv_ans_file_type;
/*
*檔案副檔名(fileExtensionName)
* */
    private String surv_ans_file_ext;
/*
*內部問卷附件編號(questionnaireSubjectFileFileId)
* */
    private int surv_ans_file_id;
/*
*檔案年份(fileYear)
* */
    private String surv_ans_file_year;
/*
*檔案月份(fileMonth)
* */
    private String surv_ans_file_month;
    /*
    *即時問卷檔案路徑
    * */
    private String surv_ans_file_uri;

/*
*內部問卷附件刪除註記(questionnaireSubjectFileIsDel)
* */
    @Column(defaultValue = "0")
    private int surv_ans_file_is_del;
/*
* 內部問卷附件新增日期(questionnaireCreateDate)
* */
    private String surv_ans_file_created_date;
/*
* 內部問卷附件新增人(createUserId)
* */
    private int surv_ans_file_created_user;
/*
* 內部問卷附件編輯日期(questionnaireEditDate)
* */
    private String surv_ans_file_edited_date;
/*
* 內部問卷附件編輯人(editUserId)
* */
    private int surv_ans_file_edited_user;

    /**
     * A plain int column without annotation that starts at 0; appointment_survey_answer has a
     * field with the same name.
     */
    private int dispatch_id;

    /**
     * This online flag declares a column default of 0, unlike the matching flag in
     * appointment_survey_answer, which declares none.
     */
    @Column(defaultValue = "0")
    private int surv_ans_file_is_online;

/*
* 是否為被上傳(0:否，1:是)
* */
    @Column(defaultValue = "0")
    private int upload;

/*
* 問卷檔案提交狀態(0:否，1:是)
* */
    @Column(defaultValue = "0")
    private int surv_ans_file_is_success;

    public int getUpload() {
        return upload;
    }

    /**
     * No range check is made, so any int can be stored.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getSurv_ans_file_is_online() {
        return surv_ans_file_is_online;
    }

    /**
     * Any int is accepted here.
     */
    public void setSurv_ans_file_is_online(int surv_ans_file_is_online) {
        this.surv_ans_file_is_online = surv_ans_file_is_online;
    }

    public String getSurv_ans_file_created_date() {
        return surv_ans_file_created_date;
    }
    /**
     * Dates are kept as text, and this class does no parsing or ordering check.
     */
    public void setSurv_ans_file_created_date(String surv_ans_file_created_date) {
        this.surv_ans_file_created_date = surv_ans_file_created_date;
    }
    public int getSurv_ans_file_created_user() {
        return surv_ans_file_created_user;
    }
    public void setSurv_ans_file_created_user(int surv_ans_file_created_user) {
        this.surv_ans_file_created_user = surv_ans_file_created_user;
    }
    public String getSurv_ans_file_edited_date() {
        return surv_ans_file_edited_date;
    }
    public void setSurv_ans_file_edited_date(String surv_ans_file_edited_date) {
        this.surv_ans_file_edited_date = surv_ans_file_edited_date;
    }
    public int getSurv_ans_file_edited_user() {
        return surv_ans_file_edited_user;
    }
    public void setSurv_ans_file_edited_user(int surv_ans_file_edited_user) {
        this.surv_ans_file_edited_user = surv_ans_file_edited_user;
    }
    public String getSurv_ans_file_ext() {
        return surv_ans_file_ext;
    }
    public void setSurv_ans_file_ext(String surv_ans_file_ext) {
        this.surv_ans_file_ext = surv_ans_file_ext;
    }
    public int getSurv_ans_file_id() {
        return surv_ans_file_id;
    }
    /**
     * Not declared unique, so several file rows may share one attachment id. Its name and type
     * match the surv_ans_file_id column of appointment_survey_answer.
     */
    public void setSurv_ans_file_id(int surv_ans_file_id) {
        this.surv_ans_file_id = surv_ans_file_id;
    }
    public int getSurv_ans_file_is_del() {
        return surv_ans_file_is_del;
    }
    public void setSurv_ans_file_is_del(int surv_ans_file_is_del) {
        this.surv_ans_file_is_del = surv_ans_file_is_del;
    }
    public String getSurv_ans_file_month() {
        return surv_ans_file_month;
    }
    /**
     * Year and month are strings, not numbers, so no range or padding is enforced.
     */
    public void setSurv_ans_file_month(String surv_ans_file_month) {
        this.surv_ans_file_month = surv_ans_file_month;
    }
    public String getSurv_ans_file_name() {
        return surv_ans_file_name;
    }
    public void setSurv_ans_file_name(String surv_ans_file_name) {
        // Name, type and extension are stored separately, and nothing here checks that the
        // extension agrees with the name.
        this.surv_ans_file_name = surv_ans_file_name;
    }
    public String getSurv_ans_file_type() {
        return surv_ans_file_type;
    }
    public void setSurv_ans_file_type(String surv_ans_file_type) {
        this.surv_ans_file_type = surv_ans_file_type;
    }
    public String getSurv_ans_file_year() {
        return surv_ans_file_year;
    }
    public void setSurv_ans_file_year(String surv_ans_file_year) {
        this.surv_ans_file_year = surv_ans_file_year;
    }

    public int getDispatch_id() {
        return dispatch_id;
    }

    public void setDispatch_id(int dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public String getSurv_ans_file_uri() {
        return surv_ans_file_uri;
    }

    /**
     * The URI is stored as a plain string and is never parsed or checked for existence here.
     */
    public void setSurv_ans_file_uri(String surv_ans_file_uri) {
        this.surv_ans_file_uri = surv_ans_file_uri;
    }

    public int getSurv_ans_file_is_success() {
        return surv_ans_file_is_success;
    }

    /**
     * Starts at 0 in both the table and a new object; as with the other flags, no range check
     * limits the int value.
     */
    public void setSurv_ans_file_is_success(int surv_ans_file_is_success) {
        this.surv_ans_file_is_success = surv_ans_file_is_success;
    }
}
