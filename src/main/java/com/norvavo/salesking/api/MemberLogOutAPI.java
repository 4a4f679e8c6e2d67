/*
 * Posts a logout request for one user and device as an AsyncTask, with a spinner shown from
 * onPreExecute until onPostExecute. The worker thread builds the form fields and calls the shared
 * HTTP helper. Then, on the UI thread and only when the reply is non-null, the task opens
 * LoginActivity, marks the member_login preference as logged out, clears the app preferences and
 * finishes the calling activity. A null reply only dismisses the spinner, so the user stays on the
 * current screen and stays logged in locally.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.norvavo.salesking.activity.LoginActivity;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登出
 */

public class MemberLogOutAPI extends AsyncTask<Object, Object, Object> {

    /**
     * Created in onPreExecute and cleared by dismissProgress or onCancelled; null means no spinner
     * is held.
     */
    private DialogProgress dialogProgress;
    private final Activity mActivity;
    private final String mCompany;
    private final String mUserId;
    private final String mDEVICEID;
    private final String mVerNumber;
    private final String mUserMobOS;
    private final String mUserMobModel;
    private final String mUserMobVersion;

    //SharedPreferences
    private final SharedPreferences spMemberLogin;

    /**
     * The values are only stored here and sent later as form fields; the activity also supplies
     * the member_login preferences and is the screen finished after logout.
     */
    public MemberLogOutAPI(Activity activity,
                           String com_ename,
                           String user_id,
                           String user_mob_device_id,
                           String ver_number,
                           String user_mob_os,
                           String user_mob_model,
                           String user_mob_version) {
        this.mActivity = activity;
        this.mCompany = com_ename;
        this.mUserId = user_id;
        this.mDEVICEID = user_mob_device_id;
        this.mVerNumber = ver_number;
        this.mUserMobOS = user_mob_os;
        this.mUserMobModel = user_mob_model;
        this.mUserMobVersion = user_mob_version;

        //SharedPreferences
        this.spMemberLogin = activity.getSharedPreferences("member_login", Context.MODE_PRIVATE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        JSONObject jsonObject;

        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);
        params.put("user_mob_device_id", mDEVICEID);
        params.put("ver_number", mVerNumber);
        params.put("user_mob_os", mUserMobOS);
        params.put("user_mob_model", mUserMobModel);
        params.put("user_mob_version", mUserMobVersion);
        // The language field is read from the device setting when the request runs, not passed in
        // through the constructor.
        params.put("language", LangUtils.getSysLangString(mActivity));

        // Any non-null reply counts as success below, whatever its content.
        jsonObject = ApiUtils.makeHttpRequest(ApiUtils.MEMBERLOGOUT, "POST", params);
        if (jsonObject != null) {
            return jsonObject;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dismissProgress();
        // When result is null, the login flag and stored preferences are left as they were.
        if (result != null) {
            //返回登入頁，且登出
            Intent intent = new Intent(mActivity, LoginActivity.class);
            // CLEAR_TOP closes any activities above an existing LoginActivity in the task instead
            // of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("type", 9);
            mActivity.startActivity(intent);
            // apply updates the in-memory preference at once and writes to disk in the background,
            // so the flag is already false when later code reads it.
            spMemberLogin.edit().putBoolean("login", false).apply();
            AppUtils.clearSP(mActivity);//清空データ
            // Finishing after startActivity removes the calling screen from the back stack once
            // the login screen opens.
            mActivity.finish();

            DebugUtil.d("logout result =" + result.toString());
        }
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    /**
     * Can be called repeatedly: any exception from dismiss is swallowed, and the field ends up
     * null either way.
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
            // Clears the field even when the dialog was not showing or dismiss threw.
            dialogProgress = null;
        }
    }
}
