package com.norvavo.salesking.config;

/**
 * 與後端同步資料格式設定
 */
public class SyncDataCfg {
    /**
     * 只上傳至後端
     */
    public static final int SYNC_DATA_UPLOAD = 0;

    /**
     * 同時上傳下載
     */
    public static final int SYNC_DATA_UPLOAD_AND_DOWNLOAD = 1;
}
