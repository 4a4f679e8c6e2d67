/*
 * Provides two lookups on the survey_answer_image_CP table, each running raw SQL through LitePal's
 * DataSupport and reading the resulting cursor. One hands out temporary ids counting downward
 * below zero. The other reports whether a task already has a live image row for a given survey
 * answer. The methods share no state, and each call opens its own cursor.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.SurveyAnswerImageCPModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class SurveyAnswerImageCPModelLegacyImpl extends BaseModel implements SurveyAnswerImageCPModel {

	/**
	 * Returns the next free negative id: one below the current minimum, or -1 if there is no negative id yet.
	 */
	@Override
	public int getMinSurveyAnswerImageCPId() {

		// MIN over the whole column, so the next id moves down from the lowest id stored, whether
		// that id is negative or positive.
		String sql = "SELECT MIN(survey_answer_image_id) FROM SURVEY_ANSWER_IMAGE_CP";
		Cursor cursor = DataSupport.findBySQL(sql);
		// Stays -1 when the cursor has no row or reading it throws.
		int cint = -1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: a minimum of -7 gives -8, and a minimum of 5 (only positive ids stored)
				// gives -1.
				if(cint < 0)
				{
					cint = cint - 1;
				} else {
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinSurveyAnswerImageCPId", e);
			}
		}
		return cint;
	}

	/**
	 * Returns true when at least one row has is_del = 0 and matches both ids. The two ints are
	 * written straight into the SQL text.
	 */
	@Override
	public boolean isSurveyAnswerImageCPAvailable(int taskId, int surveyAnswerId) {

		String sql = "SELECT " 
				+ "survey_answer_image_id" + ", " + "task_id" + ", "+ "surv_ans_id" 
				+ " FROM " + "survey_answer_image_CP"
				+ " WHERE " + "survey_answer_image_is_del" +" = 0" 
				+ " AND " + "task_id" + " = " + taskId
				+ " AND " + "surv_ans_id" + " = " + surveyAnswerId;

		Cursor cursor = DataSupport.findBySQL(sql);

		// Only the existence of a row matters here; none of the selected columns is read.
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cursor.close();
				return true;
			} catch (Exception e) {
				DebugUtil.e(TAG, "isSurveyAnswerImageCPAvailable", e);
			}
		}
		return false;

	}

}
