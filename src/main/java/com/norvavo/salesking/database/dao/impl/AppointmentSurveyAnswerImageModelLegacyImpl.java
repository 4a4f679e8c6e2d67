/*
 * Reports whether the appointment survey answer image table holds an undeleted row for a given
 * dispatch and survey answer. The check runs a raw SQL query through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyAnswerImageModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class AppointmentSurveyAnswerImageModelLegacyImpl extends BaseModel
        implements AppointmentSurveyAnswerImageModel {
    /**
     * @return result
     * false: 未采集
     * true: 已采集
     */
    @Override
    public boolean isAppointmentSurveyAnswerImageAvailable(int dispatchId, int surveyAnswerId) {
        // Starts true and is cleared when the cursor is empty or closing it throws. The row's
        // columns are never read; only the presence of a row counts.
        boolean result = true;

        StringBuilder queryStr = new StringBuilder();
        queryStr.append("SELECT ").append("survey_answer_image_id, ")
                .append("dispatch_id, ")
                .append("surv_ans_id ")
                .append("FROM appointment_survey_answer_image ")
                .append("WHERE survey_answer_image_is_del = 0").append(" ")
                .append("AND dispatch_id = ").append(dispatchId).append(" ")
                .append("AND surv_ans_id = ").append(surveyAnswerId);

        Cursor cursor = DataSupport.findBySQL(queryStr.toString());
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                cursor.close();
            } catch (Exception e) {
                result = false;

                DebugUtil.e(TAG, "isAppointmentSurveyAnswerImageAvailable", e);
            }
        } else {
            result = false;
        }

        return result;
    }
}
