/*
 * Runs a login through an external platform account as a background task. onPreExecute shows a
 * spinner, doInBackground posts the platform, company, account and device fields to the platform
 * login endpoint, and when a reply arrives it saves the logo named in data.com_style into the
 * app's files directory. onPostExecute reads the reply on the UI thread. On success it stores
 * user, style, config and device details through the shared-preference helpers, marks the member
 * logged in, may wipe local data, and moves a LoginActivity caller to MainActivity. On any failure
 * it marks the member logged out and shows a dialog, and every path closes the progress dialog
 * through dismissProgress.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.BaseActivity;
import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.LangUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no inputs, publishes no progress, and yields the parsed server reply or null.
 */
public class MicrosoftLoginAPI extends AsyncTask<Void, Void, JSONObject> {
    /**
     * Request fields fixed at construction; doInBackground sends each one as a single POST
     * parameter.
     */
    private final String mPlatformName, mCompany, mUserAccount, mPlatformId, mVerNumber,
            mUserMobOS, mUserMobModel, mUserMobVersion;
    /**
     * Created in onPreExecute and used only by the branch where no reply arrived; the other
     * branches use the mLogin made in onPostExecute.
     */
    MemberLogin memberLogin;
    private Context mContext;
    private DialogProgress dialogProgress;

    /**
     * Only stores its arguments, so the Context must still be usable when onPreExecute and
     * onPostExecute later run on the UI thread.
     */
    public MicrosoftLoginAPI(Context mContext, String platformName, String mCompany, String mUserAccount, String platformId,
                             String mVerNumber, String mUserMobOS, String mUserMobModel, String mUserMobVersion) {
        this.mContext = mContext;
        this.mPlatformName = platformName;
        this.mCompany = mCompany;
        this.mUserAccount = mUserAccount;
        this.mPlatformId = platformId;
        this.mVerNumber = mVerNumber;
        this.mUserMobOS = mUserMobOS;
        this.mUserMobModel = mUserMobModel;
        this.mUserMobVersion = mUserMobVersion;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Spinner shown before the request starts; each result path in onPostExecute dismisses it.
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg("登入中");
        dialogProgress.setProgressShowing(true);
        memberLogin = new MemberLogin(mContext);
    }

    @Override
    protected JSONObject doInBackground(Void... arg0) {
        // Keys must match the login endpoint's field names; language is read from the system
        // setting when the request runs, not at construction.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("platform_name", mPlatformName);
        params.put("com_ename", mCompany);
        params.put("user_account", mUserAccount);
        params.put("platform_id", mPlatformId);
        params.put("ver_number", mVerNumber);
        params.put("user_mob_os", mUserMobOS);
        params.put("user_mob_model", mUserMobModel);
        params.put("user_mob_version", mUserMobVersion);
        params.put("language", LangUtils.getSysLangString(mContext));

        // Blocking network call, allowed here because doInBackground runs off the UI thread; a
        // null result is passed on to onPostExecute as null.
        JSONObject json = ApiUtils.makeHttpRequest(ApiUtils.OTHER_PLATFORM_LOGIN,
                "POST", params);
        if (json != null) {
            //下載logo圖片
            try {
                // The logo step is best effort: each failure either returns the reply or falls
                // through to return it, so a missing logo never stops the login.
                InputStream is = null;
                //取得api回傳logo網址
                String Test = json.getJSONObject("data").getJSONObject("com_style").getString("com_style_logo");
                URL url = null;
                try {
                    url = new URL(Test);
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                }
                // A malformed URL leaves url null, and the reply is returned without a logo.
                if (url == null) {
                    return json;
                }
                try {
                    is = url.openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                    //Handle the error between fetching InputStream
                    return json;
                }
                /**創建資料夾，並放指定logo圖檔進資料夾中**/
                OutputStream os = null;
                // mkdir returns false when the folder already exists, which is harmless; if the
                // folder cannot be made, FileOutputStream throws FileNotFoundException and the
                // logo is skipped.
                try {
                    //取得存放資料夾名稱
                    String picItemPath = mContext.getFilesDir().getAbsolutePath() + "/logo/";
                    (new File(picItemPath)).mkdir();
                    //圖片名字設定為： myLogo.png
                    os = new FileOutputStream(picItemPath + "/myLogo.png");
                    // Copies at most 4096 bytes per read until read returns -1; for example, a
                    // 10000-byte logo read in full chunks takes 4096, 4096 and then 1808 bytes.
                    // myLogo.png is overwritten at each login.
                    byte[] b = new byte[4096];
                    int length;
                    try {
                        while ((length = is.read(b, 0, 4096)) >= 0) {
                            os.write(b, 0, length);
                        }
                    } finally {
                        // The inner finally closes the file even when a read or write throws.
                        os.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Once opened, the network stream is closed here on every path.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                DebugUtil.c(e);
            }

            // Returned whether or not the logo was saved.
            return json;
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPostExecute(JSONObject json) {

        // Non-null means parseable JSON came back; status_msg and status_code then decide success.
        if (json != null) {
            UserInfo userInfo = new UserInfo(mContext);
            DeviceInfo devinfo = new DeviceInfo(mContext);
            MemberLogin mLogin = new MemberLogin(mContext);
            CompanyStyle Style = new CompanyStyle(mContext);
            Customer customer = new Customer(mContext);
            CompanyConfig companyConfig = new CompanyConfig(mContext);
            // Used only to call logoutFromGoogle when the server rejects the login.
            BaseActivity baseActivity = new BaseActivity();
            try {
                // getString throws JSONException when status_msg is missing, which sends control
                // to the catch block below.
                String strMsg = json.getString("status_msg");
                // A message equal to this literal counts as a timeout: the login flag is cleared,
                // the timeout dialog is shown, and the user stays on the current screen.
                if (strMsg.trim().equals("超時")) {
                    dismissProgress();
                    mLogin.setLogin(false);
                    mLogin.setLogin(false);
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify),
                            mContext.getString(R.string.notify_msg_connect_Timeout),
                            "", null, mContext.getResources().getString(R.string.public_confirm), null);
                    return;
                } else {
                    // Any nonzero status_code is a rejection: the server's own message is shown,
                    // the Google sign-in is signed out, and the user stays logged out.
                    if (json.getInt("status_code") != 0) {
                        AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify),
                                strMsg,
                                "", null, mContext.getResources().getString(R.string.public_confirm), null);
                        baseActivity.logoutFromGoogle();
                        dismissProgress();
                        mLogin.setLogin(false);
                        return;
                    } else {

                        // Each getJSONObject throws if its key is missing. com_dashBoard is read
                        // after the two parser calls, so a reply missing it reaches the catch
                        // block after those settings were already written.
                        JSONObject data = json.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        JSONObject comStyle = data.getJSONObject("com_style");
                        JSONObject com_config = data.getJSONObject("com_config");
                        JSONObject com_feature_setting = data.getJSONObject("com_feature_setting");
                        // Switches from com_config and feature settings are written before the
                        // dashboard, style and user details.
                        JsonParser JP = new JsonParser();
                        JP.parserSwitch(mContext, com_config);
                        JP.parserSetting(mContext, com_feature_setting);

                        JSONObject com_dashBoard = data.getJSONObject("com_dashBoard");

                        companyConfig.setConfig("com_dashBoard", com_dashBoard.toString());
                        // force_remove is read here but acted on only after login is set to true.
                        Integer ForceRemove = data.getInt("force_remove");

                        Style.setStyleLogo(comStyle.getString("com_style_logo"));
                        Style.setStyle(comStyle.getJSONObject("com_style_color").toString());
                        userInfo.setUserInfo(user.getString("user_id"),
                                user.getString("user_name"),
                                user.getString("com_cname"),
                                user.getString("com_ename"),
                                user.getString("account"),
                                user.getString("user_edited_date"));
                        devinfo.setDeviceInfo("1.8.96", android.os.Build.MODEL);
                        devinfo.setDeviceInfo("user_mob_model", android.os.Build.MODEL);
                        devinfo.setDeviceInfo("ver_number", "1.8.96");
                        // The dialog is dismissed before the login flag is set and before any
                        // wipe.
                        dismissProgress();
                        mLogin.setLogin(true);
                        //forced removal: clear local database and files.
                        if (ForceRemove == 1) {
                            // Only a force_remove of exactly 1 triggers the wipe; 0 or any other
                            // value keeps local data.
                            DBActions.clearAllTables();
                            FileUtils.delAppFile(mContext);
                        }
                    }
                }
            } catch (JSONException e) {
                // Any missing or mistyped field lands here: login is cleared and the
                // connection-timeout dialog is shown, and the return skips navigation.
                e.printStackTrace();
                dismissProgress();
                mLogin.setLogin(false);
                mLogin.setLogin(false);
                AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify),
                        mContext.getString(R.string.notify_msg_connect_timeout),
                        "", null, mContext.getResources().getString(R.string.public_confirm), null);
                return;
            }
            // Navigation is reached only on success, because every failure branch above returns;
            // callers that are not a LoginActivity stay where they are.
            if (mContext instanceof LoginActivity) {
                LoginActivity activity = (LoginActivity) mContext;
                Intent intent = new Intent();
                // CLEAR_TOP together with finish() drops the login screen, so Back does not return
                // to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                ((LoginActivity) mContext).finish();
            }
            // A second dismiss does nothing, because dismissProgress checks for null and leaves
            // the field null.
            dismissProgress();
        } else {
            // No JSON at all: the member is logged out through the MemberLogin made in
            // onPreExecute, and the endpoint is written to the debug log.
            dismissProgress();
            memberLogin.setLogin(false);
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify),
                    mContext.getString(R.string.notify_msg_api_json_error),
                    "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.OTHER_PLATFORM_LOGIN);
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancellation; it only drops the
        // reference to the dialog.
        dialogProgress = null;
    }

    /**
     * Both the null check and the finally leave dialogProgress null, so repeated calls do nothing,
     * and any exception from dismiss is swallowed.
     */
    private void dismissProgress() {

        try {
            if (null != dialogProgress && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {

        } finally {
            dialogProgress = null;
        }
    }

    /**
     * Deletes the direct children of a folder and keeps the folder itself; a subfolder that still
     * has files is not removed. A missing path or a plain file makes listFiles return null, and
     * nothing happens.
     */
    private void deletePicItem(String file_url) {
        File file = new File(file_url);
        File[] subFile = file.listFiles();
        if (subFile != null) {
            for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
                File delfile = subFile[iFileLength];
                if (delfile.exists() && delfile != null) {
                    delfile.delete();
                }
            }
        }
    }
}
