/*
 * Maps one row of a LitePal-managed table of form question types. Beside the id, name, delete flag
 * and creator and editor stamps found in app_question_type, it adds a push flag. Every accessor
 * reads or writes one field directly, and saving and querying come from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/*
* 表單題型表
* 運用題型原題庫為app_question_type
* */

public class apply_form_type extends DataSupport {

    /*
    * 題型編號
    * */
    @Column(unique = true)
    private int apply_form_type_id;

    /*
    * 題型名稱
    * */
    private String apply_form_type_name;

    /*
    * 是否主動推播題型
    * */
    @Column(defaultValue = "1")
    private int apply_form_type_push;

    /*
    * 題型刪除註記
    * */
    @Column(defaultValue = "0")
    private int apply_form_type_is_del;

    /*
    * 題型新增日期(questionnaireCreateDate)
    * */
    private String apply_form_type_created_date;

    /*
    * 題型新增人(createUserId)
    * */
    private int apply_form_type_created_user;

    /*
    * 題型編輯日期(questionnaireEditDate)
    * */
    private String apply_form_type_edited_date;

    /*
    * 題型編輯人(editUserId)
    * */
    private int apply_form_type_edited_user;

    public int getApply_form_type_id() {
        return apply_form_type_id;
    }

    /**
     * The id column is declared unique, so the store refuses a second saved row with the same id.
     */
    public void setApply_form_type_id(int apply_form_type_id) {
        this.apply_form_type_id = apply_form_type_id;
    }

    public String getApply_form_type_name() {
        return apply_form_type_name;
    }

    public void setApply_form_type_name(String apply_form_type_name) {
        this.apply_form_type_name = apply_form_type_name;
    }

    public int getApply_form_type_push() {
        return apply_form_type_push;
    }

    /**
     * The column default is 1, but a newly built Java object holds 0 until this setter runs. Code
     * that builds the object itself must therefore set 1 explicitly to match what the table
     * default gives.
     */
    public void setApply_form_type_push(int apply_form_type_push) {
        this.apply_form_type_push = apply_form_type_push;
    }

    public int getApply_form_type_is_del() {
        return apply_form_type_is_del;
    }

    /**
     * The column default of 0 matches Java's initial value, so a new object and an unset column
     * agree.
     */
    public void setApply_form_type_is_del(int apply_form_type_is_del) {
        this.apply_form_type_is_del = apply_form_type_is_del;
    }

    public String getApply_form_type_created_date() {
        return apply_form_type_created_date;
    }

    /**
     * Stored as free-form text, with no date parsing or format check in this class.
     */
    public void setApply_form_type_created_date(String apply_form_type_created_date) {
        this.apply_form_type_created_date = apply_form_type_created_date;
    }

    public int getApply_form_type_created_user() {
        return apply_form_type_created_user;
    }

    /**
     * The user stamps are ints and start at 0 when never set.
     */
    public void setApply_form_type_created_user(int apply_form_type_created_user) {
        this.apply_form_type_created_user = apply_form_type_created_user;
    }

    public String getApply_form_type_edited_date() {
        return apply_form_type_edited_date;
    }

    public void setApply_form_type_edited_date(String apply_form_type_edited_date) {
        this.apply_form_type_edited_date = apply_form_type_edited_date;
    }

    public int getApply_form_type_edited_user() {
        return apply_form_type_edited_user;
    }

    public void setApply_form_type_edited_user(int apply_form_type_edited_user) {
        this.apply_form_type_edited_user = apply_form_type_edited_user;
    }
}
