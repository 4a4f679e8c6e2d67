/*
 * Contract for checking whether a survey answer has an image for a dispatch.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface SurveyAnswerImageModel {
    boolean isSurveyAnswerImageAvailable(int dispatchId, int surveyAnswerId);
}
