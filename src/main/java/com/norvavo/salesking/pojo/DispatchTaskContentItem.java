/*
 * Holds one entry of a dispatch order's inner task list as six strings, filled by one constructor
 * and exposed through plain getters and setters with no validation.
 */
package com.norvavo.salesking.pojo;

/**
 *  派工單task_content內層json Class
 *
 */
public class DispatchTaskContentItem {

    /**
     * Fields have package access and start empty, but the constructor overwrites all six, so a
     * null argument yields a null field.
     */
    String taskMatterId = "";
    String taskMatterTypeId = "";
    String survId = "";
    String survName = "";
    String dispatchId = "";             //   派工單Id
    String task_isdone = "";            //目前狀態

    /**
     * The dispatch id comes first and the status last, with the four per-entry values between
     * them; all six are strings, so swapped arguments still compile.
     */
    public DispatchTaskContentItem(String dispatchId,String taskMatterId, String taskMatterTypeId,String survId,
                                   String survName,String task_isdone){

        this.dispatchId         = dispatchId;                   // 派工單Id
        this.taskMatterId       = taskMatterId;                 // Array[j]["cm_id"]
        this.taskMatterTypeId   = taskMatterTypeId;             // Array[j]["cm_type_id"]
        this.survId             = survId;                       // Array[j]["surv_id"]
        this.survName           = survName;                     // Array[j]["surv_name"]
        this.task_isdone        = task_isdone;                  // 目前狀態
    }

    public String getTaskMatterId() {
        return taskMatterId;
    }

    public void setTaskMatterId(String taskMatterId) {
        this.taskMatterId = taskMatterId;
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

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    /**
     * Returns the status text exactly as stored; nothing here maps it to a boolean or checks its
     * values.
     */
    public String getTask_isdone() {
        return task_isdone;
    }

    public void setTask_isdone(String task_isdone) {
        this.task_isdone = task_isdone;
    }
}
