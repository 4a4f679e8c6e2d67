/*
 * Contract for deriving a new id from the lowest appointment survey answer id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface AppointmentSurveyAnswerModel {
    int getMinAppointmentSurveyAnswerId();
}
