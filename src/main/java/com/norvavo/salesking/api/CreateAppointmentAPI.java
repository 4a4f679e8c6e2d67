/*
 * Creates a service appointment on the server from store and machine details and, on success
 * inside AddDispatchActivity, loads that dispatch's appointment data. onPreExecute opens a
 * horizontal progress dialog, and doInBackground posts nine form fields to GET_CREATE_APPOINTMENT
 * and returns the reply or null. onPostExecute on the UI thread branches on the timeout marker,
 * the status_code and parse errors. The follow-up GetDispatchAppointmentAPI uses the dispatch_id
 * from the reply, while the error paths dismiss the dialog and show the server message or a JSON
 * error dialog.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddDispatchActivity;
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

public class CreateAppointmentAPI extends AsyncTask<Object, Object, Object> {


    public interface OnTaskCompleteListener {
        void onTaskComplete(JSONObject jObj);
    }

    /**
     * Created in onPreExecute and nulled by dismissProgress or onCancelled, so a second
     * dismissProgress call does nothing.
     */
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;
    private final String mDispatchStoreId;
    private final String mDispatchStoreAddress;
    private final String mDispatchStoreName;
    private final String mMachineStkName;
    private final String mMachineStkID;
    private final String mMachineStkSN;
    private final String mServiceItemId;
    private final Activity mActivity;


    /**
     * The nine strings after the activity are assigned by position to company, user, store id,
     * address, store name, stkName, stkID, stkSN and service item id; all share one type, so a
     * swapped argument is not caught at compile time.
     */
    public CreateAppointmentAPI(Activity activity, String company, String userId, String storeId, String address, String storeName, String stkName, String mmachineStkID, String machineStkSN, String serivceItemId) {
        mActivity = activity;
        mCompany = company;
        mUserId = userId;
        mDispatchStoreId = storeId;
        mDispatchStoreAddress = address;
        mDispatchStoreName = storeName;
        mMachineStkName = stkName;
        mMachineStkID = mmachineStkID;
        mMachineStkSN = machineStkSN;
        mServiceItemId = serivceItemId;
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
        // The bar is set to 30 before the request and to 50 when the reply is handled.
        dialogProgress.setProgressValue(30);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("com_ename", mCompany);
        parameter.put("user_id", mUserId);
        parameter.put("dispatch_store_id", mDispatchStoreId);
        parameter.put("dispatch_store_address", mDispatchStoreAddress);
        parameter.put("dispatch_store_name", mDispatchStoreName);
        parameter.put("machine_stkName", mMachineStkName);
        parameter.put("machine_stkID", mMachineStkID);
        parameter.put("machine_stkSN", mMachineStkSN);
        // Keys are the server's field names; the machine_stk keys keep their mixed case and must
        // match it exactly.
        parameter.put("service_item_id", mServiceItemId);

        // Blocks the worker thread until the POST returns; a null reply flows on to the JSON error
        // dialog.
        JSONObject JObj = ApiUtils.makeHttpRequest(ApiUtils.GET_CREATE_APPOINTMENT, "POST", parameter);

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
                // Re-parses the reply from its string form before any field is read.
                JSONObject jObj = new JSONObject(result.toString());

                // The timeout marker is checked before status_code, so a timeout reply needs no
                // status_code field.
                if (jObj.getString("status_msg").trim().equals("超時")) {
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_connect_timeout), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("add customer = timeout");

                } else {
                    int status_code = jObj.getInt("status_code");
                    String status_msg = jObj.getString("status_msg");

                    if (status_code == 0) {
                        // org.json's getString throws when dispatch_id is absent, so a success
                        // reply without it ends in the catch block rather than failing the null
                        // check below.
                        String dispatch_id = jObj.getString("dispatch_id");
                        if (dispatch_id != null) {
                            // Only an AddDispatchActivity host starts the follow-up load;
                            // elsewhere a successful create just closes the dialog.
                            if (mActivity instanceof AddDispatchActivity){
                                // A freshly created cached thread pool runs the follow-up, so it
                                // is not queued behind other tasks on AsyncTask's default serial
                                // executor.
                                new GetDispatchAppointmentAPI(mActivity, mCompany, mUserId, dispatch_id).executeOnExecutor(Executors.newCachedThreadPool());
                            }
                        }

                    }else {
                        // A nonzero code shows the server's own status_msg to the user and writes
                        // it to the log file.
                        dismissProgress();
                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), status_msg, "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "AddCustomerAPI error code = " + status_code + ", " + status_msg);
                    }
                }


            } catch (JSONException e) {
                // A missing or mistyped field is logged and the dialog closed, with no message to
                // the user.
                e.printStackTrace();
                dismissProgress();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
            }
            // Runs after every non-null branch; where an earlier dismissProgress already nulled
            // the field, this call has no effect.
            dismissProgress();
        } else {
            // A null reply is reported to the user as a JSON error.
            dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_json_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDCUSTOMER);
        }

    }

    @Override
    protected void onCancelled () {
        // Only drops the reference; the dialog is not dismissed here.
        dialogProgress = null;
    }

    private void dismissProgress () {
        // Dismisses at most once: the first call nulls the field, and later calls fail the null
        // check.
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }
}
