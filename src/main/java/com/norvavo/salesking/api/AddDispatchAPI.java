/*
 * Posts a dispatch arrival date for a company, user and dispatch id to the ADD_DISPATCH endpoint
 * on a background thread while a horizontal progress dialog is shown. onPreExecute creates the
 * dialog, doInBackground builds the form map and returns the parsed reply or null, and
 * onPostExecute decides the outcome on the UI thread. A status_code of 0 starts
 * GetDispatchAppointmentAPI with an empty dispatch id. A timeout marker, a nonzero code or a null
 * reply shows a notify dialog, and a parse failure is only logged; the progress dialog is
 * dismissed in all of these cases.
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
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDispatchAPI extends AsyncTask<Object, Object, Object> {


    public interface OnTaskCompleteListener {
        void onTaskComplete(JSONObject jObj);
    }

    /**
     * Created in onPreExecute and set to null by dismissProgress and onCancelled; dismissProgress
     * checks for null, so calling it again after a dismissal does nothing.
     */
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;
    private final String mDispatchArrivalDate;
    private final String mLanguage;
    private final String mDispatchId;
    private final Activity mActivity;


    /**
     * Only stores the arguments; no request happens until the task is executed, and each value is
     * sent unchanged as a form field.
     */
    public AddDispatchAPI(Activity mActivity, String mCompany, String mUserId, String dispatchId, String dispatchArrivalDate, String language) {
        this.mActivity = mActivity;
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mDispatchId = dispatchId;
        this.mDispatchArrivalDate = dispatchArrivalDate;
        this.mLanguage = language;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_data_sync));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The bar is set to 30 before the request and to 50 when the reply reaches onPostExecute.
        dialogProgress.setProgressValue(30);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("com_ename", mCompany);
        parameter.put("user_id", mUserId);
        parameter.put("dispatch_id",mDispatchId);
        parameter.put("dispatch_arrival_date", mDispatchArrivalDate);
        parameter.put("language", mLanguage);

        // Blocks this worker thread until the POST completes; the map keys are the server's field
        // names, so renaming one changes what the endpoint receives.
        JSONObject JObj = ApiUtils.makeHttpRequest(ApiUtils.ADD_DISPATCH, "POST", parameter);

        // A null reply is passed on as null, which onPostExecute reports with the JSON error
        // dialog.
        if (JObj != null)
            return JObj;
        else
            return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialogProgress.setProgressValue(50);
        if (result != null) {
            try {
                // Re-parses the reply from its string form so the checks below work on a fresh
                // object.
                JSONObject jObj = new JSONObject(result.toString());

                // The status message is compared with the timeout marker before status_code is
                // read, so a timeout reply shows the connect-timeout dialog even when it has no
                // status_code field.
                if (jObj.getString("status_msg").trim().equals("超時")) {
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_connect_timeout), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("add customer = timeout");

                } else {
                    int status_code = jObj.getInt("status_code");
                    String status_msg = jObj.getString("status_msg");

                    // On success, appointments are reloaded by starting GetDispatchAppointmentAPI
                    // with an empty dispatch id on a new cached thread pool; this task's dialog is
                    // still closed by the shared dismiss after the try block.
                    if (status_code == 0) {
                        new GetDispatchAppointmentAPI(mActivity,mCompany, mUserId,"").executeOnExecutor(Executors.newCachedThreadPool());

                    }else {
                        dismissProgress();
                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), status_msg, "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "AddCustomerAPI error code = " + status_code + ", " + status_msg);
                    }
                }


            } catch (JSONException e) {
                // A missing or mistyped field ends up here: the dialog is closed and the error
                // logged, but the user sees no message.
                e.printStackTrace();
                dismissProgress();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
            }
            // Runs after every non-null branch; dismissProgress has already nulled the field on
            // the error paths, so this second call has no effect there.
            dismissProgress();
        } else {
            // A null reply means the request produced no JSON, so the user gets the JSON error
            // dialog.
            dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_json_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDCUSTOMER);
        }

    }

    @Override
    protected void onCancelled () {
        // Only drops the reference so later dismissProgress calls skip the dialog; the dialog
        // itself is not dismissed here.
        dialogProgress = null;
    }

    private void dismissProgress () {
        // The null and isShowing guard means only the first call dismisses; after it nulls the
        // field, later calls return at once.
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }
}
