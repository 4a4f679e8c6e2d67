/*
 * Fetches one user's push notification choices and saves them into the company configuration.
 * doInBackground posts the company, the user id and the system language through
 * ApiUtils.makeHttpRequest. For a status_code 0 reply, onPostExecute copies the task and
 * announcement push values into CompanyConfig. No dialog is shown on any path; failures are only
 * logged.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoAPI extends AsyncTask<Object, Object, Object> {
    private final Activity mActivity;
    private final String mCompany, mUserId;
    private boolean isMainActivity = false;
    private SendMail mail;

    public GetUserInfoAPI(Activity mActivity, String mCompany, String mUserId) {
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mActivity = mActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (mActivity instanceof MainActivity)
            isMainActivity = true;
        mail = new SendMail(mActivity);

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);

        // 取得語言
        String lang = LangUtils.getSysLangString(mActivity);
        params.put("language", lang);

        // A null reply reaches onPostExecute and is only logged as "result error".
        JSONObject rtnJson = ApiUtils.makeHttpRequest(ApiUtils.GETUSERINFO, "POST", params);
        if (rtnJson != null) {
            return rtnJson;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            if (!result.toString().equals("")) {
                // The "超時" sentinel is only logged here, with no dialog shown.
                if (!result.toString().equals("超時")) {
                    try {
                        JSONObject json = new JSONObject(result.toString());
                        int status_code = json.getInt("status_code");
                        String status_msg = json.getString("status_msg");
                        // "data" is read before status_code is compared. A reply without it throws
                        // even when the status is an error, so the outer catch logs a JSON
                        // exception instead of the error code.
                        JSONObject jsonData = json.getJSONObject("data");
                        if (status_code == 0) {
                            try {
                                // Both values are read before anything is stored. If
                                // "user_get_ann_push" is missing, neither switch is written, not
                                // even the task one.
                                int taskPush = jsonData.getInt("user_get_task_push");
                                int announcePush = jsonData.getInt("user_get_ann_push");
                                CompanyConfig sys_config = new CompanyConfig(mActivity);
                                // The server values are stored as they arrive, under the
                                // com_user_..._switch keys.
                                sys_config.setConfig("com_user_get_task_push_switch", taskPush);
                                sys_config.setConfig("com_user_get_ann_push_switch", announcePush);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                            }
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetUserInfoAPI error code = " + status_code);
                        }
                        // Code and message are joined without a separator, so status 0 with
                        // message "OK" logs as "0OK".
                        DebugUtil.d("GetUserInfoAPI status_msg = " + status_code + status_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                    }
                } else {
                    DebugUtil.d("GetUserInfoAPI error");
                }
            } else {
                DebugUtil.d("GetUserInfoAPI zip error");
            }
        } else {
            DebugUtil.d("GetUserInfoAPI result error");
        }
    }

    /**
     * Nothing is released on cancellation because this task opens no dialog.
     */
    @Override
    protected void onCancelled() {

    }

}
