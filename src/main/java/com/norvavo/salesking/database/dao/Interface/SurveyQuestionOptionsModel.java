/*
 * Contract for asking whether a question option needs a photo.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface SurveyQuestionOptionsModel {
    boolean isPhotoNeed(int questionId, int optionId);
}
