/*
 * Downloads appointment type and service item lists for a company and user while a spinner dialog
 * is shown. doInBackground posts to GET_APPOINTMENT_TYPE_DATA. onPostExecute stores
 * data.appointment_type_new and data.service_item in static JSONArray fields of
 * AddDispatchActivity and then calls its loadAppointmentTypeNew, so that screen reads the lists
 * from shared static state. A DispatchActivity host is refreshed after any non-null reply,
 * whatever its status.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddDispatchActivity;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppointmentTypeDataAPI extends AsyncTask<Void, Void, JSONObject> {


    private final String mCompany;
    private final String mUserId;
    private Context mContext;
    private DialogProgress dialogProgress;

    /**
     * Only stores the arguments; the context decides which activity is updated once the reply
     * arrives.
     */
    public GetAppointmentTypeDataAPI(Context context, String company, String userID) {
        mContext = context;
        mCompany = company;
        mUserId = userID;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // SPINNER is used here, while the dispatch tasks use HORIZONTAL.
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("com_ename", mCompany);
        parameter.put("user_id", mUserId);

        // Blocks the worker thread until the POST returns; a null reply flows on to the JSON error
        // dialog.
        JSONObject JObj = ApiUtils.makeHttpRequest(ApiUtils.GET_APPOINTMENT_TYPE_DATA, "POST", parameter);

        if (JObj != null)
            return JObj;
        else
            return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {

        if (result != null) {

            JsonParser jsonParser = new JsonParser();
            try {
                // Re-parses the reply from its string form before status_code is read.
                JSONObject jObj = new JSONObject(result.toString());
                int status_code = jObj.getInt("status_code");
                if (status_code == 0){
                    if (mContext instanceof AddDispatchActivity){
                        // Both arrays are rebuilt from their string forms and assigned before
                        // loadAppointmentTypeNew runs, because that method reads the static
                        // fields; a missing data, appointment_type_new or service_item key throws
                        // and skips the load.
                        AddDispatchActivity.appointmentTypeNewJSONArray = new JSONArray(((JSONObject)jObj.get("data")).get("appointment_type_new").toString());
                        AddDispatchActivity.serviceItemJSONArray = new JSONArray(((JSONObject)jObj.get("data")).get("service_item").toString());
                        ((AddDispatchActivity)mContext).loadAppointmentTypeNew();
                    }

                }else {
                    // A nonzero status leaves the static arrays unchanged and is only logged.
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI error code = " + status_code);
                }
            } catch (JSONException e) {
                // A JSON error is logged and the dialog hidden; the user gets no message.
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI Json Exception = " + e.toString());
                dialogProgress.setProgressShowing(false);
            }
            dismissProgress();
            // Refresh runs for every non-null reply, including a nonzero status or a JSON error.
            if(mContext instanceof DispatchActivity){
                ((DispatchActivity) mContext).refresh();
            }

        } else {
            // A null reply is reported to the user as a JSON error.
            dismissProgress();
            AppUtils.SystemDialog( mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.GET_DISPATCH_APPOINTMENT);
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
