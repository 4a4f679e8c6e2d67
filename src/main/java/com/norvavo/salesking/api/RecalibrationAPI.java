/*
 * Uploads a recalibration request as a multipart form POST while a horizontal progress dialog is
 * on screen, then shows the server's verdict in a system dialog. onPreExecute builds the dialog on
 * the UI thread. doInBackground serializes the RecalibrationData with Gson and calls post, whose
 * raw body string becomes the result handed to onPostExecute. post sends request-id, app, device,
 * user and company headers. On a non-200 status or a body that is not JSON, it logs the failure
 * and starts an ErrorReportAPI that carries the same request id. onPostExecute reads status_msg
 * and status_code, and on code 0 hands the JSON to JsonParser and offers a return to MainActivity.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.InitActivity;
import com.norvavo.salesking.activity.MainActivity;
import com.norvavo.salesking.activity.RecalibrationActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.pojo.RecalibrationData;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.RandomGUID;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no input parameters and publishes Integer progress; its result is the response body
 * string, or null when no response arrived.
 */
public class RecalibrationAPI extends AsyncTask<Void, Integer, Object> {

    private final Context mContext;
    private final String mCompany;
    private final String mUserId;
    private final RecalibrationData mRecalibrationData;
    private DialogProgress dialogProgress;
    private SendMail mail;
    private URL Url;
    /**
     * Static, so every instance shares this field; each post call replaces it with a fresh GUID.
     */
    private static RandomGUID RandomGUID;
    private UserInfo userInfo;
    private DeviceInfo deviceInfo;
    private MemberLogin memberLogin;
    /**
     * The 3-minute connect, write and read timeouts apply per call. A timeout surfaces as an
     * exception that post turns into "No response", so onPostExecute gets null and shows the API
     * error dialog.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .build();

    /**
     * Constructor of RecalibrationAPI
     *
     * @param mContext           Application context
     * @param mCompany           Company id
     * @param mUserId            User id
     * @param mRecalibrationData Recalibration Data
     */
    public RecalibrationAPI(Context mContext, String mCompany, String mUserId, RecalibrationData mRecalibrationData) {
        this.mContext = mContext;
        this.mCompany = mCompany;
        this.mUserId = mUserId;
        this.mRecalibrationData = mRecalibrationData;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Must exist before doInBackground runs, because the background step sets a progress value
        // on this dialog.
        dialogProgress = new DialogProgress(mContext, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_card_data_uploading));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mContext);
    }


    @Override
    protected Object doInBackground(Void... params) {

        // Progress jumps to 30 before the request; 100 is published only if post returns without
        // throwing.
        dialogProgress.setProgressValue(30);
        List<Object> result = new ArrayList<>();
        HashMap<String, String> postDataParams = new HashMap<>();
        postDataParams.put("com_ename", mCompany);
        postDataParams.put("user_id", mUserId);
        // The whole RecalibrationData goes to the server as one JSON string in the "data" form
        // part.
        postDataParams.put("data", new Gson().toJson(mRecalibrationData));
        try {
            result.add(post(postDataParams));
            publishProgress(100);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When post throws, the list stays empty and null is returned, which onPostExecute treats
        // as the API error case.
        if (result.size() > 0)
            return result.get(0);
        else
            return null;

    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            try {
                // A non-200 reply yields an empty body, so this throws JSONException and lands in
                // the catch, which hides the dialog without showing the user any message.
                JSONObject object = new JSONObject(result.toString());
                String status_msg = object.getString("status_msg");

                // The timeout message is checked before status_code is read, so a timeout payload
                // does not need a status_code field.
                if (status_msg.trim().equals("超時")) {
                    dialogProgress.setProgressShowing(false);
                    dialogProgress = null;

                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_connect_timeout), "", null, mContext.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("recalibration = timeout");
                    return;
                }

                // getInt throws JSONException when status_code is missing or not numeric, which
                // sends control to the catch below.
                int errorCode = object.getInt("status_code");

                if (errorCode == 0) {

                    // The response is parsed into local data before the dialog is dismissed and
                    // the confirmation is shown.
                    new JsonParser().paraserRecalibration(object);
                    dialogProgress.setProgressShowing(false);
                    dialogProgress = null;

                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.alert_recalibration_request_sent), "", null, mContext.getResources().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Navigation happens only when the task was started from
                            // RecalibrationActivity. FLAG_ACTIVITY_CLEAR_TOP closes any activities
                            // above an existing MainActivity in the task.
                            if (mContext instanceof RecalibrationActivity) {
                                Intent intent = new Intent(((InitActivity) mContext), MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ((InitActivity) mContext).startActivity(intent);
                            }
                        }
                    });
                } else {
                    dialogProgress.setProgressShowing(false);

                    // The server's own status_msg is shown to the user, while the numeric code
                    // goes only to the log.
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), status_msg, "", null, mContext.getResources().getString(R.string.public_confirm), null);
                    String datetime = DateUtils.getDateTime();
                    LogUtils.OTHERLog(datetime, "RecalibrationAPI error code = " + errorCode + ", " + status_msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String datetime = DateUtils.getDateTime();
                LogUtils.OTHERLog(datetime, "Json Exception = " + e.toString());


                // A Handler created here uses the main looper, so the dialog is hidden on the UI
                // thread 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        dialogProgress.setProgressShowing(false);

                    }
                }, 100);

            }
        } else {
            // A null result means post threw, either because no response arrived or because of an
            // I/O failure.
            dialogProgress.setProgressShowing(false);
            dialogProgress = null;

            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDBUSINESSCARD);
        }
    }

    /**
     * Get HTTP response of request
     *
     * @param params hash map
     * @return response
     * @throws IOException if io exception
     */
    String post(HashMap<String, String> params) throws IOException {
        // This stays "" for any non-200 response, so the caller receives an empty string rather
        // than an exception.
        String bodyString = "";
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        System.gc();


        builder.addFormDataPart("com_ename", params.get("com_ename"));
        builder.addFormDataPart("user_id", params.get("user_id"));
        builder.addFormDataPart("data", params.get("data"));

        MultipartBody requestBody = builder.build();
        Url = new URL(ApiUtils.RECALIBRATION);

        // A new random GUID per request is sent as App-request-id and reused in the error log and
        // ErrorReportAPI, so both can be matched to this call.
        RandomGUID = new RandomGUID(true);
        String securitykey = RandomGUID.toString();

        // These preference wrappers are read at call time, so the headers reflect whatever values
        // are stored when the request is built.
        userInfo = new UserInfo(mContext);
        deviceInfo = new DeviceInfo(mContext);
        memberLogin = new MemberLogin(mContext);

        Request request = new Request.Builder()
                .url(ApiUtils.RECALIBRATION)
                .addHeader("App-request-id", securitykey)
                .addHeader("App-version", deviceInfo.getDeviceInfo("ver_number"))
                .addHeader("App-mobile-os", "Android " + Build.VERSION.RELEASE)
                .addHeader("App-mobile-model", deviceInfo.getDeviceInfo("user_mob_model"))
                .addHeader("App-user-id", userInfo.getUserInfo("user_id"))
                .addHeader("App-com", memberLogin.getMemberLogin("com_ename"))
                .post(requestBody)
                .build();

        Response execute = null;
        try {
            // Any exception from execute, such as a timeout or an unreachable host, is swallowed
            // here and leaves execute null.
            execute = client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (execute == null) {
            throw new IOException("No response from " + ApiUtils.RECALIBRATION);
        }
        // Only a 200 reply has its body returned; every other status is logged and reported
        // instead.
        if (execute.code() == 200) {
            bodyString = execute.body().string();
            DebugUtil.d(bodyString);
            if (bodyString != null) {
                // Only checks that the body is valid JSON; the raw body is returned
                try {
                    // A body that is not JSON is still returned unchanged after the error is
                    // logged and reported.
                    new JSONObject(bodyString);
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, securitykey, execute.code(), bodyString);
                    new ErrorReportAPI(mContext, securitykey, execute.code(), bodyString).execute();

                }
            }

        } else {
            // For a non-200 reply, the error body is logged and reported but not returned;
            // bodyString stays "".
            String errorBody = execute.body().string();
            LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, securitykey, execute.code(), errorBody);
            new ErrorReportAPI(mContext, securitykey, execute.code(), errorBody).execute();
        }

        return bodyString;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (values.length > 0) {
            // In practice values[0] is 100, because doInBackground publishes only that value.
            dialogProgress.setProgress(values[0]);
        }

    }

    @Override
    protected void onCancelled() {
        // Cancellation drops the dialog reference without dismissing it.
        dialogProgress = null;
    }

}
