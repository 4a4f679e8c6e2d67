/*
 * Handles task voice records with two independent LitePal raw queries. One checks whether any
 * record exists for a task and process detail pair. The other hands out the next temporary record
 * id one below the table's negative minimum.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.TaskRecordModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class TaskRecordModelLegacyImpl extends BaseModel implements TaskRecordModel {

	@Override
	public boolean getVoiceData(String task_id, String taskProcDetId) {
		
		boolean result = true;

		// The task and process detail ids are bound to the placeholders. No deletion flag is
		// filtered, so every stored row counts.
		String sql = "SELECT * FROM " + "task_record"

				+ " WHERE " + "task_id" + " = ?"
				+ " AND " + "task_proc_det_id" + " = ?";


		Cursor cursor = DataSupport.findBySQL(sql, task_id, taskProcDetId);

		// The result is true when at least one row matches the pair.
		if(cursor.getCount() == 0)
		{
			result = false;
		}
		cursor.close();

		return result;

	}


	@Override
	public int getMinTaskRecordId() {
		String sql = "SELECT MIN(task_record_id) FROM TASK_RECORD";
		Cursor cursor = DataSupport.findBySQL(sql);
		// Stays -1 when the cursor is empty or the read fails.
		int cint = -1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: minimum -3 gives -4. A minimum of zero or above gives -1.
				if(cint < 0)
				{
					cint = cint - 1;
				} else {
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinTaskRecordId", e);
			}
		}
		return cint;
	}
}
