/*
 * Gives every DAO implementation a log tag that is named after its concrete runtime class.
 */
package com.norvavo.salesking.database.dao.base;

/**
 * Layer_1
 * 最低层，只处理数据库操作和少量的业务逻辑
 */

public abstract class BaseModel {
    protected final String TAG = getClass().getSimpleName();
}
