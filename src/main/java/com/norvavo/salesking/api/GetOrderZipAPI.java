/*
 * Downloads the full order set as an archive through ApiUtils.makeGetZip and parses it into local
 * data on the worker thread. On the UI thread it then records the reply's timestamp in both
 * Customer preferences and DBActions. doInBackground returns the reply text, or null, to
 * onPostExecute. For a null, empty or 超時 reply, onPostExecute shows a system dialog, using the
 * connect-timeout message for 超時. When the activity is MainActivity and
 * DateUtils.autoSyncTaskTime() holds, it also calls Customer.setCustomer with today's
 * DateUtils.getDate() value and 1.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOrderZipAPI extends AsyncTask<Object, Object, Object> {
    private final String mCompany;
    private final String mUserId;
    private SendMail mail;
    /**
     * Set in onPreExecute and read in onPostExecute; both run on the UI thread, so no
     * synchronisation is needed between them.
     */
    private boolean isMainActivity = false;
    private final Activity mActivity;

    public GetOrderZipAPI(Activity activity, String mCompany, String mUserId) {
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
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] object) {
        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);
        params.put("language", LangUtils.getSysLangString(mActivity));
        String target = ApiUtils.GETOrderZIP;
        // The archive name ORDERZIP is passed with the target. The result is later cast to String,
        // so this relies on makeGetZip returning text or null.
        Object _jsonObject = ApiUtils.makeGetZip(target, "POST", params, ApiUtils.ORDERZIP);
        // Parsing happens here, before status_code is checked, and only for a non-null, non-empty
        // reply that is not the 超時 sentinel. Those same three cases skip parsing and get a dialog
        // in onPostExecute instead.
        if (_jsonObject != null && !_jsonObject.toString().equals("") && !_jsonObject.toString().equals("超時")) {
            new JsonParser().parserOrderList(mActivity, (String) _jsonObject);
        }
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
                    try {
                        JSONObject jsonObject = new JSONObject((String) _tmp);
                        final int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            // Example: a reply {"status_code":0,"data":{"timestamp":12345}} stores
                            // 12345 both under "order_timestamp" and through
                            // DBActions.setCustomerTimestemp.
                            final int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            mCustomer.setTimestamp("order_timestamp", timestamp);
                            DBActions.setCustomerTimestemp(timestamp);
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"GetOrderZipAPI error code = " + statusCode);
                        }
                        // Runs after either status branch. It is skipped when JSONException is
                        // thrown, because the catch block jumps past it.
                        if (isMainActivity) {
                            if(DateUtils.autoSyncTaskTime()) {
                                mCustomer.setCustomer(DateUtils.getDate(), 1);
                            }
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(),"Json Exception = " + err.toString());
                    }

                } else {

                    // For the 超時 reply nothing was parsed, and the user sees the connect-timeout
                    // message with a single confirm button.
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_connect_timeout), "", null, mActivity.getResources().getString(R.string.public_confirm), null);

                }
            } else {
                // An empty reply shows the zip-error message; the debug line appends the endpoint
                // constant so the failing call can be traced.
                AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_zip_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);

                DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETOrderZIP);
            }
        } else {
            // A null reply from makeGetZip shows the JSON-error message instead, again with the
            // endpoint appended in the debug log.
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_json_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);

            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.GETOrderZIP);
        }

    }


    @Override
    protected void onCancelled() {

    }


}
