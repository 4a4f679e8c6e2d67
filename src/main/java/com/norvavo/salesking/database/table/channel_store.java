/*
 * Defines the LitePal table for channel stores, with one row per store. Each store is tied to its
 * channel through ch_id and to a store level through chs_lvl_id; these match the like-named unique
 * columns of channel and channel_store_level by value only, since no foreign key is declared. The
 * class extends DataSupport, so saving, updating and querying go through the inherited methods,
 * and every accessor is a plain read or write with no checks. Besides contact and address text, a
 * row holds coordinates as doubles, region ids as ints, audit users and dates, visibility switches
 * with column defaults of 0, and its category ids as one string.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class channel_store extends DataSupport {
    /**
     * This column is unique at the database level, so when two stores share one ch_store_id, the
     * second save() returns false.
     */
    @Column(unique = true)
    private int ch_store_id;
    private int ch_store_que;
    private String ch_store_name;
    /**
     * Holds a channel's ch_id value, not its LitePal row id, and nothing here checks that such a
     * channel exists.
     */
    private int ch_id;
    private int chs_lvl_id;
    private String ch_store_code;
    private String ch_store_alias;
    private String ch_store_phone;
    private String ch_store_fax;
    private String ch_store_address;
    private String ch_store_memo;
    /**
     * An unset store reads as 0.0, 0.0, which is a real coordinate, so the value alone cannot tell
     * an unset location from one at that point.
     */
    private double ch_store_lat;
    private double ch_store_lng;
    private int ch_store_area;
    private int user_id;
    /**
     * This int flag starts at 0. Restoring it to 0 through LitePal's update methods needs
     * setToDefault, because fields left at their Java default are not written.
     */
    private int ch_store_is_del;
    private String ch_store_created_date;
    /**
     * Each audit field pairs an int user id with a String date. None of them is set automatically,
     * so callers fill them before saving.
     */
    private int ch_store_created_user;
    private String ch_store_edited_date;
    private int ch_store_edited_user;
    private int ch_store_return_user_id;
    /**
     * Kept as a String, unlike the int ch_store_id, so leading zeros and non-digit characters
     * survive as typed.
     */
    private String ch_store_number;
    /**
     * The column default applies only when an insert omits the column. A new Java object already
     * holds 0, so both paths give 0.
     */
    @Column(defaultValue = "0")
    private int ch_store_show_member;
    /**
     * This has the same default as ch_store_show_member above; the two switches are independent
     * fields, and neither setter touches the other.
     */
    @Column(defaultValue = "0")
    private int ch_store_show_all;
    private String ch_store_user_level_group_id;
    private String around_ch_store_user_level_group_id;
    /**
     * All category ids travel in one String, so any splitting into separate
     * channel_store_category_id values happens in calling code; this class stores whatever text it
     * is given.
     */
    private String channel_store_category_ids;


    private String ch_store_country;  //ch_store_country - 通路商店 - 國家
    /**
     * Held as an int, so an identity that was never set reads as 0 rather than null.
     */
    private int ch_store_identity;  //ch_store_identity - 通路商店 - 分店識別碼
    private int ch_store_send_type;  //ch_store_send_type - 通路商店 - 聯絡狀態

    public String getChannel_store_category_ids() {
        return channel_store_category_ids;
    }

    public void setChannel_store_category_ids(String channel_store_category_ids) {
        this.channel_store_category_ids = channel_store_category_ids;
    }

    /**
     * These region ids are ints that default to 0, which callers cannot tell apart from a real id
     * of 0.
     */
    private int province_id;//省
    private int city_id;//市
    private int city_zone_id;//區域
    
    public String getAround_ch_store_user_level_group_id() {
        return around_ch_store_user_level_group_id;
    }

    public void setAround_ch_store_user_level_group_id(String around_ch_store_user_level_group_id) {
        this.around_ch_store_user_level_group_id = around_ch_store_user_level_group_id;
    }

    public int getCh_store_show_all() {
        return ch_store_show_all;
    }

    public void setCh_store_show_all(int ch_store_show_all) {
        this.ch_store_show_all = ch_store_show_all;
    }

    public int getCh_store_que() {
        return ch_store_que;
    }

    public void setCh_store_que(int ch_store_que) {
        this.ch_store_que = ch_store_que;
    }

    public int getCh_store_id() {
        return ch_store_id;
    }

    public void setCh_store_id(int ch_store_id) {
        this.ch_store_id = ch_store_id;
    }

    public String getCh_store_name() {
        return ch_store_name;
    }

    public void setCh_store_name(String ch_store_name) {
        this.ch_store_name = ch_store_name;
    }

    public int getCh_id() {
        return ch_id;
    }

    public void setCh_id(int ch_id) {
        this.ch_id = ch_id;
    }

    public int getChs_lvl_id() {
        return chs_lvl_id;
    }

    public void setChs_lvl_id(int chs_lvl_id) {
        this.chs_lvl_id = chs_lvl_id;
    }

    public String getCh_store_code() {
        return ch_store_code;
    }

    public void setCh_store_code(String ch_store_code) {
        this.ch_store_code = ch_store_code;
    }

    public String getCh_store_alias() {
        return ch_store_alias;
    }

    public void setCh_store_alias(String ch_store_alias) {
        this.ch_store_alias = ch_store_alias;
    }

    public String getCh_store_phone() {
        return ch_store_phone;
    }

    public void setCh_store_phone(String ch_store_phone) {
        this.ch_store_phone = ch_store_phone;
    }

    public String getCh_store_fax() {
        return ch_store_fax;
    }

    public void setCh_store_fax(String ch_store_fax) {
        this.ch_store_fax = ch_store_fax;
    }

    public String getCh_store_address() {
        return ch_store_address;
    }

    public void setCh_store_address(String ch_store_address) {
        this.ch_store_address = ch_store_address;
    }

    public String getCh_store_memo() {
        return ch_store_memo;
    }

    public void setCh_store_memo(String ch_store_memo) {
        this.ch_store_memo = ch_store_memo;
    }

    public double getCh_store_lat() {
        return ch_store_lat;
    }

    public void setCh_store_lat(double ch_store_lat) {
        this.ch_store_lat = ch_store_lat;
    }

    public double getCh_store_lng() {
        return ch_store_lng;
    }

    public void setCh_store_lng(double ch_store_lng) {
        this.ch_store_lng = ch_store_lng;
    }

    public int getCh_store_area() {
        return ch_store_area;
    }

    public void setCh_store_area(int ch_store_area) {
        this.ch_store_area = ch_store_area;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCh_store_is_del() {
        return ch_store_is_del;
    }

    public void setCh_store_is_del(int ch_store_is_del) {
        this.ch_store_is_del = ch_store_is_del;
    }

    public String getCh_store_created_date() {
        return ch_store_created_date;
    }

    public void setCh_store_created_date(String ch_store_created_date) {
        this.ch_store_created_date = ch_store_created_date;
    }

    public int getCh_store_created_user() {
        return ch_store_created_user;
    }

    public void setCh_store_created_user(int ch_store_created_user) {
        this.ch_store_created_user = ch_store_created_user;
    }

    public String getCh_store_edited_date() {
        return ch_store_edited_date;
    }

    public void setCh_store_edited_date(String ch_store_edited_date) {
        this.ch_store_edited_date = ch_store_edited_date;
    }

    public int getCh_store_edited_user() {
        return ch_store_edited_user;
    }

    public void setCh_store_edited_user(int ch_store_edited_user) {
        this.ch_store_edited_user = ch_store_edited_user;
    }

    public int getCh_store_return_user_id() {
        return ch_store_return_user_id;
    }

    public void setCh_store_return_user_id(int ch_store_return_user_id) {
        this.ch_store_return_user_id = ch_store_return_user_id;
    }

    public String getCh_store_number() {
        return ch_store_number;
    }

    public void setCh_store_number(String ch_store_number) {
        this.ch_store_number = ch_store_number;
    }

    public int getCh_store_show_member() {
        return ch_store_show_member;
    }

    public void setCh_store_show_member(int ch_store_show_member) {
        this.ch_store_show_member = ch_store_show_member;
    }

    public String getCh_store_user_level_group_id() {
        return around_ch_store_user_level_group_id;
    }

    public void setCh_store_user_level_group_id(String around_ch_store_user_level_group_id) {
        this.around_ch_store_user_level_group_id = around_ch_store_user_level_group_id;
    }


    public String getCh_store_country() {
        return ch_store_country;
    }

    public void setCh_store_country(String ch_store_country) {
        this.ch_store_country = ch_store_country;
    }

    public int getCh_store_identity() {
        return ch_store_identity;
    }

    public void setCh_store_identity(int ch_store_identity) {
        this.ch_store_identity = ch_store_identity;
    }

    public int getCh_store_send_type() {
        return ch_store_send_type;
    }

    public void setCh_store_send_type(int ch_store_send_type) {
        this.ch_store_send_type = ch_store_send_type;
    }






    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getCity_zone_id() {
        return city_zone_id;
    }

    public void setCity_zone_id(int city_zone_id) {
        this.city_zone_id = city_zone_id;
    }



}
