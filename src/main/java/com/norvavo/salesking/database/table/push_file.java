/*
 * Records one file attached to a push message as a LitePal row: the file's stored name, real name,
 * extension, year and month buckets and path, plus the deletion flag and audit fields. Each
 * accessor just stores or returns its field. The row is tied to a push_history row only through
 * the push_hist_id value it carries.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class push_file extends DataSupport {
    /**
     * Unlike the other ids in these tables, this one has no unique constraint, so several rows may
     * share a push_file_id, and a lookup by it can return more than one file.
     */
    private int push_file_id;//推播文件编号
    /**
     * Holds the same number as push_history's unique push_hist_id. No LitePal association is
     * declared, so deleting a history row leaves its files in place unless callers remove them
     * too.
     */
    private int push_hist_id;//推播历史编号
    private String push_file_name;//推播文件名称
    private String push_file_real_name;//推播文件真实名称
    private String push_file_ext;//推播文件扩展名
    /**
     * Year and month are separate text columns, so a filter on them matches only when every writer
     * formats them the same way; for example, month "03" and month "3" are different values.
     */
    private String push_file_year;//文件年份
    private String push_file_month;//文件月份
    /**
     * The column default of 0 lines up with the int field's own default, so a new file row starts
     * with flag 0 both in Java and in the database.
     */
    @Column(defaultValue = "0")
    private int push_file_is_del;//记录删除标志
    private String push_file_created_date;//记录创建时间
    private int push_file_created_user;//记录创建人
    private String push_file_edited_date;//记录编辑时间
    private int push_file_edited_user;//记录编辑人
    private String push_file_url;//文件路径

    public int getPush_file_id() {
        return push_file_id;
    }

    public void setPush_file_id(int push_file_id) {
        this.push_file_id = push_file_id;
    }

    public int getPush_hist_id() {
        return push_hist_id;
    }

    public void setPush_hist_id(int push_hist_id) {
        this.push_hist_id = push_hist_id;
    }

    public String getPush_file_name() {
        return push_file_name;
    }

    public void setPush_file_name(String push_file_name) {
        this.push_file_name = push_file_name;
    }

    public String getPush_file_real_name() {
        return push_file_real_name;
    }

    public void setPush_file_real_name(String push_file_real_name) {
        this.push_file_real_name = push_file_real_name;
    }

    public String getPush_file_ext() {
        return push_file_ext;
    }

    public void setPush_file_ext(String push_file_ext) {
        this.push_file_ext = push_file_ext;
    }

    public String getPush_file_year() {
        return push_file_year;
    }

    public void setPush_file_year(String push_file_year) {
        this.push_file_year = push_file_year;
    }

    public String getPush_file_month() {
        return push_file_month;
    }

    public void setPush_file_month(String push_file_month) {
        this.push_file_month = push_file_month;
    }

    public int getPush_file_is_del() {
        return push_file_is_del;
    }

    public void setPush_file_is_del(int push_file_is_del) {
        this.push_file_is_del = push_file_is_del;
    }

    public String getPush_file_created_date() {
        return push_file_created_date;
    }

    public void setPush_file_created_date(String push_file_created_date) {
        this.push_file_created_date = push_file_created_date;
    }

    public int getPush_file_created_user() {
        return push_file_created_user;
    }

    public void setPush_file_created_user(int push_file_created_user) {
        this.push_file_created_user = push_file_created_user;
    }

    public String getPush_file_edited_date() {
        return push_file_edited_date;
    }

    public void setPush_file_edited_date(String push_file_edited_date) {
        this.push_file_edited_date = push_file_edited_date;
    }

    public int getPush_file_edited_user() {
        return push_file_edited_user;
    }

    public void setPush_file_edited_user(int push_file_edited_user) {
        this.push_file_edited_user = push_file_edited_user;
    }

    public String getPush_file_url() {
        return push_file_url;
    }

    public void setPush_file_url(String push_file_url) {
        this.push_file_url = push_file_url;
    }
}
