/*
 * Sends a new competitor name for product information collection to the server in the background
 * and reports the outcome on the UI thread. onPreExecute shows a horizontal progress dialog and
 * creates a SendMail helper, and doInBackground posts the company, the user, the system language
 * and the name. onPostExecute reads status_code from the reply. On status 0 the reply goes to
 * JsonParser.parserAddCustomer, and a confirmation dialog appears whose confirm button finishes
 * the activity when it is an AddCompetitorActivity. Timeout and error replies dismiss the progress
 * dialog and return early.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddCompetitorActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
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

public class AddProductInfoCollectCompetitorAPI extends AsyncTask<Object, Object, Object> {


    private DialogProgress dialogProgress;
    private SendMail mail;

    private final Activity mActivity;
    private final String mCompany;
    private final String mUserId;
    private final String mProduct_info_collect_competitor_name;


    /**
     * Only stores the arguments; the name is sent unchanged as the
     * product_info_collect_competitor_name field when the task runs.
     */
    public AddProductInfoCollectCompetitorAPI(Activity mActivity, String company, String userId, String productInfoCollectCompetitorName) {
        mCompany = company;
        mUserId = userId;
        this.mActivity = mActivity;
        mProduct_info_collect_competitor_name = productInfoCollectCompetitorName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_data_sync));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mActivity);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The bar is set to 30 before the request and to 50 once onPostExecute starts.
        dialogProgress.setProgressValue(30);
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("com_ename", mCompany);
        parameter.put("user_id", mUserId);
        // The language is read from the device's system setting when the request is built, not
        // passed in by the caller.
        parameter.put("language", LangUtils.getSysLangString(mActivity));
        parameter.put("product_info_collect_competitor_name", mProduct_info_collect_competitor_name);

        // Blocks this worker thread until the POST returns; a null reply is passed on so
        // onPostExecute can show the JSON error dialog.
        JSONObject JObj = ApiUtils.makeHttpRequest(ApiUtils.ADDPRODUCTINFOCOLLECTCOMPRTITORNAME, "POST", parameter);

        if (JObj != null)
            return JObj;
        else
            return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialogProgress.setProgressValue(50);
        if (result != null) {
            try {
                // Re-parses the reply from its string form before any field is read.
                JSONObject jObj = new JSONObject(result.toString());

                // The timeout marker is checked before status_code, so a timeout reply needs no
                // status_code field.
                if (jObj.getString("status_msg").trim().equals("超時")) {
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_connect_timeout), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("add customer = timeout");
                    // This return is required because dismissProgress sets dialogProgress to null,
                    // and the setProgressShowing call after the try block would otherwise
                    // dereference null.
                    return;

                } else {
                    int status_code = jObj.getInt("status_code");
                    String status_msg = jObj.getString("status_msg");
                    if (status_code == 0) {
                        // The reply is handed to JsonParser.parserAddCustomer before the
                        // confirmation appears; the progress dialog is left for the shared hide
                        // call after the try block.
                        new JsonParser().parserAddCustomer(jObj.toString());

                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_add_new_collect_competitor), "", null, mActivity.getResources().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only an AddCompetitorActivity host is finished when the user
                                // confirms; any other host stays open.
                                if (mActivity instanceof AddCompetitorActivity){
                                    mActivity.finish();
                                }
                            }
                        });
                    } else {
                        dismissProgress();
                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), status_msg, "", null, mActivity.getResources().getString(R.string.public_confirm), null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "AddProductInfoCollectCompetitorAPI error code = " + status_code + ", " + status_msg);
                        // Returns for the same reason as the timeout branch: the field is now null
                        // and must not reach the hide call below.
                        return;
                    }
                }


            } catch (JSONException e) {
                // A JSON error falls through to the hide call below, so the progress dialog closes
                // without any message to the user.
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "add CollectCompetitor Json Exception = " + e.toString());
            }
            // Reached only on success or a JSON error; it hides the dialog but neither dismisses
            // it nor clears the field.
            dialogProgress.setProgressShowing(false);
        } else {
            // A null reply is shown to the user as a JSON error.
            dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify), mActivity.getString(R.string.notify_msg_api_json_error), "", null, mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d("add CollectCompetitor = timeout");
        }
    }


    @Override
    protected void onCancelled() {
        // Only drops the reference; the dialog itself is left as it is.
        dialogProgress = null;
    }

    private void dismissProgress() {

        // Any exception from dismiss is swallowed, and the finally block clears the field in every
        // case, even when the dialog was not showing.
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
