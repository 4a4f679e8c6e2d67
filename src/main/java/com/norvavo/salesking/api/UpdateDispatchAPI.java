/*
 * Sends an edited dispatch record, together with its stored check-in location and survey answers,
 * to the update dispatch endpoint, then brings local survey data in line with the ids the server
 * returns. The constructor captures every form value. onPreExecute shows a progress dialog and
 * opens the Dispatch preferences, whose punch string doInBackground splits into location fields
 * before posting through ApiUtils.makeHttpRequest. onPostExecute branches on status_code: 0 stores
 * the returned ids, rewrites local survey answer rows and starts SyncDispatchAPI, 5000 stores a
 * new item switch and reloads the dispatch fragment on confirm, and other codes show the server
 * message.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.appointment_survey_answer;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchContent;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Each form value is a String and is posted unchanged under a fixed key.
 */
public class UpdateDispatchAPI extends AsyncTask<Object,Object,Object> {
    private final Activity mActivity;
    private final String mCompany;
    private final String mUserId;
    private final String mDispatchId;
    private final String main;
    private final String mMalfunctionTypeIds;
    private final String mServiceTypeIds;
    private final String dispatchMalfunctionContent;
    private final String dispatchServiceContent;
    private final String mData;
    private final String mDispatchAttributeId;
    private final String mDispatchWageId;
    private final String mChargingTypeId;
    private final String mThisTimeAmount;
    private final String mToBeConfirmAmount;
    private final String isChargeable;
    private final String chargeNote;
    private final String dispatchRemark;
    /**
     * JSON array text that is posted as survey and parsed again in updateAppointmentSurveyAnswer,
     * where entry i is paired with the i-th returned answer id.
     */
    private final String mSurvey;

    private DialogProgress dialogProgress;
    /**
     * Created in onPreExecute; it supplies the punch string before the request and stores the
     * returned ids after it.
     */
    private Dispatch dispatch;

    public UpdateDispatchAPI(Activity activity,String company,String userId,String dispatchId,String main,
                             String malfunctionTypeIds,String serviceTypeIds,
                             String dispatchMalfunctionContent,String dispatchServiceContent,
                             String data,String attributeId,String wageId,String chargingTypeId,String thisTimeAmount,
                             String toBeConfirmAmount,String isChargeable,String chargeNote,
                             String remark
            ,String survey) {
        this.mActivity = activity;
        this.mCompany = company;
        this.mUserId = userId;
        this.mDispatchId = dispatchId;
        this.main = main;
        this.mMalfunctionTypeIds = malfunctionTypeIds;
        this.mServiceTypeIds = serviceTypeIds;
        this.dispatchMalfunctionContent = dispatchMalfunctionContent;
        this.dispatchServiceContent = dispatchServiceContent;
        this.mData = data;
        this.mDispatchAttributeId = attributeId;
        this.mDispatchWageId = wageId;
        this.mChargingTypeId = chargingTypeId;
        this.mThisTimeAmount = thisTimeAmount;
        this.mToBeConfirmAmount = toBeConfirmAmount;
        this.isChargeable = isChargeable;
        this.chargeNote = chargeNote;
        this.dispatchRemark = remark;
        this.mSurvey = survey;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_data_sync));
        dialogProgress.setProgressShowing(true);
        dispatch = new Dispatch(mActivity);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Progress is set once to 30 from doInBackground; there are no further updates until
        // onPostExecute sets 50.
        dialogProgress.setProgressValue(30);

        HashMap<String, String> data = new HashMap<>();
        data.put("com_ename", mCompany);
        data.put("user_id", mUserId);
        data.put("dispatch_id", mDispatchId);
        data.put("main", main);
        data.put("malfunction_type_ids", mMalfunctionTypeIds);
        data.put("service_type_ids", mServiceTypeIds);
        data.put("dispatch_malfunction_content", dispatchMalfunctionContent);
        data.put("dispatch_service_content", dispatchServiceContent);
        data.put("data",mData);
        data.put("dispatch_attribute_id", mDispatchAttributeId);
        data.put("dispatch_wage_id", mDispatchWageId);
        data.put("charging_type_id", mChargingTypeId);
        data.put("this_time_amount", mThisTimeAmount);
        data.put("to_be_confirm_amount", mToBeConfirmAmount);
        data.put("is_chargeable", isChargeable);
        data.put("charge_note", chargeNote);
        data.put("dispatch_remark", dispatchRemark);
        // The punch string must hold at least four comma-separated values, in the order longitude,
        // latitude, altitude, distance; for example "121.5,25.0,10,35" gives longitude 121.5 and
        // distance 35, and fewer parts throw ArrayIndexOutOfBoundsException.
        String[] split = dispatch.getDispatchPunch().split(",");
        data.put("dispatch_chk_lng", split[0]);
        data.put("dispatch_chk_lat", split[1]);
        data.put("dispatch_chk_altitude", split[2]);
        data.put("dispatch_chk_distance", split[3]);
        // itemSwitch is a static field shared with the fragment; a 5000 reply overwrites it, so a
        // retry sends the server's new value.
        data.put("item_switch", Fragment_DispatchContent.itemSwitch);
        data.put("survey", mSurvey);
        // A null from makeHttpRequest is passed to onPostExecute, which then shows the JSON error
        // dialog.
        JSONObject json = ApiUtils.makeHttpRequest(ApiUtils.UPDATE_DISPATCH, "POST", data);
        if (json != null) {
            return json;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialogProgress.setProgressValue(50);
        if (result != null) {
            JSONObject statusCodeJson = null;
            try {
                statusCodeJson = new JSONObject(result.toString());
                String statusMsg = statusCodeJson.getString("status_msg");
                // The server's timeout message is checked before status_code is read.
                if(statusMsg.trim().equals("超時")){
                    dismissProgress();
                    AppUtils.SystemDialog(mActivity,
                            mActivity.getResources().getString(R.string.notify)
                            ,mActivity.getString(R.string.notify_msg_connect_timeout),""
                            ,null,mActivity.getResources().getString(R.string.public_confirm),null);
                    DebugUtil.d("add customer = timeout");
                }else{
                    int statusCode = statusCodeJson.getInt("status_code");
                    switch (statusCode){
                        case 0 :
                            // data is a comma-separated id list, and empty pieces are dropped; for
                            // example "12,,15" splits into "12", "" and "15", leaving [12, 15].
                            String apiDataID = statusCodeJson.get("data").toString();
                            String[] dataIds = apiDataID.split(",");
                            List<String> mDispatchComponentUsesIds = new ArrayList<>();
                            for (int i = 0; i < dataIds.length; i++) {
                                if (!"".equals(dataIds[i])) {
                                    mDispatchComponentUsesIds.add(dataIds[i]);
                                }
                            }
                            // Survey answer ids are split the same way, and their order must match
                            // the entries in mSurvey.
                            String apiAppointmentSurvAnsIDs = statusCodeJson.get("appointment_surv_ans_ids").toString();
                            String[] appointmentSurvAnsIDs = apiAppointmentSurvAnsIDs.split(",");
                            List<String> mDispatchAppointmentSurvAnsIds = new ArrayList<>();
                            for (int i = 0; i < appointmentSurvAnsIDs.length; i++) {
                                if (!"".equals(appointmentSurvAnsIDs[i])) {
                                    mDispatchAppointmentSurvAnsIds.add(appointmentSurvAnsIDs[i]);
                                }
                            }
                            // Local answer rows are rewritten first, then the raw id strings are
                            // saved to Dispatch, and only then does the follow-up sync start, with
                            // the filtered lists on its own cached thread pool.
                            updateAppointmentSurveyAnswer(mSurvey,mDispatchAppointmentSurvAnsIds);
                            dispatch.setDispatch(mDispatchId);
                            dispatch.setComponentUseIds(statusCodeJson.get("data").toString());
                            dispatch.setAppointmentSurvAnsIds(statusCodeJson.get("appointment_surv_ans_ids").toString());
                            new SyncDispatchAPI(mActivity, mCompany, mUserId, mDispatchId, mDispatchComponentUsesIds, mDispatchAppointmentSurvAnsIds,true).executeOnExecutor(Executors.newCachedThreadPool());
                            break;
                        // Status 5000 carries a replacement item_switch; the dialog's confirm
                        // button reloads the fragment with it.
                        case 5000 :
                            Fragment_DispatchContent.itemSwitch = statusCodeJson.getString("item_switch");
                            AppUtils.SystemDialog(mActivity,
                                    mActivity.getResources().getString(R.string.notify)
                                    ,statusCodeJson.getString("status_msg"),""
                                    ,null,mActivity.getResources().getString(R.string.public_confirm)
                                    ,new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The activity must be a FragmentActivity holding a
                                            // fragment tagged dispatchContent, or this cast or
                                            // call fails.
                                            Fragment_DispatchContent fragmentDispatchContent
                                                    = (Fragment_DispatchContent) ((FragmentActivity) mActivity)
                                                    .getSupportFragmentManager().findFragmentByTag("dispatchContent");
                                            fragmentDispatchContent.loadDispatchView(Fragment_DispatchContent.itemSwitch);
                                        }
                                    });
                            break;
                        default :
                            // Other codes show the server's status_msg as it is and log the code.
                            dismissProgress();
                            AppUtils.SystemDialog(mActivity,
                                    mActivity.getResources().getString(R.string.notify)
                                    ,statusMsg,""
                                    ,null,mActivity.getResources().getString(R.string.public_confirm),null);
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "AddCustomerAPI error code = " + statusCode+", "+statusMsg);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgress();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
            }
            // Runs after every parsed path; when a branch has already dismissed the dialog, this
            // call does nothing because the field is null.
            dismissProgress();
        }else{
            dismissProgress();
            AppUtils.SystemDialog(mActivity,
                    mActivity.getResources().getString(R.string.notify)
                    ,mActivity.getString(R.string.notify_msg_api_json_error),""
                    ,null,mActivity.getResources().getString(R.string.public_confirm),null);
            DebugUtil.d(mActivity.getString(R.string.notify_msg_api_json_error)+ApiUtils.ADDCUSTOMER);
        }
    }

    /**
     * For each non-empty object in the survey array, this deletes local answer rows already marked
     * as sent with that appointment_surv_ans_id and points matching image rows at the server id
     * desId.get(i). For example, the entry {"appointment_surv_ans_id":7} at index 0 with desId
     * ["88"] deletes sent answer rows with id 7 and changes image rows from 7 to 88. Because i
     * counts empty objects too, desId must line up with the array position by position.
     */
    private static void updateAppointmentSurveyAnswer(String data,List<String> desId){
        try {
            JSONArray jsonArray4 = new JSONArray(data);
            for (int i = 0; i < jsonArray4.length(); i++) {
                JSONObject jsonObject4 = jsonArray4.getJSONObject(i);
                if(jsonObject4.length()>0){
                    appointment_survey_answer surveyAnswer = new appointment_survey_answer();
                    appointment_survey_answer_image surveyAnswerImage = new appointment_survey_answer_image();
                    appointment_survey_answer_file surveyAnswerFile = new appointment_survey_answer_file();
                    try {
                        int jsonSurvAnsId = jsonObject4.getInt("appointment_surv_ans_id");

                        // Only rows with surv_ans_is_success = 1 are deleted; other answer rows
                        // with the same id stay.
                        DataSupport.deleteAll(appointment_survey_answer.class, "surv_ans_is_success = 1 AND surv_ans_id = ?", String.valueOf(jsonSurvAnsId));

                        surveyAnswerImage.setSurv_ans_id(Integer.parseInt(desId.get(i)));
                        // Only image rows that are not online, not deleted and marked success get
                        // the new surv_ans_id.
                        surveyAnswerImage.updateAll("survey_answer_image_is_online = 0 AND survey_answer_image_is_del = 0 AND survey_answer_image_is_success = 1 AND surv_ans_id = ?",String.valueOf(jsonSurvAnsId));
                    } catch (JSONException e) {
                        DebugUtil.c(e);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "run updateDispatch appointment survey ans json error = " + e.toString());
                    }
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     *  *任務已取消。
     **/
    @Override
    protected void onCancelled() {
        // Only drops the reference; the dialog is not dismissed on this path.
        dialogProgress = null;
    }

    /**
     * Dismisses only a dialog that is still showing, then clears the field so that later calls do
     * nothing.
     */
    private void dismissProgress() {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }

    /**
     * A callback type for passing a finished request's JSON reply to a caller.
     */
    public interface OnTaskCompleteListener {
        /**
         * 任务完成
         */
        void onTaskComplete(JSONObject jsonObject);
    }
}
