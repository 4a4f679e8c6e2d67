/*
 * Finds channel stores near a given latitude and longitude whose level-group list contains the
 * user id wrapped in commas. Each matching row becomes a PunchItem, ordered nearest first. The
 * code first cuts a bounding box around the position from the radius, then lets SQLite rank the
 * stores inside the box by squared coordinate distance. All four inputs are strings, and the
 * coordinates and radius must parse as numbers.
 */
package com.norvavo.salesking.database.dao.impl;

import android.database.Cursor;

import com.norvavo.salesking.database.dao.Interface.FStoreListModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.utils.DebugUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FStoreListModelLegacyImpl extends BaseModel implements FStoreListModel {
    /**
     * Shadows the inherited class-name tag, so this class's logs use this fixed string.
     */
    private static final String TAG = "FStoreListVOLegacyImpl";

    @Override
    public List<PunchItem> getNearbyStore(String myLat, String myLng, String userId, String radius) {
        DebugUtil.d(TAG, "getNearbyStore() called with: lat = [" + myLat + "], lng = [" + myLng
                + "], userId = [" + userId + "], queryRadius = [" + radius + "]");
        // One degree of latitude spans about 111 km, so 0.009 degrees is roughly one kilometre; a
        // radius of 2 gives a half-width of 0.018 degrees. A non-numeric radius throws
        // NumberFormatException here, before any query runs.
        Double radiusF = Double.parseDouble(radius) * 0.009;

        double displayLatMin = Double.parseDouble(myLat) - radiusF;
        double displayLatMax = Double.parseDouble(myLat) + radiusF;

        // Longitude degrees shrink toward the poles, so the half-width is divided by
        // cos(latitude). At latitude 60, cos is 0.5, and 0.018 widens to 0.036.
        double displayLngMin = Double.parseDouble(myLng) - radiusF
                / Math.cos(Double.parseDouble(myLat) * Math.PI / 180);
        double displayLngMax = Double.parseDouble(myLng) + radiusF
                / Math.cos(Double.parseDouble(myLat) * Math.PI / 180);

        StringBuilder sql = new StringBuilder();

        // The distance is the sum of the squared latitude and longitude differences, in degrees,
        // and is used only for ordering. A store 0.01 and 0.02 degrees away scores 0.0001 + 0.0004
        // = 0.0005.
        sql.append("SELECT   channel_store.ch_store_id,   ch_name,   ch_store_name,   around_ch_store_user_level_group_id,   ch_store_address,   ch_store_phone,   ch_store_lat,   ch_store_lng,   (     abs(       (" + myLat + " - ch_store_lat) * (" + myLat + " - ch_store_lat)     ) + abs(       (" + myLng + " - ch_store_lng) * (" + myLng + " - ch_store_lng)     )   ) AS distance FROM   channel_store   LEFT JOIN channel ON channel.ch_id = channel_store.ch_id   LEFT JOIN customer ON customer.ch_store_id = channel_store.ch_store_id WHERE   around_ch_store_user_level_group_id LIKE ? ");
        sql.append(" ").append(" AND ch_store_lat <= " + displayLatMax + " ")
                .append(" AND ch_store_lat >= " + displayLatMin + " ")
                .append(" AND ch_store_lng <= " + displayLngMax + " ")
                .append(" AND ch_store_lng >= " + displayLngMin + " ");
        // Joining customer yields one row per customer, so grouping by store id returns each store
        // once.
        sql.append(" ").append("GROUP BY").append(" ").append("channel_store.ch_store_id");
        sql.append(" ");
        sql.append("ORDER BY   distance ASC");

        // 多表联合查询，用find
        Cursor cursor = DataSupport.findBySQL(sql.toString(), "%," + userId + ",%");

        // The list stays empty when no store lies in the box; rows read before an exception stay
        // in the list.
        List<PunchItem> punchItems = new ArrayList<>();
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                try {
                    do {
                        int chStoreId = cursor.getInt(cursor.getColumnIndex("ch_store_id"));
                        String punchAddress = cursor.getString(cursor.getColumnIndex("ch_store_address"));
                        String punchStoreName = cursor.getString(cursor.getColumnIndex("ch_store_name"));
                        String punchChName = cursor.getString(cursor.getColumnIndex("ch_name"));
                        String punchStorePhone = cursor.getString(cursor.getColumnIndex("ch_store_phone"));
                        Double punchStoreLat = cursor.getDouble(cursor.getColumnIndex("ch_store_lat"));
                        Double punchStoreLng = cursor.getDouble(cursor.getColumnIndex("ch_store_lng"));

                        PunchItem punchItem = new PunchItem(chStoreId, punchAddress, punchStoreName, punchChName, punchStorePhone, punchStoreLat, punchStoreLng);

                        punchItems.add(punchItem);
                    }
                    while (cursor.moveToNext());

                    cursor.close();
                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }

        return punchItems;
    }
}
