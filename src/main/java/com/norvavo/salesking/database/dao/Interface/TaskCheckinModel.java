/*
 * Contract for producing a new temporary id for task check-ins.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface TaskCheckinModel {
    int newTempId();
}
