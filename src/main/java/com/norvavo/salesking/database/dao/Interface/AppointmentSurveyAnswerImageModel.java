/*
 * Contract for checking whether an appointment survey answer has an undeleted image.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface AppointmentSurveyAnswerImageModel {
    boolean isAppointmentSurveyAnswerImageAvailable(int dispatchId, int surveyAnswerId);
}
