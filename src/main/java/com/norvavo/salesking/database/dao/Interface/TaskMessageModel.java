/*
 * Contract for deriving a new id from the lowest task message id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface TaskMessageModel {
    int getMinTaskMessageId();
}
