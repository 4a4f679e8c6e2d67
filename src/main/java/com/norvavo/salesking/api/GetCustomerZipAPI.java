/*
 * Syncs the customer list by asking the server for a zipped customer payload, parsing it into
 * local storage and saving the server's timestamp. onPreExecute decides whether the caller is
 * MainActivity. Only in that case is a progress dialog created, and after a sync the chain
 * continues with GetTaskZipAPI. onPostExecute tells apart a null result, an empty result, the
 * timeout text and a JSON string. dismissProgress is where the dialog is closed and cleared.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerZipAPI extends AsyncTask<Object, Object, Object> {

    private final Activity mActivity;
    private SendMail mail;
    private DialogProgress dialogProgress;

    private final String mCompany;

    private final String mUserId;

    /**
     * Set in onPreExecute before doInBackground runs. Read on both threads to decide whether a
     * dialog exists and whether the task sync follows.
     */
    private boolean isMainActivity = false;


    public GetCustomerZipAPI(Activity activity, String company, String userId) {
        this.mCompany = company;
        this.mUserId = userId;
        this.mActivity = activity;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mActivity instanceof MainActivity) {
            isMainActivity = true;
            dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
            dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_syncing));
            dialogProgress.setProgressShowing(true);
        }
        mail = new SendMail(mActivity);
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
        // Progress values arrive as Objects, so each one is turned into text and parsed back to an
        // int.
        dialogProgress.setProgressValue(Integer.parseInt(String.valueOf(progress[0])));
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Sets the dialog value directly from the worker thread at 30 and then 50. Both calls are
        // skipped when no dialog was built.
        if (isMainActivity) dialogProgress.setProgressValue(30);

        //===== CUSTOMERZIP =====
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("com_ename", mCompany);
        params1.put("user_id", mUserId);
        params1.put("language", LangUtils.getSysLangString(mActivity));

        if (isMainActivity) dialogProgress.setProgressValue(50);
        // The result is later compared against an empty string and the timeout text, then cast to
        // String for parsing.
        Object json1 = ApiUtils.makeGetZip(ApiUtils.GETCUSTOMERZIP, "POST", params1, ApiUtils.CUSTOMERZIP);

        if (json1 != null) {
            return json1;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object resultValue) {
        if (resultValue != null) {
            // An empty string gets the same zip-error dialog as a null result.
            if (!resultValue.toString().equals("")) {
                //===== 超時 =====
                if (!resultValue.toString().equals("超時")) {

                    Customer customer = new Customer(mActivity);

                    // Customer data is parsed before status_code is checked, so the parser sees
                    // the payload whatever the status.
                    new JsonParser().parserCustomerList(mActivity, (String) resultValue);

                    try {
                        JSONObject object = new JSONObject((String) resultValue);
                        int status_code = object.getInt("status_code");
                        if (status_code == 0) {
                            // For status 0 the timestamp under data, say 12345, is written to the
                            // Customer preferences under customer_timestamp and also to the
                            // database through DBActions.
                            int dataTimestamp = object.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + dataTimestamp);
                            customer.setTimestamp("customer_timestamp", dataTimestamp);
                            DBActions.setCustomerTimestemp(dataTimestamp);
                        } else
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetCustomerZipAPI error code = " + status_code);

                        if (isMainActivity) {    // 若為第一次開啟 app 所做的同步，則記錄今天日期
                            if (DateUtils.autoSyncTaskTime())
                                customer.setCustomer(DateUtils.getDate(), 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                    }
                    if (isMainActivity) {
                        dismissProgress();
                        // Only a MainActivity sync moves on to the task download. It runs on its
                        // own cached thread pool rather than the default AsyncTask executor.
                        GetTaskZipAPI getTaskZipAPI = new GetTaskZipAPI(mActivity, mCompany, mUserId);
                        getTaskZipAPI.executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    // For MainActivity the dialog is already cleared, so this second call does
                    // nothing; other callers never had a dialog.
                    dismissProgress();
                } else {
                    if (isMainActivity) dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_connect_Timeout), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                    return;
                }
            } else {
                if (isMainActivity) dismissProgress();
                AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_zip_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETCUSTOMERZIP);
            }
        } else {
            if (isMainActivity) dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_zip_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETCUSTOMERZIP);
        }
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    /**
     * Swallows any error from dismissing the dialog, and the finally block clears the field in
     * every case, so repeated calls do nothing.
     */
    private void dismissProgress() {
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

}
