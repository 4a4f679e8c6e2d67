/*
 * Downloads the full task package for a company and user, stores it through
 * JsonParser.parserTaskList and records the server timestamp that comes with it. After storing, a
 * TodayTaskActivity host starts a GetCustomerZipAPI download and refreshes its task list, while
 * any other host is sent back to MainActivity. Empty, null and timed-out replies skip storage and
 * show a notice dialog instead. The progress dialog opened in onPreExecute is dismissed on each of
 * these paths.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTaskZipAPI extends AsyncTask<Object, Object, Object> {
    private final Activity mActivity;
    private final String mCompany, mUserId;
    private DialogProgress dialogProgress;
    private SendMail mail;

    public GetTaskZipAPI(Activity mActivity, String mCompany, String mUserId) {
        this.mActivity = mActivity;
        this.mCompany = mCompany;
        this.mUserId = mUserId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setMessage(mActivity.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mActivity);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        String lang = "";

        dialogProgress.setProgressValue(50);

        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);

        lang = LangUtils.getSysLangString(mActivity);
        params.put("language", lang);

        dialogProgress.setProgressValue(30);

        // ApiUtils.TASKZIP is passed with the endpoint. A null return leads to the zip error
        // notice in onPostExecute.
        Object rtnJson = ApiUtils.makeGetZip(ApiUtils.GETTASKZIP, "POST", params, ApiUtils.TASKZIP);
        if (rtnJson != null) {
            return rtnJson;
        } else {
            dialogProgress.setProgressValue(20);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        if (o != null) {
            if (!o.toString().equals("")) {
                if (!o.toString().equals("超時")) {
                    Customer customer = new Customer(mActivity);

                    JsonParser parser = new JsonParser();
                    // The parser runs before status_code is checked, so every non-empty,
                    // non-timeout reply reaches it, including replies that carry an error code.
                    parser.parserTaskList(mActivity, (String) o);

                    int status_code;
                    try {
                        JSONObject json = new JSONObject((String) o);
                        status_code = json.getInt("status_code");
                        if (status_code == 0) {// 成功
                            // The timestamp is read from data.timestamp as an int and saved twice:
                            // under "task_timestamp" in the Customer preferences and through
                            // DBActions. A missing key is logged and nothing is saved, but the
                            // follow-up steps below still run.
                            int timestamp = json.getJSONObject("data").getInt("timestamp");
                            customer.setTimestamp("task_timestamp", timestamp);
                            DBActions.setTaskTimestemp(timestamp);
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetTaskZipAPI error code = " + status_code);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                    }

                    UserInfo userInfo = new UserInfo(mActivity);
                    // The customer download is started only for TodayTaskActivity. It runs as its
                    // own AsyncTask, so the list refresh below does not wait for it.
                    if (mActivity instanceof TodayTaskActivity)
                        new GetCustomerZipAPI(mActivity, userInfo.getUserInfo("com_ename"), userInfo.getUserInfo("user_id")).execute();

                    // 加入listview
                    if (mActivity instanceof TodayTaskActivity)
                        ((TodayTaskActivity) mActivity).setTaskToListView("");
                    else
                        returnMainActivity(mActivity);

                    // Dismissed after the follow-up navigation or refresh has been started.
                    dismissProgress();
                } else {
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_connect_Timeout), "", null,
                            mActivity.getResources().getString(R.string.public_confirm), null);
                }
            } else {
                dismissProgress();
                AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                        mActivity.getString(R.string.notify_msg_api_zip_error), "", null,
                        mActivity.getResources().getString(R.string.public_confirm), null);
                DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETTASKZIP);
            }
        } else {
            dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                    mActivity.getString(R.string.notify_msg_api_zip_error), "", null,
                    mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETTASKZIP);
        }
    }

    @Override
    protected void onCancelled() {
        // Cancellation skips onPostExecute, so only the reference is cleared here.
        dialogProgress = null;
    }

    /**
     * Any exception from dismiss is swallowed, and the field is cleared in every path.
     */
    private void dismissProgress() {
        try {
            if (dialogProgress != null) {
                if (dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                    dialogProgress = null;
                }
            }
        } catch (Exception ignored) {
        } finally {
            dialogProgress = null;
        }
    }

    /**
     * Does nothing when the host is already MainActivity. Otherwise it starts MainActivity with
     * extra "type" = 1 and FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing
     * MainActivity instance in the task. setFlags replaces any flags set earlier.
     */
    private void returnMainActivity(Activity mActivity) {
        Intent intent = null;
        if (mActivity instanceof MainActivity) {
            intent = null;
        } else {
            intent = new Intent(mActivity, MainActivity.class);
            intent.putExtra("type", 1);
        }

        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(intent);
        }
    }
}
