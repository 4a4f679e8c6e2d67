/*
 * Searches inventory by component name on a background thread and gives the result to
 * GetInventoryActivity. onPreExecute shows a spinner and doInBackground posts company, user and
 * component name. On a zero status_code, onPostExecute stores the "data" array in the static
 * GetInventoryActivity.componentSearchJSONArray field. It then calls loadInventoryList, which
 * takes no arguments, so the field must be assigned before that call. Null responses show an error
 * dialog, nonzero codes are only logged, and the spinner is dismissed on every path.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.activity.GetInventoryActivity;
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

public class GetInventoryAPI extends AsyncTask<Void, Void, JSONObject> {

    private Context mContext;
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;
    /**
     * Posted as "component_name", the search term for the inventory lookup.
     */
    private final String mComponentName;

    public GetInventoryAPI(Context mContext, String company, String userId, String componentName) {
        this.mContext = mContext;
        this.mCompany = company;
        this.mUserId = userId;
        this.mComponentName = componentName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Each task instance builds its own spinner, since the field starts out null.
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
        values.put("component_name", mComponentName);

        // Posts the three form fields to the inventory endpoint. A null result is returned
        // unchanged and handled as an error in onPostExecute.
        jsonObj = ApiUtils.makeHttpRequest(ApiUtils.GET_GET_INVENTORY, "POST", values);

        if (jsonObj != null) {
            return jsonObj;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // No response: close the spinner, then show the JSON-error dialog.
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
                // Only status_code 0 delivers data. Other values are logged and the activity's
                // static array is left untouched.
                if (iState == 0) {
                    // The result is stored and shown only when the task was started from
                    // GetInventoryActivity.
                    if (mContext instanceof GetInventoryActivity) {
                        // The static field is assigned only after the array parses. A missing or
                        // unparseable "data" value throws, goes to the catch, and leaves the
                        // previous search result in place.
                        GetInventoryActivity.componentSearchJSONArray = new JSONArray(jsonObjData.getString("data"));
                        GetInventoryActivity getInventoryActivity = (GetInventoryActivity) mContext;
                        // Must come after the static assignment above, because the new list is
                        // handed over through that field and not as an argument.
                        getInventoryActivity.loadInventoryList();
                    }
                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI error code = " + iState);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI Json Exception = " + e.toString());
                // Hides the spinner after a JSON failure. Control then falls through to
                // dismissProgress and the refresh check below.
                dialogProgress.setProgressShowing(false);
            }
            dismissProgress();
            // A DispatchActivity caller is refreshed after any non-null response, including failed
            // ones.
            if (mContext instanceof DispatchActivity) {
                DispatchActivity dispatchActivity = (DispatchActivity) mContext;
                dispatchActivity.refresh();
            }
        }
    }

    @Override
    protected void onCancelled() {
        // Called instead of onPostExecute after cancellation, and only drops the dialog reference.
        dialogProgress = null;
    }

    private void dismissProgress() {
        // Dismisses and clears only a showing dialog, so repeated calls do nothing.
        if ((dialogProgress != null) && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

}
