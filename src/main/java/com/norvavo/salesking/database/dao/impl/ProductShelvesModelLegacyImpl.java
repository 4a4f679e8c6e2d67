/*
 * Derives a new negative product shelves id below every stored one, using a MIN query run through
 * LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.ProductShelvesModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class ProductShelvesModelLegacyImpl extends BaseModel
        implements ProductShelvesModel {
    @Override
    public int getMinProductShelvesId() {
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(product_shelves_id) FROM PRODUCT_SHELVES");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // A minimum of -6 gives -7. A minimum of 0 or more gives -1, and an unreadable row
                // keeps the initial -1.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinProductInfoCollectImgId", e);
            }
        }

        return minId;
    }
}
