/*
 * Contract for deriving a new id from the lowest product shelves id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface ProductShelvesModel {
    int getMinProductShelvesId();
}
