/*
 * Requests dispatch-history detail for one machine id on a background thread and passes the
 * returned array to the detail fragment inside DispatchHistoryActivity. The flow matches the other
 * request tasks. A spinner is shown in onPreExecute, the form map is posted in doInBackground, and
 * onPostExecute dismisses the spinner, then shows an error dialog or delivers the data. Delivery
 * depends on two things: the launching context must be a DispatchHistoryActivity, and that
 * activity must hold a fragment registered under the tag looked up in onPostExecute.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.DispatchHistoryActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.fragment.dispatch.Fragment_GetHistoryResultDetail;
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

public class GetDispatchHistoryDetailAPI extends AsyncTask<Void, Void, JSONObject> {

    private Context mContext;
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;
    /**
     * Sent as "machine_id", where the history list task sends a machine serial and store address
     * instead.
     */
    private final String mMachineId;

    public GetDispatchHistoryDetailAPI(Context mContext, String company, String userId, String machineId) {
        this.mContext = mContext;
        this.mCompany = company;
        this.mUserId = userId;
        this.mMachineId = machineId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A fresh task starts with a null field, so the spinner is created once per task.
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
        values.put("machine_id", mMachineId);

        // Uses the same endpoint constant as the history list task; only the form fields differ. A
        // null result is returned as is.
        jsonObj = ApiUtils.makeHttpRequest(ApiUtils.GET_GET_DISPATCH_HISTORY, "POST", values);

        if (jsonObj != null) {
            return jsonObj;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // With no response, the spinner is closed first and an error dialog with a confirm button
        // is shown. Nothing else happens on this path.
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
                // getInt throws JSONException when "status_code" is missing or not numeric. The
                // catch below handles it.
                iState = jsonObjData.getInt("status_code");
                // Zero is the only success code. Other codes are logged with the task's log prefix
                // and nothing is delivered.
                if (iState == 0) {
                    if (mContext instanceof DispatchHistoryActivity) {
                        // The cast works because the instanceof check passed. The fragment manager
                        // is then searched for the detail fragment by its tag.
                        FragmentActivity fragmentActivity = (FragmentActivity) mContext;
                        // findFragmentByTag returns null when no fragment was added under this
                        // tag. The detail fragment must therefore already be attached before the
                        // response arrives.
                        Fragment_GetHistoryResultDetail fragmentGetHistoryResultDetail = (Fragment_GetHistoryResultDetail) fragmentActivity.getSupportFragmentManager().findFragmentByTag("dispatchGetHistoryResultDetail");
                        // The array is parsed after the fragment lookup. A non-array "data" value
                        // ends in the catch, and the fragment receives nothing.
                        JSONArray jsonArray = new JSONArray(jsonObjData.get("data").toString());
                        fragmentGetHistoryResultDetail.loadGetHistoryResultDetailList(jsonArray);
                    }
                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI error code = " + iState);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI Json Exception = " + e.toString());
                // Hides the spinner after a parse error. Control then continues to dismissProgress
                // and the DispatchActivity check below.
                dialogProgress.setProgressShowing(false);
            }
            dismissProgress();
            // Runs after every non-null response, so a DispatchActivity caller refreshes whether
            // the request succeeded or not.
            if (mContext instanceof DispatchActivity) {
                DispatchActivity dispatchActivity = (DispatchActivity) mContext;
                dispatchActivity.refresh();
            }
        }
    }

    @Override
    protected void onCancelled() {
        // Runs in place of onPostExecute when the task is cancelled, and only drops the dialog
        // reference.
        dialogProgress = null;
    }

    /**
     * The dialog is dismissed and cleared only while showing. A null or hidden dialog is left as
     * it is.
     */
    private void dismissProgress() {
        if ((dialogProgress != null) && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

}
