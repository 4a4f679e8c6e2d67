/*
 * Contract for deriving a new id from the lowest commodity answer id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface CommodityAnswerModel {
    int getMinCommodityAnswerId();
}
