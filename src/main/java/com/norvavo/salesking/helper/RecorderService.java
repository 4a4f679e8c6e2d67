/*
 * Runs audio recording as a started service. onCreate binds a recorder helper to the app's
 * recording directory. Each start intent passes its Type, TaskId, ProcDetId, OtherId and UserID
 * extras to startRecord, and destroying the service stops and releases the recording. The helper
 * sits in a static field, so each new service instance replaces it.
 */
package com.norvavo.salesking.helper;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class RecorderService extends Service {
    private static MediaRecorderHelper mMediaRecorderHelper;

    public static String getRecorderFilePath() {
        return MediaRecorderHelper.getRecorderFilePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mMediaRecorderHelper = new MediaRecorderHelper(MediaRecorderHelper.getRecorderFilePath());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Bundle bd;
        // START_STICKY restarts can deliver a null intent, which starts no recording.
        if (intent != null) {
            bd = intent.getExtras();
            // getInt returns 0 for any key that is absent.
            int Type = bd.getInt("Type");
            int TasksId = bd.getInt("TaskId");
            int ProcDetid = bd.getInt("ProcDetId");
            // OtherId reaches startRecord as tbProcmstId, which only type 2 stores.
            int OtherId = bd.getInt("OtherId");
            int user_id = bd.getInt("UserID");
            mMediaRecorderHelper.startRecord(Type, TasksId, ProcDetid, OtherId, user_id);

        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    //停止录音
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaRecorderHelper.stopAndRelease();
    }
}
