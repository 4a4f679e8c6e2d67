/*
 * Computes the next temporary task message id as one below MIN(task_msg_id) in TASK_MESSAGE, or -1
 * when that minimum is not negative.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.TaskMessageModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class TaskMessageModelLegacyImpl extends BaseModel implements TaskMessageModel {

	@Override
	public int getMinTaskMessageId() {
		String sql = "SELECT MIN(task_msg_id) FROM TASK_MESSAGE";
		Cursor cursor = DataSupport.findBySQL(sql);
		// Stays -1 when the cursor is empty or reading it fails.
		int cint = -1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				if(cint < 0)
				{
					// Example: minimum -1 gives -2.
					cint = cint - 1;
				} else {
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinTaskMessageId", e);
			}
		}
		return cint;
	}

}
