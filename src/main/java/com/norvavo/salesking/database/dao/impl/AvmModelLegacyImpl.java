/*
 * Derives new negative ids for AVM item rows and AVM item detail rows. Each id comes from a MIN
 * query over its own table, run through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.AvmModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class AvmModelLegacyImpl extends BaseModel
        implements AvmModel {
    @Override
    public int getMinAvmItemId() {
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(avm_item_id) FROM AVM_ITEM");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // A minimum of -2 gives -3; a minimum of 0 or more gives -1. New rows therefore
                // get ids below every stored one.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinAvmItemId", e);
            }
        }

        return minId;
    }

    @Override
    public int getMinAvmItemDetId() {
        // Stays -1 when the detail query returns no row or reading it fails.
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(avm_item_detail_id) FROM AVM_ITEM_DETAIL");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // Details follow the same rule: a minimum of -10 gives -11, and any minimum that
                // is not negative gives -1.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinAvmItemDetId", e);
            }
        }

        return minId;
    }
}
