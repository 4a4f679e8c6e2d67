/*
 * Sends company, user, machine serial and store address to the dispatch-history endpoint on a
 * background thread, and passes the returned data array to a DispatchHistoryActivity for display.
 * onPreExecute shows a spinner on the UI thread. doInBackground builds the POST form map and makes
 * the request. onPostExecute closes the spinner, then either shows an error dialog when nothing
 * came back or checks status_code and forwards the data array. The dialog field is the only state
 * the callbacks share, and dismissProgress clears it after dismissing.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchHistoryActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDispatchHistoryAPI extends AsyncTask<Void, Void, JSONObject> {

    /**
     * Builds the dialog and resolves strings, and its runtime type, checked with instanceof in
     * onPostExecute, decides which screen gets the result.
     */
    private Context mContext;
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;
    private final String mMachineStkSn;
    private final String mStoreAddress;

    public GetDispatchHistoryAPI(Context mContext, String company, String userId, String machineStkSn, final String storeAddress) {
        this.mContext = mContext;
        this.mCompany = company;
        this.mUserId = userId;
        this.mMachineStkSn = machineStkSn;
        this.mStoreAddress = storeAddress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The field is null on a fresh task, so each new instance creates its own spinner here.
        if (dialogProgress == null) {
            dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        }
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        JSONObject jsonObj = null;
        HashMap<String, String> values = new HashMap<>();
        values.put("com_ename", mCompany);
        values.put("user_id", mUserId);
        values.put("machine_stkSN", mMachineStkSn);
        values.put("dispatch_store_address", mStoreAddress);

        // Each map key becomes a POST form field. A null return is passed through unchanged and
        // makes onPostExecute show the JSON-error dialog.
        jsonObj = ApiUtils.makeHttpRequest(ApiUtils.GET_GET_DISPATCH_HISTORY, "POST", values);

        if (jsonObj != null) {
            return jsonObj;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // The spinner is dismissed before the error dialog appears, so the two are never shown
        // together.
        if (jsonObject == null) {
            dismissProgress();
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.GET_DISPATCH_APPOINTMENT);
        } else {
            JsonParser parser = new JsonParser();

            // Fetch the data array from the response
            try {
                int iState;
                JSONObject jsonObjData = new JSONObject(jsonObject.toString());
                iState = jsonObjData.getInt("status_code");
                // Only status_code 0 counts as success. Any other code is only logged, and the
                // spinner is still dismissed below.
                if (iState == 0) {
                    // A successful response reaches a screen only when the task was started from
                    // DispatchHistoryActivity. From any other context the data is not used.
                    if (mContext instanceof DispatchHistoryActivity) {
                        // "data" is turned to text and parsed again as an array. A missing key or
                        // a non-array value throws JSONException, which the catch below handles.
                        JSONArray jsonArray = new JSONArray(jsonObjData.get("data").toString());
                        DispatchHistoryActivity dispatchHistoryActivity = (DispatchHistoryActivity) mContext;
                        dispatchHistoryActivity.loadDispatchHistorySearch(jsonArray);
                    }
                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI error code = " + iState);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI Json Exception = " + e.toString());
                // Execution continues after the catch, so dismissProgress and the DispatchActivity
                // refresh below still run after a parse failure.
                dialogProgress.setProgressShowing(false);
            }
            dismissProgress();
            // This refresh runs after every non-null response, whatever its status code or parse
            // outcome.
            if (mContext instanceof DispatchActivity) {
                DispatchActivity dispatchActivity = (DispatchActivity) mContext;
                dispatchActivity.refresh();
            }
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancellation. Only the reference is
        // cleared here; the dialog is not dismissed by this method.
        dialogProgress = null;
    }

    /**
     * Dismisses only a dialog that is showing, then nulls the field, so repeated calls do nothing.
     */
    private void dismissProgress() {
        if ((dialogProgress != null) && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

}
