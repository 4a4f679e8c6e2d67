/*
 * Last step after a successful capture, run about half a second later on the main thread: closes
 * the photo output stream, returns RESULT_OK with the activity's intent, and finishes the camera
 * activity.
 */
package com.norvavo.salesking.activity;

import android.app.Activity;

class CaptureFinishTask implements Runnable{
    final CaptureSuccessTask successTask;
    CaptureFinishTask(CaptureSuccessTask t){
        successTask=t;
    }
    @Override
    public void run() {

        try {

            successTask.callback.activity.outputStream.close();
            successTask.callback.activity.setResult(Activity.RESULT_OK ,
                                        successTask.callback.activity.intent);
            successTask.callback.activity.finish();

        } catch (Exception saveError) {
        }
    }
}
