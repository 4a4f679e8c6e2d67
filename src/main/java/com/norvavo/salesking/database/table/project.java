/*
 * A LitePal model of one sales project row. The setters fill every column when rows are stored,
 * and the getters expose only the name and the product id list. project_product is kept as raw
 * text, so splitting it on commas is left to the reader of the row.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * A sales project. project_product holds the ids of its products, comma-separated ("3,7"), which
 * the task and opportunity screens preselect when the project is chosen.
 */
public class project extends DataSupport {
    /**
     * unique = true gives the column a unique constraint, so a second row with the same project_id
     * cannot be stored.
     */
    @Column(unique = true)
    private int project_id;
    private int project_type_id;
    private int project_status_id;
    private String project_name;
    private int user_id;
    private String project_start_date;
    private String project_end_date;
    /**
     * Defaults to 0, so a row saved without a value counts as not deleted.
     */
    @Column(defaultValue = "0")
    private int project_is_del;
    private int project_created_user;
    private String project_created_date;
    private int project_edited_user;
    private String project_edited_date;
    /**
     * Stored as the raw string, for example "3,7". An empty or null value means no preselected
     * products.
     */
    private String project_product;

    public String getProject_name() {
        return project_name;
    }

    public String getProject_product() {
        return project_product;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setProject_type_id(int project_type_id) {
        this.project_type_id = project_type_id;
    }

    public void setProject_status_id(int project_status_id) {
        this.project_status_id = project_status_id;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setProject_start_date(String project_start_date) {
        this.project_start_date = project_start_date;
    }

    public void setProject_end_date(String project_end_date) {
        this.project_end_date = project_end_date;
    }

    public void setProject_is_del(int project_is_del) {
        this.project_is_del = project_is_del;
    }

    public void setProject_created_user(int project_created_user) {
        this.project_created_user = project_created_user;
    }

    public void setProject_created_date(String project_created_date) {
        this.project_created_date = project_created_date;
    }

    public void setProject_edited_user(int project_edited_user) {
        this.project_edited_user = project_edited_user;
    }

    public void setProject_edited_date(String project_edited_date) {
        this.project_edited_date = project_edited_date;
    }

    public void setProject_product(String project_product) {
        this.project_product = project_product;
    }
}
