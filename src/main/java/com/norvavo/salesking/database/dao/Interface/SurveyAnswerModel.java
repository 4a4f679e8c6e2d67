/*
 * Contract for deriving a new id from the lowest survey answer id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface SurveyAnswerModel {
    int getMinSurveyAnswerId();
}
