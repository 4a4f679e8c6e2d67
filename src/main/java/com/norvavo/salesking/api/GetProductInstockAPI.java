/*
 * Syncs product stock by downloading the stock archive through makeGetZip and parsing it with
 * JsonParser.parserProductInstoc on the worker thread. A spinner dialog created in onPreExecute
 * stays visible during the work. onPostExecute reads status_code only to log failures, and asks
 * ProductSerchActivity to refresh its update date when that is the caller. Every branch of
 * onPostExecute closes the spinner through dismissProgress, while onCancelled only clears the
 * dialog field. Call execute from the UI thread, since onPreExecute builds a dialog on the
 * activity.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.ProductSerchActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步產品庫存
 * GETPRODUCTINSTOCK
 */

public class GetProductInstockAPI extends AsyncTask<Object, Object, Object> {

    private final String mCompany;
    private final String mUserId;
    /**
     * Created in onPreExecute and set to null by dismissProgress or onCancelled; null means no
     * spinner is held.
     */
    private DialogProgress dialogProgress;
    private SendMail mail;
    private boolean isMainActivity = false;
    private final Activity mActivity;

    public GetProductInstockAPI(Activity activity, String mCompany, String mUserId) {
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
        // The spinner is shown before the network work starts and stays up until onPostExecute
        // reaches dismissProgress.
        dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_syncing));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mActivity);

    }


    @Override
    protected Object doInBackground(Object[] object) {
        HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);
        params.put("language", LangUtils.getSysLangString(mActivity));
        String target = ApiUtils.GETPRODUCTINSTOCK;
        // PRODUCTINSTOCKZIP names the archive; the result is treated as a String both here and in
        // onPostExecute.
        Object _jsonObject = ApiUtils.makeGetZip(target, "POST", params, ApiUtils.PRODUCTINSTOCKZIP);
        // The same three checks as onPostExecute guard the parse, so a null, empty or 超時 reply is
        // never parsed.
        if (_jsonObject != null && !_jsonObject.toString().equals("") && !_jsonObject.toString().equals("超時")) {
            new JsonParser().parserProductInstoc(mActivity, (String) _jsonObject);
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

                    // The archive was already parsed in doInBackground, before the status check,
                    // so a non-zero status still reaches the parser.
                    try {
                        JSONObject jsonObject = new JSONObject((String) _tmp);
                        final int statusCode = jsonObject.getInt("status_code");
                        if (statusCode != 0) {
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetProductInstockAPI error code = " + statusCode);
                        }
                        // dismissProgress can be called more than once: after the first call the
                        // field is null, so the later call at the end of this branch does nothing.
                        dismissProgress();
                    } catch (JSONException err) {
                        dismissProgress();
                        err.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + err.toString());
                    }
                    // This sits outside the try block, so the refresh happens whether status_code
                    // was zero, non-zero or unreadable.
                    if (mActivity instanceof ProductSerchActivity)
                        ((ProductSerchActivity) mActivity).refreshUpdateDate();
                    dismissProgress();
                } else {
                    dismissProgress();
                    DebugUtil.d("GetProductInstock error");
                }
            } else {
                dismissProgress();
                DebugUtil.d("GetProductInstock zip error");
            }
        } else {
            dismissProgress();
            DebugUtil.d("GetProductInstock result error");
        }
    }


    @Override
    protected void onCancelled() {
        // Only the reference is cleared here, so dismissProgress does nothing if it is called
        // after a cancel.
        dialogProgress = null;
    }

    /**
     * Dismisses the spinner if it is showing and always nulls the field in finally. Any exception
     * from dismiss is swallowed, so repeated calls cannot throw.
     */
    private void dismissProgress() {
        try {

            if (dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {

        } finally {

            dialogProgress = null;
        }
    }

}
