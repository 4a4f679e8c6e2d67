/*
 * Maps the task_tag table through LitePal. Each private field is a column read and written through
 * a plain getter and setter pair, and no field carries a column annotation. Each tag has a name, a
 * type, an is_open int, a label_code string, an int label_sort, and created and edited stamps kept
 * as strings.
 */
package com.norvavo.salesking.database.table;

import org.litepal.crud.DataSupport;

public class task_tag extends DataSupport {
    /**
     * No column in this class declares a defaultValue, so the database applies no default of its
     * own. A new Java object still starts every int at 0 and every String at null.
     */
    private int task_tag_is_open;
    private int task_tag_id;
    private String task_tag_name;
    private int task_tag_is_del;
    /**
     * The created and edited dates are stored as text, so comparing them is a string comparison.
     */
    private String task_tag_created_date;
    private int task_tag_created_user;
    private String task_tag_edited_date;
    private int task_tag_edited_user;
    private int task_tag_type;
    private String label_code;
    /**
     * label_sort is an int, so ordering by it is numeric: 2 comes before 10, whereas the String
     * columns order as text.
     */
    private int label_sort;

    public int getTask_tag_is_open() {
        return task_tag_is_open;
    }

    public void setTask_tag_is_open(int task_tag_is_open) {
        this.task_tag_is_open = task_tag_is_open;
    }

    public int getTask_tag_id() {
        return task_tag_id;
    }

    public void setTask_tag_id(int task_tag_id) {
        this.task_tag_id = task_tag_id;
    }

    public String getTask_tag_name() {
        return task_tag_name;
    }

    public void setTask_tag_name(String task_tag_name) {
        this.task_tag_name = task_tag_name;
    }

    public int getTask_tag_is_del() {
        return task_tag_is_del;
    }

    public void setTask_tag_is_del(int task_tag_is_del) {
        this.task_tag_is_del = task_tag_is_del;
    }

    public String getTask_tag_created_date() {
        return task_tag_created_date;
    }

    public void setTask_tag_created_date(String task_tag_created_date) {
        this.task_tag_created_date = task_tag_created_date;
    }

    public int getTask_tag_created_user() {
        return task_tag_created_user;
    }

    public void setTask_tag_created_user(int task_tag_created_user) {
        this.task_tag_created_user = task_tag_created_user;
    }

    public String getTask_tag_edited_date() {
        return task_tag_edited_date;
    }

    public void setTask_tag_edited_date(String task_tag_edited_date) {
        this.task_tag_edited_date = task_tag_edited_date;
    }

    public int getTask_tag_edited_user() {
        return task_tag_edited_user;
    }

    public void setTask_tag_edited_user(int task_tag_edited_user) {
        this.task_tag_edited_user = task_tag_edited_user;
    }

    public int getTask_tag_type() {
        return task_tag_type;
    }

    public void setTask_tag_type(int task_tag_type) {
        this.task_tag_type = task_tag_type;
    }

    public String getLabel_code() {
        return label_code;
    }

    public void setLabel_code(String label_code) {
        this.label_code = label_code;
    }

    public int getLabel_sort() {
        return label_sort;
    }

    public void setLabel_sort(int label_sort) {
        this.label_sort = label_sort;
    }
}
