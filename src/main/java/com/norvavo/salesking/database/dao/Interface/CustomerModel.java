/*
 * Contract for loading a channel store's customers that are visible to a level group.
 */
package com.norvavo.salesking.database.dao.Interface;

import com.norvavo.salesking.database.table.customer;

import java.util.List;

public interface CustomerModel {
    List<customer> getCustomerByStoreId(int storeId, String levelGroupId);
}
