/*
 * Checks with the server whether this app build is current for the given company, user and OS, and
 * reacts on the UI thread. doInBackground posts the request fields through
 * ApiUtils.makeHttpRequest and hands the JSON reply, or null, to onPostExecute. onPostExecute
 * saves a location flag to CompanyConfig and then takes one of two paths. If the server reports
 * the user as modified, it clears the login and exits the app. Otherwise it shows the update
 * dialog picked by the "ver" value, with a per-date Version flag limiting the optional prompt.
 * onPreExecute must run first, because it creates memberLogin, which onPostExecute uses.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.Version;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three generic types are Object, and params is never read, so every input comes from the
 * constructor fields and the result is the parsed JSONObject or null.
 */
public class GetVersionAPI extends AsyncTask<Object, Object, Object> {

    private final String mComEname;
    private final String mVerNumber;
    private final String mUserMobOS;
    private final String mUserId;
    private final String mUserEditedDate;
    /**
     * When true, the once-per-day limit on the optional-update dialog is bypassed, and a "latest
     * version" confirmation is shown for ver 0; automatic checks pass false and stay silent when
     * current.
     */
    private final Boolean mIsMyAccountCheck;
    private Context mContext;

    /**
     * Package-private and assigned only in onPreExecute; it stays null if the task is built but
     * never run through execute().
     */
    MemberLogin memberLogin;
    private SendMail mail;

    public GetVersionAPI(Context context, String comEname, String VerNumber, String userMobOS, String userId, String userEditedDate, Boolean isMyAccountCheck) {
        this.mContext = context;
        this.mComEname = comEname;
        this.mVerNumber = VerNumber;
        this.mUserMobOS = userMobOS;
        this.mUserId = userId;
        this.mUserEditedDate = userEditedDate;
        this.mIsMyAccountCheck = isMyAccountCheck;
    }

    /**
     * 在执行后台任务前调用
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before the request starts, so the modified-user branch can clear
        // the login flag without extra setup.
        memberLogin = new MemberLogin(mContext);
        mail = new SendMail(mContext);
    }

    /**
     * 主要的后台操作
     */
    @Override
    protected Object doInBackground(Object[] params) {
        JSONObject jObj;
        // 集合API必傳的值
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The map keys are the form field names the version endpoint reads; language is taken from
        // the system locale at request time, not at construction.
        hashMap.put("ver_number", mVerNumber);
        hashMap.put("com_ename", mComEname);
        hashMap.put("user_mob_os", mUserMobOS);
        hashMap.put("user_id", mUserId);
        hashMap.put("user_edited_date", mUserEditedDate);
        hashMap.put("language", LangUtils.getSysLangString(mContext));

        // 使用共用class，呼叫API 動作
        jObj = ApiUtils.makeHttpRequest(ApiUtils.GETVERSION, "POST", hashMap);

        // A null reply is passed through unchanged so onPostExecute can treat it as a timeout.
        if (jObj != null) {
            return jObj;
        } else {
            return null;
        }

    }

    /**
     * AsyncTask does not call onPostExecute after cancellation, so a cancelled check shows no
     * dialog and writes nothing.
     */
    @Override
    protected void onCancelled() {
    }

    /**
     * 在doInBackground 执行完成后，onPostExecute 方法将被UI 线程调用， 后台的计算结果将通过该方法传递到UI
     * 线程，并且在界面上展示给用户.
     */

    @Override
    protected void onPostExecute(Object result) {
        // 要先判斷是否連動json api有無回應,若無回應，則預設為逾時的訊息
        if (result != null) {
            JSONObject jObj;
            try {
                // The result is re-parsed from its string form; any missing key read with getInt,
                // getJSONObject or getString throws JSONException, which ends all handling in the
                // catch below without a dialog.
                jObj = new JSONObject(result.toString());
                Version version=new Version(mContext);
                CompanyConfig companyConfig=new CompanyConfig(mContext);
                DebugUtil.d("get version = " + result.toString());
                int status_code = jObj.getInt("status_code");
                if (status_code == 0) {
                    JSONObject data = jObj.getJSONObject("data");
                    int ver = data.getInt("ver");
                    int user_is_modify = data.getInt("user_is_modify");
                    // Written before the user_is_modify branch, so the flag is stored on both
                    // paths whenever status_code is 0.
                    companyConfig.setConfig("user_location_is_success", JsonParser.chkJson(data, "user_location_is_success"));
                    // When this is 1, the login flag is cleared at once, before the dialog is
                    // answered, so a later launch needs a fresh login even if the dialog is never
                    // confirmed.
                    if (user_is_modify == 1) {
                        // 清除登入狀態
                        memberLogin.setLogin(false);
                        // Only a confirm button gets a listener; the second button is passed as an
                        // empty label with a null listener.
                        AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_modify), mContext.getResources().getString(R.string.public_confirm),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 清除登入信息後回到桌面並結束程式
                                        AppUtils.clearSP(mContext);
                                        // FLAG_ACTIVITY_NEW_TASK lets the home intent start from a
                                        // Context that may not be an Activity; System.exit then
                                        // ends the whole process after the stored preferences are
                                        // cleared.
                                        Intent intent = new Intent(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_HOME);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        System.exit(0);
                                    }

                                }, "", null);
                    } else {
                        // Both keys are read for every ver value, including 0, so a reply missing
                        // either one throws and no dialog appears.
                        String download_url = data.getString("download_url");
                        String new_ver = data.getString("new_ver");
                        // Handled values are 1 (optional update), 2 (forced update), 3
                        // (server-written message) and 0 (already current); any other value shows
                        // nothing.
                        if (ver == 1) {
                            // 一天只提示一次最新版本
                            if (version.getVersion(DateUtils.getDate()) == 0 || mIsMyAccountCheck) {
                                // Marked before the dialog is shown, so the day counts as prompted
                                // even if the user cancels.
                                version.setVersion(DateUtils.getDate(), 1);
                                AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_new_version), mContext.getResources().getString(R.string.public_confirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 有新版才點下載則執行動作
                                                try {
                                                    // Any exception from starting the viewer, such as no
                                                    // app that can open the URL, is swallowed and the
                                                    // dialog simply closes.
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
                                                    mContext.startActivity(intent);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }, mContext.getResources().getString(R.string.public_cancel), null);
                            }
                        } else if (ver == 2) {
                            // For a forced update, confirm opens the download URL and cancel sends
                            // the user home and kills the process.
                            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_new_version_must_update), mContext.getResources().getString(R.string.public_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
                                            mContext.startActivity(intent);
                                        }
                                    }, mContext.getResources().getString(R.string.public_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Intent.ACTION_MAIN);
                                            intent.addCategory(Intent.CATEGORY_HOME);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            System.exit(0);
                                        }
                                    });
                        } else if (ver == 3) {
                            // The dialog text comes from the server's "message" field instead of a
                            // string resource; confirm still opens download_url.
                            String message = data.getString("message");
                            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), message, mContext.getResources().getString(R.string.public_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
                                            mContext.startActivity(intent);
                                        }
                                    }, mContext.getResources().getString(R.string.public_cancel), null);
                        } else if (ver == 0) {
                            // Reaching ver 0 from an automatic check shows nothing; only an
                            // explicit account check confirms the app is current.
                            if (mIsMyAccountCheck) {
                                AppUtils.ConfirmDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getResources().getString(R.string.notify_msg_is_new_version), mContext.getResources().getString(R.string.public_confirm));
                            }
                        }
                    }
                } else {
                    // A non-zero status is only written to the app log with a timestamp; the user
                    // sees nothing.
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetVersionAPI error code = " + status_code);
                    DebugUtil.d("get version =" + status_code);
                }
            } catch (JSONException e) {
                DebugUtil.c(e);
            }
        } else {
            // A null reply only produces a debug line; no preferences change.
            DebugUtil.d("get version = timeout");
        }

    }
}
