/*
 * Tells the server that one task has been read by a user, with no dialog, and only logs the
 * outcome. doInBackground posts the company, user, task id and system language through
 * ApiUtils.makeHttpRequest. onPostExecute rejects a null result, an empty text and the timeout
 * message in that order before reading status_code and status_msg, and it logs only non-zero
 * codes.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SetReadTaskAPI extends AsyncTask<Object,Object,Object> {

    private SendMail mail;
    /**
     * Sent to the server as a decimal string in the task_id field.
     */
    private final int mTaskId;
    private final String mCompany, mUserId;
    private final Activity mActivity;

    /**
     * Constructor of SetReadTaskAPI
     * @param mCompany company id
     * @param mUserId user id
     * @param mTaskId task id
     */
    public SetReadTaskAPI(Activity activity, String mCompany, String mUserId, int mTaskId) {
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mActivity = activity;
        this.mTaskId = mTaskId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mail = new SendMail(mActivity);
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> postDataParams = new HashMap<String, String>();
        postDataParams.put("com_ename", mCompany);
        postDataParams.put("user_id", mUserId);
        postDataParams.put("task_id", String.valueOf(mTaskId));
        postDataParams.put("language", LangUtils.getSysLangString(mActivity));
        JSONObject jsonResponse = ApiUtils.makeHttpRequest(ApiUtils.SETREADTASK, "POST", postDataParams);

        // A null response is passed through unchanged, and onPostExecute handles it first.
        if(jsonResponse != null)
            return jsonResponse;
        else
            return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            // toString on a JSONObject gives its JSON text, which is compared against the empty
            // string and the timeout message.
            if(!result.toString().equals("")){

                if(!result.toString().equals("超時")){
                    try {
                        JSONObject response = new JSONObject(result.toString());
                        int id = response.getInt("status_code");
                        String title = response.getString("status_msg");
                        // Any non-zero code counts as failure; the message is appended directly
                        // after the code with no separator.
                        if(id != 0){
                            String datetime = DateUtils.getDateTime();
                            LogUtils.OTHERLog(datetime, "SetReadTaskAPI error code = " + id + title);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String datetime = DateUtils.getDateTime();
                        LogUtils.OTHERLog(datetime, "Json Exception = " + e.toString());
                    }
                }else{
                    DebugUtil.d("SetReadTaskAPI Timeout");
                }
            }else{
                DebugUtil.d("SetReadTaskAPI empty");
            }
        }else{
            DebugUtil.d("SetReadTaskAPI  null");
        }
    }

    @Override
    protected void onCancelled() {}
}
