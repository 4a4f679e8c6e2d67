/*
 * Uploads a business-card capture to the ApiUtils.ADDBUSINESSCARD endpoint as a multipart form and
 * reports the outcome in dialogs. onPreExecute sets an upload flag and shows a horizontal progress
 * dialog. doInBackground calls post on the worker thread while a Timer nudges the progress bar,
 * then hands post's string (or null) to onPostExecute. post returns the body of a 200 response, an
 * empty string for any other status code, and null when the call itself throws. onPostExecute
 * parses that string, branches on status_msg and status_code, stores a successful result through
 * JsonParser.parserAddCustomer, and closes the InitActivity when the user confirms.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.InitActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.DeviceInfo;
import com.norvavo.salesking.sharedpreferences.MemberLogin;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.RandomGUID;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardAPI extends AsyncTask<Void, Integer, Object> {
    private final Context mContext;
    /**
     * Local file paths of the front and back card images; an empty path leaves that image part out
     * of the request.
     */
    private final String mfrontPath;
    private final String mbackPath;
    private final String mCompany;
    private final String mUserId;
    /**
     * Sent unchanged as the is_create_customer form field.
     */
    private final String mIsCreateCustomer;

    protected URL Url;
    private SendMail mail;
    private DialogProgress dialogProgress;
    private UserInfo userInfo;
    private DeviceInfo deviceInfo;
    private MemberLogin memberLogin;
    private UploadInfo uploadInfo;

    private static RandomGUID randomGUID;
    /**
     * Progress percentage shared by the worker thread and the Timer thread; both add to it through
     * publishProgress.
     */
    private int progressValue = 0;
    /**
     * Connect, write and read may each take up to three minutes before execute throws, after which
     * post returns null.
     */
    private OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .build();

    /**
     * Parameters are stored as given; the front and back paths are read with isEmpty in post, so
     * they must be non-null or post throws NullPointerException.
     */
    public AddCardAPI(Context context, String com_ename, String user_id, String frontPath, String backPath, String isCreate) {
        mContext = context;
        mCompany = com_ename;
        mUserId = user_id;
        mfrontPath = frontPath;
        mbackPath = backPath;
        mIsCreateCustomer = isCreate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        uploadInfo = new UploadInfo(mContext);
        // Records key "ManuallyUpload" as 1 in UploadInfo before any network work starts.
        uploadInfo.setUpload("ManuallyUpload", 1);

        dialogProgress = new DialogProgress(mContext, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_card_data_uploading));
        dialogProgress.setProgressShowing(true);

        mail = new SendMail(mContext);
    }

    @Override
    protected Object doInBackground(Void... void1) {
        // The bar starts at 10 before the request is built.
        publishProgress(progressValue += 10);
        ArrayList<Object> arrResult = new ArrayList<Object>();
        HashMap<String, String> orderList = new HashMap<String, String>();

        orderList.put("com_ename", mCompany);
        orderList.put("user_id", mUserId);
        orderList.put("is_create_customer", mIsCreateCustomer);

        try {
            // The timer keeps the bar moving while the blocking post call runs; it is cancelled
            // however post ends.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    publishProgress(progressValue += 2);
                }
            };
            // First tick after 500 ms, then one every second, each adding 2: after 5.5 s of
            // waiting the bar reads 10 + 6 × 2 = 22.
            timer.schedule(task, 500, 1000);

            try {
                arrResult.add(post(orderList));

                // Jumps straight to 100 once post returns without throwing.
                publishProgress(100);
            } finally {
                timer.cancel();
                task.cancel();
            }
        } catch (IOException e) {
            // An IOException from post, for example while reading a response body, leaves
            // arrResult empty, so null is returned and onPostExecute shows the JSON error dialog.
            e.printStackTrace();
        }

        if (arrResult.size() != 0)
            return arrResult.get(0);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            try {
                // An empty string from a non-200 response fails here with JSONException, which
                // shows the JSON error dialog below.
                JSONObject json = new JSONObject(result.toString());
                String status_msg = json.getString("status_msg");

                // A status_msg equal to this literal is handled as a server-side timeout: the
                // connect-timeout message is shown instead of the server's text, and status_code
                // is not read.
                if (status_msg.trim().equals("超時")) {
                    dialogProgress.setProgressShowing(false);
                    AppUtils.SystemDialog(mContext,
                            mContext.getResources().getString(R.string.notify),
                            mContext.getString(R.string.notify_msg_connect_timeout),
                            "",
                            null,
                            mContext.getResources().getString(R.string.public_confirm),
                            null);
                    DebugUtil.d("add customer = timeout");
                    return;
                } else {
                    int status_code = json.getInt("status_code");
                    // Any non-zero status_code is an error; the server's own status_msg is shown
                    // to the user and logged with the code.
                    if (status_code != 0) {
                        dialogProgress.setProgressShowing(false);
                        AppUtils.SystemDialog(mContext,
                                mContext.getResources().getString(R.string.notify),
                                status_msg,
                                "",
                                null,
                                mContext.getResources().getString(R.string.public_confirm),
                                null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(),
                                "AddCardAPI error code = " + status_code + ", " + status_msg);
                        return;
                    }

                    dialogProgress.setProgressShowing(false);

                    JsonParser parser = new JsonParser();
                    // The response is stored through parserAddCustomer only after status_code is
                    // 0.
                    parser.parserAddCustomer(json.toString());

                    // The confirm listener casts mContext to InitActivity and finishes it, so this
                    // task must be started from an InitActivity or the click throws
                    // ClassCastException.
                    AppUtils.SystemDialog(mContext,
                            mContext.getResources().getString(R.string.notify),
                            mContext.getString(R.string.notify_msg_add_new_card_done),
                            "",
                            null,
                            mContext.getResources().getString(R.string.public_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    ((InitActivity)mContext).finish();
                                }
                            });
                }
            } catch (JSONException e) {
                // Missing status_msg or status_code keys, or a body that is not JSON, also land
                // here.
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime(),
                        "Json Exception = " + e.toString());
                dialogProgress.setProgressShowing(false);
                AppUtils.SystemDialog(mContext,
                        mContext.getResources().getString(R.string.notify),
                        mContext.getString(R.string.notify_msg_api_json_error),
                        "",
                        null,
                        mContext.getResources().getString(R.string.public_confirm),
                        null);
                return;
            }

            // Reached only on success; every other path hides the dialog itself and returns.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogProgress.setProgressShowing(false);
                }
            }, 100);
        } else {
            // json object is null
            dialogProgress.setProgressShowing(false);
            // Reached when post returned null, either because execute threw or because an
            // IOException ended doInBackground.
            dialogProgress = null;
            AppUtils.SystemDialog(mContext,
                    mContext.getResources().getString(R.string.notify),
                    mContext.getString(R.string.notify_msg_api_json_error),
                    "",
                    null,
                    mContext.getResources().getString(R.string.public_confirm),
                    null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDBUSINESSCARD);
        }
    }

    String post(HashMap<String, String> orderList) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        MediaType mediaType = MediaType.parse("image/*");
        String responseBodyString = "";

        System.gc();
        builder.addFormDataPart("com_ename", orderList.get("com_ename"));
        builder.addFormDataPart("user_id", orderList.get("user_id"));
        builder.addFormDataPart("is_create_customer", orderList.get("is_create_customer"));
        if (mfrontPath != "" && !mfrontPath.isEmpty()) {
            builder.addFormDataPart("photo", "photo.png", okhttp3.RequestBody.create(mediaType, new File(mfrontPath)));
        }
        if (mbackPath != "" && !mbackPath.isEmpty()) {
            builder.addFormDataPart("photo_back", "photo_back.png", okhttp3.RequestBody.create(mediaType, new File(mbackPath)));
        }
        okhttp3.RequestBody requestBody = builder.build();
        Url = new URL(ApiUtils.ADDBUSINESSCARD);

        // Api Header
        randomGUID = new RandomGUID(true);
        // A fresh random GUID per call identifies this request in the App-request-id header and in
        // any error log or ErrorReportAPI report below.
        String requestNumber = randomGUID.toString();
        userInfo = new UserInfo(mContext);
        deviceInfo = new DeviceInfo(mContext);
        memberLogin = new MemberLogin(mContext);
        // Header values come from the UserInfo, DeviceInfo and MemberLogin preferences, not from
        // the constructor arguments, so App-user-id and App-com can differ from the user_id and
        // com_ename form fields.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(ApiUtils.ADDBUSINESSCARD)
                .addHeader("App-request-id", requestNumber)
                .addHeader("App-version", deviceInfo.getDeviceInfo("ver_number"))
                .addHeader("App-mobile-os", "Android " + Build.VERSION.RELEASE)
                .addHeader("App-mobile-model" , deviceInfo.getDeviceInfo("user_mob_model"))
                .addHeader("App-user-id", userInfo.getUserInfo("user_id"))
                .addHeader("App-com", memberLogin.getMemberLogin("com_ename"))
                .post(requestBody).build();
        okhttp3.Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means execute threw, for example on a timeout or with no network;
        // onPostExecute treats it like a JSON error.
        if (response == null) {
            return null;
        }
        // Only a 200 fills responseBodyString; an OkHttp body can be read only once, so the error
        // branch reads its own copy into errorBody.
        if (response.code() == 200) {
            responseBodyString = response.body().string();
            DebugUtil.d(responseBodyString);
            if (responseBodyString != null) {
                try {
                    // Only checks that the body is valid JSON
                    new JSONObject(responseBodyString);
                } catch (JSONException e) {
                    // A 200 body that is not JSON is logged and reported through ErrorReportAPI
                    // but still returned, so onPostExecute then fails to parse it and shows the
                    // JSON error dialog.
                    DebugUtil.c(e);
                    LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, requestNumber, response.code(), responseBodyString);
                    new ErrorReportAPI(mContext, requestNumber, response.code(), responseBodyString).execute();
                }
            }
        } else {
            // Non-200 responses are logged and reported, and the method returns the initial empty
            // string.
            String errorBody = response.body().string();
            LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, requestNumber, response.code(), errorBody);
            new ErrorReportAPI(mContext, requestNumber, response.code(), errorBody).execute();
        }
        return responseBodyString;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Guards against an empty varargs array.
        if (values.length > 0)
            dialogProgress.setProgress(values[0]);
    }

    @Override
    protected void onCancelled() {
        // Only clears the field; a dialog still on screen is not dismissed here.
        dialogProgress = null;
    }
}
