/*
 * Camera screen built on CameraX. On create it picks a save location from the launching intent's
 * PHOTO_TYPE extras, makes sure that file exists, and stores the output URI back into the same
 * intent. Once CAMERA and WRITE_EXTERNAL_STORAGE are held it binds preview, analysis and capture
 * use cases for the chosen lens. A tap on the capture image opens a stream to the file and starts
 * a capture whose callback arrives on a single background executor and hands off to the main
 * thread. The success path later returns the intent with RESULT_OK, while the back button returns
 * result code 200.
 */
package com.norvavo.salesking.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.ListenableFuture;
import com.norvavo.salesking.R;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PhotoCameraXActivity extends InitActivity {
    PreviewView mPreviewView;
    ImageView captureImage;
    /**
     * Static and package-visible; CaptureSuccessTask reads it through the class to pass it to
     * CameraUtils, and each onCreate replaces it with the new target file.
     */
    static File takeImageFile;
    /**
     * Assigned only on API 24 and above, from the path part of the FileProvider content URI rather
     * than from the real file path.
     */
    private static File takeImageNewFile;
    Camera camera;
    /**
     * Holds this activity itself; the capture tasks reach it as callback.activity.mActivity to
     * show their toasts.
     */
    Activity mActivity;
    /**
     * Both bounds are refilled from the camera's ZoomState on every bindPreview, so they always
     * belong to the lens bound last.
     */
    private float ZOOM_MAX_VALUE;
    private float ZOOM_MIN_VALUE;
    /**
     * Single background thread on which CameraX delivers capture results; CaptureCallback reposts
     * them to the main looper before the stream or views are touched.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's own
     * permission request.
     */
    private int REQUEST_CODE_PERMISSIONS = 1001;
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private final String DEFAULT_BACK_CAMERA = "LENS_FACING_BACK";
    private final String DEFAULT_FRONT_CAMERA = "LENS_FACING_FRONT";
    /**
     * Tracks the lens currently shown; cameraRotate flips it and rebinds. It starts at the back
     * lens, matching the lens that onCreate starts.
     */
    private String switchCamera = DEFAULT_BACK_CAMERA;

    /**
     * Zoom ratio last requested; reset from the camera on every bind, so switching lenses starts
     * again from that lens's current zoom.
     */
    private float zoomValue;

    /**
     * The launching intent, reused as the result intent: onCreate adds EXTRA_OUTPUT and a
     * write-grant flag, and both the finish task and cameraBack return it.
     */
    Intent intent;
    /**
     * Opened on each capture tap in bindPreview's listener and closed by whichever of the success
     * or error tasks runs.
     */
    OutputStream outputStream;
    /**
     * Only its path is used, to build takeImageFile.
     */
    private Uri mSaveUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photocamerax);
        ButterKnife.bind(this);
        mActivity=this;
        mPreviewView = findViewById(R.id.preview_view);
        captureImage = findViewById(R.id.capture_image);

        /**
         * 準備圖片路徑
         */
        intent =getIntent();
        // Default location, kept when the intent has no PHOTO_TYPE extra.
        mSaveUri = FileUtils.newTakePhotoUri(this);

        // The null check must come first, because switching on a null String throws
        // NullPointerException.
        if (intent.getStringExtra("PHOTO_TYPE")!=null) {
            switch (intent.getStringExtra("PHOTO_TYPE")) {
                // Each case chooses which id extras go to FileUtils; for a task photo these are
                // task_id and task_process_detail_id.
                case "PHOTO_TYPE_TASK":
                    mSaveUri = FileUtils.newTakePhotoLimitForUri(this, intent.getStringExtra("PHOTO_TYPE"), intent.getStringExtra("task_id"), intent.getStringExtra("task_process_detail_id"));
                    break;
                case "PHOTO_TYPE_SURVEY":
                    mSaveUri = FileUtils.newTakePhotoLimitForUri(this, intent.getStringExtra("PHOTO_TYPE"), intent.getStringExtra("task_id"), intent.getStringExtra("surv_ans_id"), intent.getStringExtra("surv_q_opts_id") );
                    break;
                case "PHOTO_TYPE_APPOINTMENT_SURVEY":
                    mSaveUri = FileUtils.newTakePhotoLimitForUri(this, intent.getStringExtra("PHOTO_TYPE"), intent.getStringExtra("dispatch_id"), intent.getStringExtra("surv_ans_id"), intent.getStringExtra("surv_q_opts_id"));
                    break;
                case "PHOTO_TYPE_DISPATCH":
                    String distapchImgType = intent.getStringExtra("DISTAPCH_IMG_TYPE");
                    // DISTAPCH_IMG_TYPE has to be present for dispatch photos, since equals is
                    // called on it. The two component types also pass component_view_index between
                    // dispatch_id and the type.
                    if (distapchImgType.equals("component_use_old_img") || distapchImgType.equals("component_use_new_img")) {
                        mSaveUri = FileUtils.newTakePhotoLimitForUri(this, intent.getStringExtra("PHOTO_TYPE"), intent.getStringExtra("dispatch_id"), intent.getStringExtra("component_view_index"), distapchImgType);
                    } else {
                        mSaveUri = FileUtils.newTakePhotoLimitForUri(this, intent.getStringExtra("PHOTO_TYPE"), intent.getStringExtra("dispatch_id"), distapchImgType);
                    }
                    break;
                // Any other PHOTO_TYPE value uses only task_id.
                default:
                    mSaveUri = FileUtils.newTakePhotoLimitForUri(this, intent.getStringExtra("PHOTO_TYPE"), intent.getStringExtra("task_id"));
                    break;
            }
        }

        // The URI's path becomes the capture target; if the file is missing, its directories and
        // an empty file are created now, and an IOException is only logged.
        takeImageFile = new File(mSaveUri.getPath());
        if(!takeImageFile.exists()) {
            try {
                takeImageFile.getParentFile().mkdirs();
                takeImageFile.createNewFile();
            } catch (IOException e) {
                DebugUtil.d("captureImage createNewFile E:", "" + e);
            }
        }

        // API 24 and above put a FileProvider content URI into EXTRA_OUTPUT, older versions a
        // plain file URI; either way the extra and the write-grant flag end up in the intent
        // returned as the result.
        if (Build.VERSION.SDK_INT >= 24){
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.norvavo.heysong.provider_paths", takeImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takeImageNewFile = new File(contentUri.getPath());
        }else{
            Uri fileUri = Uri.fromFile((takeImageFile));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The camera starts here only if both permissions are already held; otherwise
        // onRequestPermissionsResult either starts it or closes the screen.
        if (allPermissionsGranted()) {
            startCamera(DEFAULT_BACK_CAMERA);
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }

    }

    /**
     * Obtains the process camera provider asynchronously and binds once it is ready, passing the
     * lens key through unchanged.
     */
    private void startCamera(String defaultCameraLens) {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor because bindToLifecycle and the view calls in
        // bindPreview have to happen on the main thread.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider, defaultCameraLens);

            } catch (ExecutionException | InterruptedException e) {
                // Errors are ignored.
            }
        }, ContextCompat.getMainExecutor(this));

    }

    /**
     * Rebuilds the whole camera setup for one lens: unbinds earlier use cases, builds preview,
     * analysis and capture, binds them to this activity's lifecycle, reads the zoom limits and
     * installs a fresh capture click listener.
     */
    void bindPreview(ProcessCameraProvider cameraProvider, String mDefaultCameraLens) {
        Preview preview;
        ImageCapture imageCapture;
        View.OnClickListener listenerForCapture;

        if (cameraProvider != null){
            // Clearing the previous lens's use cases first lets cameraRotate bind the other lens.
            cameraProvider.unbindAll();
        }

        preview = new Preview.Builder()
                .build();

        // Stays null for a key other than the two lens constants; every caller in this class
        // passes one of them.
        CameraSelector cameraSelector = null;

        if (mDefaultCameraLens.equals(DEFAULT_BACK_CAMERA)) {
            cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();
        }

        else
        if (mDefaultCameraLens.equals(DEFAULT_FRONT_CAMERA)) {
            cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                    .build();
        }

        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder().build();

        // setup hdr image capture
        ImageCapture.Builder builderForCapture = new ImageCapture.Builder();
//      HDR 模式
        HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(builderForCapture);

        // to check extension is available in particular camera selector.
        if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
            // Enable the extension if available.
            hdrImageCaptureExtender.enableExtension(cameraSelector);
        }
        // Target rotation comes from the display's rotation at bind time, so saved images follow
        // the orientation the screen had when the camera was last bound.
        imageCapture = builderForCapture.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();

        preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());
        // Binding to this activity lets CameraX open and close the camera along with the
        // activity's lifecycle.
        Camera mCamera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);

        camera = mCamera;

        // Read from the current ZoomState value right after binding.
        zoomValue = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
        //設定相機的變焦的最大和最小數值
        ZOOM_MAX_VALUE = camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio();
        ZOOM_MIN_VALUE = camera.getCameraInfo().getZoomState().getValue().getMinZoomRatio();

        ImageCapture finalImageCapture1 = imageCapture;

        // Every tap opens a fresh stream to the same takeImageFile, so a later capture overwrites
        // an earlier one; the stream is kept in the field so the tasks can close it.
        listenerForCapture = view -> {

            Uri fileUri = Uri.fromFile(takeImageFile);

            try {
                outputStream = getContentResolver().openOutputStream(fileUri);
            } catch (FileNotFoundException e) {
                Toast.makeText(this,"Fail to read file"+e.toString(), Toast.LENGTH_SHORT).show();
            }

            ImageCapture.OutputFileOptions outputFileOptions
                    = new ImageCapture.OutputFileOptions.Builder(outputStream).build();

            // The result arrives on the single-thread executor through CaptureCallback, which
            // posts the success or error task to the main looper.
            finalImageCapture1.takePicture(outputFileOptions, executor, new CaptureCallback(this));
        };
        captureImage.setOnClickListener(listenerForCapture);
    }

    /**
     * Returns false at the first permission not granted, and true only when every entry in
     * REQUIRED_PERMISSIONS is held.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored; the decision re-checks the current permission state
        // rather than grantResults.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera(DEFAULT_BACK_CAMERA);
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
    }

    @OnClick(R.id.camera_back)
    public void cameraBack(View view) {
        // Returns the custom code 200 with the intent, which already carries EXTRA_OUTPUT.
        setResult(200, intent);
        this.finish();
    }

    @OnClick(R.id.camera_rotate)
    public void cameraRotate(View view) {
        // Toggles between the two lens keys and rebinds the camera with the new one.
        if (switchCamera.equals(DEFAULT_BACK_CAMERA)) {
            switchCamera = DEFAULT_FRONT_CAMERA;
            startCamera(DEFAULT_FRONT_CAMERA);
        } else if (switchCamera.equals(DEFAULT_FRONT_CAMERA)) {
            switchCamera = DEFAULT_BACK_CAMERA;
            startCamera(DEFAULT_BACK_CAMERA);
        }
    }
    @OnClick(R.id.camera_zoom_in)
    public void cameraZoomIn(View view) {
        //如果小於最大的變焦值
        if (zoomValue < ZOOM_MAX_VALUE) {
            // Steps by whole units: with a minimum of 1.0 and a maximum of 4.0, taps give 2.0,
            // 3.0, 4.0 and then stay at 4.0, yet the ratio is still sent on every tap.
            zoomValue = zoomValue + 1f;
        }
        camera.getCameraControl().setZoomRatio(zoomValue);
    }
    @OnClick(R.id.camera_zoom_out)
    public void cameraZoomOut(View view) {
        //如果大於最小的變焦值
        if (zoomValue > ZOOM_MIN_VALUE) {
            // Mirror of zoom-in: steps down by 1 only while above the minimum.
            zoomValue = zoomValue - 1f;
        }
        camera.getCameraControl().setZoomRatio(zoomValue);
    }

}
