/*
 * Downloads the full push-message archive through makeGetZip, always sending the business-card
 * flag. Unlike the order and stock tasks, it parses the archive on the UI thread in onPostExecute.
 * After parsing, a status_code of 0 stores data.timestamp under "pushmsg_timestamp" in Customer;
 * any other code is logged. Null, empty or 超時 replies only produce debug lines, so nothing is
 * parsed or stored for them. Construct it with the activity and user details, then call execute
 * once.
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

public class GetPushZIPAPI extends AsyncTask<Object, Object, Object> {
    private final String mCompany;
    private final String mUserId;
    private SendMail mail;
    private boolean isMainActivity = false;
    private final Activity mActivity;

    public GetPushZIPAPI(Activity activity, String mCompany, String mUserId) {
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        mActivity = activity;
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
        params.put("language", LangUtils.getSysLangString(mActivity));
        params.put("is_business_card", "1");
        String target = ApiUtils.GETPUSHZIP;
        // PUSHMSGZIP names the archive; the result is cast to String in onPostExecute, so this
        // relies on makeGetZip returning text or null.
        Object _jsonObject = ApiUtils.makeGetZip(target, "POST", params, ApiUtils.PUSHMSGZIP);
        if (_jsonObject == null) {
            return null;
        } else {
            return _jsonObject;
        }
    }

    @Override
    protected void onPostExecute(Object _tmp) {
        if (_tmp != null) {
            if (!_tmp.toString().equals("")) {
                if (!_tmp.toString().equals("超時")) {
                    Customer mCustomer = new Customer(mActivity);
                    // The parser runs before status_code is read, so a non-zero status still
                    // reaches it. Because this is onPostExecute, the parsing runs on the UI
                    // thread.
                    new JsonParser().parserPushList(mActivity, (String) _tmp);
                    try {
                        // A missing status_code or data.timestamp throws JSONException, which is
                        // logged below and leaves "pushmsg_timestamp" unchanged.
                        JSONObject jsonObject = new JSONObject((String) _tmp);
                        final int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            final int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            mCustomer.setTimestamp("pushmsg_timestamp", timestamp);

                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"GetPushZIPAPI error code = " + statusCode);
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(),"Json Exception = " + err.toString());
                    }
                } else {
                    // These debug texts match those in GetPushByTimestampAPI, so the message alone
                    // does not show which of the two tasks wrote it.
                    DebugUtil.d("getPushMsgByTimestemp error");
                }
            } else {
                DebugUtil.d("getPushMsgByTimestemp zip error");
            }
        } else {
            DebugUtil.d("getPushMsgByTimestemp result error");
        }
    }


}
