/*
 * Holds one LitePal row naming a task_ba_item, with its name, an end name, an is_del flag and
 * created/edited audit fields. task_ba_checkin rows refer to an item through task_ba_item_id,
 * which is an ordinary int column here and not LitePal's own id.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class task_ba_item extends DataSupport {
    private int task_ba_item_id;
    private String task_ba_item_name;
    /**
     * The column default of 0 matches the Java starting value of an int, so a row that is never
     * marked reads 0.
     */
    @Column(defaultValue = "0")
    private int task_ba_item_is_del;
    private String task_ba_item_created_date;
    /**
     * Created and edited users are Strings in this table but ints in the other tables, so joining
     * on them needs a conversion.
     */
    private String task_ba_item_created_user;
    private String task_ba_item_edited_date;
    private String task_ba_item_edited_user;
    /**
     * This is a second free-text label stored beside task_ba_item_name, with no default, so it
     * reads null until it is set.
     */
    private String task_ba_item_end_name;

    public int getTask_ba_item_id() {
        return task_ba_item_id;
    }

    public void setTask_ba_item_id(int task_ba_item_id) {
        this.task_ba_item_id = task_ba_item_id;
    }

    public String getTask_ba_item_name() {
        return task_ba_item_name;
    }

    public void setTask_ba_item_name(String task_ba_item_name) {
        this.task_ba_item_name = task_ba_item_name;
    }

    public int getTask_ba_item_is_del() {
        return task_ba_item_is_del;
    }

    public void setTask_ba_item_is_del(int task_ba_item_is_del) {
        this.task_ba_item_is_del = task_ba_item_is_del;
    }

    public String getTask_ba_item_created_date() {
        return task_ba_item_created_date;
    }

    public void setTask_ba_item_created_date(String task_ba_item_created_date) {
        this.task_ba_item_created_date = task_ba_item_created_date;
    }

    public String getTask_ba_item_created_user() {
        return task_ba_item_created_user;
    }

    public void setTask_ba_item_created_user(String task_ba_item_created_user) {
        this.task_ba_item_created_user = task_ba_item_created_user;
    }

    public String getTask_ba_item_edited_date() {
        return task_ba_item_edited_date;
    }

    public void setTask_ba_item_edited_date(String task_ba_item_edited_date) {
        this.task_ba_item_edited_date = task_ba_item_edited_date;
    }

    public String getTask_ba_item_edited_user() {
        return task_ba_item_edited_user;
    }

    public void setTask_ba_item_edited_user(String task_ba_item_edited_user) {
        this.task_ba_item_edited_user = task_ba_item_edited_user;
    }

    public String getTask_ba_item_end_name() {
        return task_ba_item_end_name;
    }

    public void setTask_ba_item_end_name(String task_ba_item_end_name) {
        this.task_ba_item_end_name = task_ba_item_end_name;
    }
}
