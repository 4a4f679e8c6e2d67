/*
 * Maps a LitePal row that links one avm_item to one avm through plain int columns, along with a
 * count, a capacity time, flags and created/edited stamps. The link is by value only: avm_item_id
 * and avm_id match the unique keys of avm_item and avm, and nothing here checks that those rows
 * exist.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class avm_item_detail extends DataSupport {
    /**
     * This UNIQUE column is separate from LitePal's auto id. If more than one object leaves it at
     * its initial 0, the later saves fail.
     */
    @Column(unique = true)
    int avm_item_detail_id ;
    int avm_item_id;
    int avm_id;
    @Column(defaultValue = "0")
    int avm_item_detail_is_del;
    String avm_item_detail_created_date;
    int avm_item_detail_created_user;
    String avm_item_detail_edited_date;
    int avm_item_detail_edited_user;
    @Column(defaultValue = "0")
    int upload;
    @Column(defaultValue = "0")
    int standard_capacity_time; //standard capacity time
    /**
     * The count is a String column whose schema default is the text 1. The Java field itself
     * starts as null, so code reading it from a new object must handle null before any numeric
     * parse.
     */
    @Column(defaultValue = "1")
    String avm_count;

    public int getAvm_item_detail_id() {
        return avm_item_detail_id;
    }

    public void setAvm_item_detail_id(int avm_item_detail_id) {
        this.avm_item_detail_id = avm_item_detail_id;
    }

    public int getAvm_item_id() {
        return avm_item_id;
    }

    public void setAvm_item_id(int avm_item_id) {
        this.avm_item_id = avm_item_id;
    }

    public int getAvm_id() {
        return avm_id;
    }

    public void setAvm_id(int avm_id) {
        this.avm_id = avm_id;
    }

    public int getAvm_item_detail_is_del() {
        return avm_item_detail_is_del;
    }

    public void setAvm_item_detail_is_del(int avm_item_detail_is_del) {
        this.avm_item_detail_is_del = avm_item_detail_is_del;
    }

    public String getAvm_item_detail_created_date() {
        return avm_item_detail_created_date;
    }

    public void setAvm_item_detail_created_date(String avm_item_detail_created_date) {
        this.avm_item_detail_created_date = avm_item_detail_created_date;
    }

    public int getAvm_item_detail_created_user() {
        return avm_item_detail_created_user;
    }

    public void setAvm_item_detail_created_user(int avm_item_detail_created_user) {
        this.avm_item_detail_created_user = avm_item_detail_created_user;
    }

    public String getAvm_item_detail_edited_date() {
        return avm_item_detail_edited_date;
    }

    public void setAvm_item_detail_edited_date(String avm_item_detail_edited_date) {
        this.avm_item_detail_edited_date = avm_item_detail_edited_date;
    }

    public int getAvm_item_detail_edited_user() {
        return avm_item_detail_edited_user;
    }

    public void setAvm_item_detail_edited_user(int avm_item_detail_edited_user) {
        this.avm_item_detail_edited_user = avm_item_detail_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getStandard_capacity_time() {
        return standard_capacity_time;
    }

    public void setStandard_capacity_time(int standard_capacity_time) {
        this.standard_capacity_time = standard_capacity_time;
    }

    public String getAvm_count() {
        return avm_count;
    }

    /**
     * Any text is stored unchecked, so a value that isn't a number fails only later, when a caller
     * parses it.
     */
    public void setAvm_count(String avm_count) {
        this.avm_count = avm_count;
    }
}
