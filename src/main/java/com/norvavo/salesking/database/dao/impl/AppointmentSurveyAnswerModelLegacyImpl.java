/*
 * Derives a new negative appointment survey answer id that sorts below every stored one, using a
 * MIN query run through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyAnswerModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class AppointmentSurveyAnswerModelLegacyImpl extends BaseModel
        implements AppointmentSurveyAnswerModel {
    @Override
    public int getMinAppointmentSurveyAnswerId() {
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(surv_ans_id) FROM APPOINTMENT_SURVEY_ANSWER");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // A minimum of -7 yields -8. A minimum of 0 or above restarts at -1, which is also
                // the result when no row can be read.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinAppointmentSurveyAnswerId", e);
            }
        }

        return minId;
    }
}
