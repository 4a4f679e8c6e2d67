/*
 * Tells whether a BA check-in row exists for a task and process detail, using one parameterised
 * LitePal query.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.TaskBaCheckinModel;
import com.norvavo.salesking.database.dao.base.BaseModel;

import org.litepal.crud.DataSupport;

public class TaskBaCheckinModelLegacyImpl extends BaseModel implements TaskBaCheckinModel {

	@Override
	public boolean getBACheckinData(String task_id, String taskProcDetId) {

		boolean result = true;
		
		// Besides the two bound ids, only rows whose task_ba_item_id and task_ba_checkin_type both
		// equal the text '1' count.
		String sql = "SELECT * FROM " + "task_ba_checkin" 
		+ " WHERE " + "task_id" + " = ?"
				+ " AND " + "task_proc_det_id" + " = ?"
				+ " AND " + "task_ba_item_id" + " = '1'"
				+ " AND " + "task_ba_checkin_type" + " = '1'";

		Cursor cursor = DataSupport.findBySQL(sql, task_id, taskProcDetId);

		// The result is true exactly when the cursor holds at least one row.
		if(cursor.getCount() == 0)
		{
			result = false;
		}
		cursor.close();

		return result;

	}
}
