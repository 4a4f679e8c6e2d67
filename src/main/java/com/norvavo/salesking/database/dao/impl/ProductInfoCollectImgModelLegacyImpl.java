/*
 * Derives a new negative product info collect image id below every stored one, using a MIN query
 * run through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.ProductInfoCollectImgModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.utils.DebugUtil;

import org.litepal.crud.DataSupport;

public class ProductInfoCollectImgModelLegacyImpl extends BaseModel
        implements ProductInfoCollectImgModel {
    @Override
    public int getMinProductInfoCollectImgId() {
        int minId = -1;

        //条件区间查询时，用大写字符

        Cursor cursor = DataSupport.findBySQL("SELECT MIN(product_info_collect_img_id) FROM PRODUCT_INFO_COLLECT_IMG");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            try {
                minId = cursor.getInt(0);

                // A minimum of -8 gives -9. A minimum of 0 or more gives -1, and so does a row
                // that cannot be read, since minId starts at -1.
                minId = (minId < 0) ? minId - 1 : -1;

                cursor.close();
            } catch (Exception e) {
                DebugUtil.e(TAG, "getMinProductInfoCollectImgId", e);
            }
        }

        return minId;
    }
}
