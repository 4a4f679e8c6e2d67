/*
 * Uploads one business card record, with optional front and back images, to the card update
 * endpoint as a multipart POST, and reports the outcome in dialogs. onPreExecute sets the manual
 * upload flag in UploadInfo and shows a horizontal progress dialog. doInBackground builds the
 * parameter map and runs post() on the worker thread while a Timer keeps moving the progress bar,
 * then hands the response string to onPostExecute. post() returns the raw body, an empty string
 * for a non-200 status, or null when the call throws. onPostExecute checks status_msg and
 * status_code, then runs JsonParser on a success before showing a done dialog or an error dialog.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.AddCardActivity;
import com.norvavo.salesking.activity.InitActivity;
import com.norvavo.salesking.activity.MainActivity;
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
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result type is Object so that onPostExecute can take either the response string or null; it
 * reads the value through toString().
 */
public class UpdCardAPI extends AsyncTask<Void,Integer,Object> {

    private final Context mContext;
    private final String mCompany;
    private final String mUserId;
    private String mFrontPath;
    private String mBackPath;
    private final String mCardId;

    private DeviceInfo deviceInfo;
    private UserInfo userInfo;
    private MemberLogin memberLogin;
    private UploadInfo uploadInfo;

    private DialogProgress dialogProgress;

    /**
     * Running total shared by doInBackground and the timer thread; it is 15 after the first
     * publish and grows by 2 on each timer tick.
     */
    private int progressValue = 0;

    protected URL Url;
    /**
     * Static, and replaced with a new instance on every post() call.
     */
    private static RandomGUID RandomGUID;

    /**
     * Connect, write and read may each take up to three minutes before execute() throws, so a
     * stalled upload can hold the worker thread that long.
     */
    private OkHttpClient client= new OkHttpClient().newBuilder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .build();
    private SendMail mail;
    /**
     * front and back may be empty strings to skip that image, but not null, because post() calls
     * isEmpty() on them.
     */
    public UpdCardAPI(Context context, String com, String userId, String front, String back, String card) {
        this.mContext = context;
        this.mCompany = com;
        this.mUserId = userId;
        this.mFrontPath = front;
        this.mBackPath = back;
        this.mCardId = card;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        uploadInfo = new UploadInfo(mContext);
        // The manual upload flag is set to 1 before the request starts, whatever the outcome.
        uploadInfo.setUpload("ManuallyUpload",1);
        dialogProgress = new DialogProgress(mContext,DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_card_data_uploading));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mContext);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        // The first step moves the bar straight to 15.
        publishProgress(progressValue+=15);
        ArrayList<Object> result = new ArrayList<Object>();
        HashMap<String,String> addCardParams = new HashMap<>();
        addCardParams.put("com_ename", mCompany);
        addCardParams.put("user_id", mUserId);
        addCardParams.put("card_id", mCardId);

        // After 500 ms and then once a second the task adds 2; for example, an upload that takes
        // 10 seconds climbs to about 15 + 2 × 10 = 35 before the jump to 100.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                publishProgress(progressValue+=2);
            }
        };
        try {
            timer.schedule(task, 500, 1000);
            // post() returning null still adds an element, so result.get(0) passes that null on;
            // only an IOException leaves the list empty.
            result.add(post(addCardParams));
            publishProgress(100);
            // The timer is cancelled here and also when post() throws, so it never outlives the task.
            timer.cancel();
            task.cancel();
        } catch (IOException e) {
            timer.cancel();
            task.cancel();
            e.printStackTrace();
        }
        // The list is non-empty only when post() returned normally.
        if(result.size() != 0){
            return result.get(0);
        }else{
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        // A null here covers both a failed call and an IOException in doInBackground.
        if(object != null){
            JSONObject statusCodeJson = null;
            try {
                // An empty string from a non-200 response makes this constructor throw, so that
                // case ends in the JSON error dialog below.
                statusCodeJson = new JSONObject(object.toString());
                String statusMsg = statusCodeJson.getString("status_msg");
                // The server's timeout message is checked before status_code is read, so a timeout
                // reply needs no valid status_code.
                if(statusMsg.trim().equals("超時")){
                    dialogProgress.setProgressShowing(false);
                    dialogProgress = null;
                    AppUtils.SystemDialog(mContext,
                            mContext.getResources().getString(R.string.notify)
                            ,mContext.getString(R.string.notify_msg_connect_timeout),""
                            ,null,mContext.getResources().getString(R.string.public_confirm),null);
                    DebugUtil.d("update card = timeout");
                    return;
                }else{
                    int statusCode = statusCodeJson.getInt("status_code");
                    switch (statusCode){
                        // On status 0, JsonParser.parserUpdCard decides between the done dialog
                        // and the JSON error dialog.
                        case 0 :
                            dialogProgress.setProgressValue(40);
                            JsonParser jsonParser = new JsonParser();
                            boolean parserJson = jsonParser.parserUpdCard(statusCodeJson);
                            if(parserJson){
                                AppUtils.SystemDialog(mContext,
                                        mContext.getResources().getString(R.string.notify),
                                        mContext.getString(R.string.notify_msg_upd_card_done),"",null
                                        ,mContext.getResources().getString(R.string.public_confirm)
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only when the task was started from
                                                // AddCardActivity does confirming return to
                                                // MainActivity; CLEAR_TOP removes any activities
                                                // stacked above an existing MainActivity.
                                                if ( mContext instanceof AddCardActivity) {
                                                    //跳轉到mainactivity
                                                    Intent intent = new Intent(((InitActivity) mContext), MainActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    ((InitActivity) mContext).startActivity(intent);
                                                }
                                            }
                                        });
                            }else{
                                dialogProgress.setProgressShowing(false);
                                dialogProgress = null;
                                AppUtils.SystemDialog(mContext,
                                        mContext.getResources().getString(R.string.notify)
                                        ,mContext.getString(R.string.notify_msg_api_json_error),""
                                        ,null,mContext.getResources().getString(R.string.public_confirm),null);
                                DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error)+ApiUtils.UPDBUSINESSCARD);
                                return;
                            }
                            break;
                        // Any nonzero code shows the server's status_msg as it is and logs the
                        // code with it.
                        default :
                            dialogProgress.setProgressShowing(false);
                            dialogProgress = null;
                            AppUtils.SystemDialog(mContext,
                                    mContext.getResources().getString(R.string.notify)
                                    ,statusMsg,""
                                    ,null,mContext.getResources().getString(R.string.public_confirm),null);
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "UpdCardAPI error code = " + statusCode+", "+statusMsg);
                            return;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
                dialogProgress.setProgressShowing(false);
                dialogProgress = null;
                AppUtils.SystemDialog(mContext,
                        mContext.getResources().getString(R.string.notify)
                        ,mContext.getString(R.string.notify_msg_api_json_error),""
                        ,null,mContext.getResources().getString(R.string.public_confirm),null);
                DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error)+ApiUtils.UPDBUSINESSCARD);
                return;
            }
            // On success the dialog is hidden 100 ms later instead of at once. A JSON parse
            // failure returns above and never reaches this.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            dialogProgress.setProgressShowing(false);
                        }
                    }, 100);
        }else{
            dialogProgress.setProgressShowing(false);
            dialogProgress = null;
            AppUtils.SystemDialog(mContext,
                    mContext.getResources().getString(R.string.notify)
                    ,mContext.getString(R.string.notify_msg_api_json_error),""
                    ,null,mContext.getResources().getString(R.string.public_confirm),null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error)+ApiUtils.UPDBUSINESSCARD);
        }
    }

    /**
     * card_id from the map is sent under the form field customer_business_card_id; the other two
     * keys keep their names.
     */
    String post(HashMap<String, String> updateCardParams) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
        System.gc();

        builder.addFormDataPart("com_ename", updateCardParams.get("com_ename"));
        builder.addFormDataPart("user_id", updateCardParams.get("user_id"));
        builder.addFormDataPart("customer_business_card_id", updateCardParams.get("card_id"));

        //正面影像
        if(mFrontPath =="" || mFrontPath.isEmpty()){
        } else {
            // An empty path leaves the photo part out of the form entirely.
            builder.addFormDataPart("photo", "photo" + ".png", RequestBody.create(MEDIA_TYPE_PNG, new File(mFrontPath)));
        }

        //反面影像
        if(mBackPath =="" || mBackPath.isEmpty()){
        } else {
            // The photo_back part follows the same rule as the front image.
            builder.addFormDataPart("photo_back", "photo_back" + ".png", RequestBody.create(MEDIA_TYPE_PNG, new File(mBackPath)));
        }
        RequestBody requestBody = builder.build();
        String responStr ="";
        Url = new URL(ApiUtils.UPDBUSINESSCARD);
        // A new GUID is made for each request and sent as App-request-id, and the same value tags
        // the error log and the error report, so all three can be matched.
        RandomGUID = new RandomGUID(true);
        String r = RandomGUID.toString();
        // These preference wrappers are rebuilt on each call, so the headers carry the values
        // stored at send time.
        userInfo = new UserInfo(mContext);
        deviceInfo = new DeviceInfo(mContext);
        memberLogin = new MemberLogin(mContext);

        Request request = new Request.Builder()
                .url(ApiUtils.UPDBUSINESSCARD)           //連結api
                .addHeader("App-request-id",r)
                .addHeader("App-version",deviceInfo.getDeviceInfo("ver_number"))
                .addHeader("App-mobile-os","Android "+Build.VERSION.RELEASE)
                .addHeader("App-mobile-model",deviceInfo.getDeviceInfo("user_mob_model"))
                .addHeader("App-user-id",userInfo.getUserInfo("user_id"))
                .addHeader("App-com",memberLogin.getMemberLogin("com_ename"))
                .post(requestBody)
                .build();

        Response response = null;
        try {
            // Any exception from execute() is printed and swallowed, which leaves response null.
            response = client.newCall(request).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 連線失敗時沒有回應
        if (response == null) {
            return null;
        }

        // A 200 body that is not valid JSON is logged and reported, but it is still returned, so
        // onPostExecute then shows the JSON error dialog.
        if (response.code() == 200) {
            responStr = response.body().string();
            DebugUtil.d(responStr);
            if (responStr != null) {
                try {
                    new JSONObject(responStr);
                } catch (JSONException e) {
                    //解析json失敗
                    DebugUtil.c(e);
                    LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, r, response.code(), responStr);
                    new ErrorReportAPI(mContext, r, response.code(), responStr).execute();
                }
            }
        }else{
            //server error
            String errorBody = response.body().string();
            LogUtils.APIErrorLog(DateUtils.getDateTime(), ApiUtils.SYNCTASK, r, response.code(), errorBody);
            new ErrorReportAPI(mContext, r, response.code(), errorBody).execute();
        }
        return  responStr;
    }

    /**
     * Runs on the main thread, so both the timer ticks and the final 100 reach the dialog here.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if(values.length > 0){
            dialogProgress.setProgress(values[0]);
        }
    }

    /**
     * *任務已取消。
     **/
    @Override
    protected void onCancelled() {
        // Only drops the reference; the dialog is not dismissed on this path.
        dialogProgress = null;
    }
}
