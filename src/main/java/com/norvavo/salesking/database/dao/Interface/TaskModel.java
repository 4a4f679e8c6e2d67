/*
 * Contract for deriving new task, proc and proc detail ids, and for checking whether a task's time
 * range conflicts.
 */
package com.norvavo.salesking.database.dao.Interface;

import android.content.Context;

public interface TaskModel {
    int getMinTaskId();
    int getMinTaskProcId();
    int getMinTaskProcDetId();
    boolean isTaskConflict(Context context, String taskStartTime, String taskEndTime, String token);
}
