/*
 * Keeps one electronic paper entry as a LitePal row. It holds the id and type id, name and title,
 * links to the document and an image with their file extensions, year and month, a validity
 * window, create and edit stamps, and a delete flag. Each accessor only reads or writes its own
 * field, and saving and querying come from DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class epaper extends DataSupport {
    public int getEpaper_type_id() {
        return epaper_type_id;
    }

    public void setEpaper_type_id(int epaper_type_id) {
        this.epaper_type_id = epaper_type_id;
    }

    /**
     * An int type id with no constraint; nothing here checks it against any type table.
     */
    private int epaper_type_id;//typeid

    public String getEpaper_created_date() {
        return epaper_created_date;
    }

    public void setEpaper_created_date(String epaper_created_date) {
        this.epaper_created_date = epaper_created_date;
    }

    public int getEpaper_created_user() {
        return epaper_created_user;
    }

    public void setEpaper_created_user(int epaper_created_user) {
        this.epaper_created_user = epaper_created_user;
    }

    public String getEpaper_edited_date() {
        return epaper_edited_date;
    }

    public void setEpaper_edited_date(String epaper_edited_date) {
        this.epaper_edited_date = epaper_edited_date;
    }

    public int getEpaper_edited_user() {
        return epaper_edited_user;
    }

    public void setEpaper_edited_user(int epaper_edited_user) {
        this.epaper_edited_user = epaper_edited_user;
    }

    /**
     * The validity end date is a string. Comparing it with another date as text is only correct
     * when both use the same zero-padded year-month-day layout.
     */
    public String getEpaper_end_date() {
        return epaper_end_date;
    }

    public void setEpaper_end_date(String epaper_end_date) {
        this.epaper_end_date = epaper_end_date;
    }

    public String getEpaper_ext() {
        return epaper_ext;
    }

    public void setEpaper_ext(String epaper_ext) {
        this.epaper_ext = epaper_ext;
    }

    public int getEpaper_id() {
        return epaper_id;
    }

    public void setEpaper_id(int epaper_id) {
        this.epaper_id = epaper_id;
    }

    public int getEpaper_is_del() {
        return epaper_is_del;
    }

    public void setEpaper_is_del(int epaper_is_del) {
        this.epaper_is_del = epaper_is_del;
    }

    /**
     * Year and month are strings kept apart from the dates. Nothing keeps them in step with
     * epaper_str_date or epaper_end_date.
     */
    public String getEpaper_month() {
        return epaper_month;
    }

    public void setEpaper_month(String epaper_month) {
        this.epaper_month = epaper_month;
    }

    public String getEpaper_name() {
        return epaper_name;
    }

    public void setEpaper_name(String epaper_name) {
        this.epaper_name = epaper_name;
    }

    public String getEpaper_str_date() {
        return epaper_str_date;
    }

    public void setEpaper_str_date(String epaper_str_date) {
        this.epaper_str_date = epaper_str_date;
    }

    public String getEpaper_title() {
        return epaper_title;
    }

    public void setEpaper_title(String epaper_title) {
        this.epaper_title = epaper_title;
    }

    /**
     * The document link and its extension are held separately, as are the image link, the image
     * extension and epaper_img, so callers combine them as needed.
     */
    public String getEpaper_url() {
        return epaper_url;
    }

    public void setEpaper_url(String epaper_url) {
        this.epaper_url = epaper_url;
    }

    public String getEpaper_year() {
        return epaper_year;
    }

    public void setEpaper_year(String epaper_year) {
        this.epaper_year = epaper_year;
    }

    public String getEpaper_img_url() {
        return epaper_img_url;
    }

    public void setEpaper_img_url(String epaper_img_url) {
        this.epaper_img_url = epaper_img_url;
    }

    public String getEpaper_img_ext() {
        return epaper_img_ext;
    }

    public void setEpaper_img_ext(String epaper_img_ext) {
        this.epaper_img_ext = epaper_img_ext;
    }

    public String getEpaper_img() {
        return epaper_img;
    }

    public void setEpaper_img(String epaper_img) {
        this.epaper_img = epaper_img;
    }

    private String epaper_created_date;//電子報創建日期
    private int epaper_created_user;//電子報創建人
    private String  epaper_edited_date;//電子報編輯日期
    private int  epaper_edited_user;//電子報編輯人
    private String epaper_end_date;//電子報有效期截止日
    private String  epaper_ext;//電子報副檔名
    /**
     * The epaper id is unique in the table, so the database rejects saving a second row with the
     * same id.
     */
    @Column(unique = true)
    private int  epaper_id;//id
    /**
     * Unlike the delete flags of dispatch_store, dispatch_wage, distribution and distribution_sec,
     * this one declares no column default. A new object still holds 0.
     */
    private int  epaper_is_del;//电子报刪除標識
    private String  epaper_month;//電子報月份
    private String epaper_name;//電子報名稱
    private String epaper_str_date;
    private String epaper_title;//電子報標題
    private String epaper_url;//電子報網址
    private String epaper_year;//電子報 年度
    private String epaper_img_url;
    private String epaper_img_ext; //圖片副檔

    private String epaper_img;//epaper 圖片


}
