/*
 * Downloads machine and store data for AddDispatchActivity through ApiUtils.makeGetZip on a
 * background thread. onPreExecute shows a spinner. doInBackground posts company and user, and
 * onPostExecute sorts the result by its string form. Null shows the JSON-error dialog, an empty
 * string shows the zip-error dialog, and one marker literal shows the connect-timeout dialog. Any
 * other result is parsed as JSON, and a zero status_code sends the full response text to
 * JsonParser.parserDispatchBlankSheetDataList before AddDispatchActivity reloads. Every branch
 * ends by dismissing the spinner, and dismissProgress always clears the dialog field, even if
 * dismissing throws.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddDispatchActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The result type is Object, because makeGetZip's return value is passed on as received and
 * checked only through its string form.
 */
public class GetMachineAndStoreZipAPI extends AsyncTask<Void, Void, Object> {
    private Context mContext;
    private DialogProgress dialogProgress;
    private final String mCompany;
    private final String mUserId;

    public GetMachineAndStoreZipAPI(Context mContext, String company, String userId) {
        this.mContext = mContext;
        this.mCompany = company;
        this.mUserId = userId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The field starts out null, so this creates the spinner for the task.
        if (dialogProgress == null) {
            dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        }
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        Object obj = null;
        HashMap<String, String> values = new HashMap<>();
        // Only company and user are posted. Unlike the other request tasks, no language or
        // timestamp fields are sent.
        values.put("com_ename", mCompany);
        values.put("user_id", mUserId);

        // The result is checked below as a string; the trailing MACHINEANDSTOREZIP is passed
        // through to makeGetZip unchanged.
        obj = ApiUtils.makeGetZip(ApiUtils.GET_MACHINE_AND_STORE_ZIP, "POST", values, ApiUtils.MACHINEANDSTOREZIP);

        // Passes the makeGetZip result through unchanged, including null.
        if (obj != null) {
            return obj;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object obj) {
        // A null result skips all string checks, dismisses the spinner, and shows the JSON-error
        // dialog.
        if (obj == null) {
            dismissProgress();
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.GETOrderZIP);
        } else {
            // An empty string is not parsed. It shows the zip-error dialog in the else branch
            // below.
            if (!obj.toString().equals("")) {
                // A result equal to this literal shows the connect-timeout dialog instead of being
                // parsed.
                if (!obj.toString().equals("超時")) {
                    JsonParser parser = new JsonParser();
                    try {
                        // The cast requires the result to be a String. Any other type throws
                        // ClassCastException, which the broad catch below turns into a dialog.
                        JSONObject jsonObject = new JSONObject((String) obj);
                        int state = jsonObject.getInt("status_code");
                        // On status 0 a notice dialog is shown first, then the parser gets the
                        // whole response text, not only its "data" part, and then the screen
                        // reloads.
                        if (state == 0) {
                            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), "取得資料成功", "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
                            parser.parserDispatchBlankSheetDataList(mContext, (String) obj);
                            // loadData runs after parsing, so the screen reloads only once the
                            // parser has processed the response.
                            if (mContext instanceof AddDispatchActivity) {
                                AddDispatchActivity addDispatchActivity = (AddDispatchActivity) this.mContext;
                                addDispatchActivity.loadData();
                            }
                        } else {
                            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), "取得資料失敗", "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetDispatchComponentZipAPI error code = " + state);
                        }
                    } catch (Exception e) {
                        AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), "取得資料異常 :" + e.toString(), "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
                    }
                    // Runs after the success, failure and exception paths alike, so the spinner
                    // closes on every non-marker result.
                    dismissProgress();
                } else {
                    dismissProgress();
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_connect_timeout), "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
                }
            } else {
                dismissProgress();
                AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_zip_error), "", null, this.mContext.getResources().getString(R.string.public_confirm), null);
                DebugUtil.d(mContext.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETOrderZIP);
            }
        }
    }

    @Override
    protected void onCancelled() {
        // Runs instead of onPostExecute when cancelled, and only clears the reference.
        dialogProgress = null;
    }

    private void dismissProgress() {
        // If dismiss throws, the error is logged instead of raised, and the finally block clears
        // the field on every path.
        try {
            if ((dialogProgress != null) && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {
            DebugUtil.d("GetDispatchComponentZipAPI dismissProgress error = " + e.toString());
        } finally {
            dialogProgress = null;
        }
    }

}
