/*
 * Fetches push messages since a given timestamp, always sending the business-card flag. It parses
 * them on the worker thread and, when the parser returns a positive count, stores that count under
 * "pushmsg_cont". The JSON reply then reaches onPostExecute. On status_code 0 it stores
 * data.timestamp under "pushmsg_timestamp" and, if the caller is MainActivity, asks it to update
 * its push messages. Other codes are logged from a background thread. Parsing and the count write
 * happen in doInBackground, so they run before the status check and do not depend on it.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPushByTimestampAPI extends AsyncTask<Object, Object, Object> {
    private final String mCompany;
    private final String mUserId;
   private final int mTimestamp;
    private SendMail mail;
    private boolean isMainActivity = false;
    private final Activity mActivity;

    public GetPushByTimestampAPI(Activity activity, String mCompany, String mUserId, int Timestamp) {
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        mActivity = activity;
        mTimestamp = Timestamp;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mActivity instanceof MainActivity) {
            isMainActivity = true;
        }

        mail = new SendMail(mActivity);

    }

    @Override
    protected Object doInBackground(Object[] object) {
        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);
        params.put("timestamp", String.valueOf(mTimestamp));
        params.put("language", LangUtils.getSysLangString(mActivity));
        // is_business_card is always sent as "1" by this task.
        params.put("is_business_card", "1");
        JSONObject _json = ApiUtils.makeHttpRequest(ApiUtils.GETPUSHBYTIMESTAMP, "POST", params);
        if (_json == null) {
            return null;
        } else {
            Customer mCustomer = new Customer(mActivity);
            JsonParser jsonParser = new JsonParser();
            // parserPushTimestampList returns an int, and only a positive value is written.
            // Example: a return of 3 stores 3, while 0 leaves the stored "pushmsg_cont" as it was.
            int pushcont = jsonParser.parserPushTimestampList(mActivity, _json.toString());
            if (pushcont > 0) {
                mCustomer.setPushmsgCont("pushmsg_cont", pushcont);
            }
            return _json;
        }
    }

    @Override
    protected void onPostExecute(Object _tmp) {
        if (_tmp != null) {
            if (!_tmp.toString().equals("")) {
                if (!_tmp.toString().equals("超時")) {
                    final Customer mCustomer = new Customer(mActivity);
                    // This local is fixed at 0 and only logged; it is not the count computed in
                    // doInBackground.
                    int pushcont = 0;
                    DebugUtil.d("pushcont", String.valueOf(pushcont));
                    try {
                        JSONObject jsonObject = new JSONObject(_tmp.toString());
                        final int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            final int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            mCustomer.setTimestamp("pushmsg_timestamp", timestamp);
                            // updatePushMessage runs only on success and only after the new
                            // timestamp has been saved.
                            if (mActivity instanceof MainActivity) {
                                ((MainActivity) mActivity).updatePushMessage();
                            }
                        } else {
                            // A non-zero status stores nothing; the code is logged from a
                            // short-lived thread so the log call runs off the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.OTHERLog(DateUtils.getDateTime(),"GetPushByTimestampAPI error code = " + statusCode);
                                }
                            }).start();
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(),"Json Exception = " + err.toString());
                    }
                } else {
                    DebugUtil.d("getPushMsgByTimestemp error");
                }
            } else {
                DebugUtil.d("getPushMsgByTimestemp zip error");
            }
        } else {
            DebugUtil.d("getPushMsgByTimestemp result error");
        }
    }

    @Override
    protected void onCancelled() {

    }


}
