/*
 * Defines the LitePal table for sales channels, where each instance is one row saved and queried
 * through the inherited DataSupport methods. ch_id is the channel's own identifier, separate from
 * the automatic id that LitePal adds. The ch_id column carries a unique constraint and the two
 * quota columns default to 0. The remaining fields are plain ints and strings, copied in and out
 * by accessors that do no validation.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class channel extends DataSupport {
    /**
     * The constraint applies at the database level: saving a second channel with an existing ch_id
     * fails, and DataSupport.save() reports that by returning false rather than throwing.
     */
    @Column(unique = true)
    private int ch_id;
    private String ch_name;
    /**
     * Int flags start at 0 in Java. LitePal's update methods skip a field that has been changed
     * back to 0 unless setToDefault names that column.
     */
    private int ch_is_del;
    private String ch_created_date;
    private int ch_created_user;
    private String ch_edited_date;
    private int ch_edited_user;
    private int ch_que;
    /**
     * The defaultValue affects only inserts that omit the column. A Java int already starts at 0,
     * so new objects and the column default agree.
     */
    @Column(defaultValue = "0")
    private int ch_quota;
    @Column(defaultValue = "0")
    private int ch_quotal_price;
    private int ch_show_member;
    private String ch_user_level_group_id;
    private String around_ch_user_level_group_id;

    public String getAround_ch_user_level_group_id() {
        return around_ch_user_level_group_id;
    }

    public void setAround_ch_user_level_group_id(String around_ch_user_level_group_id) {
        this.around_ch_user_level_group_id = around_ch_user_level_group_id;
    }

    public int getCh_id() {
        return ch_id;
    }

    public void setCh_id(int ch_id) {
        this.ch_id = ch_id;
    }

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public int getCh_is_del() {
        return ch_is_del;
    }

    public void setCh_is_del(int ch_is_del) {
        this.ch_is_del = ch_is_del;
    }

    public String getCh_created_date() {
        return ch_created_date;
    }

    public void setCh_created_date(String ch_created_date) {
        this.ch_created_date = ch_created_date;
    }

    public int getCh_created_user() {
        return ch_created_user;
    }

    public void setCh_created_user(int ch_created_user) {
        this.ch_created_user = ch_created_user;
    }

    public String getCh_edited_date() {
        return ch_edited_date;
    }

    public void setCh_edited_date(String ch_edited_date) {
        this.ch_edited_date = ch_edited_date;
    }

    public int getCh_edited_user() {
        return ch_edited_user;
    }

    public void setCh_edited_user(int ch_edited_user) {
        this.ch_edited_user = ch_edited_user;
    }

    public int getCh_que() {
        return ch_que;
    }

    public void setCh_que(int ch_que) {
        this.ch_que = ch_que;
    }

    public int getCh_quota() {
        return ch_quota;
    }

    public void setCh_quota(int ch_quota) {
        this.ch_quota = ch_quota;
    }

    public int getCh_quotal_price() {
        return ch_quotal_price;
    }

    public void setCh_quotal_price(int ch_quotal_price) {
        this.ch_quotal_price = ch_quotal_price;
    }

    public int getCh_show_member() {
        return ch_show_member;
    }

    public void setCh_show_member(int ch_show_member) {
        this.ch_show_member = ch_show_member;
    }

    public String getCh_user_level_group_id() {
        return around_ch_user_level_group_id;
    }

    public void setCh_user_level_group_id(String around_ch_user_level_group_id) {
        this.around_ch_user_level_group_id = around_ch_user_level_group_id;
    }
}
