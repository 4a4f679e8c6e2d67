/*
 * Contract for reading a survey's required type by its survey id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface SurveyModel {
    int getSurveyRequiredTypeBySurvId(String surveyId);
}
