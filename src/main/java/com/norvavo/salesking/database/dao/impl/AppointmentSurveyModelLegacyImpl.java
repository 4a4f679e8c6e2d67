/*
 * Looks up the required type of an undeleted appointment survey by its id, using a parameterised
 * raw query run through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.AppointmentSurveyModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class AppointmentSurveyModelLegacyImpl extends BaseModel
        implements AppointmentSurveyModel {
    /**
     * @return required_type
     * 1: 必填
     * 2: 非必填
     */
    @Override
    public int getAppointmentSurveyRequiredTypeBySurvId(String appointmentSurveyId) {
        // The default of 1 is returned when no undeleted survey matches or when reading the column
        // throws, so an unknown survey gets type 1.
        int result = 1;

        StringBuilder queryStr = new StringBuilder();
        queryStr.append("SELECT ").append("appointment_surv_id, ")
                .append("appointment_surv_name, ")
                .append("appointment_survey_required_type ")
                .append("FROM appointment_survey ")
                .append("WHERE appointment_surv_is_del = 0").append(" ")
                .append("AND appointment_surv_id = ?");

        // The id is bound to the ? placeholder rather than concatenated into the SQL.
        Cursor cursor = DataSupport.findBySQL(queryStr.toString(), String.valueOf(appointmentSurveyId));
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                // Reads the value by column name, so the select list must keep
                // appointment_survey_required_type.
                result = cursor.getInt(cursor.getColumnIndex("appointment_survey_required_type"));
                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getAppointmentSurveyRequiredTypeBySurvId", e);
            }
        }

        return result;
    }
}
