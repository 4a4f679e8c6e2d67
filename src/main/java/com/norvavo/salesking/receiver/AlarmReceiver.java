/*
 * Handles alarm broadcasts: when the action is BACKGROUND_UPLOAD it logs the time and enqueues
 * work on UploadImgService with sync_type 0 and action Edit_task_process_det as extras, and it
 * ignores intents with any other action or none.
 */
package com.norvavo.salesking.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.norvavo.salesking.service.UploadImgService;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;

/**
 * Alarm闹钟通知广播接收器
 */
public class AlarmReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() can return null for a broadcast sent without an action, so it is checked
        // before equals is called on it.
        if (intent.getAction()!=null){
            if (intent.getAction().equals("BACKGROUND_UPLOAD")){
                DebugUtil.d("Alarmreceiver :" + intent.getAction() + "is runing in " + DateUtils.getDateTime());

                // 背景上傳資料
                ComponentName service = new ComponentName(context.getPackageName(), UploadImgService.class.getName());
                Intent i = new Intent();
                i.putExtra("sync_type", 0);
                i.putExtra("action", "Edit_task_process_det");
                i.setComponent(service);
                UploadImgService.enqueueWork(context, i);
            }
        }
    }
}
