/*
 * Sends a new customer and store record to the ApiUtils.ADDCUSTOMER endpoint and reacts to the
 * server's reply. The constructor takes every field as a string; doInBackground copies them into a
 * request map with a fixed is_new of "1" and the system language, and ApiUtils.makeHttpRequest
 * posts it and returns a JSONObject or null. onPostExecute branches on status_msg and status_code,
 * stores a successful reply through JsonParser.parserAddCustomer, and offers two choices whose
 * effect depends on whether a listener was supplied. dismissProgress is the single place that
 * hides the progress dialog and can be called repeatedly.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddCustomerActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.api.SyncData.SyncData;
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

public class AddCustomerAPI extends AsyncTask<Object, Object, Object> {
    private final Activity mActivity;
    private final String mCompany;
    private final String mUserId;
    private final String mChannelId;
    private final String mChannelName;
    private final String mStoreId;
    private final String mStoreName;
    private final String mStoreAddress;
    private final String mStorePhone;
    private final String mStoreCustomer;
    private final String mDistId;
    private final String mDistSecId;
    private final String mChslvl;
    private final String mCustlvl;
    private final String mprovince_id;
    private final String mcity_id;
    private final String mcity_zone_id;
    private final String mch_store_country;
    private final String mch_store_identity;
    private final String mch_store_code;
    private final String mch_store_category;
    private final String mExtendCustNo;
    private final String mExtendStoreMemo;
    private final String mExtendCustPhone;
    private final String mExtendCustExt;
    private final String mExtendCustMobile;
    private final String mExtendCustLineId;
    private final String mExtendWechatId;
    private final String mExtendCustEmail;
    private final String mExtendCustBirth;
    private final String mExtendCustHobby;
    private final String mExtendCustRemark;

    /**
     * Created in onPreExecute and nulled by dismissProgress and onCancelled; later code relies on
     * dismissProgress's null check before touching it.
     */
    private DialogProgress dialogProgress;
    /**
     * Chooses the post-success behaviour: when null, either choice goes to SyncData.SyncDataPage;
     * when set, one choice opens NewTaskActivity and the other calls back.
     */
    private OnTaskCompleteListener mListener;
    private SendMail mail;

    /**
     * Receives the server reply once the user picks the second choice after a successful add.
     */
    public interface OnTaskCompleteListener {
        void onTaskComplete (JSONObject result);
    }

    /**
     * Arguments are stored unchanged; listener sits between cust_lvl_id and province_id, so
     * positional callers must keep that order.
     */
    public AddCustomerAPI(Activity activity,
                          String com_ename,
                          String user_id,
                          String ch_id,
                          String ch_name,
                          String ch_store_id,
                          String ch_store_name,
                          String ch_store_address,
                          String ch_store_phone,
                          String cust_name,
                          String dist_id,
                          String dist_sec_id,
                          String chs_lvl_id,
                          String cust_lvl_id,
                          OnTaskCompleteListener listener,
                          String province_id,
                          String city_id,
                          String city_zone_id,
                          String ch_store_country,
                          String ch_store_identity,
                          String ch_store_code,
                          String channel_store_category_ids,
                          String cust_no,
                          String ch_store_memo,
                          String cust_phone,
                          String cust_ext,
                          String cust_mobile,
                          String cust_lineID,
                          String cust_wechatID,
                          String cust_email,
                          String cust_birth,
                          String cust_hobby,
                          String cust_remark) {
        mCompany = com_ename;
        mUserId = user_id;
        mActivity = activity;
        mChannelId = ch_id;
        mChannelName = ch_name;
        mStoreId = ch_store_id;
        mStoreName = ch_store_name;
        mStoreAddress = ch_store_address;
        mStorePhone = ch_store_phone;
        mStoreCustomer = cust_name;
        mDistId = dist_id;
        mDistSecId = dist_sec_id;
        mChslvl = chs_lvl_id;
        mCustlvl = cust_lvl_id;
        mListener = listener;
        mprovince_id = province_id;
        mcity_id = city_id;
        mcity_zone_id = city_zone_id;
        mch_store_country = ch_store_country;
        mch_store_identity = ch_store_identity;
        mch_store_code = ch_store_code;
        mch_store_category = channel_store_category_ids;
        mExtendCustNo = cust_no;
        mExtendStoreMemo = ch_store_memo;
        mExtendCustPhone = cust_phone;
        mExtendCustExt = cust_ext;
        mExtendCustMobile = cust_mobile;
        mExtendCustLineId = cust_lineID;
        mExtendWechatId = cust_wechatID;
        mExtendCustEmail = cust_email;
        mExtendCustBirth = cust_birth;
        mExtendCustHobby = cust_hobby;
        mExtendCustRemark = cust_remark;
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
    protected Object doInBackground(Object... params) {
        // Progress is set to 30 before the request is built and to 50 when the reply arrives in
        // onPostExecute.
        dialogProgress.setProgressValue(30);
        JSONObject json;

        HashMap<String, String> orderList = new HashMap<String, String>();

        orderList.put("com_ename", mCompany);
        orderList.put("user_id", mUserId);
        orderList.put("ch_id", mChannelId);
        orderList.put("ch_name", mChannelName);
        orderList.put("ch_store_id", mStoreId);
        orderList.put("ch_store_name", mStoreName);
        orderList.put("ch_store_address", mStoreAddress);
        orderList.put("ch_store_phone", mStorePhone);
        orderList.put("chs_lvl_id", mChslvl);
        orderList.put("cust_lvl_id", mCustlvl);
        orderList.put("cust_name", mStoreCustomer);
        orderList.put("dist_id", mDistId);
        orderList.put("dist_sec_id", mDistSecId);
        orderList.put("province_id", mprovince_id);
        orderList.put("city_id", mcity_id);
        orderList.put("city_zone_id", mcity_zone_id);
        orderList.put("ch_store_country", mch_store_country);
        orderList.put("ch_store_identity", mch_store_identity);
        orderList.put("ch_store_code", mch_store_code);
        // The language is read from the system at request time rather than passed in.
        orderList.put("language", LangUtils.getSysLangString(mActivity));
        // Every request from this class is marked as new.
        orderList.put("is_new", "1");
        orderList.put("channel_store_category_ids", mch_store_category);
        orderList.put("cust_no", mExtendCustNo);
        orderList.put("ch_store_memo", mExtendStoreMemo);
        orderList.put("cust_ext", mExtendCustExt);
        orderList.put("cust_phone", mExtendCustPhone);
        orderList.put("cust_mobile", mExtendCustMobile);
        orderList.put("cust_lineID", mExtendCustLineId);
        orderList.put("cust_wechatID", mExtendWechatId);
        orderList.put("cust_email", mExtendCustEmail);
        orderList.put("cust_birth", mExtendCustBirth);
        orderList.put("cust_hobby", mExtendCustHobby);
        orderList.put("cust_remark", mExtendCustRemark);

        // A null result from makeHttpRequest is passed through as null, and onPostExecute shows
        // the JSON error dialog for it.
        json = ApiUtils.makeHttpRequest(ApiUtils.ADDCUSTOMER, "POST", orderList);

        if (json != null)
            return json;
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialogProgress.setProgressValue(50);
        if (result != null) {
            try {
                // The reply is re-parsed from its string form, so a missing status_msg or
                // status_code key throws JSONException and goes to the catch below.
                JSONObject json = new JSONObject(result.toString());
                String status_msg = json.getString("status_msg");

                // A status_msg equal to this literal is shown as the app's connect-timeout
                // message; this branch does not return, so control continues to the
                // dismissProgress call after the try, which does nothing because the field is
                // already null.
                if (status_msg.trim().equals("超時")) {
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity,
                            mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_connect_timeout),
                            "",
                            null,
                            mActivity.getResources().getString(R.string.public_confirm),
                            null);
                    DebugUtil.d("add customer = timeout");
                } else {
                    int status_code = json.getInt("status_code");
                    // Any non-zero code shows the server's own status_msg, logs it with the code,
                    // and returns before the reply is stored.
                    if (status_code != 0) {
                        dismissProgress();
                        AppUtils.SystemDialog(mActivity,
                                mActivity.getResources().getString(R.string.notify),
                                status_msg,
                                "",
                                null,
                                mActivity.getResources().getString(R.string.public_confirm),
                                null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(),
                                "AddCustomerAPI error code = " + status_code + ", " + status_msg);
                        return;
                    }

                    JsonParser parser = new JsonParser();
                    // Only a reply with status_code 0 reaches the parser.
                    parser.parserAddCustomer(json.toString());

                    // The progress dialog is hidden only after this dialog is shown, by the
                    // dismissProgress call that follows the try block.
                    AppUtils.SystemDialog(mActivity,
                            mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_add_order_ok),
                            "直接建立新工作",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Both listeners act only when the host is an
                                    // AddCustomerActivity; from any other activity they do nothing
                                    // of their own.
                                    if (mActivity instanceof AddCustomerActivity) {
                                        if (mListener == null)
                                            SyncData.SyncDataPage(mActivity);
                                        else {
                                            // With a listener, this choice replaces the current
                                            // screen with NewTaskActivity without calling the
                                            // listener.
                                            Intent intent = new Intent(mActivity, NewTaskActivity.class);
                                            mActivity.startActivity(intent);
                                            mActivity.finish();
                                        }
                                    }
                                }
                            },
                            "返回首頁",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (mActivity instanceof AddCustomerActivity) {
                                        // Without a listener both choices lead to
                                        // SyncData.SyncDataPage; with one, this choice hands the
                                        // parsed reply to onTaskComplete.
                                        if (mListener == null)
                                            SyncData.SyncDataPage(mActivity);
                                        else
                                            mListener.onTaskComplete(json);
                                    }
                                }
                            });
                }
            } catch (JSONException e) {
                // A JSONException is only logged; no dialog is shown to the user on this path.
                e.printStackTrace();
                dismissProgress();
                LogUtils.OTHERLog(DateUtils.getDateTime(),
                        "Json Exception = " + e.toString());
            }
            // Runs after each path through the try that does not return: success, timeout and JSON
            // failure. Because dismissProgress tolerates a null field, a second call is harmless.
            dismissProgress();
        } else {
            // json object is null
            dismissProgress();
            // Shown when makeHttpRequest returned null.
            AppUtils.SystemDialog(mActivity,
                    mActivity.getResources().getString(R.string.notify),
                    mActivity.getString(R.string.notify_msg_api_json_error),
                    "",
                    null,
                    mActivity.getResources().getString(R.string.public_confirm),
                    null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDCUSTOMER);
        }
    }

    @Override
    protected void onCancelled() {
        // Only drops the reference; a dialog still on screen is not dismissed here.
        dialogProgress = null;
    }

    /**
     * Hides the progress dialog at most once: it checks for null and isShowing, ignores any
     * exception from dismiss, and always leaves the field null in finally, so the timeout and
     * JSON-error paths can call it twice.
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
