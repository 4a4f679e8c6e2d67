/*
 * Contract for deriving new AVM item and item detail ids from their lowest ids.
 */
package com.norvavo.salesking.database.dao.Interface;

public interface AvmModel {
    int getMinAvmItemId();
    int getMinAvmItemDetId();
}
