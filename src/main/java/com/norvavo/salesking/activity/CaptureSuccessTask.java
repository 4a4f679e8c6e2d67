/*
 * Posted to the main looper once a photo is saved: shows a completion toast, hands the shared
 * capture file to CameraUtils, then schedules CaptureFinishTask 500 ms later.
 */
package com.norvavo.salesking.activity;

import android.os.Handler;
import android.widget.Toast;

import com.norvavo.salesking.utils.CameraUtils;

class CaptureSuccessTask implements Runnable{
    final CaptureCallback callback;
    CaptureSuccessTask(CaptureCallback c){
        callback=c;
    }
    @Override
    public void run() {

        Toast.makeText(callback.activity.mActivity , "拍照完成", Toast.LENGTH_SHORT).show();

        CameraUtils.setTakeImageFile( PhotoCameraXActivity.takeImageFile );

        // Handler() binds to the calling thread's looper, which is the main looper here because
        // this task was itself posted there.
        new Handler().postDelayed(new CaptureFinishTask(CaptureSuccessTask.this),500);
    }
}
