/*
 * Holds one task content entry as strings: task, matter, matter type, process detail and survey
 * ids, survey name, a done flag and purchase order details. One constructor sets all nine fields,
 * and accessors read or replace them. No parsing or validation happens here.
 */
package com.norvavo.salesking.pojo;

public class TaskContentItem {

    /**
     * These fields are package-private, so classes in this package can read or write them
     * directly, bypassing the setters.
     */
    String taskMatterId = "";
    String taskMatterTypeId = "";
    String survId = "";
    String survName = "";
    String procDetId = "";
    String taskId = "";
    String task_isdone = "";
    /**
     * Unlike the others, the two purchase order fields have no "" default. This makes no
     * difference after construction, since the constructor assigns all nine fields.
     */
    String purchaseOrderId;
    String purchaseOrderAppName;

    /**
     * The argument order differs from the field order: procDetId comes before survId and survName,
     * and the purchase order pair comes before task_isdone. All nine are Strings, so a swap is not
     * caught by the compiler.
     */
    public TaskContentItem(String taskId, String taskMatterId, String taskMatterTypeId, String procDetId, String survId, String survName, String task_isdone,String purchaseOrderId,String purchaseOrderAppName) {
        this.taskId = taskId;
        this.taskMatterId = taskMatterId;
        this.taskMatterTypeId = taskMatterTypeId;
        this.procDetId = procDetId;
        this.survId = survId;
        this.survName = survName;
        this.purchaseOrderId = purchaseOrderId;
        this.purchaseOrderAppName=purchaseOrderAppName;
        this.task_isdone = task_isdone;

    }

    /**
     * The done flag is a string, not a boolean. Its accessor names drop the field's underscore.
     */
    public String getTaskIsdone() {
        return task_isdone;
    }

    public void setTaskIsdone(String task_isdone) {
        this.task_isdone = task_isdone;
    }

    public String getTaskMatterTypeId() {
        return taskMatterTypeId;
    }

    public void setTaskMatterTypeId(String taskMatterTypeId) {
        this.taskMatterTypeId = taskMatterTypeId;
    }

    public String getSurvId() {
        return survId;
    }

    public void setSurvId(String survId) {
        this.survId = survId;
    }

    public String getSurvName() {
        return survName;
    }

    public void setSurvName(String survName) {
        this.survName = survName;
    }

    public String getProcDetId() {
        return procDetId;
    }

    public void setProcDetId(String procDetId) {
        this.procDetId = procDetId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskMatterId() {
        return taskMatterId;
    }

    public void setTaskMatterId(String taskMatterId) {
        this.taskMatterId = taskMatterId;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public String getPurchaseOrderAppName() {
        return purchaseOrderAppName;
    }

    public void setPurchaseOrderAppName(String purchaseOrderAppName) {
        this.purchaseOrderAppName = purchaseOrderAppName;
    }
}
