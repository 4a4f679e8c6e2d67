/*
 * Records a predicted capacity amount for a dept, user, date, avm_categ_id and avm_id as one
 * LitePal table row. The fields are package-private rather than private, so code in this package
 * can read them directly as well as through the accessors, which add no logic.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class predict_capacity extends DataSupport {
    /**
     * Only this id is unique. Nothing stops two rows from having the same dept, user, date and avm
     * ids, so a repeat prediction saved as a new object becomes a second row.
     */
    @Column(unique = true)
    int  predict_capacity_id;
    int dept_id;
    int user_id;
    /**
     * The prediction date is a String and query comparisons on it are textual, so a range filter
     * works only if every writer uses the same sortable format.
     */
    String predict_date;
    int avm_categ_id;
    int avm_id;
    /**
     * The amount is a whole int. Summing it in Java across many rows can pass Integer.MAX_VALUE
     * (2,147,483,647) and wrap, so a long accumulator is needed for totals.
     */
    int predict_capacity_amount;
    int predict_capacity_is_del;
    String predict_capacity_created_date;
    int predict_capacity_created_user;
    String predict_capacity_edited_date;
    int predict_capacity_edited_user;

    public int getPredict_capacity_id() {
        return predict_capacity_id;
    }

    public void setPredict_capacity_id(int predict_capacity_id) {
        this.predict_capacity_id = predict_capacity_id;
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPredict_date() {
        return predict_date;
    }

    public void setPredict_date(String predict_date) {
        this.predict_date = predict_date;
    }

    public int getAvm_categ_id() {
        return avm_categ_id;
    }

    public void setAvm_categ_id(int avm_categ_id) {
        this.avm_categ_id = avm_categ_id;
    }

    public int getAvm_id() {
        return avm_id;
    }

    public void setAvm_id(int avm_id) {
        this.avm_id = avm_id;
    }

    public int getPredict_capacity_amount() {
        return predict_capacity_amount;
    }

    public void setPredict_capacity_amount(int predict_capacity_amount) {
        this.predict_capacity_amount = predict_capacity_amount;
    }

    public int getPredict_capacity_is_del() {
        return predict_capacity_is_del;
    }

    public void setPredict_capacity_is_del(int predict_capacity_is_del) {
        this.predict_capacity_is_del = predict_capacity_is_del;
    }

    public String getPredict_capacity_created_date() {
        return predict_capacity_created_date;
    }

    public void setPredict_capacity_created_date(String predict_capacity_created_date) {
        this.predict_capacity_created_date = predict_capacity_created_date;
    }

    public int getPredict_capacity_created_user() {
        return predict_capacity_created_user;
    }

    public void setPredict_capacity_created_user(int predict_capacity_created_user) {
        this.predict_capacity_created_user = predict_capacity_created_user;
    }

    public String getPredict_capacity_edited_date() {
        return predict_capacity_edited_date;
    }

    public void setPredict_capacity_edited_date(String predict_capacity_edited_date) {
        this.predict_capacity_edited_date = predict_capacity_edited_date;
    }

    public int getPredict_capacity_edited_user() {
        return predict_capacity_edited_user;
    }

    public void setPredict_capacity_edited_user(int predict_capacity_edited_user) {
        this.predict_capacity_edited_user = predict_capacity_edited_user;
    }
}
