/*
 * Contract for deriving a new id from the lowest appointment survey answer image CP id, and for
 * checking that table's records.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface AppointmentSurveyAnswerImageCPModel {
    int getMinAppointmentSurveyAnswerImageCPId();
    boolean isAppointmentSurveyAnswerImageCPAvailable(int dispatchId, int surveyAnswerId);
}
