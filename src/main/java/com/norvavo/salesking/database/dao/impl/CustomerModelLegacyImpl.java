/*
 * Loads the undeleted customers of one channel store whose level-group list contains a given
 * group, in cust_que order, through LitePal.
 */
package com.norvavo.salesking.database.dao.impl;

import com.norvavo.salesking.database.dao.Interface.CustomerModel;
import com.norvavo.salesking.database.dao.base.BaseModel;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.utils.DebugUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomerModelLegacyImpl extends BaseModel implements CustomerModel {
    /**
     * 任务的客户数据源
     *
     * @param chStoreId    渠道门店ID
     * @param levelGroupId 人员层级群ID
     * @return List<customer>
     */
    @Override
    public List<customer> getCustomerByStoreId(int chStoreId, String levelGroupId) {
        // The pattern wraps the group id in commas. Group 7 therefore matches a stored list like
        // ,3,7,9, but not ,17,, so each stored list must begin and end with a comma.
        List<customer> result = DataSupport.where("ch_store_id = " + chStoreId + " AND cust_is_del = 0 " +
                " AND around_cust_user_level_group_id LIKE ?", "%," + levelGroupId + ",%")
                .order("cust_que").find(customer.class);

        DebugUtil.d(TAG, "getCustomerByStoreId: " + chStoreId);
        DebugUtil.d(TAG, "getCustomerByStoreId() returned: " + result);

        return result;
    }
}
