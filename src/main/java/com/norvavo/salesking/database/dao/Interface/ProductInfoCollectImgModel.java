/*
 * Contract for deriving a new id from the lowest product info collect image id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface ProductInfoCollectImgModel {
    int getMinProductInfoCollectImgId();
}
