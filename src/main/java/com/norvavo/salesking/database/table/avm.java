/*
 * Maps one LitePal table row: extending DataSupport lets an instance be saved, updated and
 * queried, and each non-static field below becomes a column of the same name. The class only holds
 * state. All reading and writing goes through the inherited DataSupport methods, so queries must
 * use these field names as column names.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class avm extends DataSupport{
    /**
     * This UNIQUE column is separate from the auto-increment id that LitePal adds. An int starts
     * at 0, so if two rows are saved without setting avm_id, the second insert fails the
     * constraint.
     */
    @Column(unique = true)
    int avm_id;
    String avm_no;
    String avm_name;
    String avm_content;
    int avm_sub_categ_id;
    String avm_work_drivers_id;
    String avm_reason;
    /**
     * This field is a String, while avm_value_subject keys a field of the same name as an int, so
     * matching the two needs a conversion.
     */
    String avm_val_subj_id;
    int avm_proct_cost_id;
    /**
     * The schema default of 0 applies only when an insert leaves the column out, and the Java
     * field is already 0 on a new object.
     */
    @Column(defaultValue = "0")
    int avm_is_del;
    String avm_created_date;
    int avm_created_user;
    String avm_edited_date;
    int avm_edited_user;
    int avm_capacity;
    public int getAvm_id() {
        return avm_id;
    }

    public void setAvm_id(int avm_id) {
        this.avm_id = avm_id;
    }

    public String getAvm_no() {
        return avm_no;
    }

    public void setAvm_no(String avm_no) {
        this.avm_no = avm_no;
    }

    public String getAvm_name() {
        return avm_name;
    }

    public void setAvm_name(String avm_name) {
        this.avm_name = avm_name;
    }

    public String getAvm_content() {
        return avm_content;
    }

    public void setAvm_content(String avm_content) {
        this.avm_content = avm_content;
    }

    public int getAvm_sub_categ_id() {
        return avm_sub_categ_id;
    }

    public void setAvm_sub_categ_id(int avm_sub_categ_id) {
        this.avm_sub_categ_id = avm_sub_categ_id;
    }

    public String getAvm_work_drivers_id() {
        return avm_work_drivers_id;
    }

    public void setAvm_work_drivers_id(String avm_work_drivers_id) {
        this.avm_work_drivers_id = avm_work_drivers_id;
    }

    public String getAvm_reason() {
        return avm_reason;
    }

    public void setAvm_reason(String avm_reason) {
        this.avm_reason = avm_reason;
    }

    public String getAvm_val_subj_id() {
        return avm_val_subj_id;
    }

    public void setAvm_val_subj_id(String avm_val_subj_id) {
        this.avm_val_subj_id = avm_val_subj_id;
    }

    public int getAvm_proct_cost_id() {
        return avm_proct_cost_id;
    }

    public void setAvm_proct_cost_id(int avm_proct_cost_id) {
        this.avm_proct_cost_id = avm_proct_cost_id;
    }

    public int getAvm_is_del() {
        return avm_is_del;
    }

    /**
     * LitePal updates skip fields that hold the Java default value, so setting this back to 0 on
     * an update needs setToDefault on the column.
     */
    public void setAvm_is_del(int avm_is_del) {
        this.avm_is_del = avm_is_del;
    }

    public String getAvm_created_date() {
        return avm_created_date;
    }

    public void setAvm_created_date(String avm_created_date) {
        this.avm_created_date = avm_created_date;
    }

    public int getAvm_created_user() {
        return avm_created_user;
    }

    public void setAvm_created_user(int avm_created_user) {
        this.avm_created_user = avm_created_user;
    }

    public String getAvm_edited_date() {
        return avm_edited_date;
    }

    public void setAvm_edited_date(String avm_edited_date) {
        this.avm_edited_date = avm_edited_date;
    }

    public int getAvm_edited_user() {
        return avm_edited_user;
    }

    public void setAvm_edited_user(int avm_edited_user) {
        this.avm_edited_user = avm_edited_user;
    }

    public int getAvm_capacity() {
        return avm_capacity;
    }

    public void setAvm_capacity(int avm_capacity) {
        this.avm_capacity = avm_capacity;
    }
}
