package com.norvavo.salesking.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.norvavo.salesking.service.worker.OneTimeUploadImgWorker;

/**
 * Background upload started by AlarmReceiver (BACKGROUND_UPLOAD): when the phone is online it runs
 * the same photo and recording upload as OneTimeUploadImgWorker, with the intent's sync_type.
 */
public class UploadImgService extends BaseService {

    /**
     * Must differ from the other JobIntentService ids (GeofenceSetupJobIntentService uses 1).
     */
    private static final int JOB_ID = 2;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, UploadImgService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Offline, nothing is sent; pending rows keep upload = 0 and go on a later run.
        if (checkNetworkStatus_service()) {
            // The result is not used; failed rows simply stay pending.
            OneTimeUploadImgWorker.uploadAll(context, intent.getIntExtra("sync_type", 0));
        }
    }
}
