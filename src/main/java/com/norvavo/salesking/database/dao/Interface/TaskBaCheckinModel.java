/*
 * Contract for checking BA check-in data for a task and a user.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface TaskBaCheckinModel {
    boolean getBACheckinData(String taskId, String userId);
}
