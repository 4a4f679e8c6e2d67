/*
 * Serves two task image lookups through LitePal raw SQL: whether a task step has any live photo,
 * and the next temporary image id below the table's minimum. The two methods are independent.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.TaskImgModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class TaskImgModelLegacyImpl extends BaseModel implements TaskImgModel {

	/**
	 * Both ids are bound to the placeholders, and rows with task_img_is_del != 0 are skipped.
	 */
	@Override
	public boolean getPhotoData(String task_id, String taskProcDetId) {
		
		boolean result = true;
		
		String sql = "SELECT * FROM " + "task_img" 
				+ " WHERE " + "task_id" + " = ?"
						+ " AND " + "task_proc_det_id" + " = ?"
						+ " AND " + "task_img_is_del" + " = 0";

		Cursor cursor = DataSupport.findBySQL(sql, task_id, taskProcDetId);

		// The result is true when at least one live image row matches the task and process detail
		// pair.
		if(cursor.getCount() == 0)
		{
			result = false;
		}
		cursor.close();

		return result;
		
	}

	/**
	 * MIN is taken over every task_img_id, positive and negative alike.
	 */
	@Override
	public int getMinTaskImgId() {
		
		String sql = "SELECT MIN(task_img_id) FROM TASK_IMG";
		Cursor cursor = DataSupport.findBySQL(sql);
		int cint = -1;

		// The result stays -1 when there is no row or the read throws.
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: minimum -9 gives -10, and minimum 12 gives -1.
				if(cint < 0)
				{
					cint = cint - 1;
				} else {
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinTaskImgId", e);
			}
		}
		return cint;
	}

}
