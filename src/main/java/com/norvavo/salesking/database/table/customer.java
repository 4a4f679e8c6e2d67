/*
 * Describes one customer row for LitePal, the Android SQLite mapping library: extending
 * DataSupport lets an instance be saved and queried, and each field not marked ignore becomes a
 * column of the table named after the class. The class holds state only, with plain accessors and
 * no checks, so any rules on the values live in the code that fills and reads it. Dates, email,
 * phone and chat handles are text, while ids, flags and counts are int, so a field never set reads
 * back as null for text or 0 for a number.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class customer extends DataSupport {
    /**
     * Kept as text although most ids here are int; it stays null until a setter fills it.
     */
    private String around_cust_user_level_group_id;
    private int ch_store_id;
    private String cust_created_date;
    private int cust_created_user;
    private String cust_edited_date;
    private int cust_edited_user;
    private String cust_email;
    /**
     * cust_id carries a unique constraint, separate from the auto-increment id LitePal adds to
     * each table; saving a second customer with the same cust_id breaks the constraint, so that
     * save fails rather than creating a duplicate row.
     */
    @Column(unique = true)
    private int cust_id;
    /**
     * Stored as an int rather than a boolean, and the class does not restrict it to 0 and 1; a
     * customer never given a value reads 0.
     */
    private int cust_is_del;
    private int cust_lvl_id;
    private String cust_name;
    private String cust_no;
    private String cust_phone;
    /**
     * A plain int with no range check, so negative or repeated values are stored as given.
     */
    private int cust_que;
    private int user_id;
    private int cust_show_member;
    private String cust_user_level_group_id;
    private String cust_birth;
    private String cust_nickname;
    private String cust_hobby;
    private String cust_ext;
    private String cust_lineID;
    private String cust_wechatID;

    /**
     * ignore keeps expand out of the table, so it is never written or read back; every object
     * LitePal builds from a query starts with false, and the field is read and written directly as
     * in-memory state only.
     */
    @Column(ignore = true)
    public boolean expand;

    public String getAround_cust_user_level_group_id() {
        return around_cust_user_level_group_id;
    }

    public void setAround_cust_user_level_group_id(String around_cust_user_level_group_id) {
        this.around_cust_user_level_group_id = around_cust_user_level_group_id;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public String getCust_created_date() {
        return cust_created_date;
    }

    public void setCust_created_date(String cust_created_date) {
        this.cust_created_date = cust_created_date;
    }

    public int getCust_created_user() {
        return cust_created_user;
    }

    public void setCust_created_user(int cust_created_user) {
        this.cust_created_user = cust_created_user;
    }

    public String getCust_edited_date() {
        return cust_edited_date;
    }

    public void setCust_edited_date(String cust_edited_date) {
        this.cust_edited_date = cust_edited_date;
    }

    public int getCust_edited_user() {
        return cust_edited_user;
    }

    public void setCust_edited_user(int cust_edited_user) {
        this.cust_edited_user = cust_edited_user;
    }

    public String getCust_email() {
        return cust_email;
    }

    public void setCust_email(String cust_email) {
        this.cust_email = cust_email;
    }

    /**
     * Returns the value under the unique constraint, not LitePal's own row id.
     */
    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getCust_is_del() {
        return cust_is_del;
    }

    public void setCust_is_del(int cust_is_del) {
        this.cust_is_del = cust_is_del;
    }

    public int getCust_lvl_id() {
        return cust_lvl_id;
    }

    public void setCust_lvl_id(int cust_lvl_id) {
        this.cust_lvl_id = cust_lvl_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCust_no() {
        return cust_no;
    }

    public void setCust_no(String cust_no) {
        this.cust_no = cust_no;
    }

    public String getCust_phone() {
        return cust_phone;
    }

    public void setCust_phone(String cust_phone) {
        this.cust_phone = cust_phone;
    }

    public int getCust_que() {
        return cust_que;
    }

    public void setCust_que(int cust_que) {
        this.cust_que = cust_que;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCust_show_member() {
        return cust_show_member;
    }

    public void setCust_show_member(int cust_show_member) {
        this.cust_show_member = cust_show_member;
    }

    public String getCust_user_level_group_id() {
        return around_cust_user_level_group_id;
    }

    public void setCust_user_level_group_id(String around_cust_user_level_group_id) {
        this.around_cust_user_level_group_id = around_cust_user_level_group_id;
    }

    public String getCust_birth() {
        return cust_birth;
    }

    public void setCust_birth(String cust_birth) {
        this.cust_birth = cust_birth;
    }

    public String getCust_nickname() {
        return cust_nickname;
    }

    public void setCust_nickname(String cust_nickname) {
        this.cust_nickname = cust_nickname;
    }

    public String getCust_hobby() {
        return cust_hobby;
    }

    public void setCust_hobby(String cust_hobby) {
        this.cust_hobby = cust_hobby;
    }

    public String getCust_ext() {
        return cust_ext;
    }

    public void setCust_ext(String cust_ext) {
        this.cust_ext = cust_ext;
    }

    public String getCust_lineID() {
        return cust_lineID;
    }

    public void setCust_lineID(String cust_lineID) {
        this.cust_lineID = cust_lineID;
    }

    public String getCust_wechatID() {
        return cust_wechatID;
    }

    /**
     * Like every setter here, this changes only the in-memory object; the stored row changes only
     * when the object is saved again through DataSupport.
     */
    public void setCust_wechatID(String cust_wechatID) {
        this.cust_wechatID = cust_wechatID;
    }

}
