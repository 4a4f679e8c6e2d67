/*
 * Base JobIntentService for background jobs. onCreate prepares the application context and the
 * UploadInfo and UserInfo preference wrappers for subclasses, onHandleWork forwards only intents
 * without an action to the overridable onHandleIntent, and checkNetworkStatus_service reports
 * whether the active network is connected.
 */
package com.norvavo.salesking.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;

public class BaseService extends JobIntentService {

    /**
     * Assigned in onCreate together with uploadInfo and userInfo, so all three are null until the
     * service is created.
     */
    protected Context context;
    protected Activity activity;
    protected UploadInfo uploadInfo;
    protected UserInfo userInfo;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String action = intent.getAction();
        // An intent with any action returns without work; only action-less intents, which carry
        // their data in extras, reach onHandleIntent.
        if (action != null) {
            //action不為null時只帶參數
            return;
        } else {
            //通過intent取得參數，後onHandleIntent執事件回呼最上層方法
            onHandleIntent(intent);
        }
    }

    /**
     * Does nothing here, so a subclass that does not override it completes every job with no
     * effect.
     */
    protected void onHandleIntent(@Nullable Intent intent){
        //由子類覆寫onHandleIntent()回呼方法
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        uploadInfo = new UploadInfo(this.context);
        userInfo = new UserInfo(this.context);
    }

    /**
     * 檢查手機網路狀態
     */
    protected boolean checkNetworkStatus_service() {
        //取得系統連線服務
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //取得網路資訊
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();

        //判斷網路是否連線
        if (networkInfo != null) {
            // The result is isConnected of the active network, so a network that is still
            // connecting gives false, as does having no active network.
            boolean isNetwork =  networkInfo.isConnected();
            //網路類型, 2G/3G用 TYPE_MOBILE，Wifi用TYPE_WIFI
            String typeName = networkInfo.getTypeName();
            //狀態(已連線、連線中、已中斷)
            NetworkInfo.State state = networkInfo.getState();
            //網路連線是否有效
            boolean isAvailable = networkInfo.isAvailable();
            //網路是否連線中
            boolean isConnectingNetwork = networkInfo.isConnectedOrConnecting();
            //是否為故障轉移後的連線
            boolean IsFailover = networkInfo.isFailover();
            //是否處於漫遊
            boolean IsRoaming = networkInfo.isRoaming();

            //網路可以連線
            return isNetwork;

        } else {
            return false;
        }
    }
}
