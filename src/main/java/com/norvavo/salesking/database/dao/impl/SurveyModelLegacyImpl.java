/*
 * Looks up a survey's required type by id through one parameterised LitePal query, ignoring
 * surveys whose surv_is_del flag is set.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.SurveyModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class SurveyModelLegacyImpl extends BaseModel implements SurveyModel {

	@Override
	public int getSurveyRequiredTypeBySurvId(String surv_id) {

		String sql = "SELECT "+ "surv_id" + ", " + "surv_name" + ", "+ "survey_required_type" + " FROM " + "survey"
				+ " WHERE " + "surv_is_del" +" = 0 AND " + "surv_id" + " = ?";

		// surv_id is passed as a bound argument to the "?" placeholder.
		Cursor cursor = DataSupport.findBySQL(sql, surv_id);
		// The result defaults to 1 when no live survey matches or reading the cursor throws.
		int requiredType = 1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				// The value is read by column name, so the order of the SELECT list does not
				// affect this line.
				requiredType = cursor.getInt(cursor.getColumnIndex("survey_required_type"));
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getSurveyRequiredTypeBySurvId", e);
			}
		}

		return requiredType;
		
	}

}
