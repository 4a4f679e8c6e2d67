/*
 * Contract for listing stores near a latitude and longitude, filtered by a user and a radius.
 */
package com.norvavo.salesking.database.dao.Interface;

import com.norvavo.salesking.pojo.PunchItem;

import java.util.List;

public interface FStoreListModel {
    List<PunchItem> getNearbyStore(String lat, String lng, String userId, String pickerRadius);
}
