/*
 * Checks whether the survey_answer_image table holds a live row for a task and a survey answer. It
 * runs one raw SQL query through LitePal and reads only the row count of the cursor.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.SurveyAnswerImageModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class SurveyAnswerImageModelLegacyImpl extends BaseModel implements SurveyAnswerImageModel {


	/**
	 * Returns true if any row with survey_answer_image_is_del = 0 matches both taskId and
	 * surveyAnswerId, and false otherwise. The ids are inlined as numbers.
	 */
	@Override
	public boolean isSurveyAnswerImageAvailable(int taskId, int surveyAnswerId) {

		String sql = "SELECT " 
				+ "survey_answer_image_id" + ", " + "task_id" + ", "+ "surv_ans_id" 
				+ " FROM " + "survey_answer_image"
				+ " WHERE " + "survey_answer_image_is_del" +" = 0" 
				+ " AND " + "task_id" + " = " + taskId
				+ " AND " + "surv_ans_id" + " = " + surveyAnswerId;

		Cursor cursor = DataSupport.findBySQL(sql);

		// The selected columns are never read; a first row existing is enough.
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cursor.close();
				return true;
			} catch (Exception e) {
				DebugUtil.e(TAG, "isSurveyAnswerImageAvailable", e);
			}
		}
		return false;
	
	}

}
