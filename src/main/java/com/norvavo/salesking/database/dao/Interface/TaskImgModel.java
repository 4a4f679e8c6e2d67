/*
 * Contract for deriving a new task image id and checking a task's photo data.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface TaskImgModel {
    int getMinTaskImgId();
    boolean getPhotoData(String taskId, String serialNumber);
}
