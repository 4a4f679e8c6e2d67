/*
 * Fetches order changes since a given timestamp and hands the reply to JsonParser on the UI
 * thread. When the reply reports success, it stores the reply's timestamp under "order_timestamp"
 * in Customer preferences. doInBackground sends a POST form with company, user id, timestamp and
 * system language, and returns the JSON object or null. onPostExecute then branches on null, empty
 * text, the 超時 sentinel string and the reply's status_code. As an AsyncTask it runs once through
 * execute, which calls onPreExecute, doInBackground and onPostExecute in that order.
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

public class GetOrderByTimestampAPI extends AsyncTask<Object, Object, Object> {
    private final String mCompany;
    private final String mUserId;
   /**
    * Sent as the timestamp form field; the reply's own data.timestamp is what onPostExecute
    * persists under "order_timestamp".
    */
   private final int mTimestamp;
    private SendMail mail;
    private boolean isMainActivity = false;
    private final Activity mActivity;

    public GetOrderByTimestampAPI(Activity activity, String mCompany, String mUserId, int Timestamp) {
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
        // Blocking network call on the worker thread; a null result flows through to the last else
        // branch of onPostExecute, which only writes a debug line.
        JSONObject _json = ApiUtils.makeHttpRequest(ApiUtils.GETOrderTimestamp, "POST", params);
        if(_json == null){
            return null;
        }else {
            return _json;
        }
    }

    @Override
    protected void onPostExecute(Object _tmp) {
        if (_tmp != null) {
            if (!_tmp.toString().equals("")) {
                if (!_tmp.toString().equals("超時")) {
                    Customer mCustomer = new Customer(mActivity);
                    // The parser gets the whole reply before status_code is read, so it runs even
                    // when the status is non-zero, and a later JSONException does not undo its
                    // work.
                    new JsonParser().parserOrderTimestampList(mActivity, _tmp.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(_tmp.toString());
                        // getInt throws JSONException when status_code or data.timestamp is
                        // missing. That exception lands in the catch block and leaves the stored
                        // order timestamp unchanged.
                        final int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            final int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            mCustomer.setTimestamp("order_timestamp", timestamp);
                        } else {
                            // A non-zero status is logged from a separate short-lived thread, so
                            // the log call runs off the UI thread; nothing is stored in this case.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.OTHERLog(DateUtils.getDateTime(),"GetOrderByTimestampAPI error code = " + statusCode);
                                }
                            }).start();
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(),"Json Exception = " + err.toString());
                    }
                } else {
                    DebugUtil.d("GetOrderByTimestampAPI error");
                }
            } else {
                DebugUtil.d("GetOrderByTimestampAPI  error");
            }
        } else {
            DebugUtil.d("GetOrderByTimestampAPI result error");
        }
    }

    @Override
    protected void onCancelled() {

    }
}
