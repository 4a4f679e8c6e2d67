/*
 * Zips the app's log files and posts them as a multipart form to the log upload endpoint, together
 * with company, user, question type, question content and language, then reports the outcome in
 * the UI. onPreExecute builds the preference readers and, for QuestionReportActivity only, a
 * spinner. doInBackground builds and sends the request. It returns the no-data or timeout status
 * string, the raw response body, an empty string for a non-200 reply, or null on other failures.
 * onPostExecute tests for those values in a fixed order, and on status_code 0 it deletes the local
 * logs and closes QuestionReportActivity.
 */
package com.norvavo.salesking.api;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.QuestionReportActivity;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.RandomGUID;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the zipped app log as a multipart form. The background step returns a status message
 * String, a response String, an empty String or null, and onPostExecute branches on which one arrives.
 */
public class UploadAppLogFileAPI extends AsyncTask<Object, Object, Object> {
    private final String mCompany, mUserId;
    private final Activity mActivity;
    /**
     * Created only when the host is QuestionReportActivity, so for any other host it stays null
     * and dismissProgress does nothing.
     */
    private DialogProgress dialogProgress = null;
    private int mApp_q_type;
    private SendMail mail;
    /**
     * These three readers are static, so each onPreExecute replaces them for every instance;
     * doInBackground reads them to fill the request headers, which means onPreExecute must run
     * before it.
     */
    private static DeviceInfo deviceInfo;
    private static UserInfo userInfo;
    private static MemberLogin memberLogin;
    private static RandomGUID randomGUID;
    protected URL Url;
    private String mApp_q_content;
    /**
     * The shared client from HttpClientProvider, called with a synchronous execute on the
     * background thread.
     */
    private OkHttpClient client = HttpClientProvider.getInstance();

    /**
     * Only stores the arguments; app_q_type is sent later as its decimal string, so 3 becomes "3".
     */
    public UploadAppLogFileAPI(Activity activity, String company, String user_id, int app_q_type, String app_q_content) {
        mCompany = company;
        mUserId = user_id;
        mActivity = activity;
        mApp_q_type = app_q_type;
        mApp_q_content = app_q_content;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The spinner is shown only for QuestionReportActivity; other callers upload without any
        // visible progress.
        if (mActivity instanceof QuestionReportActivity) {
            dialogProgress = new DialogProgress(mActivity, DialogProgress.SPINNER);
            dialogProgress.setProgressMsg(mActivity.getString(R.string.Problem_return));
            dialogProgress.setProgressShowing(true);
        }
        // These must exist before doInBackground, which reads device, user and login values for
        // the headers.
        mail = new SendMail(mActivity);
        deviceInfo = new DeviceInfo(mActivity);
        userInfo = new UserInfo(mActivity);
        memberLogin = new MemberLogin(mActivity);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // A null zip means there is nothing to upload. A short status message is returned instead of
        // starting a request.
        File fis = LogUtils.zip(mActivity);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        MediaType media_type = MediaType.parse("Content-Type");
        JSONObject jsonObject;
        if (fis == null) {
            try {
                // The bare status_msg is returned, which onPostExecute compares against the
                // no-data message.
                jsonObject = new JSONObject("{\"status_msg\":\"無上傳資料\"}");
                return jsonObject.getString("status_msg");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        System.gc();
        // The text fields go first, then the zip under log_file with its absolute path as the
        // part's file name, then the language.
        requestBody.addFormDataPart("com_ename", mCompany);
        requestBody.addFormDataPart("user_id", mUserId);
        requestBody.addFormDataPart("app_q_type", String.valueOf(mApp_q_type));
        requestBody.addFormDataPart("app_q_content", mApp_q_content);
        requestBody.addFormDataPart("log_file", fis.getAbsolutePath(), RequestBody.create(media_type, fis));
        requestBody.addFormDataPart("language", LangUtils.getSysLangString(mActivity));
        RequestBody requestBody_build = requestBody.build();
        // A fresh GUID for each call tags this request in its header and in both the API log and
        // the error log, so one upload's entries can be matched.
        randomGUID = new RandomGUID(true);
        String request_id = randomGUID.toString();
        try {
            // Building a URL first makes a malformed endpoint fail with MalformedURLException
            // before any request is sent.
            Url = new URL(ApiUtils.UploadAppLogFile);
            Request request = new Request.Builder()
                    .url(ApiUtils.UploadAppLogFile)
                    .addHeader("App-request-id", request_id)
                    .addHeader("App-version", deviceInfo.getDeviceInfo("ver_number"))
                    .addHeader("App-mobile-os", "Android " + Build.VERSION.RELEASE)
                    .addHeader("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"))
                    .addHeader("App-user-id", userInfo.getUserInfo("user_id"))
                    .addHeader("App-com", memberLogin.getMemberLogin("com_ename"))
                    .post(requestBody_build)
                    .build();

            // Logged before execute, so a request that later times out or fails still has an entry
            // under this request id.
            LogUtils.APILog(DateUtils.getDateTime(), ApiUtils.UploadAppLogFile, request_id, "");
            Response response = client.newCall(request).execute();
            // Only 200 counts as a reply; any other code is logged with its body and becomes an
            // empty string, which onPostExecute handles on its own branch.
            if (response.code() == 200) {
                String result = response.body().string();
                DebugUtil.d(result);
                if (result != null) {
                    try {
                        // The parsed object is discarded: parsing only checks that the body is
                        // JSON, and a body that fails to parse becomes null instead of the raw
                        // text.
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        DebugUtil.c(e);
                        LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.UploadAppLogFile, request_id, response.code(), result);
                        return null;
                    }
                }
                return result;
            } else {
                LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.UploadAppLogFile, request_id, response.code(), response.body().string());
                return "";
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (SocketTimeoutException e) {
            // A timeout is logged with code 0 and mapped to the timeout status string, which
            // onPostExecute matches exactly.
            LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.UploadAppLogFile, request_id, 0, "Timeout");
            try {
                jsonObject = new JSONObject("{\"status_msg\":\"超時\"}");
                return jsonObject.getString("status_msg");
            } catch (JSONException e2) {
                e2.printStackTrace();
                return null;
            }
        } catch (IOException e) {
            // Other I/O failures, such as a refused connection, return null.
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected void onPostExecute(Object formObject) {
        // Checks run in the order null, empty, timeout, no-data; only a string that passes all
        // four is parsed as the server's JSON.
        if (formObject != null) {
            if (!formObject.toString().equals("")) {
                if (!formObject.toString().equals("超時")) {
                    if (!formObject.toString().equals("無上傳資料")) {
                        try {
                            JSONObject jsonObject = new JSONObject(formObject.toString());
                            // A reply without status_code or status_msg throws JSONException and
                            // goes to the catch below.
                            int status_code = jsonObject.getInt("status_code");
                            String msg = jsonObject.getString("status_msg");
                            if (status_code == 0) {
                                // Local logs are removed only after the server confirms with
                                // status_code 0, so a failed upload leaves them in place for
                                // another try.
                                LogUtils.cleanFile(mActivity);

                                Toast.makeText(mActivity, mActivity.getString(R.string.Problemreturn_ok), Toast.LENGTH_SHORT).show();
                                dismissProgress();
                                if (Looper.myLooper() == null) {
                                    Looper.prepare();
                                }
                                // Only QuestionReportActivity is closed; other hosts stay open and
                                // just see the toasts.
                                if (mActivity instanceof QuestionReportActivity) {
                                    mActivity.finish();
                                }
                                Toast.makeText(mActivity, R.string.notify_msg_img_upload_done, Toast.LENGTH_SHORT).show();
                                // Returning here skips the toast and dismiss calls that follow the
                                // try block.
                                return;
                            } else {
                                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                                DebugUtil.d("UploadAppLogFileAPI status_msg = " + status_code + msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
                            Toast.makeText(mActivity, mActivity.getString(R.string.notify_msg_api_json_error), Toast.LENGTH_SHORT).show();
                            dismissProgress();
                        }

                        Toast.makeText(mActivity, mActivity.getString(R.string.notify_msg_api_json_error), Toast.LENGTH_SHORT).show();
                        dismissProgress();
                        dismissProgress();
                    } else {
                        DebugUtil.d("UploadAppLogFileAPI error");
                        // The no-data case shows a confirm dialog rather than a toast.
                        AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                                mActivity.getString(R.string.public_no_data), "", null,
                                mActivity.getResources().getString(R.string.public_confirm), null);
                        dismissProgress();
                    }
                } else {
                    AppUtils.SystemDialog(mActivity, mActivity.getResources().getString(R.string.notify),
                            mActivity.getString(R.string.notify_msg_connect_timeout), "", null,
                            mActivity.getResources().getString(R.string.public_confirm), null);
                    dismissProgress();
                    DebugUtil.d("UploadAppLogFileAPI error");
                }
            } else {
                // An empty result here comes only from a non-200 reply in doInBackground.
                DebugUtil.d("UploadAppLogFileAPI zip error");
                Toast.makeText(mActivity, mActivity.getString(R.string.notify_msg_api_json_error), Toast.LENGTH_SHORT).show();
                dismissProgress();
            }
        } else {
            //沒有得到任何資料回復
            DebugUtil.d("UploadAppLogFileAPI result error");
            // Null covers a body that is not JSON, a malformed URL, I/O errors and a failure while
            // building a status string.
            Toast.makeText(mActivity, mActivity.getString(R.string.notify_msg_api_json_error), Toast.LENGTH_SHORT).show();
            dismissProgress();
        }

    }


    @Override
    protected void onCancelled() {
    }

    /**
     * The field is set to null in finally whatever happens, so calls after the first do nothing
     * and any exception from dismiss is ignored.
     */
    private void dismissProgress() {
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
