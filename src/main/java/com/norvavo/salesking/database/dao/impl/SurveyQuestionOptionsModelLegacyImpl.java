/*
 * Decides whether a chosen question option requires a photo upload. It scans every live option row
 * matching the question id and option id, and checks each row's upload flag.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.SurveyQuestionOptionsModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class SurveyQuestionOptionsModelLegacyImpl extends BaseModel implements SurveyQuestionOptionsModel {

	@Override
	public boolean isPhotoNeed(int surv_q_id, int surv_opts_id) {

		boolean result = false;

		// Both ids are concatenated into the SQL as integers, and deleted options
		// (surv_q_opts_is_del != 0) are excluded.
		String sql = "SELECT " + "surv_q_id" + ", " + "surv_q_opts_upload"
				+ " FROM " + "survey_question_options"
				+ " WHERE " + "surv_q_opts_is_del" + " = 0" 
				+ " AND " + "surv_q_id" + " = " + surv_q_id
				+ " AND " + "surv_q_opts_id" + " = " + surv_opts_id;

		Cursor cursor = DataSupport.findBySQL(sql);

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				// Visits every matching row and sets the result if any of them has
				// surv_q_opts_upload = 1. For example, rows with flags 0 and 1 give true.
				do {
					if(cursor.getInt(cursor.getColumnIndex("surv_q_opts_upload")) == 1) {
						result = true;
					}
				} while(cursor.moveToNext());
				cursor.close();
			} catch(Exception e) {
				DebugUtil.e(TAG, "isPhotoNeed", e);	
			}
		}

		// Stays false when nothing matches, no flag equals 1, or the read throws.
		return result;
	}

}
