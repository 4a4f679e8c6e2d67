/*
 * Runs the login request as an AsyncTask in three steps. On the UI thread it shows a spinner and
 * creates the MemberLogin store. On the worker thread it posts the credentials and device details,
 * then copies the company logo named in the reply into app storage. Back on the UI thread, a
 * non-zero status_code, a JSON parse error or a null reply shows a dialog and leaves the login
 * flag false. Success writes the company config, feature settings, style, user and device data to
 * preference stores, sets the flag, wipes local data when force_remove is 1, and moves a
 * LoginActivity caller on to MainActivity.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.norvavo.salesking.R;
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
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登入API service mCompany mAccount mPassword mUserMobOS mUserMobVersion mUserMobModel
 * mVerNumber
 */

public class MemberLoginAPI extends AsyncTask<Void, Void, JSONObject> {

    /**
     * Created in onPreExecute; dismissProgress sets it to null, so later dismiss calls do nothing.
     */
    private DialogProgress dialogProgress;
    private Context mContext;
    private final String mCompany;
    private final String mAccount;
    private final String mPassword;
    private final String mVerNumber;
    private final String mUserMobOS;
    private final String mUserMobModel;
    private final String mUserMobVersion;
    /**
     * Set only by getLogoFileFromUrl; the running download thread reads this field to interrupt
     * itself.
     */
    private Thread downloadLogoThread;

    /**
     * Created in onPreExecute, so onPostExecute relies on the task having been started through
     * execute.
     */
    MemberLogin memberLogin;

    /**
     * The raw password is held until onPostExecute, where a successful login stores it
     * Base64-encoded in UserInfo.
     */
    public MemberLoginAPI(Context context,
                          String company,
                          String account,
                          String password,
                          String ver_number,
                          String user_mob_os,
                          String user_mob_model,
                          String user_mob_version) {
        this.mContext = context;
        this.mCompany = company;
        this.mAccount = account;
        this.mPassword = password;
        this.mVerNumber = ver_number;
        this.mUserMobOS = user_mob_os;
        this.mUserMobModel = user_mob_model;
        this.mUserMobVersion = user_mob_version;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mContext.getString(R.string.public_logining));
        dialogProgress.setProgressShowing(true);
        // Created on the UI thread before any later callback uses it.
        memberLogin = new MemberLogin(mContext);
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        JSONObject jsonObject;
        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("account", mAccount);
        params.put("pwd", mPassword);
        params.put("ver_number", mVerNumber);
        params.put("user_mob_os", mUserMobOS);
        params.put("user_mob_model", mUserMobModel);
        params.put("user_mob_version", mUserMobVersion);
        // ANDROID_ID is read on the worker thread and sent as uuid; it is not kept in a field.
        params.put("uuid", Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        params.put("language", LangUtils.getSysLangString(mContext));

        // A null reply skips the logo step and returns null, which onPostExecute reports as a JSON
        // error.
        jsonObject = ApiUtils.makeHttpRequest(ApiUtils.MEMBER_LOGIN, "POST", params);
        if (jsonObject != null) {
            try {
                //Store Logo to global src
                JSONObject jsonCompanyStyle = jsonObject
                        .getJSONObject("data")
                        .getJSONObject("com_style");

                // This read throws JSONException when data, com_style or com_style_logo is
                // missing, as in an error reply. The catch below still returns the reply so
                // onPostExecute can read status_code.
                String stringLogoUrl = jsonCompanyStyle.getString("com_style_logo");
                URL url = null;

                // Every failure in the logo download returns the reply unchanged, so the logo step
                // never stops the login from going on.
                try {
                    url = new URL(stringLogoUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return jsonObject;
                }

                InputStream input = null;
                try {
                    input = url.openStream();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    return jsonObject;
                }

                try {
                    // The folder is filesDir/logo/; mkdir simply returns false when it already
                    // exists.
                    String destinationString = mContext.getFilesDir().getAbsolutePath() + "/logo/";
                    new File(destinationString).mkdir();

                    // Each login overwrites the same myLogo.png, so only the latest company logo
                    // is kept.
                    OutputStream output = new FileOutputStream(destinationString + "/" + "myLogo.png");
                    try {
                        byte[] buffer = new byte[4096];
                        int bytesRead = 0;
                        // Copies in 4096-byte chunks until read returns -1; a read of 0 bytes just
                        // goes round the loop again.
                        while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
                            output.write(buffer, 0, bytesRead);
                        }//end of while
                    } finally {
                        // The file is closed even if a write fails, before the outer catch handles
                        // the error.
                        output.close();
                    }
                } catch (FileNotFoundException fe) {
                    fe.printStackTrace();
                    return jsonObject;
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    return jsonObject;
                } finally {
                    // The input stream is closed on every path out of the copy, including the
                    // early returns in the catches.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                }
                // The reply is returned the same way whether or not the logo was saved.
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
                DebugUtil.c(e);
                return jsonObject;
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread; each branch dismisses the spinner and sets the login flag, true only
     * when every store below was written.
     */
    @Override
    protected void onPostExecute(JSONObject result) {
        if (result != null) {
            //灌進 Local DB
            UserInfo userInfo = new UserInfo(mContext);
            DeviceInfo deviceInfo = new DeviceInfo(mContext);
            CompanyStyle companyStyle = new CompanyStyle(mContext);
            new Customer(mContext);
            CompanyConfig companyConfig = new CompanyConfig(mContext);

            try {
                // Both fields are read before the check, so a reply missing either one goes to the
                // catch and shows the timeout dialog.
                int statusCode = result.getInt("status_code");
                String status_msg = result.getString("status_msg");

                // Any non-zero status shows the server's status_msg as is and leaves the user
                // logged out.
                if (statusCode != 0) {
                    AppUtils.SystemDialog(mContext,
                            mContext.getResources().getString(R.string.notify),
                            status_msg, "", null,
                            mContext.getResources().getString(R.string.public_confirm), null);
                    dismissProgress();
                    memberLogin.setLogin(false);
                    return;
                }

                JSONObject jsonData = result.getJSONObject("data");
                JSONObject jsonUser = jsonData.getJSONObject("user");
                JSONObject jsonCompanyStyle = jsonData.getJSONObject("com_style");
                JSONObject jsonCompanyConfig = jsonData.getJSONObject("com_config");
                JSONObject jsonCompanyFeatureSetting = jsonData.getJSONObject("com_feature_setting");
                JsonParser jsonParser = new JsonParser();

                // Keys such as com_dashBoard, force_remove and the user fields are read between
                // the store writes. If one is missing, the stores written before it keep their new
                // values while the login flag stays false.
                jsonParser.parserSwitch(mContext, jsonCompanyConfig);
                jsonParser.parserSetting(mContext, jsonCompanyFeatureSetting);
                companyConfig.setConfig("com_dashBoard",
                        jsonData.getJSONObject("com_dashBoard").toString());
                // force_remove is read here but acted on only after the login flag is set.
                Integer forceRemove = jsonData.getInt("force_remove");//get force_remove
                // Only the logo URL string is stored here; the downloaded file from doInBackground
                // is kept separately.
                companyStyle.setStyleLogo(jsonCompanyStyle.getString("com_style_logo"));
                companyStyle.setStyle(jsonCompanyStyle.getJSONObject("com_style_color").toString());

                //UserInfo
                userInfo.setUserInfo(jsonUser.getString("user_id"),
                        jsonUser.getString("user_name"),
                        jsonUser.getString("com_cname"),
                        jsonUser.getString("com_ename"),
                        jsonUser.getString("account"),
                        jsonUser.getString("user_edited_date"),
                        Base64.encodeToString(mPassword.getBytes(StandardCharsets.UTF_8),
                                Base64.NO_WRAP));
                //MobInfo
                deviceInfo.setDeviceInfo("user_mob_model", Build.MODEL);
                deviceInfo.setDeviceInfo("ver_number", "1.8.96");

                // The setUserInfo call above stores the password as its UTF-8 bytes in Base64
                // without line breaks, so abc becomes YWJj.
                dismissProgress();
                // Login is marked true before the wipe; when force_remove is 1, all local database
                // tables and the app's files are cleared.
                memberLogin.setLogin(true);//設定登入狀況

                //force_remove
                if (forceRemove == 1) {//如果 force_remove == 1  清空資料庫跟 local img file
                    //清空 local資料庫
                    DBActions.clearAllTables();
                    //清空 localImgCache
                    FileUtils.delAppFile(mContext);
                }

            } catch (JSONException e) {
                // Parse failures are reported with the connection-timeout message, not with the
                // server's own text.
                e.printStackTrace();
                dismissProgress();
                memberLogin.setLogin(false);

                //登入失敗
                memberLogin.setLogin(false);
                AppUtils.SystemDialog(mContext,
                        mContext.getResources().getString(R.string.notify),
                        mContext.getString(R.string.notify_msg_connect_timeout), "", null,
                        mContext.getResources().getString(R.string.public_confirm), null);
                return;
            }

            // Navigation happens only when the task was started from LoginActivity; other callers
            // get the stored data but stay on their screen.
            if (mContext instanceof LoginActivity) {
                Activity activity = (LoginActivity) mContext;
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setClass(activity, MainActivity.class);
                activity.startActivity(i);
                ((LoginActivity) mContext).finish();
            }

            // After a success the spinner was already dismissed, so this call finds a null field
            // and does nothing.
            dismissProgress();
        } else {
            // Reached only when doInBackground returned null, meaning the request produced no
            // reply.
            dismissProgress();
            memberLogin.setLogin(false);

            //login failed
            AppUtils.SystemDialog(mContext,
                    mContext.getResources().getString(R.string.notify),
                    mContext.getString(R.string.notify_msg_api_json_error), "", null,
                    mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.MEMBER_LOGIN);
        }
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    /**
     * Dismisses the spinner at most once; the field is set to null in finally even if dismiss
     * throws.
     */
    private void dismissProgress() {
        try {
            if ((dialogProgress != null) && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (final Exception e) {
            // Handle or log or ignore
        } finally {
            dialogProgress = null;
        }
    }

    /**
     * 公司 logo 取得
     */
    private void getLogoFileFromUrl(final Context context, final String urlString) {
        // Downloads the logo on its own thread to the same filesDir/logo/myLogo.png path as
        // doInBackground; the caller does not wait for it.
        downloadLogoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;

                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                InputStream input = null;
                try {
                    input = url.openStream();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    // interrupt targets this same thread, which then returns, so the run ends here
                    // after a failed open.
                    downloadLogoThread.interrupt();
                    return;
                }

                try {
                    String destinationString = context.getFilesDir().getAbsolutePath() + "/logo/";
                    new File(destinationString).mkdir();

                    OutputStream output = new FileOutputStream(destinationString
                            + "/" + "myLogo.png");
                    try {
                        byte[] buffer = new byte[4096];
                        int bytesRead = 0;
                        while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
                            output.write(buffer, 0, bytesRead);
                        }//end of while
                    } finally {
                        output.close();
                        // The file is closed and the thread interrupted after every copy attempt,
                        // whether or not the copy finished.
                        downloadLogoThread.interrupt();
                    }
                } catch (FileNotFoundException fe) {
                    fe.printStackTrace();
                    downloadLogoThread.interrupt();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    downloadLogoThread.interrupt();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            downloadLogoThread.interrupt();
                        }
                    }
                }
            }
        });

        downloadLogoThread.start();
    }

    /**
     * delete file folder all item
     */
    private void deletePicItem(String selPath) {
        // Deletes only the direct entries of selPath; a subfolder that still holds files cannot be
        // deleted and stays.
        File file = new File(selPath);
        File[] contents = file.listFiles();
        // listFiles returns null when selPath is not a directory or cannot be read, so nothing is
        // deleted.
        if (contents == null) {
            return;
        }
        for (int i = 0; i < contents.length; i++) {
            File f = contents[i];
            if (f.exists() && f != null) {
                f.delete();
            }
        }
    }
}
