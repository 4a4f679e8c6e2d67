/*
 * Holds the task-level queries. isTaskConflict builds a start and end timestamp for a proposed
 * slot and asks LitePal for unfinished tasks on the same date that overlap it. Three separate
 * methods derive the next temporary negative id for the TASK, TASK_PROCESS and TASK_PROCESS_DETAIL
 * tables. Task ids step down by 10, while the others step by 1. No state is shared between the
 * methods.
 */
package com.norvavo.salesking.database.dao.impl;

import android.content.Context;
import android.database.Cursor;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.dao.Interface.TaskModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.utils.DebugUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TaskModelLegacyImpl extends BaseModel implements TaskModel{

	@Override
	public boolean isTaskConflict(Context context, String str_date,
			String str_time, String end_time) {
		
		// Both timestamps take the form "date time", matching the text that strftime builds from
		// the stored date and time columns in the query below.
		String str_date_time = str_date + " " + str_time;
		String end_date_time = str_date + " " + end_time;
		
		// With no end time, the slot collapses to a single instant at the start.
		if(end_time == null || "".equals(end_time))
		{
			end_date_time = str_date_time;
		} else {
			// An end time contained in the localized next_day string means the slot ends at
			// midnight that begins the day after str_date.
			if(context.getResources().getString(R.string.next_day).contains(end_time))
			{
				// The date is parsed at midnight and moved forward one day by Calendar, which also
				// rolls the month and year over at their ends.
				String date = str_date + " 00:00:00";  
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
				Date da = null;
				try {  
					da = format.parse(date);  
				} catch (ParseException e) {  
					e.printStackTrace();  
				}  
				Calendar ca = Calendar.getInstance();  
				ca.setTime(da);
				ca.add(Calendar.DATE, 1);
				
				int year = ca.get(Calendar.YEAR);
				int month = ca.get(Calendar.MONTH) + 1;//Month start 0
				int day = ca.get(Calendar.DAY_OF_MONTH);
				int hour = ca.get(Calendar.HOUR_OF_DAY);
				int min = ca.get(Calendar.MINUTE);
				int sec = ca.get(Calendar.SECOND);
				// Each field is zero-padded to two digits (month 3 becomes "03"), so the string
				// compares as text against strftime output in BETWEEN.
				end_date_time = year + "-" + (month < 10 ? ("0" + String.valueOf(month)) : String.valueOf(month)) + "-" + (day < 10 ? ("0" + String.valueOf(day)) : String.valueOf(day)) + " " + (hour < 10 ? ("0" + String.valueOf(hour)) : String.valueOf(hour)) + ":" + (min < 10 ? ("0" + String.valueOf(min)) : String.valueOf(min)) + ":" + (sec < 10 ? ("0" + String.valueOf(sec)) : String.valueOf(sec));
			}
		}
		
		// This covers tasks on the same start date that have task_is_success other than 1 and an
		// empty end date. For an existing task with an end time, a conflict is a start or end that
		// falls inside the new slot. For one without an end time, the conflict check is whether
		// its start equals the new start.
		String sqlCondition = "task_str_date = ?"
				+ " AND task_is_success !=1 AND (task_end_date IS NULL OR task_end_date = '') AND "
				+ " CASE WHEN (task_end_time != '')  THEN ( (SELECT strftime('%Y-%m-%d %H:%M:%S', task_str_date || ' ' ||  task_str_time)) BETWEEN ?"
				+ " AND ?"
				+ " OR (SELECT strftime('%Y-%m-%d %H:%M:%S', task_str_date || ' ' ||  task_end_time)) BETWEEN ?"
				+ " AND ? ) ELSE ( (SELECT strftime('%Y-%m-%d %H:%M:%S', task_str_date || ' ' ||  task_str_time)) BETWEEN ?"
				+ " AND ? )  END";
		

		// The arguments follow the placeholder order: the date, then the slot bounds for the start
		// check, then for the end check, and the new start twice for the no-end-time branch.
		List<task> listtasks = DataSupport.where(sqlCondition, str_date,
				str_date_time, end_date_time,
				str_date_time, end_date_time,
				str_date_time, str_date_time).find(task.class);
		if(listtasks != null && listtasks.size() > 0)
		{
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int getMinTaskId() {
		String sql = "SELECT MIN(task_id) FROM TASK";
		Cursor cursor = DataSupport.findBySQL(sql);
		// Task ids step by 10, so the first temporary id is -10.
		int cint = -10;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: minimum -20 gives -30. Any minimum of zero or above gives -10.
				if(cint < 0)
				{
					cint = cint - 10;
				}
				else
				{
					cint = -10;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinTaskId", e);
			}
		}
		return cint;
	}

	@Override
	public int getMinTaskProcId() {
		String sql = "SELECT MIN(task_proc_id) FROM TASK_PROCESS";
		Cursor cursor = DataSupport.findBySQL(sql);
		// Process ids step by 1 from -1 and fall back to -1 on an empty cursor or a failed read.
		int cint = -1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: minimum -5 gives -6.
				if(cint < 0)
				{
					cint = cint - 1;
				}
				else
				{
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinTaskProcId", e);
			}
		}
		return cint;
	}

	@Override
	public int getMinTaskProcDetId() {
		String sql = "SELECT MIN(task_proc_det_id) FROM TASK_PROCESS_DETAIL";
		Cursor cursor = DataSupport.findBySQL(sql);
		// The same scheme applies to process detail ids: one below a negative minimum, otherwise
		// -1.
		int cint = -1;

		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			try {
				cint = cursor.getInt(0);
				// Example: minimum -1 gives -2, and a positive minimum gives -1.
				if(cint < 0)
				{
					cint = cint - 1;
				}
				else
				{
					cint = -1;
				}
				cursor.close();
			} catch (Exception e) {
				DebugUtil.e(TAG, "getMinTaskProcDetId", e);
			}
		}
		return cint;
	}

}
