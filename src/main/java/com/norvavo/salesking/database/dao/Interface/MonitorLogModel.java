/*
 * Contract for deriving a new id from the lowest monitor log id.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface MonitorLogModel {
    int getMinMonitorLogId();
}
