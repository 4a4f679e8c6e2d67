/*
 * Maps a LitePal row holding a unique avm_item_id, a delete flag, an upload flag and
 * created/edited stamps, with persistence supplied by DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class avm_item extends DataSupport {
    /**
     * avm_item_detail carries a field of the same name that can match this value, but no foreign
     * key constraint enforces the match.
     */
    @Column(unique = true)
    int avm_item_id;
    /**
     * Dates are stored as text, so ordering or comparing them is lexical and works only if every
     * writer uses one sortable format.
     */
    String avm_item_created_date;
    int avm_item_created_user;
    String avm_item_edited_date;
    int avm_item_edited_user;
    @Column(defaultValue = "0")
    int avm_item_is_del;
    @Column(defaultValue = "0")
    int upload;

    public int getAvm_item_id() {
        return avm_item_id;
    }

    public void setAvm_item_id(int avm_item_id) {
        this.avm_item_id = avm_item_id;
    }

    public int getAvm_item_is_del() {
        return avm_item_is_del;
    }

    /**
     * LitePal ignores a 0 set here on an existing row during update unless setToDefault names the
     * column.
     */
    public void setAvm_item_is_del(int avm_item_is_del) {
        this.avm_item_is_del = avm_item_is_del;
    }

    public String getAvm_item_created_date() {
        return avm_item_created_date;
    }

    public void setAvm_item_created_date(String avm_item_created_date) {
        this.avm_item_created_date = avm_item_created_date;
    }

    public int getAvm_item_created_user() {
        return avm_item_created_user;
    }

    public void setAvm_item_created_user(int avm_item_created_user) {
        this.avm_item_created_user = avm_item_created_user;
    }

    public String getAvm_item_edited_date() {
        return avm_item_edited_date;
    }

    public void setAvm_item_edited_date(String avm_item_edited_date) {
        this.avm_item_edited_date = avm_item_edited_date;
    }

    public int getAvm_item_edited_user() {
        return avm_item_edited_user;
    }

    public void setAvm_item_edited_user(int avm_item_edited_user) {
        this.avm_item_edited_user = avm_item_edited_user;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }
}
