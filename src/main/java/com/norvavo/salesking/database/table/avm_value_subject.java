/*
 * Maps a LitePal row for a value subject, holding a unique int id, a name, a code, a delete flag
 * and created/edited stamps.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class avm_value_subject extends DataSupport{
    /**
     * This is a unique int key, while avm stores a field of the same name as a String, so a lookup
     * from an avm row must parse that value first.
     */
    @Column(unique = true)
    int avm_val_subj_id;
    String avm_val_subj_name;
    /**
     * The schema default of 0 applies only to inserts that omit the column.
     */
    @Column(defaultValue = "0")
    int avm_val_subj_is_del;
    String avm_val_subj_created_date;
    int avm_val_subj_created_user;
    String avm_val_subj_edited_date;
    int avm_val_subj_edited_user;
    /**
     * This column is declared without a constraint, so the table accepts duplicate or null codes.
     */
    String avm_val_subj_code;

    public int getAvm_val_subj_id() {
        return avm_val_subj_id;
    }

    /**
     * The id must be set before save, because two objects left at 0 violate the unique constraint.
     */
    public void setAvm_val_subj_id(int avm_val_subj_id) {
        this.avm_val_subj_id = avm_val_subj_id;
    }

    public String getAvm_val_subj_name() {
        return avm_val_subj_name;
    }

    public void setAvm_val_subj_name(String avm_val_subj_name) {
        this.avm_val_subj_name = avm_val_subj_name;
    }

    public int getAvm_val_subj_is_del() {
        return avm_val_subj_is_del;
    }

    /**
     * LitePal's update drops a 0 passed here as a default value, so use setToDefault to write it.
     */
    public void setAvm_val_subj_is_del(int avm_val_subj_is_del) {
        this.avm_val_subj_is_del = avm_val_subj_is_del;
    }

    public String getAvm_val_subj_created_date() {
        return avm_val_subj_created_date;
    }

    public void setAvm_val_subj_created_date(String avm_val_subj_created_date) {
        this.avm_val_subj_created_date = avm_val_subj_created_date;
    }

    public int getAvm_val_subj_created_user() {
        return avm_val_subj_created_user;
    }

    public void setAvm_val_subj_created_user(int avm_val_subj_created_user) {
        this.avm_val_subj_created_user = avm_val_subj_created_user;
    }

    public String getAvm_val_subj_edited_date() {
        return avm_val_subj_edited_date;
    }

    public void setAvm_val_subj_edited_date(String avm_val_subj_edited_date) {
        this.avm_val_subj_edited_date = avm_val_subj_edited_date;
    }

    public int getAvm_val_subj_edited_user() {
        return avm_val_subj_edited_user;
    }

    public void setAvm_val_subj_edited_user(int avm_val_subj_edited_user) {
        this.avm_val_subj_edited_user = avm_val_subj_edited_user;
    }

    public String getAvm_val_subj_code() {
        return avm_val_subj_code;
    }

    public void setAvm_val_subj_code(String avm_val_subj_code) {
        this.avm_val_subj_code = avm_val_subj_code;
    }
}
