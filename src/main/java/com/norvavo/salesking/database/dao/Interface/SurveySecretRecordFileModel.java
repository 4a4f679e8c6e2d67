/*
 * Contract for deriving a new id from the lowest survey secret record file id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface SurveySecretRecordFileModel {
    int getMinSurveySecretRecordFileId();
}
