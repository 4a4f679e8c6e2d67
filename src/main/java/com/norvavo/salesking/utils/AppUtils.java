/*
 * Static helpers shared by the app's screens: base endpoint URLs built once from fixed pieces, a
 * launcher badge refreshed from the local task table, stock alert dialogs and toasts, sign-out
 * clearing of preference files, runtime permission requests for location and calling, and device
 * checks for location providers, Google Play services, running services and network. No instance
 * is ever created; the only mutable state is the public URL strings and a static UserInfo that
 * SSLErrorDialog replaces each time it opens. The permission helpers return false right after
 * starting a request, so a caller learns the user's answer only from the activity's later
 * permission callback.
 */
package com.norvavo.salesking.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.norvavo.salesking.R;
import com.norvavo.salesking.sharedpreferences.UserInfo;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.litepal.crud.DataSupport;

public class AppUtils {

    /**
     * Request code used by both permission helpers; onRequestPermissionsResult reacts only to this
     * code.
     */
    private static final int REQ_PERMISSION = 999;

    /**
     * Pieces joined into the full base URLs below when the class loads. Because the URL fields are
     * computed once from these values, reassigning a piece later does not rebuild them; reassign
     * the full URL field instead.
     */
    public static String https = "https://";
    public static String http = "http://";
    public static String main = ".vendor.example/app_api/";
    public static String main_new = ".vendor.example/api_data/app_api/";
    public static String photo = ".vendor.example/public/uploads/pic/task/";
    public static String survey = ".vendor.example/public/uploads/pic/survey/";
    public static String report = ".vendor.example/";
    public static String businesscard = ".vendor.example/app_api/";

    /** 進入系統網址*/
    public static String DOMAIN = https + "client" + main;
    /** 進入系統網址*/
    public static String DOMAINNEW = https + "client" + main_new;


    /** 任務照片下載路徑*/
    public static String PHOTOURL = https + "client" + photo;

    /** 問卷照片下載路徑*/
    public static String SURVEYPHOTOURL = https + "client" + survey;

    /** 網頁報表路徑*/
    public static String REPORTURL = https + "client" + report;

    /** 名片管理路徑*/
    public static String BUSINESSCARD = https + "client" + businesscard;

    /**
     * Set by SSLErrorDialog to a UserInfo for the activity that opened the dialog.
     */
    private static UserInfo userInfo;

    /**
     * 更新桌面圖示上的未完成任務數量
     */
    public static void undoneTaskCount(Context context){
        // The old number is cleared first; the count below then either sets a fresh badge or
        // clears it again.
        ShortcutBadger.removeCount(context);

        //未完成任務數量計算

        String sql = "SELECT  * FROM task WHERE task_is_online = 0 AND task_is_success = 0 GROUP BY ch_store_id,task_str_date,task_str_time;";

        // GROUP BY folds rows that share store, date and time into one row, so the row count
        // counts those slots rather than raw tasks. Only rows with task_is_online and
        // task_is_success both 0 are included. Example: three matching rows, two of them sharing
        // store, date and time, give a count of 2.
        Cursor cursor = DataSupport.findBySQL(sql);

        int undoneTaskCount = cursor.getCount();

        DebugUtil.d("未完成任務數量 = " + undoneTaskCount);

        // A count of zero removes the badge rather than showing 0.
        if (undoneTaskCount != 0){
            ShortcutBadger.applyCount(context, undoneTaskCount);
        }
        else {
            ShortcutBadger.removeCount(context);
        }
    }



    /**
     * 下方提示
     *
     *            提示訊息
     * @param msg
     */
    public static void Toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dialog
     *
     *            提示訊息
     * @param msg
     */
    public static void ConfirmDialog(Context context, String title, String msg, String ok_title) {
        // The positive button has no listener, so pressing it only dismisses. setCancelable(false)
        // is applied to the dialog returned by show(), so the back key and outside taps do not
        // close it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(ok_title, null).show().setCancelable(false);
    }


    /**
     * Dialog 詢問用
     *
     * @param title
     *            標題
     * @param msg
     *           訊息內文
     * @param OKBtn_title
     *           OK Button title
     * @param okClick
     *           OK Button click
     * @param noBtn_title
     *           notOK Button title
     * @param noClick
     *           notOK Button click
     */
    public static void SystemDialog(Context context, String title, String msg, String OKBtn_title,  DialogInterface.OnClickListener okClick, String noBtn_title, DialogInterface.OnClickListener noClick) {
        // Same non-cancelable pattern as ConfirmDialog, so the two buttons are the only way out;
        // each runs its listener and the dialog then dismisses.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(OKBtn_title, okClick)
                .setNegativeButton(noBtn_title, noClick)
                .show().setCancelable(false);
    }

    /**
     * Dialog 多重選單
     *
     * @param menu
     *            選單內容
     * @param click
     *            click case
     */
    public static void SystemMutiDialog(Context context, String[] menu, DialogInterface.OnClickListener click) {
        // Tapping an item calls click with that item's index in menu. The dialog stays cancelable,
        // so backing out closes it without any callback.
        new AlertDialog.Builder(context).setItems(menu, click).show().setCancelable(true);
    }

    /**
     * Dialog 詢問用 check
     *
     * @param title
     *            標題
     * @param msg
     *           訊息內文
     * @param OKBtn_title
     *           OK Button title
     * @param okClick
     *           OK Button click
     * @param noBtn_title
     *           notOK Button title
     * @param noClick
     *           notOK Button click
     */
    public static void AvmConfirmDialog(Context context, String title, SpannableStringBuilder msg, String OKBtn_title,  DialogInterface.OnClickListener okClick, String noBtn_title, DialogInterface.OnClickListener noClick) {
        // Identical to SystemDialog except that the message is a SpannableStringBuilder, so styled
        // spans such as colour or bold show in the body.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(OKBtn_title, okClick)
                .setNegativeButton(noBtn_title, noClick)
                .show().setCancelable(false);
    }


    /**
     * 清除SharedPreferences
     *
     */
    public static void clearSP(Context context){
        //user_info
        SharedPreferences spu = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        //關於我們
        SharedPreferences spa = context.getSharedPreferences("About", Context.MODE_PRIVATE);
        //更改密碼
        SharedPreferences spmy = context.getSharedPreferences("MyAccount", Context.MODE_PRIVATE);
        //登入google地圖的商店資訊
        SharedPreferences spg = context.getSharedPreferences("google_login", Context.MODE_PRIVATE);
        //安全驗證
        SharedPreferences spd = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        //TimeWork
        SharedPreferences spTimeWork = context.getSharedPreferences("TimeWork", Context.MODE_PRIVATE);
        //正在登入中判斷
        SharedPreferences mspl = context.getSharedPreferences("member_login", Context.MODE_PRIVATE);

        // member_login is not cleared: only its login flag is set to false, so any other keys in
        // that file survive sign-out.
        mspl.edit().putBoolean("login", false).apply();

        // apply() commits to memory at once and writes to disk asynchronously, so reads right
        // after this already see empty files.
        spu.edit().clear().apply();
        spa.edit().clear().apply();
        spmy.edit().clear().apply();
        spg.edit().clear().apply();
        spd.edit().clear().apply();
        spTimeWork.edit().clear().apply();
    }



    /**
     * 檢查定位權限，未取得時提出申請
     *
     * @return 回傳 true / false  ： 是否已取得權限
     */

    public static boolean chkPermission(Activity activity) {

        // The two location permissions are checked separately, and only the missing ones go into
        // the request.
        boolean hasL1 = checkAccessFineLocation(activity);
        boolean hasL2 = checkAccessCoarseLocation(activity);
        int size = 0;
        List<String> permissions = new ArrayList<>();

        if (!hasL1) {
            permissions.add( Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!hasL2) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The assignment inside the condition keeps the count for sizing the array. Example: fine
        // missing and coarse granted give a one-entry request and a return of false; both granted
        // returns true with no prompt.
        if ((size = permissions.size()) > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[size]), REQ_PERMISSION);
        } else {
            // 不需要申请权限，可以在这里进行业务操作
            return true;
        }

        // False here means a request dialog was started, not that the user refused.
        return false;
    }

    /**
     * Same flow as chkPermission for the single CALL_PHONE permission: true only if already
     * granted, otherwise it requests with REQ_PERMISSION and returns false.
     */
    public static boolean chkCallPhonePermission(Activity activity) {

        boolean hasL1 = checkCallPhone(activity);
        int size = 0;
        List<String> permissions = new ArrayList<>();

        if (!hasL1) {
            permissions.add( Manifest.permission.CALL_PHONE);
        }
        if ((size = permissions.size()) > 0) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[size]), REQ_PERMISSION);
        } else {
            // 不需要申请权限，可以在这里进行业务操作
            return true;
        }

        return false;
    }

    /**
     * Each check helper reads the current grant state only and never prompts.
     */
    private static boolean checkCallPhone(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }


    private static boolean checkAccessFineLocation(Activity activity) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean checkAccessCoarseLocation(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限申请回调
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with any other request code are ignored. An empty grantResults array, which
        // Android passes when the request is interrupted, skips the inner block.
        switch (requestCode) {
            case REQ_PERMISSION: {
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];

                }
                break;
            }
        }
    }

    /**
     * 判斷有無GPS來定位；
     *
     * 有 = true
     * 沒有 = false
     *
     * @return 回傳 true / false  ： 是否有開啟
     */
    public static final boolean isGpsOPen(Context context) {
        // Either provider is enough: with GPS off but network location on, this still returns
        // true.
        LocationManager locationManager = ((LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE));
        // 是否启用GPS
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 是否启用网络定位
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Shows a non-cancelable prompt whose confirm button opens the system location settings
     * screen. It cannot switch location on itself, so whether the user enabled it has to be
     * checked again afterwards, for example with isGpsOPen.
     */
    public static final void openGPS(Context context) {
        AppUtils.SystemDialog(context,
                context.getString(R.string.notify),
                context.getString(R.string.notify_msg_open_gps),
                context.getString(R.string.public_confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //點GPS設定
                        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(i);
                        dialog.dismiss();
                    }
                }, "", null);
    }



    //判斷是否有安裝google service
    public static boolean checkPlayServices(Context context) {
        // Any result other than SUCCESS returns false, including errors the user could fix. Those
        // are only logged with the current time, and no resolution dialog is shown.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                LogUtils.OTHERLog(DateUtils.getTime()," googleAPI.isUserResolvableError : " + result);
            }
            return false;
        }
        return true;
    }


    //確認service是否有啟動
    public static boolean isServiceRunning(Context mContext, Class<?> serviceClass) {
        // Integer.MAX_VALUE asks for every running service so none is cut off by the limit;
        // matching is by fully qualified class name.
        ActivityManager manager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo s: manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(s.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    //檢查網路狀態
    public static boolean checkNetworkStatus(Context context) {
        // Returns false for a null context or when there is no active network. Otherwise it
        // reports isConnected(), so a network that is still connecting gives false.
        boolean isNetConnected = false;

        if (context == null) {
            return false;
        }

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();

        if (netInfo != null) {
            isNetConnected = netInfo.isConnected();
            netInfo.getTypeName();
            netInfo.getState();
            netInfo.isAvailable();
            netInfo.isConnectedOrConnecting();
            netInfo.isFailover();
            netInfo.isRoaming();
        }
        return isNetConnected;
    }



    //Crash測試
    public static void crashTest(final Context c)
    {
        // Builds a button whose click throws an uncaught RuntimeException, crashing the app on
        // purpose when tapped. The context is then cast to AppCompatActivity to lay the button
        // over the current content, so any other context type throws ClassCastException.
        Button crashButton = new Button(c);
        crashButton.setText("Crash!");
        crashButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        throw new RuntimeException("Test Crash");
                    }
                });

        ((AppCompatActivity) c).addContentView(crashButton,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * SSL Error dialog
     *
     */

    public static void SSLErrorDialog(final Activity activity, final SslErrorHandler mHandler)
    {
        userInfo = new UserInfo(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notify);
        builder.setMessage(R.string.ssl_error_tips);
        // Continue calls proceed(), letting the WebView load the page despite the certificate
        // error. Cancel calls cancel(), which stops the load.
        builder.setPositiveButton(R.string.ssl_error_continue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mHandler.proceed();
            }
        });
        builder.setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mHandler.cancel();
            }
        });
        // Back is handled on key up only, so one press gives a single cancel. Returning true
        // consumes the key, so the dialog's default back handling does not also run.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    mHandler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    //隱藏鍵盤
    public static void hideKeyboard(Activity activity){
        InputMethodManager keyboard = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();

        // With no focused view, a new unattached View is used just to have something to call
        // getWindowToken on.
        if (view == null) {
            view = new View(activity);
        }

        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
