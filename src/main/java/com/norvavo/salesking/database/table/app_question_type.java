/*
 * Maps one row of a LitePal-managed table of question types, with an id, a name, a delete flag,
 * and creator and editor stamps. Every accessor reads or writes one field directly, and
 * persistence comes from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/*
* 運用題型標準題庫表
* */
public class app_question_type extends DataSupport {

/*
* 題型編號
* */
    @Column(unique = true)
    private int app_q_type_id;

/*
* 題型名稱
* */
    private String app_q_type_name;

/*
* 題型刪除註記
* */
    @Column(defaultValue = "0")
    private int app_q_type_is_del;

/*
* 題型新增日期(questionnaireCreateDate)
* */
    private String app_q_type_created_date;

/*
* 題型新增人(createUserId)
* */
    private int app_q_type_created_user;

/*
* 題型編輯日期(questionnaireEditDate)
* */
    private String app_q_type_edited_date;

/*
* 題型編輯人(editUserId)
* */
    private int app_q_type_edited_user;

    public int getApp_q_type_id() {
        return app_q_type_id;
    }

    /**
     * The id column is declared unique, so the store cannot hold two saved rows with the same
     * value.
     */
    public void setApp_q_type_id(int app_q_type_id) {
        this.app_q_type_id = app_q_type_id;
    }

    public String getApp_q_type_name() {
        return app_q_type_name;
    }

    public void setApp_q_type_name(String app_q_type_name) {
        this.app_q_type_name = app_q_type_name;
    }

    public int getApp_q_type_is_del() {
        return app_q_type_is_del;
    }

    /**
     * The column default of 0 and Java's initial 0 agree, so a new object and a row without this
     * value both read as 0.
     */
    public void setApp_q_type_is_del(int app_q_type_is_del) {
        this.app_q_type_is_del = app_q_type_is_del;
    }

    public String getApp_q_type_created_date() {
        return app_q_type_created_date;
    }

    /**
     * Dates are kept as plain strings, and nothing here checks their format or that the edit date
     * follows the creation date.
     */
    public void setApp_q_type_created_date(String app_q_type_created_date) {
        this.app_q_type_created_date = app_q_type_created_date;
    }

    public int getApp_q_type_created_user() {
        return app_q_type_created_user;
    }

    /**
     * User stamps are ints that start at 0 until set.
     */
    public void setApp_q_type_created_user(int app_q_type_created_user) {
        this.app_q_type_created_user = app_q_type_created_user;
    }

    public String getApp_q_type_edited_date() {
        return app_q_type_edited_date;
    }

    public void setApp_q_type_edited_date(String app_q_type_edited_date) {
        this.app_q_type_edited_date = app_q_type_edited_date;
    }

    public int getApp_q_type_edited_user() {
        return app_q_type_edited_user;
    }

    public void setApp_q_type_edited_user(int app_q_type_edited_user) {
        this.app_q_type_edited_user = app_q_type_edited_user;
    }
}
