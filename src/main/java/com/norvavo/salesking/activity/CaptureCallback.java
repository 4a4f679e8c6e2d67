package com.norvavo.salesking.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Receives save results on the capture executor and reposts them to the main looper, where toasts
 * and finish are allowed.
 */
class CaptureCallback implements ImageCapture.OnImageSavedCallback {
    final PhotoCameraXActivity activity;
    CaptureCallback(PhotoCameraXActivity a){
        activity=a;
    }
    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {

        // Posting keeps UI work off the executor thread.
        new Handler(Looper.getMainLooper()).post(new CaptureSuccessTask(CaptureCallback.this));

    }

    /**
     * This method is called if there is an error during image capture
     *
     * @param exception An {@link ImageCaptureException} with type of error{@link ImageCaptureException#getImageCaptureError()}
     */
    @Override
    public void onError(ImageCaptureException exception) {
        new Handler(Looper.getMainLooper()).post(new CaptureErrorTask(CaptureCallback.this,exception));
    }

}
