/*
 * Keeps four integer columns for LitePal, each declared with a default of 0. The class declares no
 * key of its own, so nothing here limits the table to one row; callers choose which row they read
 * and write.
 */
package com.norvavo.salesking.database.table;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class global_variable extends DataSupport {
    @Column(defaultValue = "0")
    private int upload;
    @Column(defaultValue = "0")
    private int auto_upload;
    /**
     * Both timestamp fields are plain ints, so a value above Integer.MAX_VALUE cannot be stored in
     * them.
     */
    @Column(defaultValue = "0")
    private int task_timestemp;
    @Column(defaultValue = "0")
    private int customer_timestemp;

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getAuto_upload() {
        return auto_upload;
    }

    public void setAuto_upload(int auto_upload) {
        this.auto_upload = auto_upload;
    }

    public int getTask_timestemp() {
        return task_timestemp;
    }

    public void setTask_timestemp(int task_timestemp) {
        this.task_timestemp = task_timestemp;
    }

    public int getCustomer_timestemp() {
        return customer_timestemp;
    }

    public void setCustomer_timestemp(int customer_timestemp) {
        this.customer_timestemp = customer_timestemp;
    }
}
