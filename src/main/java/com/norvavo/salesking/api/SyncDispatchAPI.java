/*
 * Uploads the locally kept photos and files of one dispatch to the sync endpoint as an AsyncTask,
 * showing a progress dialog while it runs. The worker first sends pending survey answer files from
 * the database, then pending survey answer images for each given answer id, then the environment,
 * machine old/new and component-use old/new photo lists stored as JSON arrays in Dispatch
 * preferences. Before each photo upload the loop stores the item's name and uri in mFileName and
 * mFileUrl, which post() reads to attach the file, so those fields must be set right before each
 * call. On an accepted reply the upload method removes the sent entry from its table or preference
 * array and deletes its local file; a failed photo upload sets mImgUploadFailed, which keeps the
 * preferences from being cleared at the end. onPostExecute then optionally asks the dispatch
 * content fragment to add the dispatch and closes the dialog.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.appointment_survey_answer_file;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchContent;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.RandomGUID;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Runs as a one-shot AsyncTask whose parameter, progress and result types are all Object;
 * doInBackground ignores its params and returns null, and publishProgress carries a single String
 * message. All dispatch, company and user values come in through the constructor instead.
 */
public class SyncDispatchAPI extends AsyncTask<Object,Object,Object> {

    /**
     * The act values below are sent as the "act" form field and double as the switch labels in
     * post() and postAnswerFile(), so each section's params map must carry the matching constant
     * for its success handling to run.
     */
    public static final String APPOINTMENT_SURVEY_ANSWER_FILE = "appointment_survey_answer_file";
    public static final String APPOINTMENT_SURVEY_ANSWER_IMAGE = "appointment_survey_answer_image";
    /**
     * Each of these five acts matches the key prefix of its preference array entries, e.g.
     * ENVIRONMENT_IMG goes with environment_img_name, environment_img_uri and the other
     * environment_img_ keys.
     */
    public static final String ENVIRONMENT_IMG = "environment_img";
    public static final String MACHINE_OLD_IMG = "machine_old_img";
    public static final String MACHINE_NEW_IMG = "machine_new_img";
    public static final String COMPONENT_USE_OLD_IMG = "component_use_old_img";
    public static final String COMPONENT_USE_NEW_IMG = "component_use_new_img";


    private DialogProgress dialogProgress;
    /**
     * Static, so shared by every instance of this task; onPreExecute replaces it, and post() reads
     * it for the App-version and App-mobile-model headers.
     */
    private static DeviceInfo deviceInfo;
    /**
     * Also static; post() and postAnswerFile() each make a new one per request to produce the
     * request id used in headers and logs.
     */
    private static RandomGUID randomGuid;
    private final Activity mActivity;

    /**
     * When true, onPostExecute hands control to Fragment_DispatchContent.addDispatch after the
     * uploads finish.
     */
    private final boolean mIsAddDispatch;
    private final String mCompany;
    private final String mUserId;
    private final String mDispatchId;
    /**
     * Indexed by the position of each entry in the stored component-use photo arrays (steps 6 and
     * 7), so entry i of the array is paired with id i of this list; it needs an id for every array
     * position that matches this dispatch.
     */
    private final List<String> mComponentUseIdList;
    protected URL Url;
    private String mData;
    /**
     * Name and uri of the file attached by the next post() call; each photo loop overwrites both
     * just before calling post(), and post() builds the file part from them.
     */
    private String mFileUrl;
    private String mFileName;
    /**
     * Preference store holding the pending photo arrays; created in onPreExecute, so it is null
     * until the task has been executed.
     */
    private Dispatch dispatch;
    /**
     * Set by post() when an upload does not succeed. dispatch_id and the component ids are then
     * kept, so Fragment_DispatchContent.onStart runs the sync again.
     */
    private boolean mImgUploadFailed = false;
    /**
     * Survey answer ids whose pending images are sent in step 2; null skips that step entirely,
     * while an empty list just sends nothing.
     */
    private final List<String> mAppointmentSurvAnsIdList;
    /**
     * One client serves every request this task makes, in both post() and postAnswerFile().
     */
    private OkHttpClient client = HttpClientProvider.getInstance();


    public interface OnTaskCompleteListener {
        void onTaskComplete(JSONObject jsonObject);
    }

    /**
     * Only stores the arguments; answerImageId becomes mAppointmentSurvAnsIdList. Nothing touches
     * the activity until onPreExecute, which runs when execute() is called.
     */
    public SyncDispatchAPI(Activity activity, String company, String userId, String dispatchId,
                           List<String> componentUseIdList, List<String> answerImageId, boolean isAddDispatch ) {
        this.mActivity = activity;
        this.mCompany = company;
        this.mUserId = userId;
        this.mDispatchId = dispatchId;
        this.mComponentUseIdList = componentUseIdList;
        this.mAppointmentSurvAnsIdList = answerImageId;
        this.mIsAddDispatch = isAddDispatch;

    }

    /**
     * Runs on the main thread before doInBackground: shows the horizontal progress dialog and
     * creates DeviceInfo and Dispatch, which the worker and post() need, so the task has to be
     * started with execute() rather than by calling doInBackground directly.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mActivity, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_img_backuploading));
        dialogProgress.setProgressShowing(true);
        // Created here rather than in the constructor because they need the activity and are read
        // later by post() on the worker.
        deviceInfo = new DeviceInfo(mActivity);
        dispatch = new Dispatch(mActivity);
    }


    /** The step's message, shown from the main thread: the dialog's views can't be touched from the worker. */
    @Override
    protected void onProgressUpdate(Object... values) {
        dialogProgress.setProgressMsg((String) values[0]);
    }

    /**
     * Runs the upload steps strictly in order on the worker thread, moving the dialog bar to 20,
     * 40, 70 and 90 along the way. Any exception that escapes a step (parsing a preference array,
     * an IOException from post(), a missing JSON key) jumps to the catch at the end, so the later
     * steps, the preference clearing and the cache clearing are all skipped for that run. The
     * return value is always null.
     */
    @Override
    protected Object doInBackground(Object[] params) {

        //1.判斷是否有Back UP
        //2.判斷是哪個Table，或應該說是哪一個來源，再往後TABLE
        //3.確認成功後刪除該筆TABLE資料，或更新該筆的上傳狀態
        dialogProgress.setProgressValue(20);

        // Step 1 catches request and JSON errors per row inside
        // createAppointmentSurveyAnswerFileJson, so a failed answer file does not stop the image
        // steps.
        try {

            //1.appointment_survey_answer_file
            createAppointmentSurveyAnswerFileJson();

            //2.appointment_survey_answer_image
            if (mAppointmentSurvAnsIdList != null) {

                // publishProgress hands the message to onProgressUpdate on the main thread; it is
                // sent once per step, not once per file.
                publishProgress(mActivity.getString(R.string.notify_msg_img_backuploading) + " 服務表單(問卷) - 照片");

                // One map is reused for every image in this step: the four fixed fields stay and
                // only "data" is overwritten before each post(), so post() sees exactly one item's
                // JSON per call.
                HashMap<String,String> answerImageParams = new HashMap<>();
                answerImageParams.put("com_ename", mCompany);
                answerImageParams.put("user_id", mUserId);
                answerImageParams.put("dispatch_id", mDispatchId);
                answerImageParams.put("act", APPOINTMENT_SURVEY_ANSWER_IMAGE);

                JSONObject answerImageJson;
                for (String mAppointmentSurvAnsId :
                        mAppointmentSurvAnsIdList) {
                    // Only images not yet uploaded, not already online and not deleted, for this
                    // answer id and this dispatch; the same answer id under another dispatch is
                    // left alone.
                    List<appointment_survey_answer_image> listAnswerImage = DataSupport.where("upload = 0 AND survey_answer_image_is_online = 0 AND survey_answer_image_is_del = 0 AND  surv_ans_id = ? AND dispatch_id = ? ",
                            mAppointmentSurvAnsId, mDispatchId)
                            .find(appointment_survey_answer_image.class);

                    // An empty result sends nothing for this answer id and moves to the next one.
                    if (listAnswerImage != null && listAnswerImage.size() > 0) {
                        for (appointment_survey_answer_image data:
                                listAnswerImage) {
                            // The success handler in post() reads
                            // appointment_survey_answer_image_name and
                            // appointment_survey_answer_image_id back out of this JSON, so those
                            // keys must stay in the payload.
                            answerImageJson = new JSONObject();
                            answerImageJson.put("dispatch_id", data.getDispatch_id());
                            answerImageJson.put("appointment_survey_answer_image_id", data.getSurvey_answer_image_id());
                            answerImageJson.put("appointment_survey_answer_image_name", data.getSurvey_answer_image_name());
                            answerImageJson.put("appointment_survey_answer_image_ext", data.getSurvey_answer_image_ext());
                            answerImageJson.put("appointment_survey_answer_image_explan", data.getSurvey_answer_image_explan());
                            answerImageJson.put("appointment_survey_answer_image_year", data.getSurvey_answer_image_year());
                            answerImageJson.put("appointment_survey_answer_image_month", data.getSurvey_answer_image_month());
                            answerImageJson.put("appointment_survey_answer_image_exif", data.getSurvey_answer_image_exif());
                            answerImageJson.put("appointment_survey_answer_image_created_date", data.getSurvey_answer_image_created_date());
                            answerImageJson.put("appointment_survey_answer_image_created_user", data.getSurvey_answer_image_created_user());
                            answerImageJson.put("appointment_survey_answer_image_edited_date", data.getSurvey_answer_image_edited_date());
                            answerImageJson.put("appointment_survey_answer_image_edited_user", data.getSurvey_answer_image_edited_user());
                            answerImageJson.put("appointment_survey_answer_image_selected_date", data.getSurvey_answer_image_selected_date());
                            answerImageJson.put("appointment_surv_ans_id", data.getSurv_ans_id());
                            answerImageJson.put("appointment_surv_q_opts_id", data.getSurv_q_opts_id());

                            mFileName = data.getSurvey_answer_image_name();
                            mFileUrl = data.getSurvey_answer_image_uri();
                            answerImageParams.put("data", answerImageJson.toString());
                            // An IOException from post() is not caught here and ends the whole
                            // run; a rejected reply only sets mImgUploadFailed and the loop moves
                            // on to the next image.
                            post(answerImageParams);
                        }
                    }
                }
            }
            //3. 環境照片
            if (dispatch.getDispatchEnvironmentImg() != null && !"[]".equals(dispatch.getDispatchEnvironmentImg())) {
                publishProgress(mActivity.getString(R.string.notify_msg_img_backuploading) + "(環境照片)");
                HashMap<String,String> dispatchParams = new HashMap<>();
                dispatchParams.put("com_ename", mCompany);
                dispatchParams.put("user_id", mUserId);
                dispatchParams.put("dispatch_id", mDispatchId);
                dispatchParams.put("act", ENVIRONMENT_IMG);

                JSONObject dispatchJson;
                // The preference value is a JSON array of objects, one per photo, each tagged with
                // dispatch_id; entries for other dispatches are skipped but left in the array.
                JSONArray dispatchSyncJson = new JSONArray(dispatch.getDispatchEnvironmentImg());
                for (int i= 0 ; i < dispatchSyncJson.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dispatchSyncJson.get(i);
                    // Matches only when the stored dispatch_id is a String equal to mDispatchId,
                    // since String.equals returns false for any other type.
                    if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                        dispatchJson = new JSONObject();
                        dispatchJson.put("environment_img_name", jsonObject.get("environment_img_name"));
                        dispatchJson.put("environment_img_id", jsonObject.get("environment_img_id"));
                        dispatchJson.put("environment_img_year", jsonObject.get("environment_img_year"));
                        dispatchJson.put("environment_img_month", jsonObject.get("environment_img_month"));
                        dispatchJson.put("environment_img_exif", jsonObject.get("environment_img_exif"));
                        dispatchJson.put("environment_img_ext", jsonObject.get("environment_img_ext"));
                        dispatchJson.put("environment_img_tag_id", jsonObject.get("environment_img_tag_id"));
                        dispatchJson.put("environment_img_created_user", jsonObject.get("environment_img_created_user"));
                        dispatchJson.put("environment_img_edited_user", jsonObject.get("environment_img_edited_user"));
                        dispatchJson.put("environment_img_created_date", jsonObject.get("environment_img_created_date"));
                        dispatchJson.put("environment_img_edited_date", jsonObject.get("environment_img_edited_date"));
                        dispatchJson.put("environment_img_selected_date", jsonObject.get("environment_img_selected_date"));
                        // get throws JSONException if environment_img_uri is absent, which ends
                        // the run through the outer catch.
                        mFileName = jsonObject.get("environment_img_name").toString();
                        mFileUrl = jsonObject.get("environment_img_uri").toString();
                        dispatchParams.put("data", dispatchJson.toString());
                        // post() removes this entry from the stored preference array on success,
                        // but this loop keeps walking the copy parsed above, so every matching
                        // entry is still sent once.
                        post(dispatchParams);
                    }
                }
            }

            //4. 機器照片(舊)
            if (dispatch.getDispatchMachineOldImg() != null && !"[]".equals(dispatch.getDispatchMachineOldImg())) {
                // Same pattern as the environment photos, with the machine_old_img keys and the
                // MACHINE_OLD_IMG act.
                publishProgress(mActivity.getString(R.string.notify_msg_img_backuploading) + " (機器照片(前/舊)))");
                HashMap<String,String> dispatchMachineOldImgParams = new HashMap<>();
                dispatchMachineOldImgParams.put("com_ename", mCompany);
                dispatchMachineOldImgParams.put("user_id", mUserId);
                dispatchMachineOldImgParams.put("dispatch_id", mDispatchId);
                dispatchMachineOldImgParams.put("act", MACHINE_OLD_IMG);

                JSONObject dispatchMachineOldJson;
                JSONArray dispatchMachineOldJsons = new JSONArray(dispatch.getDispatchMachineOldImg());
                for (int i= 0 ; i < dispatchMachineOldJsons.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dispatchMachineOldJsons.get(i);
                    if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                        dispatchMachineOldJson = new JSONObject();
                        dispatchMachineOldJson.put("machine_old_img_name", jsonObject.get("machine_old_img_name"));
                        dispatchMachineOldJson.put("machine_old_img_id", jsonObject.get("machine_old_img_id"));
                        dispatchMachineOldJson.put("machine_old_img_year", jsonObject.get("machine_old_img_year"));
                        dispatchMachineOldJson.put("machine_old_img_month", jsonObject.get("machine_old_img_month"));
                        dispatchMachineOldJson.put("machine_old_img_exif", jsonObject.get("machine_old_img_exif"));
                        dispatchMachineOldJson.put("machine_old_img_ext", jsonObject.get("machine_old_img_ext"));
                        dispatchMachineOldJson.put("machine_old_img_tag_id", jsonObject.get("machine_old_img_tag_id"));
                        dispatchMachineOldJson.put("machine_old_img_created_user", jsonObject.get("machine_old_img_created_user"));
                        dispatchMachineOldJson.put("machine_old_img_edited_user", jsonObject.get("machine_old_img_edited_user"));
                        dispatchMachineOldJson.put("machine_old_img_created_date", jsonObject.get("machine_old_img_created_date"));
                        dispatchMachineOldJson.put("machine_old_img_edited_date", jsonObject.get("machine_old_img_edited_date"));
                        dispatchMachineOldJson.put("machine_old_img_selected_date", jsonObject.get("machine_old_img_selected_date"));
                        mFileName = jsonObject.get("machine_old_img_name").toString();
                        mFileUrl = jsonObject.get("machine_old_img_uri").toString();
                        dispatchMachineOldImgParams.put("data", dispatchMachineOldJson.toString());
                        post(dispatchMachineOldImgParams);
                    }
                }
            }

            //5. 機器照片(新)
            if (dispatch.getDispatchMachineNewImg() != null && !"[]".equals(dispatch.getDispatchMachineNewImg())) {
                // Same pattern again, with the machine_new_img keys and the MACHINE_NEW_IMG act.
                publishProgress(mActivity.getString(R.string.notify_msg_img_backuploading) + " (機器照片(後/新)))");
                HashMap<String,String> dispatchMachineNewImgParams = new HashMap<>();
                dispatchMachineNewImgParams.put("com_ename", mCompany);
                dispatchMachineNewImgParams.put("user_id", mUserId);
                dispatchMachineNewImgParams.put("dispatch_id", mDispatchId);
                dispatchMachineNewImgParams.put("act", MACHINE_NEW_IMG);

                JSONObject dispatchMachineNewJson;
                JSONArray dispatchMachineNewJsons = new JSONArray(dispatch.getDispatchMachineNewImg());
                for (int i= 0 ; i < dispatchMachineNewJsons.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dispatchMachineNewJsons.get(i);
                    if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                        dispatchMachineNewJson = new JSONObject();
                        dispatchMachineNewJson.put("machine_new_img_name", jsonObject.get("machine_new_img_name"));
                        dispatchMachineNewJson.put("machine_new_img_id", jsonObject.get("machine_new_img_id"));
                        dispatchMachineNewJson.put("machine_new_img_year", jsonObject.get("machine_new_img_year"));
                        dispatchMachineNewJson.put("machine_new_img_month", jsonObject.get("machine_new_img_month"));
                        dispatchMachineNewJson.put("machine_new_img_exif", jsonObject.get("machine_new_img_exif"));
                        dispatchMachineNewJson.put("machine_new_img_ext", jsonObject.get("machine_new_img_ext"));
                        dispatchMachineNewJson.put("machine_new_img_tag_id", jsonObject.get("machine_new_img_tag_id"));
                        dispatchMachineNewJson.put("machine_new_img_created_user", jsonObject.get("machine_new_img_created_user"));
                        dispatchMachineNewJson.put("machine_new_img_edited_user", jsonObject.get("machine_new_img_edited_user"));
                        dispatchMachineNewJson.put("machine_new_img_created_date", jsonObject.get("machine_new_img_created_date"));
                        dispatchMachineNewJson.put("machine_new_img_edited_date", jsonObject.get("machine_new_img_edited_date"));
                        dispatchMachineNewJson.put("machine_new_img_selected_date", jsonObject.get("machine_new_img_selected_date"));
                        mFileName = jsonObject.get("machine_new_img_name").toString();
                        mFileUrl = jsonObject.get("machine_new_img_uri").toString();
                        dispatchMachineNewImgParams.put("data", dispatchMachineNewJson.toString());
                        post(dispatchMachineNewImgParams);
                    }
                }
            }

            // The bar moves to 40 once all dispatch-level photos are done, whatever their outcome.
            dialogProgress.setProgressValue(40);

            //6. 舊品照片
            if (dispatch.getDispatchComponentUseOldImg() != null && !"[]".equals(dispatch.getDispatchComponentUseOldImg())) {
                // Same pattern as above, but each entry also gets a component_use_id taken from
                // mComponentUseIdList.
                publishProgress(mActivity.getString(R.string.notify_msg_img_backuploading) + " (舊品照片)");
                HashMap<String,String> dispatchCuseOldImgParams = new HashMap<>();
                dispatchCuseOldImgParams.put("com_ename", mCompany);
                dispatchCuseOldImgParams.put("user_id", mUserId);
                dispatchCuseOldImgParams.put("dispatch_id", mDispatchId);
                dispatchCuseOldImgParams.put("act", COMPONENT_USE_OLD_IMG);

                JSONObject dispatchCuseOldImgJson;
                JSONArray dispatchCuseOldImgJsons = new JSONArray(dispatch.getDispatchComponentUseOldImg());
                for (int i= 0 ; i < dispatchCuseOldImgJsons.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dispatchCuseOldImgJsons.get(i);
                    if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                        dispatchCuseOldImgJson = new JSONObject();
                        // Position i in the stored array selects the component_use_id, e.g. the
                        // third array entry (i = 2) is sent with mComponentUseIdList.get(2); an
                        // index past the list's end throws and ends the run through the outer
                        // catch.
                        dispatchCuseOldImgJson.put("component_use_id", mComponentUseIdList.get(i));
                        dispatchCuseOldImgJson.put("component_use_old_img_name", jsonObject.get("component_use_old_img_name"));
                        dispatchCuseOldImgJson.put("component_use_old_img_id", jsonObject.get("component_use_old_img_id"));
                        dispatchCuseOldImgJson.put("component_use_old_img_year", jsonObject.get("component_use_old_img_year"));
                        dispatchCuseOldImgJson.put("component_use_old_img_month", jsonObject.get("component_use_old_img_month"));
                        dispatchCuseOldImgJson.put("component_use_old_img_exif", jsonObject.get("component_use_old_img_exif"));
                        dispatchCuseOldImgJson.put("component_use_old_img_ext", jsonObject.get("component_use_old_img_ext"));
                        dispatchCuseOldImgJson.put("component_use_old_img_tag_id", jsonObject.get("component_use_old_img_tag_id"));
                        dispatchCuseOldImgJson.put("component_use_old_img_created_user", jsonObject.get("component_use_old_img_created_user"));
                        dispatchCuseOldImgJson.put("component_use_old_img_edited_user", jsonObject.get("component_use_old_img_edited_user"));
                        dispatchCuseOldImgJson.put("component_use_old_img_created_date", jsonObject.get("component_use_old_img_created_date"));
                        dispatchCuseOldImgJson.put("component_use_old_img_edited_date", jsonObject.get("component_use_old_img_edited_date"));
                        dispatchCuseOldImgJson.put("component_use_old_img_selected_date", jsonObject.get("component_use_old_img_selected_date"));
                        mFileName = jsonObject.get("component_use_old_img_name").toString();
                        mFileUrl = jsonObject.get("component_use_old_img_uri").toString();
                        dispatchCuseOldImgParams.put("data", dispatchCuseOldImgJson.toString());
                        post(dispatchCuseOldImgParams);
                    }
                }
            }

            dialogProgress.setProgressValue(70);

            //7. 新品照片
            if (dispatch.getDispatchComponentUseNewImg() != null && !"[]".equals(dispatch.getDispatchComponentUseNewImg())) {
                publishProgress(mActivity.getString(R.string.notify_msg_img_backuploading) + " (新品照片)");
                // The map name is reused from step 5, but it carries COMPONENT_USE_NEW_IMG, which
                // is what post() switches on.
                HashMap<String,String> dispatchMachineNewImgParams = new HashMap<>();
                dispatchMachineNewImgParams.put("com_ename", mCompany);
                dispatchMachineNewImgParams.put("user_id", mUserId);
                dispatchMachineNewImgParams.put("dispatch_id", mDispatchId);
                dispatchMachineNewImgParams.put("act", COMPONENT_USE_NEW_IMG);

                JSONObject dispatchCuseNewImgJson;
                JSONArray dispatchCuseNewImgJsons = new JSONArray(dispatch.getDispatchComponentUseNewImg());
                for (int i= 0 ; i < dispatchCuseNewImgJsons.length(); i++) {
                    JSONObject jsonObject = (JSONObject) dispatchCuseNewImgJsons.get(i);
                    if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                        dispatchCuseNewImgJson = new JSONObject();
                        // Paired by array position exactly as in step 6.
                        dispatchCuseNewImgJson.put("component_use_id", mComponentUseIdList.get(i));
                        dispatchCuseNewImgJson.put("component_use_new_img_name", jsonObject.get("component_use_new_img_name"));
                        dispatchCuseNewImgJson.put("component_use_new_img_id", jsonObject.get("component_use_new_img_id"));
                        dispatchCuseNewImgJson.put("component_use_new_img_year", jsonObject.get("component_use_new_img_year"));
                        dispatchCuseNewImgJson.put("component_use_new_img_month", jsonObject.get("component_use_new_img_month"));
                        dispatchCuseNewImgJson.put("component_use_new_img_exif", jsonObject.get("component_use_new_img_exif"));
                        dispatchCuseNewImgJson.put("component_use_new_img_ext", jsonObject.get("component_use_new_img_ext"));
                        dispatchCuseNewImgJson.put("component_use_new_img_tag_id", jsonObject.get("component_use_new_img_tag_id"));
                        dispatchCuseNewImgJson.put("component_use_new_img_created_user", jsonObject.get("component_use_new_img_created_user"));
                        dispatchCuseNewImgJson.put("component_use_new_img_edited_user", jsonObject.get("component_use_new_img_edited_user"));
                        dispatchCuseNewImgJson.put("component_use_new_img_created_date", jsonObject.get("component_use_new_img_created_date"));
                        dispatchCuseNewImgJson.put("component_use_new_img_edited_date", jsonObject.get("component_use_new_img_edited_date"));
                        dispatchCuseNewImgJson.put("component_use_new_img_selected_date", jsonObject.get("component_use_new_img_selected_date"));
                        mFileName = jsonObject.get("component_use_new_img_name").toString();
                        mFileUrl = jsonObject.get("component_use_new_img_uri").toString();
                        dispatchMachineNewImgParams.put("data", dispatchCuseNewImgJson.toString());
                        post(dispatchMachineNewImgParams);
                    }
                }
            }

            //8. 清除Shared Preference
            if (!mImgUploadFailed) {
                // Reached only when no post() call in this run flagged a failure; the dispatch
                // data and the component-use ids are cleared together.
                dispatch.clearDispatch();
                dispatch.clearComponentUseIds();
            }

            // After the bar reaches 90 the Glide disk cache is cleared; that call has to stay in
            // doInBackground because Glide only allows clearDiskCache off the main thread.
            dialogProgress.setProgressValue(90);

            //清除Glide圖片暫存
            Glide.get(mActivity).clearDiskCache();

        } catch (Exception e) {
            // The error is only logged; an exception before step 8 also leaves the preferences as
            // they were, because the clearing step is jumped over.
            LogUtils.OTHERLog(DateUtils.getDateTime(),"run SyncDispatchAPI error = " + e.toString());
        }

        // onPostExecute still runs after this, so the dialog is closed and addDispatch may run
        // even when the uploads stopped early.
        return null;
    }

    /**
     * Sends every pending survey answer file found by the query below, one request per row, and
     * logs each reply. The query has no dispatch condition: each row's own dispatch_id goes in the
     * data JSON while the form field carries mDispatchId. IOException and JSONException are caught
     * per row, so one bad file only skips that row.
     */
    public void createAppointmentSurveyAnswerFileJson() {
        JSONObject jsonObject = new JSONObject();
        ArrayList<JSONObject> list = new ArrayList<>();
        HashMap<String,String> answerFileParams = new HashMap<>();

        answerFileParams.put("com_ename", mCompany);
        answerFileParams.put("user_id", mUserId);
        answerFileParams.put("dispatch_id", mDispatchId);
        answerFileParams.put("act", APPOINTMENT_SURVEY_ANSWER_FILE);

        // A negative surv_ans_file_id is required, so rows with a zero or positive id are never
        // picked by this step.
        String sqlWhere = "SELECT * FROM appointment_survey_answer_file WHERE upload = 0 AND surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id < 0";
        // findBySQL returns a raw Cursor; the loop below walks it by count with moveToFirst and
        // moveToNext rather than checking the move results.
        Cursor c = DataSupport.findBySQL(sqlWhere);
        LogUtils.DBLog(DateUtils.getDateTime(),sqlWhere);
        c.moveToFirst();

        // An empty result skips the loop and nothing is sent.
        if (c.getCount() > 0) {
            for (int i = 0; i < c.getCount(); i++) {
                // The overload reads the cursor's current row, so the cursor must already sit on
                // row i; the moveToNext at the end of each pass keeps the two in step.
                jsonObject = createAppointmentSurveyAnswerFileJson(c, i);
                answerFileParams.put("data", jsonObject.toString());
                // postAnswerFile takes the part name from "file" and the file location from
                // "file_uri", not from mFileName or mFileUrl.
                answerFileParams.put("file", c.getString(c.getColumnIndex("surv_ans_file_name")));
                answerFileParams.put("file_uri",c.getString(c.getColumnIndex("surv_ans_file_uri")));

                try {

                    // A non-200 reply makes postAnswerFile return "", and new JSONObject("")
                    // throws JSONException, so that row lands in the JSONException catch below and
                    // keeps upload = 0.
                    JSONObject jsonData = new JSONObject(postAnswerFile(answerFileParams));
                    DebugUtil.d(jsonData.toString());
                    list.add(jsonData);

                    // Only setUpload(1) is called on this blank instance, so updateAll changes
                    // just the upload column of the matched rows.
                    appointment_survey_answer_file answerFile = new appointment_survey_answer_file();
                    boolean uploadMarked = false;
                    try {
                        // Rows stay at upload = 0 unless the reply reports success.
                        if (jsonData.getInt("status_code") != 0) {
                            // Throwing here skips the marking below and leaves uploadMarked false;
                            // getInt reads a reply of "0000" as 0, so that reply passes this
                            // check.
                            throw new JSONException("status_code = " + jsonData.get("status_code"));
                        }
                        String sqlStr;
                        // 改upload = 1
                        for (int j = 0; j < c.getCount(); j++) {
                            // The inner loop does not move the cursor, so each pass reads the id
                            // of the row just sent.
                            int answerFileId = c.getInt(c.getColumnIndex("surv_ans_file_id"));
                            answerFile.setUpload(1);
                            answerFile.updateAll("surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = ?", String.valueOf(answerFileId));
                            // sqlStr only mirrors the update for the DB log; it is never executed.
                            sqlStr = "UPDATE appointment_survey_answer_file SET upload = 1 WHERE surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = " + answerFileId;
                            LogUtils.DBLog(DateUtils.getDateTime(), sqlStr);
                        }
                        uploadMarked = true;
                    } catch (Exception e) {
                        DebugUtil.c(e);
                        LogUtils.OTHERLog(DateUtils.getDateTime(),"run syncDispatch  appointment_survey ans file json error = " + e.toString());
                    }

                    // The reply's data keys are only used when marking the rows above failed
                    if (!uploadMarked) {
                        int statusCode = jsonData.getInt("status_code");
                        if (statusCode == 0 ) {
                            JSONObject object = jsonData.getJSONObject("data");

                            String sqlStr;
                            Iterator<String> iterator = object.keys();
                            while (iterator.hasNext()) {
                                String data = iterator.next();
                                answerFile.setUpload(1);
                                answerFile.updateAll("surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = ?", data);
                                sqlStr = "UPDATE appointment_survey_answer_file SET upload = 1 WHERE surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = " + data;
                                LogUtils.DBLog(DateUtils.getDateTime(), sqlStr);
                            }
                        } else {
                            // A non-zero status is only logged; the row keeps upload = 0 and is
                            // picked again by the query on the next run.
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"SyncDispatch  - appointment_survey_answer_file error code = " + statusCode);
                        }
                    }

                } catch (IOException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(),"run syncDispatch appointment_survey ans file io error = " + e.toString());
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(),"run syncDispatch appointment_survey ans file json error = " + e.toString());
                }
                // Advanced even after a caught error, so one failed row does not stop the
                // remaining ones.
                c.moveToNext();
            }
            c.close();
        }
    }

    /**
     * Builds the data JSON from the cursor's current row, whatever position the cursor is at. Any
     * exception (a missing column, a null string) is caught and the keys added so far are
     * returned, so an empty cursor gives an empty object.
     */
    public JSONObject createAppointmentSurveyAnswerFileJson(Cursor c, int k) {

        JSONObject jsonObject = new JSONObject();

        try {
            if (c.getCount() > 0) {
                jsonObject.put("appointment_surv_ans_file_id", c.getInt(c.getColumnIndex("surv_ans_file_id")));
                jsonObject.put("appointment_surv_ans_file_name", c.getString(c.getColumnIndex("surv_ans_file_name")));
                jsonObject.put("appointment_surv_ans_file_ext", c.getString(c.getColumnIndex("surv_ans_file_ext")));
                jsonObject.put("appointment_surv_ans_file_type", c.getInt(c.getColumnIndex("surv_ans_file_type")));
                jsonObject.put("appointment_surv_ans_file_year", c.getString(c.getColumnIndex("surv_ans_file_year")));
                jsonObject.put("appointment_surv_ans_file_month", c.getString(c.getColumnIndex("surv_ans_file_month")));
                jsonObject.put("dispatch_id", c.getInt(c.getColumnIndex("dispatch_id")));
                jsonObject.put("appointment_surv_ans_file_created_date", c.getString(c.getColumnIndex("surv_ans_file_created_date")));
                jsonObject.put("appointment_surv_ans_file_created_user", c.getInt(c.getColumnIndex("surv_ans_file_created_user")));
                jsonObject.put("appointment_surv_ans_file_edited_date", c.getString(c.getColumnIndex("surv_ans_file_edited_date")));
                jsonObject.put("appointment_surv_ans_file_edited_user", c.getInt(c.getColumnIndex("surv_ans_file_edited_user")));
                // Sets the shared file fields as well; toString on a null column throws and is
                // caught below, leaving both fields unchanged.
                mFileName = c.getString(c.getColumnIndex("surv_ans_file_name")).toString();
                mFileUrl = c.getString(c.getColumnIndex("surv_ans_file_uri")).toString();
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonObject.toString());
        return jsonObject;
    }

    /**
     * Runs on the main thread after doInBackground, unless the task was cancelled.
     */
    @Override
    protected void onPostExecute(Object object) {

        if (mIsAddDispatch) {
            // Looks up the fragment by the "dispatchContent" tag, so the activity must be a
            // FragmentActivity hosting that fragment when the task ends.
            Fragment_DispatchContent fragment = (Fragment_DispatchContent) ((FragmentActivity) mActivity).getSupportFragmentManager().findFragmentByTag("dispatchContent");
            fragment.addDispatch();
        }

        // The dialog is closed after addDispatch returns, so it stays visible while that call
        // runs.
        dismissProgress();
    }

    /**
     * Sends one photo upload as a multipart form and handles the reply; returns the raw reply
     * body, "" for a non-200 status, or null when mFileUrl has no path. On a "0000" status it
     * cleans up the sent item according to the act in params; any other status, a parse or
     * clean-up error, or a non-200 code sets mImgUploadFailed. An IOException from the call is
     * thrown on to doInBackground.
     */
    private String post(HashMap<String, String> params) throws IOException {

        MediaType picType = MediaType.parse("image/*");

        // 上传图片
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        String scanFilePath;
        Uri scanUri = Uri.parse(mFileUrl);
        scanFilePath = scanUri.getPath();
        if (scanFilePath == null) {
            return null;
        }
        DebugUtil.d("scanFilePath = " + scanFilePath);

        // Five text parts always come first, in this order, so the data part is at index 4 and the
        // file part, when present, at index 5; the failure log further down relies on that layout.
        multipartBodyBuilder.addFormDataPart("com_ename", params.get("com_ename"));
        multipartBodyBuilder.addFormDataPart("user_id", params.get("user_id"));
        multipartBodyBuilder.addFormDataPart("dispatch_id", params.get("dispatch_id"));
        multipartBodyBuilder.addFormDataPart("act", params.get("act"));
        multipartBodyBuilder.addFormDataPart("data", params.get("data"));
        // An empty path sends the form with no file part, giving 5 parts instead of 6.
        if (!scanFilePath.isEmpty()) {
                    // The part name is mFileName and the filename is the full path; OkHttp reads
                    // the File only when it writes the body during execute().
                    multipartBodyBuilder.addFormDataPart(mFileName, scanFilePath, RequestBody.create(picType, new File(scanFilePath)));
        }

        RequestBody requestBody = multipartBodyBuilder.build();

        // Url is only assigned; the request below is built from ApiUtils.SYNC_DISPATCH directly.
        Url = new URL(ApiUtils.SYNC_DISPATCH);
        // Each call gets a fresh request id, sent as App-request-id and repeated in the API log
        // and any error report.
        randomGuid = new RandomGUID(true);
        String requestId = randomGuid.toString();

        Request request = new Request.Builder()
                .url(ApiUtils.SYNC_DISPATCH)
                .addHeader("App-request-id", requestId)
                .addHeader("App-version", deviceInfo.getDeviceInfo("ver_number"))
                .addHeader("App-mobile-os", "Android " + Build.VERSION.RELEASE)
                .addHeader("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"))
                .addHeader("App-user-id", mUserId)
                .addHeader("App-com", mCompany)
                .post(requestBody)
                .build();

        // Logs the request id with the data JSON only, not the file.
        LogUtils.APILog(DateUtils.getDateTime(), ApiUtils.SYNC_DISPATCH, requestId, params.get("data"));

        String retStr = "";

        // Execute the request
        Response response = client.newCall(request).execute();
        // execute() blocks the worker thread until the reply arrives, which is why post() only
        // runs from doInBackground: Android rejects network calls on the main thread.
        int responseCode = response.code();
        if (responseCode == 200) {
            // string() reads the whole body once; the body cannot be read again afterwards.
            retStr = response.body().string();
            DebugUtil.d(retStr);

            if (retStr != null) {
                try {
                    JSONObject jsonData = new JSONObject(retStr);

                    // The status must be the string "0000"; a numeric 0 in the reply does not
                    // equal it and is handled as a rejection.
                    if ("0000".equals(jsonData.get("status_code"))) {
                        String act = params.get("act");

                        switch (act) {
                            case APPOINTMENT_SURVEY_ANSWER_IMAGE:
                                // Reads back the payload it just sent to learn which item to clean
                                // up.
                                JSONObject answerImageJsonObj = new JSONObject(params.get("data"));

                                String fileName = answerImageJsonObj.get("appointment_survey_answer_image_name").toString();

                                // Only the image row just sent (its id in "data") is cleared; the
                                // others are still to be sent.
                                String answerImageId = answerImageJsonObj.getString("appointment_survey_answer_image_id");
                                // Only rows marked successful or online are removed; a pending row
                                // that is neither stays in the table even after a "0000" reply.
                                List<appointment_survey_answer_image> listAnswerImage = DataSupport.where("(( survey_answer_image_is_success = 1) OR survey_answer_image_is_online = 1) AND survey_answer_image_id = ?", answerImageId).find(appointment_survey_answer_image.class);
                                if (listAnswerImage != null && listAnswerImage.size() > 0) {
                                    for(int i = 0 ; i<listAnswerImage.size() ; i++ ) {
                                        if (listAnswerImage.get(i).getSurvey_answer_image_uri() != null && !"".equals(listAnswerImage.get(i).getSurvey_answer_image_uri())) {

                                            try {

                                                String[] uriArr = listAnswerImage.get(i).getSurvey_answer_image_uri().split("//");
                                                try {
                                                    String filePath = uriArr[1];
                                                    // The local file is deleted only for rows that are
                                                    // not online; online rows just lose their table
                                                    // entry below.
                                                    if (listAnswerImage.get(i).getSurvey_answer_image_is_online() == 0) {
                                                        if (filePath != null) {
                                                            File file = new File(filePath);
                                                            if (file.exists()) {
                                                                file.delete();
                                                            }
                                                        }
                                                    }

                                                } catch (Exception e) {

                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    }

                                    // Uses the same condition as the query, so exactly the rows
                                    // just inspected are removed.
                                    DataSupport.deleteAll(appointment_survey_answer_image.class, "(( survey_answer_image_is_success = 1) OR survey_answer_image_is_online = 1) AND survey_answer_image_id = ?", answerImageId);
                                }

                                break;

                            case ENVIRONMENT_IMG:
                                JSONObject envImgJsonObj = new JSONObject(params.get("data"));
                                String environment_img_name = envImgJsonObj.get("environment_img_name").toString();
                                if (dispatch.getDispatchEnvironmentImg() != null && !"[]".equals(dispatch.getDispatchEnvironmentImg())) {
                                    // Parses the current preference array, removes the sent entry
                                    // and writes the whole array back, so later post() calls in
                                    // the same run see the shortened list.
                                    JSONArray dispatchEnvImgJsonArr = new JSONArray(dispatch.getDispatchEnvironmentImg());
                                    for (int i = 0; i < dispatchEnvImgJsonArr.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) dispatchEnvImgJsonArr.get(i);
                                        if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                                            // The sent entry is identified by dispatch and image
                                            // name, not by id.
                                            if (environment_img_name.equals(jsonObject.get("environment_img_name"))) {
                                                dispatchEnvImgJsonArr.remove(i);
                                                // The path is taken after the first "//" as for the
                                                // answer images, but here a uri without "//" throws
                                                // out to the catch at the end of post(), which marks
                                                // the upload failed.
                                                String[] uriArr = jsonObject.get("environment_img_uri").toString().split("//");
                                                String filePath = uriArr[1];
                                                if (filePath != null) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Written back even when nothing matched, in which case the
                                    // stored content is unchanged.
                                    dispatch.setDispatchEnvironmentImg(dispatchEnvImgJsonArr.toString());
                                }

                                break;
                            // Same clean-up as ENVIRONMENT_IMG, run against the machine old photo
                            // array and its keys.
                            case MACHINE_OLD_IMG:
                                JSONObject machineOldImgJsonObj = new JSONObject(params.get("data"));
                                String machine_old_img_name = machineOldImgJsonObj.get("machine_old_img_name").toString();
                                if (dispatch.getDispatchMachineOldImg() != null && !"[]".equals(dispatch.getDispatchMachineOldImg())) {
                                    JSONArray dispatchMachineOldImgJsonArr = new JSONArray(dispatch.getDispatchMachineOldImg());
                                    for (int i = 0; i < dispatchMachineOldImgJsonArr.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) dispatchMachineOldImgJsonArr.get(i);
                                        if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                                            if (machine_old_img_name.equals(jsonObject.get("machine_old_img_name"))) {
                                                dispatchMachineOldImgJsonArr.remove(i);
                                                String[] uriArr = jsonObject.get("machine_old_img_uri").toString().split("//");
                                                String filePath = uriArr[1];
                                                if (filePath != null) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    dispatch.setDispatchMachineOldImg(dispatchMachineOldImgJsonArr.toString());
                                }

                                break;
                            // Same clean-up against the machine new photo array.
                            case MACHINE_NEW_IMG:
                                JSONObject machineNewImgJsonObj = new JSONObject(params.get("data"));
                                String machine_new_img_name = machineNewImgJsonObj.get("machine_new_img_name").toString();
                                if (dispatch.getDispatchMachineNewImg() != null && !"[]".equals(dispatch.getDispatchMachineNewImg())) {
                                    JSONArray dispatchMachineNewImgJsonArr = new JSONArray(dispatch.getDispatchMachineNewImg());
                                    for (int i = 0; i < dispatchMachineNewImgJsonArr.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) dispatchMachineNewImgJsonArr.get(i);
                                        if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                                            if (machine_new_img_name.equals(jsonObject.get("machine_new_img_name"))) {
                                                dispatchMachineNewImgJsonArr.remove(i);
                                                String[] uriArr = jsonObject.get("machine_new_img_uri").toString().split("//");
                                                String filePath = uriArr[1];
                                                if (filePath != null) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    dispatch.setDispatchMachineNewImg(dispatchMachineNewImgJsonArr.toString());
                                }

                                break;
                            // Same clean-up against the component-use old photo array; the
                            // component_use_id sent is not used for matching.
                            case COMPONENT_USE_OLD_IMG:
                                JSONObject cuseOldImgJsonObj = new JSONObject(params.get("data"));
                                String component_use_old_img_name = cuseOldImgJsonObj.get("component_use_old_img_name").toString();
                                if (dispatch.getDispatchComponentUseOldImg() != null && !"[]".equals(dispatch.getDispatchComponentUseOldImg())) {
                                    JSONArray dispatchCuseOldImgJsonArr = new JSONArray(dispatch.getDispatchComponentUseOldImg());
                                    for (int i = 0; i < dispatchCuseOldImgJsonArr.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) dispatchCuseOldImgJsonArr.get(i);
                                        if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                                            if (component_use_old_img_name.equals(jsonObject.get("component_use_old_img_name"))) {
                                                dispatchCuseOldImgJsonArr.remove(i);
                                                String[] uriArr = jsonObject.get("component_use_old_img_uri").toString().split("//");
                                                String filePath = uriArr[1];
                                                if (filePath != null) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    dispatch.setDispatchComponentUseOldImg(dispatchCuseOldImgJsonArr.toString());
                                }

                                break;
                            // Same clean-up against the component-use new photo array.
                            case COMPONENT_USE_NEW_IMG:
                                JSONObject cuseNewImgJsonObj = new JSONObject(params.get("data"));
                                String component_use_new_img_name = cuseNewImgJsonObj.get("component_use_new_img_name").toString();
                                if (dispatch.getDispatchComponentUseNewImg() != null && !"[]".equals(dispatch.getDispatchComponentUseNewImg())) {
                                    JSONArray dispatchCuseNewImgJsonArr = new JSONArray(dispatch.getDispatchComponentUseNewImg());
                                    for (int i = 0; i < dispatchCuseNewImgJsonArr.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) dispatchCuseNewImgJsonArr.get(i);
                                        if (mDispatchId.equals(jsonObject.get("dispatch_id"))) {
                                            if (component_use_new_img_name.equals(jsonObject.get("component_use_new_img_name"))) {
                                                dispatchCuseNewImgJsonArr.remove(i);
                                                String[] uriArr = jsonObject.get("component_use_new_img_uri").toString().split("//");
                                                String filePath = uriArr[1];
                                                if (filePath != null) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    dispatch.setDispatchComponentUseNewImg(dispatchCuseNewImgJsonArr.toString());
                                }

                                break;
                        }
                    } else {
                        // A rejected reply only flags and logs; the item stays in its table or
                        // preference array.
                        mImgUploadFailed = true;
                        // Six parts means the file was attached: index 5 is the file and index 4
                        // the data JSON, and the size is logged in kb, e.g. a 307200-byte file is
                        // logged as 300 kb. With 5 parts only the generic message is logged.
                        if (((MultipartBody) request.body()).parts().size() == 6) {
                            long scanFilesize = ((MultipartBody.Part) ((MultipartBody) request.body()).parts().get(5)).body().contentLength();
                            long fileSize = scanFilesize/1024;
                            String data = ((MultipartBody.Part) ((MultipartBody) request.body()).parts().get(4)).body().toString();
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"run UploadImgService post " + jsonData.get("status_code") + " error = mobile request act is " + params.get("act") +" / data is " + data+ " / and File size is " + fileSize +" kb" );
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"run UploadImgService post " + jsonData.get("status_code") + " error = mobile request need necessary parameter");
                        }
                    }
                } catch (Exception e) {
                    // Covers reply parsing and every clean-up step above, including file and
                    // database errors, so a clean-up that fails after the server accepted the
                    // upload still counts as a failed upload.
                    mImgUploadFailed = true;
                    DebugUtil.c(e);
                    LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, requestId, response.code(), retStr);
                    // ErrorReportAPI is started as its own task with the request id, HTTP code and
                    // reply body.
                    new ErrorReportAPI(mActivity, requestId, response.code(), retStr).execute();
                }
            }
        } else {
            // Any HTTP status other than 200, including other 2xx codes, counts as a failure.
            mImgUploadFailed = true;
            String errorBody = response.body().string();
            LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, requestId, response.code(), errorBody);
            new ErrorReportAPI(mActivity, requestId, response.code(), errorBody).execute();
        }

        // doInBackground ignores this value; what matters is the clean-up done above and
        // mImgUploadFailed.
        return retStr;
    }

    /**
     * Uploads one survey answer file and returns the raw reply, or "" when the HTTP status is not
     * 200. Unlike post(), it sends no App-* headers, always attaches the file part and never sets
     * mImgUploadFailed; its caller parses the returned string itself and decides what to mark.
     */
    private String postAnswerFile(HashMap<String, String> params) throws IOException {
        MediaType picType = MediaType.parse("image/*");

        // 上传图片
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        String scanFilePath;
        // The local path comes from FileUtils.handleCameraCallbackPicture applied to the file_uri
        // param, not from mFileUrl.
        scanFilePath = FileUtils.handleCameraCallbackPicture(mActivity, Uri.parse( params.get("file_uri")));

        DebugUtil.d("scanFilePath = " + scanFilePath);

        multipartBodyBuilder.addFormDataPart("com_ename", params.get("com_ename"));
        multipartBodyBuilder.addFormDataPart("user_id", params.get("user_id"));
        multipartBodyBuilder.addFormDataPart("dispatch_id", params.get("dispatch_id"));
        // act is always APPOINTMENT_SURVEY_ANSWER_FILE in the form, whatever the map holds; the
        // switch below still reads the act in params.
        multipartBodyBuilder.addFormDataPart("act", APPOINTMENT_SURVEY_ANSWER_FILE);
        multipartBodyBuilder.addFormDataPart("data", params.get("data"));
        multipartBodyBuilder.addFormDataPart(params.get("file"), scanFilePath, RequestBody.create(picType, new File(scanFilePath)));

        RequestBody requestBody = multipartBodyBuilder.build();

        Url = new URL(ApiUtils.SYNC_DISPATCH);

        Request request = new Request.Builder()
                .url(ApiUtils.SYNC_DISPATCH)
                .post(requestBody)
                .build();

        String retStr = "";
        // Execute the request
        Response response = client.newCall(request).execute();
        // The request id is made after the call returns and only goes to the error log and report;
        // it is not sent to the server.
        randomGuid = new RandomGUID(true);
        String requestId = randomGuid.toString();

        if (response.code() == 200) {
            retStr = response.body().string();
            DebugUtil.d(retStr);

            JSONObject jsonData ;
            if (retStr != null) {
                try {
                    jsonData = new JSONObject(retStr);

                    // Same "0000" string check as in post().
                    if ("0000".equals(jsonData.get("status_code"))) {
                        String act = params.get("act");

                        switch (act) {
                            case APPOINTMENT_SURVEY_ANSWER_FILE:
                                // Only the answer file row just sent (its id in "data") is cleared;
                                // the others are still to be sent.
                                String answerFileId = new JSONObject(params.get("data")).getString("appointment_surv_ans_file_id");
                                // Clears only the answer file row just sent, provided it is marked
                                // successful or online; every row picked by the caller has
                                // surv_ans_file_is_success = 1, so an accepted reply matches it.
                                List<appointment_survey_answer_file> listAnswerFile = DataSupport.where("(( surv_ans_file_is_success = 1) OR surv_ans_file_is_online = 1) AND surv_ans_file_id = ?", answerFileId).find(appointment_survey_answer_file.class);
                                if (listAnswerFile != null && listAnswerFile.size() > 0) {
                                    for(int i = 0; i < listAnswerFile.size(); i++) {
                                            // Unlike the image clean-up, a uri without "//" or a
                                            // null uri throws here and lands in the catch below,
                                            // which skips the deleteAll for that reply.
                                            String[] uriArr = listAnswerFile.get(i).getSurv_ans_file_uri().split("//");
                                            String filePath = uriArr[1];

                                            if ( listAnswerFile.get(i).getSurv_ans_file_is_online() == 0 ) {
                                                if (filePath != null) {
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                            }
                                    }

                                    DataSupport.deleteAll(appointment_survey_answer_file.class, "(( surv_ans_file_is_success = 1) OR surv_ans_file_is_online = 1) AND surv_ans_file_id = ?", answerFileId);
                                }
                                break;

                        }

                    } else {
                        // Same layout as post(): index 4 is the data JSON and index 5 the file,
                        // whose size is logged in kb.
                        if (((MultipartBody) request.body()).parts().size() == 6) {
                            long scanFilesize = ((MultipartBody.Part) ((MultipartBody) request.body()).parts().get(5)).body().contentLength();
                            long fileSize = scanFilesize/1024;
                            String data = ((MultipartBody.Part) ((MultipartBody) request.body()).parts().get(4)).body().toString();
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"run UploadImgService post " + jsonData.get("status_code") + " error = mobile request act is " + params.get("act") +" / data is " + data+ " / and File size is " + fileSize +" kb" );
                        } else {
                            LogUtils.OTHERLog(DateUtils.getDateTime(),"run UploadImgService post " + jsonData.get("status_code") + " error = mobile request need necessary parameter");
                        }
                    }
                } catch (Exception e) {
                    // A parse or clean-up error is logged and reported; the caller then parses the
                    // same string again on its own.
                    DebugUtil.c(e);
                    LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, requestId, response.code(), retStr);
                    new ErrorReportAPI(mActivity, requestId, response.code(), retStr).execute();
                }
            }
        } else {
            // The error body is logged and reported, and "" is returned, which the caller cannot
            // parse as JSON.
            String errorBody = response.body().string();
            LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, requestId, response.code(), errorBody);
            new ErrorReportAPI(mActivity, requestId, response.code(), errorBody).execute();
        }

        DebugUtil.d("Answer File = " + retStr);

        return retStr;
    }

    /**
     * Called on the main thread instead of onPostExecute when the task is cancelled; it only drops
     * the dialog reference, so addDispatch does not run and a later dismissProgress does nothing.
     */
    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

    /**
     * Dismisses only a dialog that exists and is showing, and clears the reference so a second
     * call does nothing.
     */
    private void dismissProgress() {
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
            dialogProgress = null;
        }
    }
}
