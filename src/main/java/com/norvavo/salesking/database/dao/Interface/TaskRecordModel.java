/*
 * Contract for deriving a new task record id and checking a task's voice data.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface TaskRecordModel {
    int getMinTaskRecordId();
    boolean getVoiceData(String taskId, String serialNumber);
}
