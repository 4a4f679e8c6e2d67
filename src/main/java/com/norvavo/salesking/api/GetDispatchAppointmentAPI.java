/*
 * Downloads dispatch appointments for a company and user behind a spinner dialog, stores them
 * through JsonParser and then refreshes the calling screen. doInBackground only makes the blocking
 * POST. For a non-null reply, onPostExecute checks status_code, parses on success, dismisses the
 * dialog and then asks a DispatchActivity to refresh. A null reply shows a JSON error dialog
 * instead.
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

import org.json.JSONException;
import org.json.JSONObject;

public class GetDispatchAppointmentAPI extends AsyncTask<Void, Void, JSONObject> {

    private Context mContext;
    private DialogProgress dialogProgress;

    private final String mCompany;
    private final String mUserId;
    /**
     * Used only after a successful parse, to tell an AddDispatchActivity which dispatch to load
     * punches for.
     */
    private final String mDispatchId;


    public GetDispatchAppointmentAPI(Context context, String company, String userId, String dispatchId) {
        this.mContext = context;
        this.mCompany = company;
        this.mUserId = userId;
        this.mDispatchId = dispatchId;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("com_ename", mCompany);
        params1.put("user_id", mUserId);
        JSONObject json = ApiUtils.makeHttpRequest(ApiUtils.GET_DISPATCH_APPOINTMENT, "POST", params1);

        if(json != null){
            return json;
        }else{
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject object) {
        if (object != null) {
            JsonParser jsonParser = new JsonParser();
            try {
                // The reply is copied into a new JSONObject by reparsing its text, and the parser
                // is handed that same text.
                JSONObject json = new JSONObject(object.toString());
                int status = json.getInt("status_code");
                if (status == 0) { //正常載入
                    jsonParser.parserDispatchAppointmentList(mContext, object.toString());
                    // AddDispatchActivity reloads the given dispatch right after the appointments
                    // are stored.
                    if(mContext instanceof AddDispatchActivity){
                        ((AddDispatchActivity)mContext).loadDispatchPunch(mDispatchId);
                    }
                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI error code = " + status);
                }
            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchAppointmentAPI Json Exception = " + e.toString());
                // On a JSON error the dialog is hidden first. dismissProgress then clears the
                // field only if the dialog still reports itself as showing.
                dialogProgress.setProgressShowing(false);
            }

            dismissProgress();
            // DispatchActivity refreshes whatever the status check found, including error codes
            // and JSON failures.
            if (mContext instanceof DispatchActivity)
                ((DispatchActivity) mContext).refresh();
        } else {
            dismissProgress();
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.GET_DISPATCH_APPOINTMENT);
        }
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    private void dismissProgress() {
        // The field is cleared only when the dialog is still showing; a hidden dialog keeps its
        // reference.
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

}
