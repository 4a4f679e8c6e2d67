/*
 * Derives a new negative commodity answer id that lies below every stored one, using a MIN query
 * run through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.CommodityAnswerModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class CommodityAnswerModelLegacyImpl extends BaseModel implements CommodityAnswerModel {
    @Override
    public int getMinCommodityAnswerId() {
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(commodity_answer_id) FROM COMMODITY_ANSWER");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // A minimum of -5 gives -6, one below the lowest. A minimum of 0 or more gives -1,
                // and an unreadable row leaves the initial -1.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinCommodityAnswerId", e);
            }
        }

        return minId;
    }
}
