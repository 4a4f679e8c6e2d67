/*
 * Runs on the main thread after a failed capture: closes the activity's output stream for the
 * photo file, then shows a short toast with the capture error's text.
 */
package com.norvavo.salesking.activity;

import android.widget.Toast;

import androidx.camera.core.ImageCaptureException;

class CaptureErrorTask implements Runnable{
    final CaptureCallback callback;
    final ImageCaptureException error;
    CaptureErrorTask(CaptureCallback c,ImageCaptureException e){
        callback=c;
        error=e;
    }
    @Override
    public void run() {

        try {

            callback.activity.outputStream.close();
            Toast.makeText(callback.activity.mActivity,"Image Saved error :" + error.toString(), Toast.LENGTH_SHORT).show();

        } catch (Exception saveError) {
        }
    }
}
