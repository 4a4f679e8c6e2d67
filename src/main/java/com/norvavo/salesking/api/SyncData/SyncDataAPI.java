/*
 * Runs one manual sync of the local database with the server as an AsyncTask, with a horizontal
 * progress dialog on the UI thread. doInBackground first runs a fixed sequence of upload steps.
 * Each step builds a JSON array from local tables, stores it in one shared request map under "act"
 * and "data", and calls the matching SyncData method. For the download type it then fetches five
 * archives in turn and stores the timestamp each one returns. Progress comes either from fixed
 * increments after each upload step or from an RxJava animation of absolute values during
 * downloads, and both pass through onProgressUpdate. onPostExecute queues the image-upload worker
 * and resets the shared upload flags; by sync type and calling activity it then deletes uploaded
 * rows, closes screens or returns to MainActivity.
 */
package com.norvavo.salesking.api.SyncData;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.InitActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.OrderDataActivity;
import com.norvavo.salesking.activity.OrderFromActivity;
import com.norvavo.salesking.activity.OrderFromGutcActivity;
import com.norvavo.salesking.activity.ProductSurveyActivity;
import com.norvavo.salesking.activity.ReturnFromActivity;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.activity.TransferFromActivity;
import com.norvavo.salesking.activity.UpdateTaskActivity;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.monitor_log;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.product_info_collect;
import com.norvavo.salesking.database.table.product_order_signature_image;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.database.table.work;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.service.worker.OneTimeUploadImgWorker;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.NetworkMeasure;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Runs one sync pass with a blocking progress dialog. mSyncDataType SYNC_DATA_UPLOAD only uploads local records;
 * SYNC_DATA_UPLOAD_AND_DOWNLOAD also downloads the task, customer, push, order and opportunity archives and then returns to
 * MainActivity.
 */
public class SyncDataAPI extends AsyncTask<String, Integer, Void> {
    private static final String TAG = "SyncDataAPI";

    /**
     * Supplies the Context for preferences, dialogs and strings, and receives the UI-thread
     * runnables. Its concrete type decides what onPostExecute closes or starts and whether the
     * auto-sync date is recorded.
     */
    private final Activity mActivity;
    private String mComEName;
    private String mUserId;
    private UploadInfo uploadInfo;
    private Customer customer;
    /**
     * Created in onPreExecute and set to null by dismissProgress and onCancelled, so every later
     * use checks it for null first.
     */
    private ProgressDialog dialogProgress;
    private SendMail mail;

    /**
     * Read in both doInBackground and onPostExecute. A value matching neither SYNC_DATA_UPLOAD nor
     * SYNC_DATA_UPLOAD_AND_DOWNLOAD gets only the uploads and the common closing steps.
     */
    private int mSyncDataType;

    private static final int PROGRESS_MAX = 100;

    /**
     * Non-null only between networkMeasureStart and networkMeasureStop, which is only during the
     * download phase.
     */
    private Timer timer;
    private NetworkMeasure networkMeasure;

    /**
     * Only stores the arguments. The preference helpers and the dialog are created in onPreExecute
     * on the UI thread, so those fields stay null until execute() is called.
     */
    public SyncDataAPI(Activity activity, String companyID, String userID, int syncDataType){
        this.mComEName = companyID;
        this.mUserId = userID;
        this.mActivity = activity;
        this.mSyncDataType = syncDataType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // All three helpers are bound to the activity and must exist before doInBackground reads
        // uploadInfo and customer.
        uploadInfo = new UploadInfo(mActivity);
        networkMeasure = new NetworkMeasure(mActivity);
        customer = new Customer(mActivity);
        dialogProgress = new ProgressDialog(mActivity);
        dialogProgress.setTitle(mActivity.getString(R.string.notify_msg_syncing));
        dialogProgress.setMessage("");
        // Non-cancelable, so the user can't close the dialog while the sync runs.
        dialogProgress.setCancelable(false);
        // The number format prints only the current value followed by a full-width percent sign,
        // so 45 of the default maximum 100 reads 45％. The null percent format hides the second
        // label.
        dialogProgress.setProgressNumberFormat("%1d％");
        dialogProgress.setProgressPercentFormat(null);
        dialogProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogProgress.show();

        mail = new SendMail(mActivity);
        // Marks a manual sync as running. onPostExecute sets it back to 0. A cancelled task ends
        // in onCancelled instead, which leaves it at 1.
        uploadInfo.setUpload("ManuallyUpload", 1);
    }

    @Override
    protected Void doInBackground(String... strings) {

        // One map is shared by every request in this method. com_ename, user_id, diffTime and
        // language stay for the whole run, while act and data are overwritten, so each step must
        // put both before calling SyncData.
        HashMap<String, String> map = new HashMap<>();
        map.put("com_ename", mComEName);
        map.put("user_id", mUserId);
        map.put("diffTime", "0");
        map.put("language", LangUtils.getSysLangString(mActivity));

        // Runs before any of the table-specific uploads below and carries only the base keys.
        SyncData.autoupload(map, mActivity);

        // Upload steps report increments with a second value of 0, and onProgressUpdate adds them
        // to the bar. Summed over every step down to opportunity_record_detail they come to 97.
        publishProgress(2, 0);

        DebugUtil.d("now run = monitor_log");
        map.put("act", "monitor_log");
        JSONArray jsonArray = SyncDataCreater.createMonitorLogJson();
        // A null array becomes "{}", which the check below treats as nothing to send. An empty
        // array serializes as "[]" and is still passed on, because only the two task steps also
        // test for "[]".
        if (jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArray.toString());
        }

        if (!map.get("data").equals("{}")) {
            SyncData.monitor_log(map);
        }
        publishProgress(2, 0);

        DebugUtil.d("now run = Edit_task_process_det");
        // Uses the same act, task_process, as the later step. The two differ only in the builder
        // and the SyncData method they call.
        map.put("act", "task_process");
        jsonArray = SyncDataCreater.editTaskProcessdetJson();
        if (jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArray.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.Edit_task_process_det(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = avm_item_detail");
        map.put("act", "avm_item");
        jsonArray = SyncDataCreater.editAvmItemDetail();
        if (jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArray.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.EditAvmItemDetail(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = task_process");
        map.put("act", "task_process");
        jsonArray = SyncDataCreater.createTaskProcessJson();
        if (jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArray.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.task_process(map);
        }
        publishProgress(5, 0);

        //        SyncDataAPI 新任務
        if (uploadInfo.getUpload("uploadNewTask") == 0) {
            uploadInfo.setUploadNewTask("uploadNewTask", 1);
            DebugUtil.d("now run = add new task");
            map.put("act", "task");
            // The builder runs once for the null test and again for the string, so the JSON is
            // built twice.
            if (SyncDataCreater.createNewTaskJson() == null) {
                map.put("data", "{}");
            } else {
                map.put("data", SyncDataCreater.createNewTaskJson().toString());
            }

            // Skip when data is empty
            if (!map.get("data").trim().equals("{}") && !map.get("data").trim().equals("[]")) {
                SyncData.add_new_task(map);
            }
        }
        publishProgress(5, 0);

        //任務
        DebugUtil.d("now run = task");
        // Runs whether or not the new-task block ran, with the same double build and the same "{}"
        // and "[]" test.
        map.put("act", "task");
        if (SyncDataCreater.createTaskJson() == null) {
            map.put("data", "{}");
        } else {
            map.put("data", SyncDataCreater.createTaskJson().toString());
        }
        // Skip when data is empty
        if (!map.get("data").trim().equals("{}") && !map.get("data").trim().equals("[]")) {
            SyncData.task(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = task_checkin");
        map.put("act", "task_checkin");
        // Unlike the null-checked steps, the builder's result is converted directly with
        // toString().
        map.put("data", SyncDataCreater.createTaskCheckinJson().toString());
        if (!map.get("data").equals("{}")) {
            SyncData.task_checkin(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = task_message");
        map.put("act", "task_message");
        map.put("data", SyncDataCreater.createTaskMessageJson().toString());
        if (!map.get("data").equals("{}")) {
            SyncData.task_message(map);
        }
        publishProgress(5, 0);

        //問卷檔案
        DebugUtil.d("now run = survey_answer_file");
        // Called with the map as it stands, which still holds act task_message and its data.
        SyncData.survey_answer_file(map);
        publishProgress(5, 0);

        //問卷回答
        DebugUtil.d("now run = survey_answer");
        // Removes any file and file_uri entries left in the shared map, and the previous data,
        // before the survey answer request is built.
        map.remove("file");
        map.remove("file_uri");
        map.remove("data");
        map.put("act", "survey_answer");
        map.put("data", SyncDataCreater.createSurveyAnswerJson().toString());
        if (!map.get("data").equals("{}")) {
            SyncData.survey_answer(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = product_expiration");
        map.put("act", "product_expiration");
        JSONArray avm_jsonArray = SyncDataCreater.createProductExpirationJson();
        if (avm_jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", avm_jsonArray.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.product_expiration(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run SyncDataAPI = product_shelves");
        map.put("act", "product_shelves");
        avm_jsonArray = SyncDataCreater.createProductShelvesJson();
        if (avm_jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", avm_jsonArray.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.product_shelves(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = task_ba_checkin");
        map.put("act", "task_ba_checkin");
        JSONArray jsonArray_task_ba = SyncDataCreater.createTaskBaCheckinJson();
        if (jsonArray_task_ba == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArray_task_ba.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.task_ba_checkin(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = product_info_collect");
        map.put("act", "product_info_collect");
        JSONArray jsonArray_product_info_collect = SyncDataCreater.createProductInfoCollectJson();
        if (jsonArray_product_info_collect == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArray_product_info_collect.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.product_info_collect(map);
        }
        publishProgress(5, 0);

        //訂單
        DebugUtil.d("now run = product_order");
        map.put("act", "product_order");
        JSONArray jsonArrayOrder = SyncDataCreater.createProductOrderJson();
        if (jsonArrayOrder == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArrayOrder.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.product_order(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = work");
        map.put("act", "work");
        JSONArray jsonArrayWork = SyncDataCreater.createWorkJson();
        if (jsonArrayWork == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArrayWork.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.work(map);
        }
        publishProgress(5, 0);

        DebugUtil.d("now run = avm_time_manager");
        map.put("act", "avm_time_manager");
        JSONArray avm_time_manager_jsonArray = SyncDataCreater.createAvmTimeManagerJson();
        if (avm_time_manager_jsonArray == null) {
            map.put("data", "{}");
        } else {
            map.put("data", avm_time_manager_jsonArray.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.avm_time_manager(map);
        }
        // From here each step adds 3 instead of 5 (0x03 is 3), which brings the upload total to
        // 97.
        publishProgress(0x03, 0x00);

//      派單
        DebugUtil.d("now run = dispatch_order");
        map.put("act", "dispatch_order");
        JSONArray rePairJson = SyncDataCreater.createDispatchOrderJson();
        if (rePairJson == null) {
            map.put("data", "{}");
        } else {
            map.put("data", rePairJson.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.dispatch_order(map);
        }
        publishProgress(3, 0);

//      商品答案
        DebugUtil.d("now run = commodity_answer");
        map.put("act", "commodity_answer");
        JSONArray commodityJson = SyncDataCreater.createCommodityAnswerJson();
        if (commodityJson == null) {
            map.put("data", "{}");
        } else {
            map.put("data", commodityJson.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.commodity_answer(map);
        }
        publishProgress(3, 0);

        //新商機
        DebugUtil.d("now run = opportunity");
        map.put("act", "opportunity");
        JSONArray jsonArrayOpportunity = SyncDataCreater.createNewOpportunityJson();
        if (jsonArrayOpportunity == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArrayOpportunity.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.opportunity(map);
        }
        publishProgress(3, 0);

        //新商機記錄
        DebugUtil.d("now run = opportunity_record");
        map.put("act", "opportunity_record");
        JSONArray jsonArrayOpportunity_record = SyncDataCreater.createNewOpportunityRecordJson();
        if (jsonArrayOpportunity_record == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArrayOpportunity_record.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.opportunity_record(map);
        }

        publishProgress(3, 0);

        //新商機細項
        DebugUtil.d("now run = opportunity_record_detail");
        map.put("act", "opportunity_record_detail");
        JSONArray jsonArrayOpportunity_record_detail = SyncDataCreater.createNewOpportunityRecordDetailJson();
        if (jsonArrayOpportunity_record_detail == null) {
            map.put("data", "{}");
        } else {
            map.put("data", jsonArrayOpportunity_record_detail.toString());
        }
        if (!map.get("data").equals("{}")) {
            SyncData.opportunity_record_detail(map);
        }

        publishProgress(3, 0);

        // SYNC_DATA_UPLOAD ends after the uploads. SYNC_DATA_UPLOAD_AND_DOWNLOAD then downloads each archive in order and stops at
        // the first failure. Any other value behaves like SYNC_DATA_UPLOAD.
        switch (mSyncDataType) {
            case SyncDataCfg.SYNC_DATA_UPLOAD:
                break;
            case SyncDataCfg.SYNC_DATA_UPLOAD_AND_DOWNLOAD:
                // Adds 6 on top of the upload total. ProgressBar keeps its value within its
                // maximum, and after this the animation sets absolute values.
                publishProgress(6, 0);
                // Observable.range takes a start and a count, so this emits 0 to 19 (20 values)
                // while the task archive downloads. The call returns at once because each value is
                // delayed on RxJava's computation scheduler.
                animateProgress(0, 20);
                // The speed timer runs only during this download phase.
                networkMeasureStart();
                //任務
                DebugUtil.d("now run = get_task_zip");
                // Each result is checked for null, an empty string and the timeout marker, and
                // each check shows a dialog on the UI thread and returns. Returning still ends in
                // onPostExecute, so the image worker, the row deletion and the return to
                // MainActivity follow a failed download too.
                Object result = ApiUtils.makeGetZip(ApiUtils.GETTASKZIP, "POST", map, ApiUtils.TASKZIP);

                if (result == null) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // dismissProgress runs here and again in onPostExecute, and its null
                            // check makes whichever call comes second do nothing.
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETTASKZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("")) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETTASKZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("超時")) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_connect_Timeout), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                        }
                    });
                    return null;
                }

                // The parser runs before status_code is read, so the data is processed whatever
                // the status. Only the stored timestamp depends on status_code being 0.
                new JsonParser().parserTaskList(mActivity, (String) result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    // A JSONException here, for example a missing data.timestamp, is only logged,
                    // and the download moves on to the customer archive.
                    int statusCode = jsonObject.getInt("status_code");
                    if (statusCode == 0) {
                        int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                        DebugUtil.d("timestamp = " + timestamp);
                        // Stored under task_timestamp. The later archives use customer_timestamp,
                        // pushmsg_timestamp, order_timestamp and opportunity.
                        customer.setTimestamp("task_timestamp", timestamp);
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(),
                                "SyncDataAPI  - get_task_zip error code = " + statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
                }

                // Emits 20 to 89. At 300 to 1500 ms per value, these 70 steps take 21 to 105
                // seconds. Subscribing disposes the 0 to 19 run if it is still going.
                animateProgress(20, 70);
                //客戶
                DebugUtil.d("now run = get_customer_zip");
                // Drops act and data left by the last upload step, so the archive requests carry
                // only the base keys.
                map.remove("act");
                map.remove("data");
                map.put("com_ename", mComEName);
                map.put("user_id", mUserId);
                result = ApiUtils.makeGetZip(ApiUtils.GETCUSTOMERZIP, "POST", map, ApiUtils.CUSTOMERZIP);
                // Same three failure checks as the task archive. A failure here leaves the task
                // data already parsed and task_timestamp already stored.
                if (result == null) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETCUSTOMERZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("")) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETCUSTOMERZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("超時")) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_connect_Timeout), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                        }
                    });
                    return null;
                }

                new JsonParser().parserCustomerList(mActivity, (String) result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    int statusCode = jsonObject.getInt("status_code");
                    if (statusCode == 0) {
                        int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                        DebugUtil.d("timestamp = " + timestamp);
                        customer.setTimestamp("customer_timestamp", timestamp);
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(),
                                "SyncDataAPI  - get_customer_zip error code = " + statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.OTHERLog(DateUtils.getDateTime(),
                            "run sync data customer zip json error = " + e.toString());
                }

                // Emits 90 to 94. If the 20 to 89 animation is still running it is disposed, so
                // the bar jumps straight to 90.
                animateProgress(90, 5);

                // is_business_card goes only with the push request and is removed again before the
                // order request.
                map.put("is_business_card", "1");

                //推撥
                DebugUtil.d("now run = get_pushmsg_zip");
                result = ApiUtils.makeGetZip(ApiUtils.GETPUSHZIP, "POST", map, ApiUtils.PUSHMSGZIP);
                // On a null result this branch shows the error and returns, like the other
                // failure branches.
                if (result == null) {
                    //資料格式可能有誤
                    DebugUtil.d("error = push zip is null");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETPUSHZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("")) {
                    //資料格式可能有誤
                    DebugUtil.d("error = push zip is null");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETPUSHZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("超時")) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_connect_Timeout), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                        }
                    });
                    return null;
                } else {
                    // This local Customer shadows the field and writes pushmsg_timestamp through a
                    // new instance on the same activity.
                    Customer customer = new Customer(mActivity);
                    new JsonParser().parserPushList(mActivity, (String) result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            customer.setTimestamp("pushmsg_timestamp", timestamp);
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),
                                    "SyncDataAPI  - get_pushmsg_zip error code = " + statusCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(),
                                "run sync data push msg zip json error = " + e.toString());
                    }
                }

                // Emits 95 to 99, the last animated values.
                animateProgress(95, 5);

                map.remove("is_business_card");
                //訂單
                DebugUtil.d("now run = GetOrderZipAPI");
                // Sets the bar to 100 directly before the order archive is fetched.
                dialogProgress.setProgress(100);
                result = ApiUtils.makeGetZip(ApiUtils.GETOrderZIP, "POST", map, ApiUtils.ORDERZIP);
                // For the order archive, a null result shows the JSON error text, while an empty
                // result shows the zip error text.
                if (result == null) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_json_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.GETOrderZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("")) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.GETOrderZIP);
                        }
                    });
                    return null;
                } else if (result.toString().equals("超時")) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_connect_timeout), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                        }
                    });
                    return null;
                } else {
                    new JsonParser().parserOrderList(mActivity, (String) result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            customer.setTimestamp("order_timestamp", timestamp);
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),
                                    "SyncDataAPI  - GetOrderZipAPI error code = " + statusCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
                    }
                }

                map.put("com_ename", mComEName);
                map.put("user_id", mUserId);
                //商機
                DebugUtil.d("now run = OPPORTUNITY");
                dialogProgress.setProgress(100);
                // Passes the literal 1 as the last argument, where the other archives pass an
                // ApiUtils constant.
                result = ApiUtils.makeGetZip(ApiUtils.OPPORTUNITY, "POST", map, 1);
                if (result == null) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_json_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error) + ApiUtils.OPPORTUNITY);
                        }
                    });
                    return null;
                } else if (result.toString().equals("")) {
                    //資料格式可能有誤
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_api_zip_error), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_zip_error) + ApiUtils.OPPORTUNITY);
                        }
                    });
                    return null;
                } else if (result.toString().equals("超時")) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                    mActivity.getString(R.string.notify_msg_connect_timeout), "",
                                    null, mActivity.getResources().getString(R.string.public_confirm), null);
                        }
                    });
                    return null;
                } else {
                    new JsonParser().parserOpportunityList(mActivity, (String) result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        int statusCode = jsonObject.getInt("status_code");
                        if (statusCode == 0) {
                            int timestamp = jsonObject.getJSONObject("data").getInt("timestamp");
                            DebugUtil.d("timestamp = " + timestamp);
                            customer.setTimestamp("opportunity", timestamp);
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),
                                    "SyncDataAPI  - OPPORTUNITY error code = " + statusCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
                    }
                }
                break;
            default:
                break;
        }

        // Reached only when no download returned early. For a MainActivity caller, when
        // DateUtils.autoSyncTaskTime() is true, today's date is stored in Customer preferences
        // with the value 1.
        if (mActivity instanceof MainActivity) {
            if (DateUtils.autoSyncTaskTime()) {
                customer.setCustomer(DateUtils.getDate(), 1);
            }
        }
        return null;
    }

    /**
     * end is passed as range's count, not as a last value, so animateProgress(20, 70) emits 20 to
     * 89. concatMap waits for each delayed value before taking the next, so values arrive in
     * order, 300 to 1500 ms apart.
     */
    private void animateProgress(int offset, int end) {
        Observable.range(offset, end)
                .concatMap(this::randomDelay)
                .subscribe(mProgressObserver);
    }

    /**
     * Every animateProgress call reuses this one observer. onSubscribe disposes whatever
     * subscription it held, so a new animation cancels the one still running. Each value reaches
     * onProgressUpdate with a second value of 1, which marks it as an absolute position.
     */
    private Observer<Integer> mProgressObserver = new Observer<Integer>() {
        private Disposable mDisposable;

        @Override
        public void onSubscribe(Disposable disposable) {
            disposeInternal();
            mDisposable = disposable;
        }

        @Override
        public void onNext(Integer integer) {
            // publishProgress posts through AsyncTask's handler, so the value lands on the UI
            // thread even when emitted from the scheduler thread.
            publishProgress(integer, 1);
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are only printed, and the bar keeps its last value.
            throwable.printStackTrace();
        }

        @Override
        public void onComplete() {
            disposeInternal();
        }

        private void disposeInternal() {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    };

    private Observable<Integer> randomDelay(Integer integer) {
        // A uniform delay from 300 ms up to just under 1500 ms. For example, Math.random() of 0.5
        // gives 0.5 × 1200 + 300 = 900 ms.
        int delayMills = (int) (Math.random() * 1200.0 + 300.0);
        return Observable.just(integer)
                .delay(delayMills, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onPostExecute(Void result) {
        // Stops the speed timer first. For SYNC_DATA_UPLOAD it was never started, so timer is
        // still null.
        networkMeasureStop();
        dismissProgress();

        uploadInfo.setUpload("ManuallyUpload", 0);

        if(mSyncDataType == SyncDataCfg.SYNC_DATA_UPLOAD){
            // 上傳圖片
            Data.Builder data = new Data.Builder();
            // The upload-only run passes sync_type 0 and the download run passes 1 to the same
            // worker.
            data.putInt("sync_type", 0);
            // Empty Constraints put no network or charging requirement on the worker. A failed run
            // retries with a linear backoff of 5, 10, 15 seconds and so on.
            OneTimeWorkRequest uploadImg = new OneTimeWorkRequest.Builder(OneTimeUploadImgWorker.class)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.SECONDS)
                    .setInputData(data.build())
                    .setConstraints(new Constraints.Builder().build())
                    .build();

            WorkManager mWorkManager = WorkManager.getInstance(SysApplication.getAppContext());
            // KEEP under the unique name UploadImgService means that if image work of that name is
            // already pending or running, this request is dropped rather than queued again.
            mWorkManager.enqueueUniqueWork("UploadImgService", ExistingWorkPolicy.KEEP, uploadImg);

            // Releases the new-task guard raised in doInBackground.
            uploadInfo.setUploadNewTask("uploadNewTask", 0);

            // An upload-only sync from the task list closes the customer task fragment tagged
            // taskContent. From any of the listed form activities it finishes that activity
            // instead.
            if(mActivity instanceof TodayTaskActivity){
                Fragment fragment = ((TodayTaskActivity) mActivity).getSupportFragmentManager().findFragmentByTag("taskContent");
                if(fragment instanceof Fragment_CustomerTaskContent){
                    ((Fragment_CustomerTaskContent) fragment).close();
                }
            }else if(mActivity instanceof OrderFromActivity
                     || mActivity instanceof TransferFromActivity
                     || mActivity instanceof ReturnFromActivity
                     || mActivity instanceof ProductSurveyActivity
                     || mActivity instanceof OrderDataActivity
                     || mActivity instanceof UpdateTaskActivity
                     || mActivity instanceof OrderFromGutcActivity){
                mActivity.finish();
            }

        }
        else if(mSyncDataType == SyncDataCfg.SYNC_DATA_UPLOAD_AND_DOWNLOAD){

            // 上傳圖片
            Data.Builder data = new Data.Builder();
            data.putInt("sync_type", 1);
            Constraints workConstraint = new Constraints.Builder().build(); //無限制
            OneTimeWorkRequest uploadRequest = new OneTimeWorkRequest.Builder(OneTimeUploadImgWorker.class)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.SECONDS)
                    .setInputData(data.build())
                    .setConstraints(workConstraint)
                    .build();
            WorkManager mWorkManager = WorkManager.getInstance(SysApplication.getAppContext());
            mWorkManager.enqueueUniqueWork("UploadImgService", ExistingWorkPolicy.KEEP, uploadRequest);

            // Counted before deleteUploadTaskData removes the uploaded task rows.
            AppUtils.undoneTaskCount(mActivity);

            // Deletes local rows only after SYNC_DATA_UPLOAD_AND_DOWNLOAD, and never after SYNC_DATA_UPLOAD.
            deleteUploadTaskData();

            uploadInfo.setUploadNewTask("uploadNewTask", 0);
            if (mActivity instanceof MainActivity) {
                DebugUtil.d("this it main activity");
            } else {
                Intent main = new Intent(mActivity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the back stack
                // forward and finishes the activities above it.
                main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(main);
            }
        }

        // Runs for every sync type, including other values, and also after a download step
        // returned early.
        InitActivity.clearAlbumPhoto(mActivity);
    }

    @Override
    protected void onCancelled() {
        // Disposes any running progress animation. Clearing the reference makes onProgressUpdate
        // and the speed timer ignore the dialog from now on, and ManuallyUpload is not reset on
        // this path.
        mProgressObserver.onComplete();
        dialogProgress = null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Every call here passes two values, and the second picks the mode: 0 adds the first as an
        // upload increment, 1 sets it as an absolute download position.
        if (dialogProgress != null && dialogProgress.isShowing() && values.length == 2) {
            if (values[1] == 0) {
                String task_upload = dialogProgress.getContext().getString(R.string.sync_data_task_upload);
                dialogProgress.setTitle(task_upload);
                dialogProgress.incrementProgressBy(values[0]);
            } else if (values[1] == 1) {
                String[] text = dialogProgress.getContext().getResources().getStringArray(R.array.sync_data_task_texts);
                String task_download;
                try {
                    // Each ten points of progress picks the next title: 45 / 10 = 4 takes
                    // sync_data_task_texts[4]. An index past the end of the array falls back to
                    // the generic download title.
                    task_download = text[values[0] / 10];
                } catch (IndexOutOfBoundsException ex) {
                    task_download = dialogProgress.getContext().getString(R.string.sync_data_task_download);
                }
                dialogProgress.setTitle(task_download);
                dialogProgress.setProgress(values[0]);
            }
        }
    }

    /***
     * 開始計算
     */
    private void networkMeasureStart() {
        //搜集第一次網路流量
        NetworkUtils.measureOnPre(networkMeasure);

        //開始計時
        timer = new Timer();
        // First tick after 500 ms, then every 1000 ms. The TimerTask runs on the timer's own
        // thread, so updateProgressDialog moves its work onto the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateProgressDialog();
            }
        }, 500, 1000);
    }

    /***
     * 關閉計時
     */
    private void networkMeasureStop() {
        // Safe to call when the measure was never started, as in SYNC_DATA_UPLOAD.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void updateProgressDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // measureOnPost samples traffic again, then measureUploadDownload returns an array
                // whose element 1 is shown as the download speed. A null array or a dismissed
                // dialog leaves the message unchanged.
                NetworkUtils.measureOnPost(networkMeasure);
                String[] speedArr = NetworkUtils.measureUploadDownload(networkMeasure);
                if (dialogProgress != null && dialogProgress.isShowing() && speedArr != null) {
                    dialogProgress.setMessage("下載速度 : " +speedArr[1]);
                }
            }
        });
    }

    /***
     * 同步資料完成後 刪除已回傳的task資料
     */
    private void deleteUploadTaskData(){
        // Each array's first element is the LitePal WHERE clause, and the rest fill its ?
        // placeholders in order. A row is deleted when it is uploaded and marked successful, or
        // when it is marked online. For example, upload 1 with task_is_success 0 and
        // task_is_online 0 stays.
        String whereArgs[] = {"(upload = ? AND task_is_success = ?) OR task_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(task.class, whereArgs);

        String whereArgs2[] = {"(upload = ? AND task_chk_is_success = ?) OR task_chk_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(task_checkin.class, whereArgs2);

        String whereArgs3[] = {"(upload = ? AND task_msg_is_success = ?) OR task_msg_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(task_message.class, whereArgs3);

        String whereArgs4[] = {"(upload = ? AND surv_ans_is_success = ?) OR surv_ans_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(survey_answer.class, whereArgs4);

        String whereArgs5[] = {"(upload = ? AND surv_ans_file_is_success = ?) OR surv_ans_file_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(survey_answer_file.class, whereArgs5);

        String whereArgs6[] = {"(upload = ? AND survey_answer_image_is_success = ?) OR survey_answer_image_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(survey_answer_image.class, whereArgs6);

        // The _CP table is filtered on the same column names as survey_answer_image.
        String whereArgs7[] = {"(upload = ? AND survey_answer_image_is_success = ?) OR survey_answer_image_is_online = ?", "1", "1", "1"};
        DataSupport.deleteAll(survey_answer_image_CP.class, whereArgs7);

        // Signature images need only upload = 1, with no success flag.
        String whereArgs8[] = {"(upload = ? ) OR product_order_signature_image_is_online = ?", "1", "1"};
        DataSupport.deleteAll(product_order_signature_image.class, whereArgs8);

        // From here on each table is cleared by its upload flag alone.
        String whereArgs9[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(product_expiration.class, whereArgs9);

        String whereArgs10[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(product_shelves.class, whereArgs10);

        String whereArgs11[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(product_info_collect.class, whereArgs11);

        String whereArgs12[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(work.class, whereArgs12);

        String whereArgs13[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(monitor_log.class, whereArgs13);

        String whereArgs14[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(avm_time_manager.class, whereArgs14);

        String whereArgs15[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(task_ba_checkin.class, whereArgs15);

        String whereArgs16[] = {"upload = ? ", "1"};
        DataSupport.deleteAll(task_record.class, whereArgs16);
    }

    private void dismissProgress() {
        try {
            // Exceptions from dismiss are swallowed, and finally nulls the field in every case, so
            // repeated calls from the error runnables and onPostExecute do nothing after the
            // first.
            if(dialogProgress != null && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {

        } finally {
            dialogProgress = null;
        }
    }

}
