/*
 * Pairs a task tag name with its Integer id for a dialog. The accessor names add an Item suffix to
 * the field names.
 */
package com.norvavo.salesking.pojo;

public class TaskTagDialogItem {
    private String task_tag_name;
    /**
     * A boxed Integer, so the id can be null.
     */
    private Integer task_tag_id;

    public TaskTagDialogItem(String task_tag_name, Integer task_tag_id) {
        this.task_tag_name = task_tag_name;
        this.task_tag_id = task_tag_id;
    }

    public String getTask_tag_nameItem() {
        return task_tag_name;
    }

    public void setTask_tag_nameItem(String task_tag_name) {
        this.task_tag_name = task_tag_name;
    }

    public Integer getTask_tag_idItem() {
        return task_tag_id;
    }

    public void setTask_tag_idItem(Integer task_tag_id) {
        this.task_tag_id = task_tag_id;
    }


}
