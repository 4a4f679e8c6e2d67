/*
 * Tells the server that one push notification, given by push_hist_id, was read by a user of a
 * company, while a horizontal progress dialog is shown. doInBackground posts the three ids to the
 * read endpoint and passes the JSON reply, or null, to onPostExecute. That method shows a dialog
 * for a timeout message, a nonzero status_code or a missing reply. It logs server errors and JSON
 * faults, and otherwise just closes the dialog.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReadAPI extends AsyncTask<Object, Object, Object> {
    private final Activity mActivity;
    private final String mCompany, mUserId, mPushhistId;
    private DialogProgress dialogProgress;

    public PushReadAPI(Activity mActivity, String mCompany, String mUserId, String mPushhistId) {
        this.mActivity = mActivity;
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mPushhistId = mPushhistId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        String str1 = mActivity.getString(R.string.notify_msg_data_sync);
        dialogProgress.setProgressMsg(str1);
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // Set from the background thread; onPostExecute raises it to 50 before the dialog closes.
        dialogProgress.setProgressValue(30);
        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);
        params.put("push_hist_id", mPushhistId);
        // Blocking POST run off the UI thread; the reply is returned as it came, with null meaning
        // no usable JSON.
        JSONObject json = ApiUtils.makeHttpRequest(ApiUtils.DISPATCH_READ,
                "POST", params);
        if (json != null) {
            return json;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialogProgress.setProgressValue(50);
        if (result != null) {
            JSONObject json ;
            try {

                // Re-parsed from its text; a missing status_msg or status_code throws into the
                // catch block.
                json = new JSONObject(result.toString());
                String strMsg = json.getString("status_msg");
                // This literal counts as a timeout: the connection-timeout dialog is shown, and
                // nothing is written through LogUtils.
                if (strMsg.trim().equals("超時")) {
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_connect_timeout),
                            "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("add customer = timeout");
                } else {
                    int code = json.getInt("status_code");
                    // A nonzero code shows the server message and logs it with a timestamp; for
                    // example, code 3 logs "PushReadAPI error code = 3, " followed by the message.
                    if (code != 0) {
                        dismissProgress();
                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                strMsg,
                                "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "PushReadAPI error code = " + code + ", " + strMsg);
                    } else {
                        dismissProgress();
                    }
                }
            } catch (JSONException e) {
                // JSON faults are logged with no dialog, so the user only sees the progress dialog
                // close.
                e.printStackTrace();
                dismissProgress();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                return;
            }
            // Reached after each branch that did not throw; it does nothing, since the branches
            // already left the field null.
            dismissProgress();
        } else {
            // No reply at all: the JSON-error dialog is shown and a debug line is written.
            dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                    mActivity.getString(R.string.notify_msg_api_json_error),
                    "", null, mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDCUSTOMER);
        }
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    /**
     * Unlike the try/finally version in the other tasks, exceptions from dismiss are not caught
     * here.
     */
    private void dismissProgress() {
        if (null != dialogProgress && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

    public interface OnTaskCompleteListener {
        void onTaskComplete(JSONObject jsonObject);
    }

}
