/*
 * Produces the next temporary id for secret record files by taking
 * MIN(survey_secret_record_file_id) from SURVEY_SECRET_RECORD_FILE and stepping one below it,
 * starting at -1.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.SurveySecretRecordFileModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class SurveySecretRecordFileModelLegacyImpl extends BaseModel implements SurveySecretRecordFileModel {

	@Override
	public int getMinSurveySecretRecordFileId() {


		String sql = "SELECT MIN(survey_secret_record_file_id) FROM SURVEY_SECRET_RECORD_FILE";
		Cursor cursor = DataSupport.findBySQL(sql);
		// Stays -1 if the cursor has no row or the read throws.
		int cint = -1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {

				cint = cursor.getInt(0);
				// Example: minimum -2 gives -3. Any minimum of zero or above gives -1.
				if(cint < 0)
				{
					cint = cint - 1;
				} else
				{
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinSurveySecretRecordFileId", e);
			}
		}
		return cint;
	}

}
