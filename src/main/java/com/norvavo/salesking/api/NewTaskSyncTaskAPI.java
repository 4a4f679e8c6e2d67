/*
 * Uploads locally created or edited tasks, task processes, avm items and opportunities to the
 * server while a horizontal progress dialog is shown. doInBackground builds one shared parameter
 * map with company, user, diffTime and language. It then enters the switch at the case named by
 * mAct and falls through every later case, setting act and data for each kind. It calls the
 * matching SyncData method only when the creator returned rows. onPostExecute resets the
 * ManuallyUpload flag to 0 and closes a NewTaskActivity or NewOpportunityActivity caller, whatever
 * the result.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.NewOpportunityActivity;
import com.norvavo.salesking.activity.NewTaskActivity;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.api.SyncData.SyncDataCreater;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewTaskSyncTaskAPI extends AsyncTask<Object, Object, Object> {

    private final Activity mActivity;
    private String mComEName, mUserId, mAct, mFile, mDiffTeme;
    private SendMail mail;
    private DialogProgress dialogProgress;

    public NewTaskSyncTaskAPI(Activity mActivity ,String mComEName, String mUserId, String mAct, String mFile, String mDiffTeme) {
        this.mComEName = mComEName;
        this.mUserId = mUserId;
        this.mAct = mAct;
        this.mFile = mFile;
        this.mActivity = mActivity;
        this.mDiffTeme = mDiffTeme;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Horizontal style, so doInBackground can set progress values.
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressTitle(mActivity.getString(R.string.notify_msg_syncing));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mActivity);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        // Progress values are set, not added: the later cases replace this 20 with 10.
        dialogProgress.setProgressValue(20);
        ArrayList<Object> mSyncList = new ArrayList<>();
        JSONArray array;

        // One map is reused for every step; each step overwrites both act and data, so no step
        // sends rows left over from the one before.
        final HashMap<String, String> params = new HashMap<>();
        params.put("com_ename", mComEName);
        params.put("user_id", mUserId);
        //test diff time value
        params.put("diffTime", "0");
        params.put("language", LangUtils.getSysLangString(mActivity));

        JSONObject json = new JSONObject();
        // cases fall through: each act also syncs all the following ones
        switch (mAct) {
            // Entry points in order are task_process, avm_item, task, Edit_task_process_det and
            // opportunity. For example, mAct "task" runs task, Edit_task_process_det and the three
            // opportunity uploads, while an unknown act runs nothing.
            case "task_process":
                DebugUtil.d("now run NewTaskSyncTaskAPI = task_process");
                dialogProgress.setProgressValue(10);
                params.put("act", "task_process");
                // A null array is stored as "{}", which skips the upload; an empty array "[]" is
                // not equal to "{}", so it is still sent.
                array = SyncDataCreater.createTaskProcessJson();
                if (array == null)
                    params.put("data", "{}");
                else
                    params.put("data", array.toString());
                if (!(params.get("data")).equals("{}"))
                    SyncData.task_process(params);

            case "avm_item":
                DebugUtil.d("now run NewTaskSyncTaskAPI = avm_item_detail");
                params.put("act", "avm_item");
                // avm items follow the same rule: null becomes "{}" and is not uploaded.
                JSONArray avm_item_array = SyncDataCreater.editAvmItemDetail();
                if (avm_item_array == null)
                    params.put("data", "{}");
                else
                    params.put("data", avm_item_array.toString());
                if (!(params.get("data")).equals("{}"))
                    SyncData.EditAvmItemDetail(params);

            case "task":
                DebugUtil.d("now run NewTaskSyncTaskAPI = task");
                dialogProgress.setProgressValue(10);
                params.put("act", "task");
                // The creator is called twice when it returns data, once for the null test and
                // once for the string. Unlike the other steps, both "{}" and "[]" skip the upload,
                // and surrounding whitespace is trimmed first.
                if (SyncDataCreater.createNewTaskForNewTaskSyncTaskAPIJson() == null)
                    params.put("data", "{}");
                else
                    params.put("data", SyncDataCreater.createNewTaskForNewTaskSyncTaskAPIJson().toString());
                if (!(params.get("data")).trim().equals("{}") && !(params.get("data")).trim().equals("[]"))
                    SyncData.task(params);

            case "Edit_task_process_det":
                dialogProgress.setProgressValue(10);
                DebugUtil.d("now run NewTaskSyncTaskAPI = Edit_task_process_det");
                // Sends under act task_process, the same act as the first case, but with rows from
                // editTaskProcessdetJson.
                params.put("act", "task_process");
                // 新增資料字串
                array = SyncDataCreater.editTaskProcessdetJson();
                if (array == null)
                    params.put("data", "{}");
                else
                    params.put("data", array.toString());
                if (!(params.get("data")).equals("{}"))
                    // 將資料同步到server
                    SyncData.Edit_task_process_det(params);
            /**
             * opportunity
             
             * 處理資料同步
             */
            case "opportunity":
                // This case runs three uploads in order, opportunity, opportunity_record and
                // opportunity_record_detail, each with its own act and creator.
                dialogProgress.setProgressValue(10);
                DebugUtil.d("now run = opportunity");
                params.put("act", "opportunity");
                // 新增資料字串
                array = SyncDataCreater.createNewOpportunityJson();
                if (array == null)
                    params.put("data", "{}");
                else
                    params.put("data", array.toString());
                if (!(params.get("data")).equals("{}"))
                    // 將資料同步到server
                    SyncData.opportunity(params);

                DebugUtil.d("now run = opportunity_record");
                params.put("act", "opportunity_record");
                // 新增資料字串
                array = SyncDataCreater.createNewOpportunityRecordJson();
                if (array == null)
                    params.put("data", "{}");
                else
                    params.put("data", array.toString());
                if (!(params.get("data")).equals("{}"))
                    // 將資料同步到server
                    SyncData.opportunity_record(params);

                DebugUtil.d("now run = opportunity_record_detail");
                params.put("act", "opportunity_record_detail");
                // 新增資料字串
                array = SyncDataCreater.createNewOpportunityRecordDetailJson();
                if (array == null)
                    params.put("data", "{}");
                else
                    params.put("data", array.toString());
                if (!(params.get("data")).equals("{}"))
                    // 將資料同步到server
                    SyncData.opportunity_record_detail(params);
        }

        // A non-null result joins the non-null list entries, each followed by " , "; for example,
        // entries a and b give "a , b , ". An empty list gives null.
        if (mSyncList.size() > 0) {
            StringBuffer mLog = new StringBuffer();
            for (int i = 0; i < mSyncList.size(); i++) {
                if (mSyncList.get(i) != null) {
                    mLog.append(mSyncList.get(i).toString() + " , ");
                }
            }
            return mLog.toString();
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {

        // Every branch below resets ManuallyUpload to 0 and finishes a NewTaskActivity or
        // NewOpportunityActivity caller; any other activity stays open.
        UploadInfo info = new UploadInfo(mActivity);
        if (result != null) {
            try {
                dialogProgress.setProgressValue(20);
                dismissProgress();
                info.setUpload("ManuallyUpload", 0);
                if (mActivity instanceof NewTaskActivity) {
                    mActivity.finish();
                } else if (mActivity instanceof NewOpportunityActivity) {
                    mActivity.finish();
                }
            } catch (Exception e) {
                // An exception in the success steps is logged, and the same cleanup runs again so
                // the screen still closes.
                DebugUtil.c(e);
                dismissProgress();
                info.setUpload("ManuallyUpload", 0);
                if (mActivity instanceof NewTaskActivity) {
                    mActivity.finish();
                } else if (mActivity instanceof NewOpportunityActivity) {
                    mActivity.finish();
                }
            }
        } else {
            dismissProgress();
            info.setUpload("ManuallyUpload", 0);
            if (mActivity instanceof NewTaskActivity) {
                mActivity.finish();
            } else if (mActivity instanceof NewOpportunityActivity) {
                mActivity.finish();
            }
        }
        // Does nothing after the branches above, because dismissProgress leaves the field null.
        dismissProgress();
    }

    @Override
    protected void onCancelled() {
        // Only drops the dialog reference; onPostExecute does not run after cancellation, so the
        // flag reset and finish are skipped.
        dialogProgress = null;
    }

    private void dismissProgress() {

        // Exceptions from dismiss are swallowed and the field always ends null, so repeated calls
        // do nothing.
        try {
            if (null != dialogProgress && dialogProgress.isShowing()) {
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {
        } finally {
            dialogProgress = null;
        }
    }

}
