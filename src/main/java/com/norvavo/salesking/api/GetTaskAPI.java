/*
 * Replaces the locally held downloaded copy of tasks with the set matching eight filter values for
 * one company and user. onPreExecute opens a horizontal progress dialog, which doInBackground
 * moves to 30 and then 50. Between those steps it deletes the rows flagged as online from the task
 * table and from the check-in, message, image, survey answer, commodity, expiration and shelf
 * tables. It then posts the filters plus the system language through ApiUtils.makeGetZip.
 * onPostExecute passes a status_code 0 reply to JsonParser.parserGetTaskList and reloads the list
 * fragment. Error codes are logged, and empty, null or timed-out replies produce a notice dialog.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.CheckTaskActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.tablemanager.Connector;

/**
 * Downloads the task list for one filter set. It clears locally stored online rows first, then
 * posts the filters and refreshes fragment CHECKTASK_LIST on CheckTaskActivity.
 */
public class GetTaskAPI extends AsyncTask<Object, Object, Object> {

    private final Activity mActivity;
    /**
     * Each filter is put into the request map under its own parameter name in doInBackground, with
     * no checks or defaults applied.
     */
    private final String mCompany,
            mUserId,
            mTaskTagId,
            mSearchType,
            mProjectId,
            mTaskMatterId,
            mSurvId,
            mPurchaseOrderId;
    private DialogProgress dialogProgress;
    private SendMail mail;

    public GetTaskAPI(Activity mActivity, String mCompany,
                      String mUserId, String mTaskTagId,
                      String mSearchType, String mProjectId,
                      String mTaskMatterId, String mSurvId,
                      String mPurchaseOrderId) {
        this.mActivity = mActivity;
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mTaskTagId = mTaskTagId;
        this.mSearchType = mSearchType;
        this.mProjectId = mProjectId;
        this.mTaskMatterId = mTaskMatterId;
        this.mSurvId = mSurvId;
        this.mPurchaseOrderId = mPurchaseOrderId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        mail = new SendMail(mActivity);
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_data_downloading));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        String lang = "";
        // The dialog's progress is updated from the background thread at fixed points, 30 before
        // the deletes and 50 before the request.
        dialogProgress.setProgressValue(30);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("com_ename", mCompany);
        params.put("user_id", mUserId);
        params.put("task_tag_id", mTaskTagId);
        params.put("search_type", mSearchType);
        params.put("project_id", mProjectId);
        params.put("task_matter_id", mTaskMatterId);
        params.put("surv_id", mSurvId);
        params.put("purchase_order_id", mPurchaseOrderId);

        // 取得語言
        lang = LangUtils.getSysLangString(mActivity);
        params.put("language", lang);

        // 先刪除線上紀錄
        SQLiteDatabase db = Connector.getDatabase();
        db.execSQL("DELETE FROM task WHERE task_is_online=1");
        db.execSQL("DELETE FROM task_checkin WHERE task_chk_is_online=1");
        db.execSQL("DELETE FROM task_message WHERE task_msg_is_online=1");
        db.execSQL("DELETE FROM task_img WHERE task_img_is_online=1");
        db.execSQL("DELETE FROM survey_answer WHERE surv_ans_is_online=1");
        db.execSQL("DELETE FROM commodity_answer WHERE commodity_answer_is_online=1");
        db.execSQL("DELETE FROM survey_answer_image WHERE survey_answer_image_is_online=1");
        // survey_answer_image_CP is filtered on the same column name as survey_answer_image.
        db.execSQL("DELETE FROM survey_answer_image_CP WHERE survey_answer_image_is_online=1");
        db.execSQL("DELETE FROM survey_answer_file WHERE surv_ans_file_is_online=1");
        db.execSQL("DELETE FROM product_expiration WHERE product_expiration_is_online=1");
        db.execSQL("DELETE FROM product_shelves WHERE product_shelves_is_online=1");

        dialogProgress.setProgressValue(50);

        // ApiUtils.TASK is passed alongside the endpoint. The reply is later cast to String for
        // the parser, while its toString text is used for the status checks.
        Object rtnJson = ApiUtils.makeGetZip(ApiUtils.GETTASK, "POST", params, ApiUtils.TASK);
        if (rtnJson != null) {
            return rtnJson;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            if (!result.toString().equals("")) {
                // "超時" is the sentinel that the else branch below reports as a connection timeout.
                if (!result.toString().equals("超時")) {
                    try {
                        JSONObject json = new JSONObject(result.toString());
                        // status_code and status_msg are required. If either is missing, the
                        // JSONException skips both the parser and the fragment reload, but the
                        // dialog is still dismissed after the catch.
                        int status_code = json.getInt("status_code");
                        String status_msg = json.getString("status_msg");
                        if (status_code == 0) {
                            JsonParser parser = new JsonParser();
                            parser.parserGetTaskList(mActivity, (String) result);
                            // 載入資料
                            FragmentUtils.loadFragment(mActivity instanceof CheckTaskActivity
                                    ? ((CheckTaskActivity) mActivity).getSupportFragmentManager() : null, null, FragmentUtils.CHECKTASK_LIST);
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "GetTaskAPI error code = " + status_code);
                            // On a nonzero status the list fragment is still reloaded, so it shows
                            // only what is left in the local tables after the online rows were
                            // deleted.
                            FragmentUtils.loadFragment(mActivity instanceof CheckTaskActivity
                                    ? ((CheckTaskActivity) mActivity).getSupportFragmentManager() : null, null, FragmentUtils.CHECKTASK_LIST);

                            DebugUtil.d("Check task zip msg = " + status_msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so that it runs on both the success path and the
                    // parse-failure path.
                    dismissProgress();
                } else {
                    // On a timeout the progress dialog is closed, then a notice with a single
                    // confirm button is shown.
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_connect_Timeout), "", null,
                            mActivity.getResources().getString(R.string.public_confirm), null);
                }
            } else {
                dismissProgress();
                AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                        mActivity.getString(R.string.notify_msg_api_zip_error), "", null,
                        mActivity.getResources().getString(R.string.public_confirm), null);
                DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETTASK);
            }
        } else {
            dismissProgress();
            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                    mActivity.getString(R.string.notify_msg_api_zip_error), "", null,
                    mActivity.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETTASK);
        }
    }

    @Override
    protected void onCancelled() {
        // onPostExecute is skipped on cancellation, so this only drops the dialog reference.
        dialogProgress = null;
    }

    /**
     * Exceptions from dismiss are ignored, and the finally block nulls the field on every path, so
     * repeated calls are harmless.
     */
    private void dismissProgress() {
        try {
            if (dialogProgress != null) {
                if (dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                    dialogProgress = null;
                }
            }
        } catch (Exception ignored) {
        } finally {
            dialogProgress = null;
        }
    }
}
