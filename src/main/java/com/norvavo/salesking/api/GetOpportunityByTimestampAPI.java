/*
 * Fetches opportunity changes since a stored timestamp and records the new timestamp for the next
 * call. doInBackground posts company, user, the timestamp and the system language. onPostExecute
 * closes the spinner, skips the empty and marker-string results with only a debug log, and sends
 * every other result to JsonParser.parserOppTimestampList before checking status. When status_code
 * is 0, data.timestamp is saved through Customer under the "opportunity" key; any other code is
 * logged on a separate thread. It takes an Activity rather than a Context, which supplies the
 * language lookup as well as the dialog.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOpportunityByTimestampAPI extends AsyncTask<Object, Object, Object> {

    private DialogProgress dialogProgress;
    private final Activity mActivity;
    private final String mCompany;
    private final String mUserId;
    /**
     * Sent as the decimal text of this int in the "timestamp" form field.
     */
    private final int mTimestamp;

    public GetOpportunityByTimestampAPI(Activity activity, String company, String userId, int timestamp) {
        this.mCompany = company;
        this.mUserId = userId;
        this.mActivity = activity;
        this.mTimestamp = timestamp;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // No reuse check: every run creates a new spinner, labelled through setTitle instead of a
        // progress message.
        dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
        dialogProgress.setTitle(mActivity.getString(R.string.notify_msg_syncing));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Object[] strings) {
        Object obj = null;
        HashMap<String, String> values = new HashMap<>();
        values.put("com_ename", mCompany);
        values.put("user_id", mUserId);
        values.put("timestamp", String.valueOf(mTimestamp));
        // The language comes from the activity's system setting, so the response language follows
        // the device.
        values.put("language", LangUtils.getSysLangString(mActivity));

        // Posted to the opportunity-timestamp endpoint. A null result passes through to
        // onPostExecute, which only logs it.
        obj = ApiUtils.makeHttpRequest(ApiUtils.OPPORTUNITYTIMESTAMP, "POST", values);

        if (obj != null) {
            return obj;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The spinner is closed before the result is examined, so it is gone even on the early
        // return in the catch below.
        dismissProgress();
        if (result != null) {
            DebugUtil.d("Result != null");
            try {
                if ((dialogProgress != null) && dialogProgress.isShowing()) {
                    dialogProgress.setProgressShowing(false);
                    dialogProgress = null;
                }
            } catch (Exception e) {

            } finally {
                dialogProgress = null;
            }

            // The empty and marker-string results are only logged for debugging; the user sees no
            // dialog for them.
            if (!result.toString().equals("")) {
                if (!result.toString().equals("超時")) {
                    Customer customer = new Customer(mActivity);
                    JsonParser jsonParser = new JsonParser();
                    // The parser receives the response before status_code is read, so it runs even
                    // when the status is nonzero or the JSON check below fails.
                    jsonParser.parserOppTimestampList(mActivity, result.toString());
                    int status;
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        // status is assigned only here, which keeps it effectively final so the
                        // anonymous Runnable below may capture it.
                        status = jsonObject.getInt("status_code");
                        if (status == 0) {
                            JSONObject dataJSONobject = jsonObject.getJSONObject("data");
                            // A missing or non-integer data.timestamp throws JSONException before
                            // the save below, so the stored value keeps its old value.
                            final int timestamp = dataJSONobject.getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            // store timestamp
                            customer.setTimestamp("opportunity", timestamp);

                        } else {
                            // The log write runs on a separate thread, so onPostExecute returns
                            // without waiting for it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.OTHERLog(DateUtils.getDateTime(), "OPPORTUNITY error code = " + status);
                                }
                            }).start();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                        return;
                    }
                } else {
                    DebugUtil.d("OPPORTUNITY error");
                }
            } else {
                DebugUtil.d("OPPORTUNITY  error");
            }
        } else {
            DebugUtil.d("OPPORTUNITY result error");
        }
    }

    @Override
    public void onProgressUpdate(Object... values) {
        // Runs on the UI thread for each publishProgress call and resets the dialog title.
        dialogProgress.setTitle(mActivity.getString(R.string.notify_msg_syncing));
    }

    /**
     * Empty, and AsyncTask skips onPostExecute after cancellation, so neither the dismissal nor
     * the timestamp save happens then.
     */
    @Override
    protected void onCancelled() {
    }

    private void dismissProgress() {
        // The finally block clears the field whether or not dismiss throws, and any exception is
        // swallowed without logging.
        try {
            if ((dialogProgress != null) && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {
        } finally {
            dialogProgress = null;
        }
    }

}
