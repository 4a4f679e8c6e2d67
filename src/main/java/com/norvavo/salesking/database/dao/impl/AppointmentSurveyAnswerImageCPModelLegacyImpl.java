/*
 * Runs raw SQL through LitePal against the appointment survey answer image CP table. One query
 * derives a new negative id that lies below every stored id. The other reports whether any
 * undeleted image row exists for a dispatch and survey answer pair. Both read only the first
 * cursor row, and both fall back to a fixed default when the cursor is empty or reading it fails.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyAnswerImageCPModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class AppointmentSurveyAnswerImageCPModelLegacyImpl extends BaseModel
        implements AppointmentSurveyAnswerImageCPModel {
    @Override
    public int getMinAppointmentSurveyAnswerImageCPId() {
        // Stays -1 when the cursor has no row or when reading the row throws.
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(survey_answer_image_id) " +
                "FROM APPOINTMENT_SURVEY_ANSWER_IMAGE_CP");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // Keeps ids negative and descending: a minimum of -4 gives -5, while any minimum
                // of 0 or more restarts at -1.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinAppointmentSurveyAnswerImageCPId", e);
            }
        }

        return minId;
    }

    /**
     * @return 存在未删除的图片记录时为 true
     */
    @Override
    public boolean isAppointmentSurveyAnswerImageCPAvailable(int dispatchId, int surveyAnswerId) {
        // Only a matched row keeps this true; an empty cursor, or a close that throws, sets it
        // false.
        boolean result = true;

        StringBuilder queryStr = new StringBuilder();
        queryStr.append("SELECT ").append("survey_answer_image_id, ")
                .append("dispatch_id, ")
                .append("surv_ans_id ")
                .append("FROM appointment_survey_answer_image_CP ")
                .append("WHERE survey_answer_image_is_del = 0").append(" ")
                .append("AND dispatch_id = ").append(dispatchId).append(" ")
                .append("AND surv_ans_id = ").append(surveyAnswerId);

        Cursor cursor = DataSupport.findBySQL(queryStr.toString());
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                cursor.close();
            } catch (Exception e) {
                result = false;

                DebugUtil.e(TAG, "isAppointmentSurveyAnswerImageCPAvailable", e);
            }
        } else {
            result = false;
        }

        return result;
    }
}
