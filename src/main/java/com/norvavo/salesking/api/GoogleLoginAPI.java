/*
 * Signs the user in with Google account details and sets up local state from the server reply.
 * onPreExecute shows a spinner, and doInBackground posts company, Google email and id, app version
 * and device fields to OTHER_PLATFORM_LOGIN. When a reply arrives, doInBackground also copies the
 * company logo into app storage. onPostExecute then checks for a timeout message and for
 * status_code, and stores user, device, style and company settings. It then opens MainActivity, or
 * shows an error and signs out of Google. Every branch of onPostExecute ends by calling
 * dismissProgress, and the login flag is set true only after all required JSON keys parse.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;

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
 * Unlike the other API tasks, the result type is JSONObject, so onPostExecute gets the reply
 * object directly without re-parsing.
 */
public class GoogleLoginAPI extends AsyncTask<Void, Void, JSONObject> {

    private final String mCompany;
    private final String mGmail;
    private final String mGid;
    private final String mVerNumber;
    private final String mUserMobOS;
    private final String mUserMobModel;
    private final String mUserMobVersion;
    private Context mContext;
    /**
     * Created in onPreExecute and cleared to null by dismissProgress, so each later dismiss call
     * does nothing.
     */
    private DialogProgress dialogProgress;
    /**
     * The field is used in the null-reply branch; the reply branches build their own local
     * MemberLogin on the same context.
     */
    MemberLogin memberLogin;

    public GoogleLoginAPI(Context context, String company, String gGmail, String gId, String VerNumber, String userMobOS, String userMobModel, String userMobVersion) {
        this.mContext = context;
        this.mCompany = company;
        this.mGmail = gGmail;
        this.mGid = gId;
        this.mVerNumber = VerNumber;
        this.mUserMobOS = userMobOS;
        this.mUserMobModel = userMobModel;
        this.mUserMobVersion = userMobVersion;
    }

    /**
     * 在执行后台任务前调用
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The spinner is built on the UI thread, so mContext must be able to host a dialog.
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg("登入中");
        dialogProgress.setProgressShowing(true);
        memberLogin = new MemberLogin(mContext);
    }

    /**
     * 主要的后台操作
     */
    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject jObj;

        // 集合API必傳的值
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("com_ename", mCompany);
        hashMap.put("google_email", mGmail);
        hashMap.put("google_id", mGid);
        hashMap.put("ver_number", mVerNumber);
        hashMap.put("user_mob_os", mUserMobOS);
        hashMap.put("user_mob_model", mUserMobModel);
        hashMap.put("user_mob_version", mUserMobVersion);
        hashMap.put("language", LangUtils.getSysLangString(mContext));

        // 使用共用class，呼叫API 動作
        jObj = ApiUtils.makeHttpRequest(ApiUtils.OTHER_PLATFORM_LOGIN, "POST", hashMap);

        // The logo copy below only adds a side effect; every exit from it returns the same reply,
        // so a failed download never blocks login.
        if (jObj != null) {

            // 下載conmpany logo圖檔
            try {
                InputStream input = null;
                OutputStream output = null;
                String mylogo_url = null;
                try {

                    try {
                        // Path data.com_style.com_style_logo; if any level is missing, the
                        // JSONException is caught below and the reply is still returned.
                        mylogo_url = jObj.getJSONObject("data").getJSONObject("com_style").getString("com_style_logo");

                        URL imgUrl = null;
                        try {
                            // A malformed URL leaves imgUrl null, and the check below returns the
                            // reply without downloading.
                            imgUrl = new URL(mylogo_url);
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        if (imgUrl == null) {
                            return jObj;
                        }

                        try {
                            // If the stream cannot be opened, the method returns early; input
                            // stays null, so the outer finally has nothing to close.
                            input = imgUrl.openStream();

                        } catch (IOException e) {
                            e.printStackTrace();
                            return jObj;
                        }
                        try {
                            // The folder lives under the app's internal files directory; mkdir's
                            // result is ignored, so an existing folder is fine.
                            String images_dir = mContext.getFilesDir().getAbsolutePath() + "/logo/";

                            File imgFolder = new File(images_dir);
                            imgFolder.mkdir();

                            // FileOutputStream truncates any existing file, so each login replaces
                            // the previous logo at this fixed name.
                            output = new FileOutputStream(images_dir + "/" + "myLogo" + ".png");
                            byte[] buffer = new byte[4096];

                            int read;
                            // Copies in chunks of up to 4096 bytes; only -1 (end of stream) stops
                            // the loop, so a read of 0 just repeats.
                            while ((read = input.read(buffer, 0, buffer.length)) >= 0) {
                                output.write(buffer, 0, read);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The output is closed in this inner finally and the input in the
                            // outer one, so each stream that was opened is closed on every path.
                            try {
                                if (output != null) {
                                    output.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } finally {
                        // An IOException from closing the input is caught by the handler just
                        // below, not by the JSON handler.
                        if (input != null) {
                            input.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                DebugUtil.c(e);
            }
            // The unchanged reply is returned whether or not the logo was saved.
            return jObj;
        } else {
            return null;
        }

    }

    @Override
    protected void onCancelled() {
        // Only the reference is dropped here; onPostExecute will not run after cancellation.
        dialogProgress = null;
    }

    /**
     * 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用， 后台的计算结果将通过该方法传递到UI
     * 线程，并且在界面上展示给用户.
     */
    @Override
    protected void onPostExecute(JSONObject result) {
        // 要先判斷是否連動json api有無回應,若無回應，則顯示錯誤訊息
        if (result != null) {

            UserInfo userInfo = new UserInfo(mContext);
            DeviceInfo deviceInfo = new DeviceInfo(mContext);
            MemberLogin memberLogin = new MemberLogin(mContext);
            CompanyStyle companyStyle = new CompanyStyle(mContext);
            Customer customer = new Customer(mContext);
            CompanyConfig companyConfig = new CompanyConfig(mContext);
            // Created directly with new and used only to call logoutFromGoogle when the server
            // rejects the login.
            BaseActivity baseActivity=new BaseActivity();
            JSONObject jObjResults;
            try {
                jObjResults = result;

                // status_msg is read first; if it is missing, the JSONException path shows the
                // timeout dialog and clears the login.
                String status_msg = jObjResults.getString("status_msg");
                // A reply whose trimmed status message equals this fixed text is handled as a
                // timeout, without reading status_code.
                if (status_msg.trim().equals("超時")) {
                    dismissProgress();
                    memberLogin.setLogin(false);
                    // 清除登入狀態
                    memberLogin.setLogin(false);
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_connect_Timeout), "", null, mContext.getResources().getString(R.string.public_confirm), null);

                } else {


                    int status_code = jObjResults.getInt("status_code");
                    if (status_code == 0) {
                        // A missing user, com_style, com_config or com_feature_setting aborts
                        // before anything is stored. com_dashBoard, force_remove and the style and
                        // user keys are read later, so a failure there comes after parserSwitch
                        // and parserSetting have already saved their settings.
                        JSONObject data = jObjResults.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        JSONObject com_style = data.getJSONObject("com_style");
                        JSONObject com_config = data.getJSONObject("com_config");
                        JSONObject com_feature_setting = data.getJSONObject("com_feature_setting");

                        // 解析公司設定與功能設定
                        JsonParser jsonParser = new JsonParser();
                        jsonParser.parserSwitch(mContext, com_config);
                        jsonParser.parserSetting(mContext, com_feature_setting);
                        companyConfig.setConfig("com_dashBoard", data.getJSONObject("com_dashBoard").toString());
                        // When force_remove is 1, all local tables and app files are wiped after
                        // the login flag is set and before navigation.
                        Integer fore_remove = data.getInt("force_remove");

                        // Only the logo URL is stored here; the image file itself was written in
                        // doInBackground.
                        companyStyle.setStyleLogo(com_style.getString("com_style_logo"));
                        companyStyle.setStyle(com_style.getJSONObject("com_style_color").toString());
                        userInfo.setUserInfo(user.getString("user_id"), user.getString("user_name"), user.getString("com_cname"), user.getString("com_ename"), user.getString("account"), user.getString("user_edited_date"));
                        // Stores a fixed version string and the device model, not the mVerNumber
                        // passed in.
                        deviceInfo.setDeviceInfo("1.8.96", android.os.Build.MODEL);
                        // dismissProgress runs again after navigation; the second call does
                        // nothing because the first one nulls dialogProgress.
                        dismissProgress();
                        memberLogin.setLogin(true);
                        if (fore_remove == 1) {
                            // 清除資料表並刪除檔案
                            DBActions.clearAllTables();
                            FileUtils.delAppFile(mContext);
                        }
                        // Navigation happens only when the task was started from LoginActivity;
                        // from any other context the login is stored but no screen changes.
                        if (mContext instanceof LoginActivity) {
                            Activity mActivity = (LoginActivity) mContext;
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除登入頁 讓使用者按下上一頁的時候 回到桌面 而非回到登入頁
                            intent.setClass(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            ((LoginActivity) mContext).finish();
                        }
                        dismissProgress();
                    } else {
                        // The server's own status_msg is shown; the user is then signed out of
                        // Google and the login flag is cleared.
                        AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), status_msg, "", null, mContext.getResources().getString(R.string.public_confirm), null);
                        baseActivity.logoutFromGoogle();
                        dismissProgress();
                        memberLogin.setLogin(false);
                    }
                }
            } catch (JSONException e) {
                // Any missing or mistyped key in the success path lands here, leaving the login
                // false after showing the timeout dialog.
                e.printStackTrace();
                dismissProgress();
                memberLogin.setLogin(false);
                // 清除登入狀態
                memberLogin.setLogin(false);
                AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_connect_timeout), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            }

        } else {
            // A null reply means the request returned nothing; the login is cleared and a
            // JSON-error dialog is shown.
            dismissProgress();
            memberLogin.setLogin(false);
            // 只有在尚無Looper的執行緒才建立並執行Looper
            boolean hasLooper = Looper.myLooper() != null;
            if (!hasLooper) {
                Looper.prepare();
            }
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.OTHER_PLATFORM_LOGIN);
            if (!hasLooper) {
                Looper.loop();
            }
        }

    }

    /**
     * Close Progress Dialog.
     */
    private void dismissProgress() {
        // Any exception from dismissing is ignored, and the finally block nulls the reference on
        // every path, so repeated calls are harmless.
        try {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {
        } finally {
            dialogProgress = null;
        }
    }


    /**
     * Deletes each direct entry of the folder at path. Subfolders are not searched, and
     * File.delete does not remove a non-empty folder. A missing path or a path that is not a
     * folder makes listFiles return null, so nothing is deleted.
     */
    private void deletePicItem(String path) {
        File f = new File(path);
        File[] file1 = null;
        if (f != null && f.listFiles() != null) {
            file1 = f.listFiles();
            if (file1 != null) {
                for (int i = 0; i < file1.length; i++) {
                    File item_img = file1[i];
                    if (item_img.exists() && item_img != null) {
                        item_img.delete();
                    }
                }
            }
        }
    }


}
