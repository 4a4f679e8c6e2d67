/*
 * Stores the answers given for one commodity as a single JSON string, together with the order,
 * commodity, type and task ids it belongs to. Two integer flags show whether the record has been
 * uploaded and whether that upload worked, and a third marks it as online. Nothing here parses or
 * checks the JSON. The record is filled through setters and saved locally through DataSupport.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class commodity_answer extends DataSupport {

    /**
     * Unique across the table; separate from the auto-increment id column that LitePal adds.
     */
    @Column(unique = true)
    private int commodity_answer_id; //ID
    private int purchase_order_id;//预购单ID
    private int commodity_id; //商品ID
    /**
     * Links to order, commodity and task are kept only as integer values, so the same commodity
     * can have separate answer rows under different tasks as long as each row has its own
     * commodity_answer_id.
     */
    private int task_id; //任务ID
    private int commodity_type_id; //商品类别ID
    /**
     * Held as raw text: an empty or malformed string is stored as is and only fails when something
     * parses it.
     */
    private String commodity_answer_json; //问题回复JSON
    private int commodity_answer_created_user; //创建人
    private String commodity_answer_created_date; //创建日期时间
    private int commodity_answer_edited_user; //修改人
    private String commodity_answer_edited_date; //修改日期时间
    /**
     * Online flag, defaulting to 0 like the other flags in this class.
     */
    @Column(defaultValue = "0")
    private int commodity_answer_is_online; //是否上线
    @Column(defaultValue = "0")
    private int commodity_answer_is_del; //是否删除
    /**
     * 0 is both the column default and the failure value, so a record that was never sent looks
     * the same here as one whose upload failed.
     */
    @Column(defaultValue = "0")
    private int commodity_answer_is_success;//上传是否成功 0失败 1成功
    /**
     * Starts at 0, not uploaded. LitePal's update skips fields that hold their Java default value,
     * so resetting this to 0 on an existing row needs setToDefault("upload") rather than the
     * setter alone.
     */
    @Column(defaultValue = "0")
    private int upload;//上传标识 0-未上传 1-已上传
    /**
     * Has no column annotation, so the database applies neither a default nor a unique constraint
     * to it.
     */
    private int task_proc_det_id;

    public int getCommodity_answer_id() {
        return commodity_answer_id;
    }

    public void setCommodity_answer_id(int commodity_answer_id) {
        this.commodity_answer_id = commodity_answer_id;
    }

    public int getPurchase_order_id() {
        return purchase_order_id;
    }

    public void setPurchase_order_id(int purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public String getCommodity_answer_json() {
        return commodity_answer_json;
    }

    public void setCommodity_answer_json(String commodity_answer_json) {
        this.commodity_answer_json = commodity_answer_json;
    }

    public int getCommodity_answer_created_user() {
        return commodity_answer_created_user;
    }

    public void setCommodity_answer_created_user(int commodity_answer_created_user) {
        this.commodity_answer_created_user = commodity_answer_created_user;
    }

    public String getCommodity_answer_created_date() {
        return commodity_answer_created_date;
    }

    public void setCommodity_answer_created_date(String commodity_answer_created_date) {
        this.commodity_answer_created_date = commodity_answer_created_date;
    }

    public int getCommodity_answer_edited_user() {
        return commodity_answer_edited_user;
    }

    public void setCommodity_answer_edited_user(int commodity_answer_edited_user) {
        this.commodity_answer_edited_user = commodity_answer_edited_user;
    }

    public String getCommodity_answer_edited_date() {
        return commodity_answer_edited_date;
    }

    public void setCommodity_answer_edited_date(String commodity_answer_edited_date) {
        this.commodity_answer_edited_date = commodity_answer_edited_date;
    }

    public int getCommodity_answer_is_online() {
        return commodity_answer_is_online;
    }

    public void setCommodity_answer_is_online(int commodity_answer_is_online) {
        this.commodity_answer_is_online = commodity_answer_is_online;
    }

    public int getCommodity_answer_is_del() {
        return commodity_answer_is_del;
    }

    public void setCommodity_answer_is_del(int commodity_answer_is_del) {
        this.commodity_answer_is_del = commodity_answer_is_del;
    }

    public int getCommodity_answer_is_success() {
        return commodity_answer_is_success;
    }

    public void setCommodity_answer_is_success(int commodity_answer_is_success) {
        this.commodity_answer_is_success = commodity_answer_is_success;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getTask_proc_det_id() {
        return task_proc_det_id;
    }

    public void setTask_proc_det_id(int task_proc_det_id) {
        this.task_proc_det_id = task_proc_det_id;
    }
}
