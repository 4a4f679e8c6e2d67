/*
 * Derives a new negative product order image id below every stored one, using a MIN query run
 * through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.ProductOrderImgModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class ProductOrderImgModelLegacyImpl extends BaseModel
        implements ProductOrderImgModel {
    @Override
    public int getMinProductOrderImgId() {
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(product_order_img_id) FROM PRODUCT_ORDER_IMG");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // A minimum of -3 gives -4. A minimum of 0 or more gives -1, and an unreadable row
                // keeps the initial -1.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinProductOrderImgId", e);
            }
        }

        return minId;
    }
}
