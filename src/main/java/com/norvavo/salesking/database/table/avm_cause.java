/*
 * Maps one LitePal table row holding a unique avm_cause_id, a text code and name, a group id, two
 * int flags and created/edited stamps. DataSupport supplies save, update and query, and the field
 * names are the column names.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class avm_cause extends DataSupport {
    /**
     * This UNIQUE constraint sits on top of LitePal's own auto-increment id. The int starts at 0,
     * so it must be set before saving, or a second row left unset collides with the first.
     */
    @Column(unique = true)
    private int avm_cause_id;
    /**
     * These empty-string defaults shape only the table schema. A freshly built object still holds
     * null in both String fields until they are set.
     */
    @Column(defaultValue = "")
    private String avm_cause_code;
    @Column(defaultValue = "")
    private String avm_cause_name;
    /**
     * All three int columns default to 0 in the schema, which matches the value a new Java object
     * already carries.
     */
    @Column(defaultValue = "0")
    private int avm_cause_group_id;
    @Column(defaultValue = "0")
    private int avm_cause_is_del;
    @Column(defaultValue = "0")
    private int upload;
    private String avm_cause_created_date;
    private int avm_cause_created_user;
    private String avm_cause_edited_date;
    private int avm_cause_edited_user;

    public int getAvm_cause_id() {
        return avm_cause_id;
    }

    public void setAvm_cause_id(int avm_cause_id) {
        this.avm_cause_id = avm_cause_id;
    }

    public String getAvm_cause_code() {
        return avm_cause_code;
    }

    public void setAvm_cause_code(String avm_cause_code) {
        this.avm_cause_code = avm_cause_code;
    }

    public String getAvm_cause_name() {
        return avm_cause_name;
    }

    public void setAvm_cause_name(String avm_cause_name) {
        this.avm_cause_name = avm_cause_name;
    }

    public int getAvm_cause_group_id() {
        return avm_cause_group_id;
    }

    public void setAvm_cause_group_id(int avm_cause_group_id) {
        this.avm_cause_group_id = avm_cause_group_id;
    }

    public int getAvm_cause_is_del() {
        return avm_cause_is_del;
    }

    public void setAvm_cause_is_del(int avm_cause_is_del) {
        this.avm_cause_is_del = avm_cause_is_del;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * LitePal skips a 0 written through update because it is a default value, so clearing this
     * flag on an existing row needs setToDefault.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getAvm_cause_created_date() {
        return avm_cause_created_date;
    }

    public void setAvm_cause_created_date(String avm_cause_created_date) {
        this.avm_cause_created_date = avm_cause_created_date;
    }

    public int getAvm_cause_created_user() {
        return avm_cause_created_user;
    }

    public void setAvm_cause_created_user(int avm_cause_created_user) {
        this.avm_cause_created_user = avm_cause_created_user;
    }

    public String getAvm_cause_edited_date() {
        return avm_cause_edited_date;
    }

    public void setAvm_cause_edited_date(String avm_cause_edited_date) {
        this.avm_cause_edited_date = avm_cause_edited_date;
    }

    public int getAvm_cause_edited_user() {
        return avm_cause_edited_user;
    }

    public void setAvm_cause_edited_user(int avm_cause_edited_user) {
        this.avm_cause_edited_user = avm_cause_edited_user;
    }
}
