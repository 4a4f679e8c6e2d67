/*
 * Derives the next temporary id for survey answers by taking MIN(surv_ans_id) from SURVEY_ANSWER
 * and stepping one below it.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.SurveyAnswerModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class SurveyAnswerModelLegacyImpl extends BaseModel implements SurveyAnswerModel {

	@Override
	public int getMinSurveyAnswerId() {

		String sql = "SELECT MIN(surv_ans_id) FROM SURVEY_ANSWER";
		Cursor cursor = DataSupport.findBySQL(sql);
		int cint = -1;

		// Falls back to -1 when there is no row or the read fails.
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {

				cint = cursor.getInt(0);
				// Example: minimum -4 gives -5. Any non-negative minimum resets the result to -1.
				if(cint < 0)
				{
					cint = cint - 1;
				} else
				{
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinSurveyAnswerId", e);
			}
		}
		return cint;
	}

}
