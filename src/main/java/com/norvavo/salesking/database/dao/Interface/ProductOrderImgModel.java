/*
 * Contract for deriving a new id from the lowest product order image id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface ProductOrderImgModel {
    int getMinProductOrderImgId();
}
