/*
 * Stores one sent push message as a LitePal row: message type, target department and user,
 * category, description and content, send time and a customer or business-card reference, together
 * with the deletion flag and audit fields. Accessors pass values through unchanged. push_file rows
 * point back at a row here by push_hist_id, and push_cat_id matches push_category's id by value
 * only.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class push_history extends DataSupport {
    /**
     * This id is unique, so each history entry needs its own id before save; push_file relies on
     * this value to find its owning message.
     */
    @Column(unique = true)
    private int push_hist_id;//推播历史编号
    /**
     * The message type is a bare int, and the values it may take are not checked here.
     */
    private int push_msg_type;//推播消息类型
    private int dept_id;//部门编号
    private int user_id;//群组编号
    private int push_cat_id;//推播类别编号
    private String push_msg_description;//推播内容描述
    private String push_msg_content;//推播消息内容
    /**
     * The send time is text, so ordering histories by it sorts by string, which matches time order
     * only when every value uses the same fixed-width format.
     */
    private String push_msg_send_date;//推播发送时间
    /**
     * This id is kept as text rather than an int, unlike every other id in this class, so
     * comparisons against it are string comparisons.
     */
    private String customer_business_card_id;//客户/名片夹编号
    /**
     * No column default is declared for this flag, so the stored value is whatever the int field
     * holds at save time: 0 when it was never set.
     */
    private int push_hist_is_del;//记录删除标志
    private String push_hist_created_date;//记录创建时间
    private int push_hist_created_user;//记录创建人
    private String push_hist_edited_date;//记录编辑时间
    private int push_hist_edited_user;//记录编辑人

    public String getPush_msg_description() {
        return push_msg_description;
    }

    public void setPush_msg_description(String push_msg_description) {
        this.push_msg_description = push_msg_description;
    }

    public int getPush_hist_id() {
        return push_hist_id;
    }

    public void setPush_hist_id(int push_hist_id) {
        this.push_hist_id = push_hist_id;
    }

    public int getPush_msg_type() {
        return push_msg_type;
    }

    public void setPush_msg_type(int push_msg_type) {
        this.push_msg_type = push_msg_type;
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPush_cat_id() {
        return push_cat_id;
    }

    public void setPush_cat_id(int push_cat_id) {
        this.push_cat_id = push_cat_id;
    }

    public String getPush_msg_content() {
        return push_msg_content;
    }

    public void setPush_msg_content(String push_msg_content) {
        this.push_msg_content = push_msg_content;
    }

    public String getPush_msg_send_date() {
        return push_msg_send_date;
    }

    public void setPush_msg_send_date(String push_msg_send_date) {
        this.push_msg_send_date = push_msg_send_date;
    }

    public int getPush_hist_is_del() {
        return push_hist_is_del;
    }

    public void setPush_hist_is_del(int push_hist_is_del) {
        this.push_hist_is_del = push_hist_is_del;
    }

    public String getPush_hist_created_date() {
        return push_hist_created_date;
    }

    public void setPush_hist_created_date(String push_hist_created_date) {
        this.push_hist_created_date = push_hist_created_date;
    }

    public int getPush_hist_created_user() {
        return push_hist_created_user;
    }

    public void setPush_hist_created_user(int push_hist_created_user) {
        this.push_hist_created_user = push_hist_created_user;
    }

    public String getPush_hist_edited_date() {
        return push_hist_edited_date;
    }

    public void setPush_hist_edited_date(String push_hist_edited_date) {
        this.push_hist_edited_date = push_hist_edited_date;
    }

    public int getPush_hist_edited_user() {
        return push_hist_edited_user;
    }

    public void setPush_hist_edited_user(int push_hist_edited_user) {
        this.push_hist_edited_user = push_hist_edited_user;
    }

    public String getCustomer_business_card_id() {
        return customer_business_card_id;
    }

    public void setCustomer_business_card_id(String customer_business_card_id) {
        this.customer_business_card_id = customer_business_card_id;
    }
}
