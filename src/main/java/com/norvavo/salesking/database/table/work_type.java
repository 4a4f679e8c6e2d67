/*
 * Maps the work_type table through LitePal. Each field is a column, work_type_id is UNIQUE, and
 * work_type_group and work_type_is_del get column defaults of 4 and 0. The accessors only copy
 * field values.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class work_type extends DataSupport {
    /**
     * The database refuses a second work_type row with an existing work_type_id because of this
     * UNIQUE constraint.
     */
    @Column(unique = true)
    private int work_type_id;
    /**
     * The default of 4 exists only in the database column. A new Java object holds 0 here until
     * setWork_type_group runs, since an int field starts at 0.
     */
    @Column(defaultValue = "4")
    private int work_type_group;
    private String work_type_name;
    @Column(defaultValue = "0")
    private int work_type_is_del;
    private String work_type_created_date;
    private int work_type_created_user;
    private String work_type_edited_date;
    private int work_type_edited_user;
    /**
     * work_type_code and work_type_kind share their names with String columns in work, and work
     * also keeps a separate int work_kind_id.
     */
    private String work_type_code;
    private String work_type_kind;

    public int getWork_type_id() {
        return work_type_id;
    }

    public void setWork_type_id(int work_type_id) {
        this.work_type_id = work_type_id;
    }

    public int getWork_type_group() {
        return work_type_group;
    }

    public void setWork_type_group(int work_type_group) {
        this.work_type_group = work_type_group;
    }

    public String getWork_type_name() {
        return work_type_name;
    }

    public void setWork_type_name(String work_type_name) {
        this.work_type_name = work_type_name;
    }

    public int getWork_type_is_del() {
        return work_type_is_del;
    }

    public void setWork_type_is_del(int work_type_is_del) {
        this.work_type_is_del = work_type_is_del;
    }

    public String getWork_type_created_date() {
        return work_type_created_date;
    }

    public void setWork_type_created_date(String work_type_created_date) {
        this.work_type_created_date = work_type_created_date;
    }

    public int getWork_type_created_user() {
        return work_type_created_user;
    }

    public void setWork_type_created_user(int work_type_created_user) {
        this.work_type_created_user = work_type_created_user;
    }

    public String getWork_type_edited_date() {
        return work_type_edited_date;
    }

    public void setWork_type_edited_date(String work_type_edited_date) {
        this.work_type_edited_date = work_type_edited_date;
    }

    public int getWork_type_edited_user() {
        return work_type_edited_user;
    }

    public void setWork_type_edited_user(int work_type_edited_user) {
        this.work_type_edited_user = work_type_edited_user;
    }

    public String getWork_type_code() {
        return work_type_code;
    }

    public void setWork_type_code(String work_type_code) {
        this.work_type_code = work_type_code;
    }

    public String getWork_type_kind() {
        return work_type_kind;
    }

    public void setWork_type_kind(String work_type_kind) {
        this.work_type_kind = work_type_kind;
    }
}
