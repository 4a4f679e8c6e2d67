/*
 * Hands out the next temporary task_checkin id by looking only at ids already below zero and
 * stepping one lower.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.TaskCheckinModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class TaskCheckinModelLegacyImpl extends BaseModel implements TaskCheckinModel {

	@Override
	public int newTempId() {
		int cint = -1;
		
		// The WHERE clause keeps only negative ids, so positive server ids never affect the
		// result.
		String sql = "SELECT" + 
			"   MIN(task_chk_id)" +
			" FROM" +
			"   task_checkin" +
			" WHERE" +
			"   task_chk_id < 0" +
			" ORDER BY" +
			"   task_chk_id ASC";
		
		Cursor cursor = DataSupport.findBySQL(sql);

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: the lowest negative id is -3, so the new id is -4. Any value that is
				// not negative resets to -1.
				if(cint < 0)
				{
					cint = cint - 1;
				} else {
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinAvmItemId", e);
			}
		}
		return cint;
	}
	
}
