/*
 * Splash screen that prepares local settings, checks permissions and then sends the user on to the
 * next page. onCreate turns both upload switches off, raises the launch counter, and stores the
 * device brand, model and app version. It clears the login flag when the stored version differs
 * from the current one. It asks for every permission on the first launch and only for storage on
 * later launches. Routing runs in goToNext, either straight from onCreate or from
 * onRequestPermissionsResult. When storage is refused, showExtStoragePermission either asks again
 * or sends the user to the app's settings page.
 */
package com.norvavo.salesking.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.norvavo.salesking.R;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.sharedpreferences.AppShortuct;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.MobileInfoUtils;

public class WelcomeActivity extends BaseActivity {

    private UploadInfo uploadInfo;
    private DeviceInfo deviceInfo;
    private MemberLogin memberLogin;

    private CompanyStyle companyStyle;
    /**
     * Set to true only by addShortcut, which also saves it through shortuct.
     */
    private boolean isShortcut = false;
    private AppShortuct shortuct;

    /**
     * Opens this app's system details page in a new task and then closes the splash, so the user
     * can grant permissions by hand.
     */
    DialogInterface.OnClickListener Exit = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initGoogleBuilder();

        uploadInfo = new UploadInfo(this);
        deviceInfo = new DeviceInfo(this);
        memberLogin = new MemberLogin(this);
        companyStyle = new CompanyStyle(this);


        // 自動上傳開關
        uploadInfo.setUpload("AutoUpload", 0);
        // 手動上傳開關
        uploadInfo.setUpload("ManuallyUpload", 0);

        shortuct = new AppShortuct(this);
        // The counter goes up on every creation of this screen, so its value after the increment
        // tells the first launch (1) from later ones, which decides which permissions are checked
        // below.
        shortuct.setExecuteCount(shortuct.getExecuteCount() + 1); //執行次數

        LogUtils.EventLog(DateUtils.getDateTime(), WelcomeActivity.class.getName());

        // 裝置品牌
        deviceInfo.setDeviceInfo("device_brand", Build.BRAND);

        // 裝置型號
        deviceInfo.setDeviceInfo("user_mob_model", Build.MODEL);

        // 判斷APP版本有無改變
        if (!"1.8.96".equals(deviceInfo.getDeviceInfo("ver_number"))) {
            // Forces a fresh login after an update. For example, a stored "ver_number" of an older
            // build differs from "1.8.96", so the login flag is cleared before the new version is
            // written.
            memberLogin.setLogin(false);
        }

        // APP 版本
        deviceInfo.setDeviceInfo("ver_number", "1.8.96");
        MobileInfoUtils.initTelephonyManager(this);

        try {
            String rootDir = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.dataDir;
        } catch (Exception e) {
        }


        // With a stored count of 0 the counter becomes 1 and every permission in
        // Comm.ALL_PERMISSION is checked. With a stored count of 5 it becomes 6 and only storage
        // is checked. When the check returns true, routing starts now; otherwise routing starts
        // only from onRequestPermissionsResult.
        if (shortuct.getExecuteCount() == 1) {
            if (checkNeededPermissions(Comm.ALL_PERMISSION)) {
                goToNext();
            }
        } else {
            if (checkNeededPermissions(Comm.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
                goToNext();
            }
        }

        SystemInformations();
    }

    /**
     * Copies the screen density and density DPI into static fields on Comm so other code can read
     * them without a Context; this runs whatever the permission outcome.
     */
    private void SystemInformations() {
        // 螢幕解析度
        Comm.DEVICE_DENSITY = this.getApplicationContext().getResources().getDisplayMetrics().density;
        Comm.DEVICE_DENSITYDPI = this.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code PERMISSION_WRITE_EXTERNAL_STORAGE is also the code the rationale dialog uses when it asks again.
        switch (requestCode) {
            // The result of the first request is judged only by whether WRITE_EXTERNAL_STORAGE is
            // now held, whatever other permissions were asked for.
            case Comm.INITIAL_REQUEST:
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    goToNext();
                } else {
                    showExtStoragePermission();
                }
                break;
            case Comm.PERMISSION_WRITE_EXTERNAL_STORAGE:
                // Each entry of grantResults is handled on its own, so a grant routes onward and a
                // refusal goes back to showExtStoragePermission.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        goToNext();
                    } else {
                        showExtStoragePermission();
                    }
                }
                break;
        }
    }


    private void goToNext() {
        // Keeps the splash on screen for WELCOME_TIME ms before routing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The guideline page wins on first use. Without a saved
                // "background_header_sidemenu" style the user goes to login. Otherwise
                // MainActivity is chosen only when both the login flag and the remember-login flag
                // are true. For example, logged in but not remembered leads to LoginActivity.
                if (memberLogin.getFirstUse()) {
                    // 說明頁
                    gotoPageTran(GuidelineActivity.class);
                } else if (TextUtils.isEmpty(companyStyle.getStyle("background_header_sidemenu"))) {
                    // 登入頁
                    gotoPageTran(LoginActivity.class);
                } else {
                    // 登入狀況判斷
                    if (memberLogin.getIsLogin() && memberLogin.getLoginRemeber()) {
                        gotoPageTran(MainActivity.class);
                    } else {
                        gotoPageTran(LoginActivity.class);
                    }
                }
                // Closing the splash after any choice keeps Back from returning to it.
                finish();
            }
        }, Comm.WELCOME_TIME);
    }

    /**
     * 添加捷徑
     */
    private void addShortcut() {
        // The shortcut relaunches this splash through ACTION_MAIN, so it follows the same setup
        // and routing as a normal start.
        Intent shortCutIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
        shortCutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.app_icon));
        addIntent.putExtra("duplicate", false);
        // Sent as a broadcast to the launcher with the app name and icon. The "duplicate" extra
        // set to false asks the launcher not to add a second copy.
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);

        isShortcut = true;
        shortuct.setShortcut(isShortcut);
    }


    /**
     * 權限詢問對話框
     */
    private void showExtStoragePermission() {
        // When the system offers a rationale, a dialog asks again with request code PERMISSION_WRITE_EXTERNAL_STORAGE. Otherwise,
        // such as after "don't ask again", the user is sent to app settings and the splash closes.
        if (shouldShowExternalStoragePermission()) {
            // The dialog can't be cancelled, so the only way out is the button that asks for
            // storage again, and its result returns through onRequestPermissionsResult.
            AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
            builder.setCancelable(false);
            builder.setTitle(R.string.storage_permission_is_required);
            builder.setMessage(R.string.application_need_storage_data);
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(WelcomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Comm.PERMISSION_WRITE_EXTERNAL_STORAGE);
                }
            });
            builder.create().show();
        } else {
            // Shows a toast naming the missing storage permission, then opens the app's details
            // page and finishes this screen.
            AppUtils.Toast(WelcomeActivity.this, getString(R.string.please_allow_storage_permission));
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 釋放記憶體
        System.gc();
    }
}
