/*
 * A base activity that the app's screens extend to share setup, location tracking, Google sign-in,
 * permission checks and dialog and styling helpers. onCreate fills the protected fields subclasses
 * read: analytics tracker, fragment manager, resources, the LitePal database, a time snapshot and
 * camera helper; it also keeps the screen on and creates two folders under internal storage.
 * Location updates start on each onResume and stop on each onPause, writing the latest fix into
 * static strings any class can read. The Google client is a static shared by all instances, so
 * initGoogleBuilder must run before loginFromGoogle, and logoutFromGoogle does nothing until a
 * client exists and is connected.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.work.WorkManager;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.CameraUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.TextUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.litepal.tablemanager.Connector;

/**
 * Implements the connection-failure listener because initGoogleBuilder passes this activity to
 * enableAutoManage, which reports failed Google connections back here.
 */
public class BaseActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static, so every onCreate overwrites it and all instances see the resources of the most
     * recently created activity.
     */
    protected static Resources res;
    protected FragmentManager fm;
    protected Bundle bundle;
    protected Activity activity;
    /**
     * Name of the unique WorkManager job that onDestroy cancels; because the name is shared,
     * destroying any subclass cancels the job.
     */
    public static final String WORK_TYPE = "UploadImgService";
    protected CameraUtils CAMERA;
    protected String GoogleId;
    protected String GoogleEmail;
    private int PERIODIC_TIME = 60;
    /**
     * Latest coordinates as text, "0.0" until the first location result arrives; only the location
     * callback writes them.
     */
    public static String globalNowLat = "0.0";
    public static String globalNowLng = "0.0";
    /**
     * Filled once in onCreate; mMonth comes from Calendar.MONTH and is zero-based, so January is
     * 0.
     */
    protected int mYear, mMonth, mDay, mHour, mMinute;
    protected Calendar calendar;
    protected SQLiteDatabase db;

    /**
     * Static and shared across instances, so stopGoogleLocation in one activity removes whichever
     * callback the most recent initGoogleLocation registered.
     */
    private static FusedLocationProviderClient mFusedLocationProviderClient;
    private static LocationCallback mLocationCallback;
    /**
     * Built once by the first initGoogleBuilder call and reused by every later activity.
     */
    protected static GoogleApiClient ApiClientInstance;
    /**
     * Subfolder names created under the app's internal files directory on every onCreate.
     */
    private String[] dir = {"zip", "album"};
    protected Tracker mTracker;

    /**
     * A method may share the field's name because Java keeps methods and fields in separate
     * namespaces; the static methods read the client through it.
     */
    protected static GoogleApiClient ApiClientInstance(){
        return ApiClientInstance;
    }

    /**
     * google logout
     */
    public static void logoutFromGoogle(){
        // Sign-out is skipped when no client has been built or it is not connected, so calling
        // this before initGoogleBuilder does nothing.
        if(ApiClientInstance != null && ApiClientInstance.isConnected()){
            Auth.GoogleSignInApi.signOut(ApiClientInstance()).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    // The sign-out result is only logged; nothing else depends on it.
                    DebugUtil.d(BaseActivity.class.getName(), "google logout status =" + status.getStatusMessage());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be SysApplication; any other application
        // class throws ClassCastException here.
        mTracker = ((SysApplication) getApplication()).getDefaultTracker();
        activity = this;
        new ApiUtils(activity);
        /**
         *取得FragmentManager
         */
        fm = getSupportFragmentManager();
        res = getResources();
        bundle = new Bundle();
        // LitePal's Connector opens the app database, creating it on first use, so subclasses can
        // use db directly.
        db = Connector.getDatabase();
        //設定螢幕亮度為最大
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.screenBrightness = 100.0F;
        getWindow().setAttributes(lp);
        File file = activity.getFilesDir();
        // Creates, for example, files/zip and files/album under the internal files directory
        // before any subclass writes there.
        for (int i = 0; i < dir.length; i++) {
            dirChecker(file.getAbsolutePath() + File.separator + dir[i]);
        }
        // The date and time fields below are a snapshot from onCreate and do not change while the
        // activity lives.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        // The camera helper is tied to this activity instance, so each subclass gets its own.
        CAMERA = new CameraUtils(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers a new request and replaces the static callback, which is why
        // onPause can remove the latest one.
        initGoogleLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume so updates run only while an activity is in the foreground.
        stopGoogleLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** 結束掉定期更新座標 */
        WorkManager.getInstance(this).cancelUniqueWork(WORK_TYPE);
    }

    /**
     * Static and built on the application context, so it can be called without an activity
     * instance.
     */
    public static void initGoogleLocation() {
        // The request expires 30000 ms after it is made and results may be batched up to 30000 ms,
        // so each resume gives a fresh 30-second window of high-accuracy fixes.
        LocationRequest locationRequest = new LocationRequest().setExpirationDuration(1000 * 30).setMaxWaitTime(1000 * 30)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The result can hold a batch of fixes; only the newest one is kept.
                Location location = locationResult.getLastLocation();
                // String.valueOf turns, for example, 25.0330 into "25.033"; readers get text, not
                // doubles.
                globalNowLat = String.valueOf(location.getLatitude());
                globalNowLng = String.valueOf(location.getLongitude());
            }

            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                //提示用戶打開GPS
                if (!locationAvailability.isLocationAvailable()) {
                    new AlertDialog.Builder(SysApplication.getContext())
                            .setTitle(R.string.notify)
                            .setMessage(R.string.notify_msg_gps)
                            .setPositiveButton(R.string.public_confirm, null);
                }
            }
        };
        // The client is made from the application context rather than the activity.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(SysApplication.getContext());
        // Without fine-location permission no request is made, but the callback is still assigned,
        // and the globals keep their last values or "0.0".
        if (ContextCompat.checkSelfPermission(SysApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // A null Looper makes the library deliver results on the calling thread's looper, the
            // main thread when called from onResume.
            mFusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
        }
    }

    private void stopGoogleLocation() {
        // The callback is null only if initGoogleLocation never ran; the provider client is set in
        // the same method, so both exist together.
        if (mLocationCallback != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Opens a web page in whatever app handles ACTION_VIEW; any exception, such as no app to
     * handle the intent, is swallowed.
     */
    public void gotoSingUp(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
            startActivity(intent);
        }catch (Exception e){

        }

    }

    /**
     * Same behavior as gotoSingUp: a view intent whose failure is ignored.
     */
    public void gotoForgetPassword(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
            startActivity(intent);
        }catch (Exception e){

        }

    }
    /**
     * Starts the given activity class with an explicit intent and no extras; this activity stays
     * on the back stack.
     */
    public void gotoPageTran(Class c) {
        Intent intent2Screen = new Intent();
        intent2Screen.setClass(BaseActivity.this, c);
        startActivity(intent2Screen);
    }

    /**
     * The first call builds the client with enableAutoManage, which connects and disconnects it
     * with this activity's lifecycle and routes failures to onConnectionFailed; later calls from
     * any activity only reconnect the existing client.
     */
    protected void initGoogleBuilder() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        if(ApiClientInstance == null){
            ApiClientInstance = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }else{
            ApiClientInstance.connect();
        }

    }

    /**
     * google login
     */
    protected void loginFromGoogle() {
        // Needs initGoogleBuilder to have run first; otherwise the client is null here.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(ApiClientInstance());
        // Request code LOGIN_GOOGLE identifies the sign-in result in onActivityResult.
        startActivityForResult(signInIntent, Comm.LOGIN_GOOGLE);
    }

    /**
     * Connection failures are ignored; sign-in simply does not proceed.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

    /**
     * power checkPermit
     * @param type check power type (Comm.ALL_PERMISSION = all, PERMISSION_WRITE_EXTERNAL_STORAGE = storage, PERMISSION_LOCATION = location, PERMISSION_CALL_PHONE = call phone, PERMISSION_RECORD_AUDIO = record, PERMISSIO_CAMERA = camera)
     * @return boolean
     */
    protected boolean checkNeededPermissions(int type) {
        // All six grants are read up front whatever type is asked for.
        boolean isWriteExternalStorage = canAccessExternalStorage();
        boolean isAccessCamera = canAccessCamera();
        boolean isFineLocation = canAccessFineLocation();
        boolean isCoarseLocation = canAccessCoarseLocation();
        boolean isCallPhone = canCallPhone();
        boolean isRecord = canRecord();
        boolean isCanDo = true;
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();

        // Each block runs for ALL_PERMISSION or its own type; for example, PERMISSIO_CAMERA with
        // camera denied runs only the camera block, which adds CAMERA and sets the result to
        // false.
        if (Comm.ALL_PERMISSION == type || Comm.PERMISSION_WRITE_EXTERNAL_STORAGE == type) {
            isCanDo = true;
            if (!isWriteExternalStorage) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                isCanDo = false;
            }
        }
        if( Comm.ALL_PERMISSION == type  || Comm.PERMISSION_LOCATION == type){
            isCanDo = true ;
            if (!isFineLocation) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                isCanDo = false;
            }
            if (!isCoarseLocation) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                isCanDo = false;
            }
            // This line overrides the flags set just above, so PERMISSION_LOCATION is true only when both fine
            // and coarse location are granted.
            isCanDo = isFineLocation && isCoarseLocation;
        }
        if( Comm.ALL_PERMISSION == type || Comm.PERMISSION_CALL_PHONE == type ){
            isCanDo = true ;
            if (!isCallPhone) {
                listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
                isCanDo = false;
            }
        }
        if( Comm.ALL_PERMISSION == type || Comm.PERMISSION_RECORD_AUDIO == type ){
            isCanDo = true ;
            if (!isRecord) {
                listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
                isCanDo = false;
            }
        }
        if( Comm.ALL_PERMISSION == type || Comm.PERMISSIO_CAMERA == type ){
            isCanDo = true ;
            if (!isAccessCamera) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
                isCanDo = false;
            }
        }

        // The size of the first list is reused below as the array size for the single-type
        // requests.
        int permissionsListSize = listPermissionsNeeded.size();
        // ALL_PERMISSION asks for everything missing in one request with code INITIAL_REQUEST; the single types use
        // their own type number as the request code (2 to 6), so onRequestPermissionsResult can
        // tell them apart.
        if( Comm.ALL_PERMISSION == type ){
            if (permissionsListSize > 0) {
                String[] allPermissions = listPermissionsNeeded.toArray(new String[permissionsListSize]);
                ActivityCompat.requestPermissions(BaseActivity.this, allPermissions, Comm.INITIAL_REQUEST);
            }
            // For ALL_PERMISSION the result is recomputed from every flag, because each block above resets
            // isCanDo to true and only the last one checked would otherwise count. Call-phone is
            // not part of this test, so ALL_PERMISSION can return true while CALL_PHONE is still missing.
            if(!isWriteExternalStorage || !isAccessCamera || !isFineLocation || !isCoarseLocation || !isRecord){
                isCanDo = false ;
            }
        }

        // A second list is used for single-type requests, so they never include permissions
        // collected by the blocks above. Example: PERMISSION_LOCATION with fine granted and coarse
        // denied asks for both and returns false.
        ArrayList<String> listPermissionsNeeded1 = new ArrayList<>();
        if( Comm.PERMISSION_WRITE_EXTERNAL_STORAGE == type ){
            if (!isWriteExternalStorage) {
                listPermissionsNeeded1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                String[] allPermissions = listPermissionsNeeded1.toArray(new String[permissionsListSize]);
                ActivityCompat.requestPermissions(BaseActivity.this, allPermissions, Comm.PERMISSION_WRITE_EXTERNAL_STORAGE);
            }
        }
        if( Comm.PERMISSION_LOCATION == type ){
            // A request is made when either location permission is missing; both are asked for
            // together, and the method returns false until both are granted.
            if (!isCoarseLocation || ! isFineLocation) {
                listPermissionsNeeded1.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                listPermissionsNeeded1.add(Manifest.permission.ACCESS_FINE_LOCATION);
                String[] allPermissions = listPermissionsNeeded1.toArray(new String[permissionsListSize]);
                ActivityCompat.requestPermissions(BaseActivity.this, allPermissions, Comm.PERMISSION_LOCATION);
            }
        }
        if( Comm.PERMISSION_CALL_PHONE == type ){
            if (!isCallPhone) {
                listPermissionsNeeded1.add(Manifest.permission.CALL_PHONE);
                String[] allPermissions = listPermissionsNeeded1.toArray(new String[permissionsListSize]);
                ActivityCompat.requestPermissions(BaseActivity.this, allPermissions, Comm.PERMISSION_CALL_PHONE);
            }
        }
        if( Comm.PERMISSION_RECORD_AUDIO == type ){
            if (!isRecord) {
                listPermissionsNeeded1.add(Manifest.permission.RECORD_AUDIO);
                String[] allPermissions = listPermissionsNeeded1.toArray(new String[permissionsListSize]);
                ActivityCompat.requestPermissions(BaseActivity.this, allPermissions, Comm.PERMISSION_RECORD_AUDIO);
            }
        }

        if( Comm.PERMISSIO_CAMERA == type ){
            if (!isAccessCamera) {
                listPermissionsNeeded1.add(Manifest.permission.CAMERA);
                String[] allPermissions = listPermissionsNeeded1.toArray(new String[permissionsListSize]);
                ActivityCompat.requestPermissions(BaseActivity.this, allPermissions, Comm.PERMISSIO_CAMERA);
            }
        }

        // Reflects grants at call time only; a request is asynchronous, so after a false return
        // the caller must wait for onRequestPermissionsResult.
        return isCanDo;
    }

    protected boolean canAccessCamera() {
        return (hasPermission(Manifest.permission.CAMERA));
    }

    protected boolean canAccessExternalStorage() {
        return (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    protected boolean canAccessFineLocation() {
        return (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    protected boolean canAccessCoarseLocation() {
        return (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    protected boolean canCallPhone() {
        return (hasPermission(Manifest.permission.CALL_PHONE));
    }

    protected boolean canRecord(){
        return  (hasPermission(Manifest.permission.RECORD_AUDIO));
    }



    /**
     * Checks against this activity's context; all the can-access helpers go through here.
     */
    protected boolean hasPermission(String permission) {
        return (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 詢問權限
     */
    protected boolean shouldShowPermission() {
        boolean showExternalStorage = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean showCamera = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        boolean showFine = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean showCoarse = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean showRecord = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);

        // True only when the rationale flag is set for all five permissions; a single false makes
        // the whole result false, and call-phone is not checked.
        return (showExternalStorage && showCamera && showFine && showRecord && showCoarse);
    }

    protected boolean shouldShowExternalStoragePermission() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected boolean shouldShowFineLocationPermission() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected boolean shouldShowCoarseLocationPermission() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected boolean shouldShowRecordPermission(){
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
    }

    protected boolean shouldShowCameraPermission(){
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
    }

    /**
     * show a toast, then return to the main page asking it to close the app
     * @param msg toast msg string
     */
    protected void showSettingPage(String msg ) {
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task receives this intent
        // and the activities above it are finished; otherwise a new MainActivity starts.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("closeAPP", true);
        startActivity(intent);
    }

    /**
     * 替換字符 ' 修改為 "
     * @param str
     */
    protected String chengeQuotationMarks( String str ){
        // The pattern and replacement are plain characters, so "it's" becomes "it"s"; a null
        // argument throws NullPointerException.
        return str.replaceAll("'", "\"");
    }

    /**
     * check network status
     * @param context
     *            : Context
     * @return true: 網路存在, false: 網路不存在
     */
    protected boolean checkNetworkStatus(Context context) {
        // A null context means no network rather than an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which leaves status
        // false; otherwise the result is isConnected().
        NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
        boolean status = false;
        if (activeNetworkInfo != null) {
            status = activeNetworkInfo.isConnected();
            activeNetworkInfo.getTypeName();
            activeNetworkInfo.getState();
            activeNetworkInfo.isAvailable();
            activeNetworkInfo.isConnectedOrConnecting();
            activeNetworkInfo.isFailover();
            activeNetworkInfo.isRoaming();
        }

        return status;
    }

    /**
     * show loading animation
     * @param strID string id
     */
    protected ProgressDialog showLoading(int strID) {
        String msg = getString(strID);
        // Looks up the string resource, then uses the String overload; an unknown id throws
        // Resources.NotFoundException.
        return showLoading(msg);
    }

    /**
     * show loading animation
     * @param msg message
     * @return ProgressDialog
     */
    protected ProgressDialog showLoading(String msg) {
        // The dialog is shown at once and returned; the caller must dismiss it.
        ProgressDialog pdialog = null;
        pdialog = new ProgressDialog(this);
        pdialog.setMessage(msg);
        pdialog.show();
        return pdialog;
    }

    /**
     * alert dialog
     * @param title int
     * @param msg int
     * @param confirm int
     * @param listener DialogInterface.OnClickListener
     * @return AlertDialog
     */
    protected AlertDialog showAlert(int title, int msg, int confirm, DialogInterface.OnClickListener listener) {
        // Passes null for the cancel text, so the dialog has no negative button.
        return showAlert( getString( title ), getString( msg ), getString( confirm ), listener, null, null);
    }
    /**
     * alert dialog
     * @param title int
     * @param msg int
     * @param confirm int
     * @param listener DialogInterface.OnClickListener
     * @param cancel int
     * @param cancelListener DialogInterface.OnClickListener
     * @return AlertDialog
     */
    protected AlertDialog showAlert(int title, int msg, int confirm, DialogInterface.OnClickListener listener,
                                    int cancel, DialogInterface.OnClickListener cancelListener) {
        // Every id is resolved with getString, so each must be a valid string resource.
        return showAlert( getString( title ), getString( msg ),
                getString( confirm ), listener, getString( cancel ), cancelListener);
    }
    /**
     * alert dialog
     * @param title String
     * @param msg String
     * @param confirm String
     * @param listener DialogInterface.OnClickListener
     * @return AlertDialog
     */
    protected AlertDialog showAlert(String title, String msg, String confirm, DialogInterface.OnClickListener listener) {
        // Same as the int form: no cancel button.
        return showAlert( title, msg, confirm, listener, null, null);
    }
    /**
     * alert dialog
     * @param title String
     * @param msg String
     * @param confirm String
     * @param listener DialogInterface.OnClickListener
     * @param cancel String
     * @param cancelListener DialogInterface.OnClickListener
     * @return AlertDialog
     */
    protected AlertDialog showAlert(String title, String msg, String confirm, DialogInterface.OnClickListener listener,
                                    String cancel, DialogInterface.OnClickListener cancelListener) {
        // Each part is added only when its text is non-null and non-empty; for example, confirm ""
        // gives a dialog with no positive button. builder.show() creates and displays the dialog
        // in one step.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ///設定要顯示的標題
        if( title != null && ! title.isEmpty() )
            builder.setTitle( title );
        //設定要顯示的訊息
        if( msg != null && ! msg.isEmpty() )
            builder.setMessage(msg);
        //設定確認按鈕及監聽器
        if( confirm != null && ! confirm.isEmpty() )
            builder.setPositiveButton(confirm, listener);
        //設定消取按鈕及監聽器
        if( cancel != null && ! cancel.isEmpty() )
            builder.setNegativeButton(cancel, cancelListener);

        return builder.show();
    }

    /**
     * Used as the confirm action of showDialog, sending the user to the system settings screen.
     */
    protected DialogInterface.OnClickListener goSetting = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            //跳轉到action頁面
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    };

    public void showDialog(Activity activity){
        // Uses the passed activity, not the field, for both the strings and the dialog host, so it
        // can be called on behalf of another activity.
        AppUtils.SystemDialog(activity, activity.getResources().getString(R.string.notify), activity
                .getResources().getString(R.string.Alert_Messgae_NetworkError), activity.getResources()
                .getString(R.string.public_confirm), goSetting, activity.getResources()
                .getString(R.string.public_cancel), null);
    }

    /**
     * 建立目錄
     * @param dir String
     */
    private void dirChecker(String dir) {
        // mkdirs also creates missing parent folders; its result is ignored, so a regular file
        // already at that path leaves no directory.
        File f = new File(dir);
        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
    /**
     * 設定按鈕色
     * @param btn CustomButton
     */
    protected void setCusBtn(CustomButton btn) {
        // Normal and selected colors are the same, so a press shows no color change.
        // Color.parseColor throws IllegalArgumentException if a style value is not a valid color
        // string.
        btn.setFillet(true);
        btn.setRadius(8);
        CompanyStyle companyStyle = new CompanyStyle(activity);
        btn.setBackColor(Color.parseColor( companyStyle.getStyle("button_background_1") ));
        btn.setBackColorSelected(Color.parseColor( companyStyle.getStyle("button_background_1") ));
        btn.setTextColori(Color.parseColor(  companyStyle.getStyle("button_font_color") ));
        btn.setTextColorSelected(Color.parseColor(  companyStyle.getStyle("button_font_color") ));
    }

    /**
     * 設定按鈕 - 首頁顏色
     * @param btn
     */
    protected void setMainCusBtn(CustomButton btn) {
        // Same as setCusBtn except the background comes from the button_background_2 style key.
        btn.setFillet(true);
        btn.setRadius(8);
        CompanyStyle companyStyle = new CompanyStyle(activity);
        btn.setBackColor(Color.parseColor( companyStyle.getStyle("button_background_2") ));
        btn.setBackColorSelected(Color.parseColor( companyStyle.getStyle("button_background_2") ));
        btn.setTextColori(Color.parseColor(  companyStyle.getStyle("button_font_color") ));
        btn.setTextColorSelected(Color.parseColor(  companyStyle.getStyle("button_font_color") ));
    }

    /**
     * 獲取可用空間
     * @return long
     */
    protected long  getAvailableInternalSize(){
        //型號中的內部存儲位置
        File path = Environment.getDataDirectory();
        //獲取空間信息
        StatFs stat = new StatFs(path.getPath());
        //每區塊的大小
        long blockSize = stat.getBlockSizeLong();
        //可用的區塊數量
        long availableCount = stat.getAvailableBlocksLong();

        // Free blocks times block size gives bytes, then two divisions by 1024 give MiB; for
        // example 4096 × 262144 = 1073741824 bytes → 1024. Integer division drops any remainder.
        return blockSize*availableCount/1024/1024;

    }

    /** 獲取記憶體訊息 */
    protected long getMemorySize() {
        long byteAvailStr = 0;
        try {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
            // Divides by 1000000, so memory is in decimal megabytes (1500000000 → 1500), unlike
            // the 1024-based storage figure; on any exception 0 is returned.
            byteAvailStr = memInfo.availMem / 1000000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteAvailStr;
    }


    /**
     * 設置 公司 logo
     * @param img
     */
    protected void setCompLogo(ImageView img){
        // The separator plus "/logo" gives a doubled slash, which java.io.File collapses when it
        // normalizes the path.
        String path = this.getFilesDir().getAbsolutePath() + File.separator + "/logo/myLogo.png";
        File file = new File( path );
        // When no logo file exists the ImageView is left as it was.
        if(file.exists()){
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            img.setImageBitmap( bitmap );
        }
    }

    /**
     * set string
     * @param code
     * @param lang_group
     * @param txt
     * @param defaultTxt
     */
    protected void setMsgText(String code, String lang_group, TextView txt, String defaultTxt ){
        try{
        // A null code leaves the view's text untouched; an empty lookup result shows defaultTxt
        // instead. Any exception is printed and the text may stay unchanged.
        if( code != null ){
            String str = LangUtils.getLangText(this, code, lang_group );
            if(! str.isEmpty()){
                txt.setText( str );
            }else{
                txt.setText( defaultTxt );
            }
        }}catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取得已讀取到的輸入字串。轉為string後再去除頭尾空白字元。
     * @param editText EditText
     * @return String
     */
    protected String normalizedInput(EditText editText) {
        // Trims leading and trailing whitespace, so "  abc \n" becomes "abc".
        return TextUtils.emptyIfNull(editText.getText()).toString().trim();
    }

}
