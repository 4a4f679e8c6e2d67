/*
 * Runs as an AsyncTask in three steps: onPreExecute puts up a progress dialog on the UI thread,
 * doInBackground posts the photos one by one, and onPostExecute takes the dialog down and shows a
 * done or failed message. The loop stops at the first failed photo. Photos sent before it are
 * already deleted and the rest stay for the next run. After a full success, the confirm button
 * closes the activity.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Uploads the apply form's photos (kept in survey_answer_image_CP by the photo screen) to
 * apply/uploadApplyFormImage, one request per photo with its note, for the given apply_form_id.
 * A photo is removed from the table once sent, so a retry sends only the rest.
 */
public class UploadApplyFormImageAPI extends AsyncTask<Object, Object, Boolean> {
    /**
     * Used for strings, header data, dialogs and finish(), and held for the whole run of the task.
     */
    private final Activity mActivity;
    /**
     * Sent as the com_ename and user_id form fields with every photo.
     */
    private final String mCompany, mUserId;
    private final int mApplyFormId;
    /**
     * Created in onPreExecute, then dismissed and cleared in onPostExecute.
     */
    private DialogProgress dialogProgress;

    public UploadApplyFormImageAPI(Activity activity, String company, String user_id, int apply_form_id) {
        mActivity = activity;
        mCompany = company;
        mUserId = user_id;
        mApplyFormId = apply_form_id;
    }

    @Override
    protected void onPreExecute() {
        dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
        dialogProgress.setProgressMsg(mActivity.getString(R.string.notify_msg_data_sync));
        dialogProgress.setProgressShowing(true);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Only rows with survey_answer_image_is_del equal to 1 are skipped. With no rows the loop
        // does nothing and the task reports success.
        List<survey_answer_image_CP> photos = DataSupport.where("survey_answer_image_is_del != 1")
                .find(survey_answer_image_CP.class);
        for (survey_answer_image_CP photo : photos) {
            String uri = photo.getSurvey_answer_image_uri();
            // A missing note is sent as an empty string, so every request carries a note part.
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("com_ename", mCompany)
                    .addFormDataPart("user_id", mUserId)
                    .addFormDataPart("apply_form_id", String.valueOf(mApplyFormId))
                    .addFormDataPart("note", photo.getSurvey_answer_image_explan() == null ? "" : photo.getSurvey_answer_image_explan());
            File file = new File(Uri.parse(uri).getPath());
            body.addFormDataPart("photo", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

            // Header data is generated again for each photo's request.
            ApiUtils.HeaderData headerData = ApiUtils.generateHeaderData(mActivity);
            Request request = new Request.Builder().url(ApiUtils.UploadApplyFormImage)
                    .addHeader("App-request-id", headerData.getGuid())
                    .addHeader("App-version", headerData.getAppVersion())
                    .addHeader("App-mobile-os", headerData.getDevOS())
                    .addHeader("App-mobile-model", headerData.getDevModel())
                    .addHeader("App-user-id", headerData.getUserId())
                    .addHeader("App-com", headerData.getAppCompany())
                    .post(body.build())
                    .build();
            // execute() blocks this background thread until the server answers. The
            // try-with-resources closes the response on every path.
            try (Response response = HttpClientProvider.getInstance().newCall(request).execute()) {
                JSONObject json = new JSONObject(response.body().string());
                // A missing status_code makes getInt throw, which the catch below also turns into
                // false.
                if (json.getInt("status_code") != 0) {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "UploadApplyFormImageAPI error code = "
                            + json.getInt("status_code") + ", " + json.optString("status_msg"));
                    return false;
                }
            } catch (Exception e) {
                LogUtils.OTHERLog(DateUtils.getDateTime(), "UploadApplyFormImageAPI " + e.toString());
                return false;
            }
            // Runs only after a success, and deletes every row with this URI.
            DataSupport.deleteAll(survey_answer_image_CP.class, "survey_answer_image_uri = ?", uri);
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // The null check covers the case where the dialog was never created or is already cleared.
        if (dialogProgress != null && dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
        dialogProgress = null;
        if (done) {
            // The confirm button finishes the activity. The empty label and null listener add no
            // second button.
            AppUtils.SystemDialog(mActivity, mActivity.getString(R.string.notify),
                    mActivity.getString(R.string.notify_msg_img_upload_done), mActivity.getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    }, "", null);
        } else {
            // This dialog has no listener, so the activity stays open and the user can start the
            // upload again.
            AppUtils.SystemDialog(mActivity, mActivity.getString(R.string.notify),
                    mActivity.getString(R.string.apply_image_upload_failed), mActivity.getString(R.string.public_confirm),
                    null, "", null);
        }
    }
}
