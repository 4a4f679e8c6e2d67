/*
 * Contract for reading an appointment survey's required type by its id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface AppointmentSurveyModel {
    int getAppointmentSurveyRequiredTypeBySurvId(String appointmentSurveyId);
}
