/*
 * Launches the system camera to take a photo into a file chosen from the request intent's extras.
 * The chosen file is kept in a static field so the screen handling the camera result can find it
 * through getTakeImageFile. The caller fills the intent with a PHOTO_TYPE and the matching id
 * extras, then calls open with a request code such as one of the two constants. open turns the
 * intent into an image-capture request, gets the save location from FileUtils, attaches it as the
 * output target and starts the camera for a result. Without camera permission no camera starts:
 * open either requests the permission or shows a toast.
 */
package com.norvavo.salesking.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.norvavo.salesking.R;

import java.io.File;

public class CameraUtils {
    private static final String TAG = "CameraUtils";
    private Activity mActivity;
    private Uri mSaveUri;
    /**
     * Static, so the target file is reachable from the result handler whichever instance started
     * the camera; each launch from open overwrites it.
     */
    private static File takeImageFile;
    /**
     * Two distinct request codes callers may pass to open, so the result handler can tell the two
     * flows apart.
     */
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_FOR_COMPLETETASK=200;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_FOR_CHECKINSTORE=1001;
    private LocationManager locationManager;

    public CameraUtils(Activity activity) {
        this.mActivity = activity;
    }

    public static void setTakeImageFile(File takeImageFile) {
        CameraUtils.takeImageFile = takeImageFile;
    }

    public static File getTakeImageFile() {
        return takeImageFile;
    }

    /* 開啟相機取得圖片 */
    public void open(Activity activity,Intent intent,int request_code) {

        DebugUtil.d(TAG, "開啟相機!");

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            // Default target used when PHOTO_TYPE is absent; each type below replaces it with a
            // location built from that type's id extras.
            mSaveUri = FileUtils.newTakePhotoUri(activity);

            if (intent.getStringExtra("PHOTO_TYPE")!=null) {

                // Extras per type: the task type uses task_id and task_process_detail_id. Both
                // survey types use surv_ans_id and surv_q_opts_id, together with task_id or
                // dispatch_id. Any unlisted type uses only task_id.
                switch (intent.getStringExtra("PHOTO_TYPE")){

                    case "PHOTO_TYPE_TASK" :
                        mSaveUri = FileUtils.newTakePhotoLimitForUri(activity, intent.getStringExtra("PHOTO_TYPE"),intent.getStringExtra("task_id"),intent.getStringExtra("task_process_detail_id"));
                        break;

                    case "PHOTO_TYPE_SURVEY" :
                        mSaveUri = FileUtils.newTakePhotoLimitForUri(activity, intent.getStringExtra("PHOTO_TYPE"),intent.getStringExtra("task_id"),intent.getStringExtra("surv_ans_id"),intent.getStringExtra("surv_q_opts_id"));
                        break;
                    case "PHOTO_TYPE_APPOINTMENT_SURVEY" :
                        mSaveUri = FileUtils.newTakePhotoLimitForUri(activity, intent.getStringExtra("PHOTO_TYPE"),intent.getStringExtra("dispatch_id"),intent.getStringExtra("surv_ans_id"),intent.getStringExtra("surv_q_opts_id"));
                        break;
                    case "PHOTO_TYPE_DISPATCH" :

                        String distapchImgType = intent.getStringExtra("DISTAPCH_IMG_TYPE");

                        // For dispatch, the types component_use_old_img and component_use_new_img
                        // also pass component_view_index. Every other image type passes only
                        // dispatch_id and the type.
                        if(distapchImgType.equals("component_use_old_img")||distapchImgType.equals("component_use_new_img")){

                            mSaveUri = FileUtils.newTakePhotoLimitForUri(activity, intent.getStringExtra("PHOTO_TYPE"),intent.getStringExtra("dispatch_id"),intent.getStringExtra("component_view_index"),intent.getStringExtra("DISTAPCH_IMG_TYPE"));

                        }
                        else {

                            mSaveUri = FileUtils.newTakePhotoLimitForUri(activity, intent.getStringExtra("PHOTO_TYPE"),intent.getStringExtra("dispatch_id"),intent.getStringExtra("DISTAPCH_IMG_TYPE"));

                        }

                        break;

                    default:
                        mSaveUri = FileUtils.newTakePhotoLimitForUri(activity, intent.getStringExtra("PHOTO_TYPE"),intent.getStringExtra("task_id"));
                        break;
                }

            }


            // Goes on only when some app can handle the capture intent; otherwise nothing starts
            // and takeImageFile keeps its previous value.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {

                // Set before launching, so the result handler reads the same path the camera was
                // told to write to.
                takeImageFile = new File(mSaveUri.getPath());

                /* 7.0以上需要透過provider取得uri資源 */
                if (Build.VERSION.SDK_INT >= 24) {

                    Uri uri = FileProvider.getUriForFile(activity, "com.norvavo.heysong.provider_paths", takeImageFile);

                    DebugUtil.d(TAG, "takePhoto: uri:===" + uri);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    /* 0x0002：臨時訪問權限 */
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                else {

                    // Below API 24 a plain file URI can be passed to the camera app directly.
                    Uri uri = Uri.fromFile(takeImageFile);

                    DebugUtil.d(TAG, "takePhoto: uri:===" + uri);

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    /* 0x0002：臨時訪問權限 */
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                }

                // The result comes back to this activity's onActivityResult under request_code.
                activity.startActivityForResult(intent, request_code);

            }
        }
        else {
            // shouldShowRequestPermissionRationale returns false both before the first request and
            // after a permanent denial; in those cases only a toast is shown.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                // Uses request code 0 here, not AppUtils' REQ_PERMISSION.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
            } else {
                Toast.makeText(activity, activity.getString(R.string.public_open_camera), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
