/*
 * Receives Firebase Cloud Messaging events. onNewToken stores each non-empty registration token
 * through the Token preference wrapper, and onMessageReceived handles data payloads by optionally
 * resetting a location-upload flag and posting a notification with the message text.
 * sendNotification builds that notification, on Android 8.0 and later first creating the
 * high-importance "push" channel, and opens MainActivity when tapped. Messages with an empty data
 * map are only logged.
 */
package com.norvavo.salesking.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.Token;
import com.norvavo.salesking.utils.DebugUtil;

/**
 * 繼承FirebaseMessagingService
 * 收到推播訊息時，回呼onMessageReceived()並發出通知
 */
public class FirebaseMessageService extends FirebaseMessagingService {

    //建立 Service的訊息 通知
    private NotificationManager mNotificationManager;
    /**
     * Recreated on each onNewToken call rather than kept from service creation.
     */
    private Token spToken;

    /**
     * FIREBASE配置ID
     * 當輸出Token時會回呼該方法
     * @param s string
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        DebugUtil.d("NEW_TOKEN", s);

        //用s傳過來的值，設置SharedPreferences存Token
        spToken = new Token(getApplicationContext());
        // Null or empty tokens are not stored, so the saved token keeps its previous value.
        if(s != null && !s.equals("")) {
            spToken.setToken(s);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        DebugUtil.d("fireBase Data = " + message.getData().toString());
        // Only data payloads are handled; a message with only a notification part has an empty
        // data map and posts nothing from here.
        if (message.getData().size() > 0) {
            String msg = message.getData().get("message");
            String isLocation = message.getData().get("isLocation");
            /***
             * 如果推播訊息中的 isLocation是1, 定位傳送資料會判斷isSuccess=0,繼續傳送
             */
            if(!TextUtils.isEmpty(isLocation) && Integer.valueOf(isLocation) ==1){
                CompanyConfig configSp = new CompanyConfig(FirebaseMessageService.this);
                configSp.setConfig("user_location_is_success",0);
            }
            // Runs even when the data has no message key, in which case the content text is null.
            sendNotification(msg);
        }
    }

    /**
     * 回調刪除訊息
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * 回調訊息已發送出去
     * @param s string
     */
    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    /**
     * 回調訊息錯誤
     * @param s string
     * @param e exception
     */
    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    private void sendNotification(String content){
        // Yields an id from -1 to -100000; for example a random 0.5 gives -(50000 + 1) = -50001,
        // so successive notifications usually get different ids and do not replace each other.
        int notify_seq = (int)(((Math.random()*100000)+1)*-1);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with the same MainActivity intent means every notification shares one
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,new Intent(this,MainActivity.class),PendingIntent.FLAG_IMMUTABLE);

        Bitmap bitmap_logo = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.check)                       //圖示
                .setLargeIcon(bitmap_logo)
                .setContentTitle(getString(R.string.app_name))      //抬頭
                .setContentText(content)                                      //訊息
                .setContentIntent(pendingIntent);                            //訊息送出回呼(點訊息觸發)

        //震動
        builder.setVibrate(new long[] {0,500,1000});
        //鈴聲
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On Android 8.0 and later the channel's own sound and vibration pattern apply instead of
        // these builder values.
        builder.setSound(alarmSound);
        //android 8.0
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //定義一個通知欄
            NotificationChannel mChannel = new NotificationChannel("push", "推播", NotificationManager.IMPORTANCE_HIGH);
            //設定此頻道通知的震動頻率型樣
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            //設定此頻道通知時的聲音
            mChannel.setSound(alarmSound, null);
            //創建通道
            mNotificationManager.createNotificationChannel(mChannel);
            //設定builder 頻道
            builder.setChannelId("push");
        }
        // Posting with the per-call id adds a new entry rather than updating an earlier one.
        mNotificationManager.notify(notify_seq, builder.build());     //觸發訊息
    }
}
