/*
 * Contract for deriving a new survey answer image CP id and checking that table's records.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface SurveyAnswerImageCPModel {
    int getMinSurveyAnswerImageCPId();
    boolean isSurveyAnswerImageCPAvailable(int dispatchId, int surveyAnswerId);
}
