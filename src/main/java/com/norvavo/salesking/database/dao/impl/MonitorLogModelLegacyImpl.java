/*
 * Derives a new monitor log id, one below the lowest stored id, using a MIN query run through
 * LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.MonitorLogModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class MonitorLogModelLegacyImpl extends BaseModel
        implements MonitorLogModel {
    @Override
    public int getMinMonitorLogId() {
        // Returned as -1 when the query yields no row or reading it fails.
        int minId = -1;

        //条件区间查询时，用大写字符

        StringBuilder queryStr = new StringBuilder();
        queryStr.append("SELECT ").append(" MIN(monitor_log_id)")
                .append(" ").append("FROM ").append(" monitor_log ");

        Cursor cursor = DataSupport.findBySQL(queryStr.toString());
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                // There is no sign check here: a minimum of 5 gives 4, and a minimum of -3 gives
                // -4.
                minId = cursor.getInt(0) - 1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinMonitorLogId", e);
            }
        }

        return minId;
    }
}
