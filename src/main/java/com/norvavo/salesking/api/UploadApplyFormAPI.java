/*
 * Sends an apply form for a channel store to the apply form endpoint as a POST of string fields,
 * and on success passes the new apply_form_id to ApplyActivity for its image upload. onPreExecute
 * shows a sync spinner, doInBackground hands the fields to ApiUtils.makeHttpRequest and returns
 * its JSONObject or null, and onPostExecute reads status_msg and then status_code to pick a
 * timeout dialog, a dialog with the server's message, or the success path.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.ApplyActivity;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadApplyFormAPI extends AsyncTask<Object, Object, Object> {
    private final String mCompany, mUserId, mApplyFormContent;
    private final Activity mActivity;
    private final int mChannelId;
    private final int mStoreId;
    private final int mApplyFormType;
    private DialogProgress dialogProgress;
    private SendMail mail;

    /**
     * Only stores the arguments; the ids and the type are sent later as decimal strings, so ch_id
     * 12 becomes "12".
     */
    public UploadApplyFormAPI(Activity activity, String company, String user_id, int ch_id, int ch_store_id, int apply_form_type, String apply_form_content) {
        mActivity = activity;
        mCompany = company;
        mUserId = user_id;
        mChannelId = ch_id;
        mStoreId = ch_store_id;
        mApplyFormType = apply_form_type;
        mApplyFormContent = apply_form_content;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Unlike the log upload, this spinner is shown whatever the host activity is.
        dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_data_sync));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mActivity);
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap<String, String> dataSet = new HashMap<>();
        dataSet.put("com_ename", mCompany);
        dataSet.put("user_id", mUserId);
        dataSet.put("ch_id", String.valueOf(mChannelId));
        dataSet.put("ch_store_id", String.valueOf(mStoreId));
        dataSet.put("apply_form_type", String.valueOf(mApplyFormType));
        dataSet.put("apply_form_content", mApplyFormContent);
        dataSet.put("language", LangUtils.getSysLangString(mActivity));
        // The result is either null or a JSONObject; onPostExecute turns it back into text with
        // toString and parses it again.
        JSONObject response = ApiUtils.makeHttpRequest(ApiUtils.UploadApplyForm, "POST", dataSet);
        return response != null ? response : null;

    }

    @Override
    protected void onPostExecute(Object form) {
        if (form != null) {
            try {
                JSONObject jsonObject = new JSONObject(form.toString());
                String msg = jsonObject.getString("status_msg");
                // status_msg is compared with the timeout string before status_code is read, so a
                // timeout reply needs no status_code field.
                if (msg.trim().equals("超時")) {
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_connect_timeout), "", null,
                            mActivity.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("add UploadApplyFormAPI = timeout");
                } else {
                    int status_code = jsonObject.getInt("status_code");

                    // Any nonzero code shows the server's own status_msg in a dialog and writes
                    // the code and message to the other log.
                    if (status_code != 0) {
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        dismissProgress();
                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), msg, "", null,
                                mActivity.getResources().getString(R.string.public_confirm), null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "UploadApplyFormAPI error code = " + status_code + ", " + msg);
                    } else {
                        // Success requires data.apply_form_id; if it is missing, JSONException
                        // sends control to the catch, which only logs and dismisses the spinner.
                        JSONObject data = jsonObject.getJSONObject("data");
                        int apply_form_id = data.getInt("apply_form_id");
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        dismissProgress();
                        // For ApplyActivity the image upload starts on the current thread.
                        if (mActivity instanceof ApplyActivity) {
                            ((ApplyActivity) mActivity).UploadApplyFormImage(apply_form_id);
                        }
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
                dismissProgress();
            }
            // Runs after every parsed branch; the extra call does nothing once the field has been
            // set to null.
            dismissProgress();

        } else {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            // A null result from makeHttpRequest leads to the generic JSON-error dialog.
            dismissProgress();
            //沒有得到任何資料回復
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                    mActivity.getString(R.string.notify_msg_api_json_error), "", null,
                    mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d("add UploadApplyFormAPI = timeout");
        }
    }

    @Override
    protected void onCancelled() {
        // Cancelling drops the reference without dismissing it, so later dismissProgress calls
        // find null and return.
        dialogProgress = null;
    }

    /**
     * The field is set to null in finally on every path, so repeated calls do nothing and an
     * exception from dismiss is ignored.
     */
    private void dismissProgress() {
        try {
            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception ignored) {
        } finally {
            dialogProgress = null;
        }
    }
}
