/*
 * Defines photo type strings, each equal to its own constant name, so a value read back can be
 * matched against these names directly.
 */
package com.norvavo.salesking.config;

/**
 * 照片格式設定
 */
public class PhotoCfg {
    /**
     * Its value "PHOTO_TYPE" is also the shared prefix of every other constant here, so a
     * startsWith check on that prefix cannot tell it apart from them.
     */
    public static final String PHOTO_TYPE = "PHOTO_TYPE";
    /**
     * 庫存-註冊申請
     */
    public static final String PHOTO_TYPE_APPLY = "PHOTO_TYPE_APPLY";
    /**
     * 庫存-拜訪
     */
    public static final String PHOTO_TYPE_APPOINTMENT_SURVEY = "PHOTO_TYPE_APPOINTMENT_SURVEY";
    /**
     * 派遣-單據
     */
    public static final String PHOTO_TYPE_DISPATCH = "PHOTO_TYPE_DISPATCH";
    /**
     * 庫存-訂單
     */
    public static final String PHOTO_TYPE_ORDER = "PHOTO_TYPE_ORDER";
    /**
     * 商品-編輯商品
     */
    public static final String PHOTO_TYPE_PRODUCT = "PHOTO_TYPE_PRODUCT";
    /**
     * 庫存-問卷
     */
    public static final String PHOTO_TYPE_SURVEY = "PHOTO_TYPE_SURVEY";
    /**
     * 任務-任務文件
     */
    public static final String PHOTO_TYPE_TASK = "PHOTO_TYPE_TASK";
    /**
     * 庫存-回報訂單
     */
    public static final String PHOTO_TYPE_UPDATE = "PHOTO_TYPE_UPDATE";
}
