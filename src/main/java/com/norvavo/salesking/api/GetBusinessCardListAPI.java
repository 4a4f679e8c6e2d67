/*
 * Downloads the business card list for a company and user in the background while a horizontal
 * progress dialog shows estimated progress. It then parses the reply and refreshes whichever
 * screen started the task. onPreExecute builds the dialog on the UI thread, and doInBackground
 * posts a JSON request while a timer keeps the progress moving. onPostExecute reads status_msg and
 * status_code to choose between a timeout dialog, a server error dialog and parsing. The dialog
 * field is shared by the UI-thread callbacks, and the timeout path, the null-reply path and
 * cancellation set it to null.
 */
package com.norvavo.salesking.api;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.CheckCardListActivity;
import com.norvavo.salesking.activity.RejectionsActivity;
import com.norvavo.salesking.api.SyncData.JsonParser;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBusinessCardListAPI extends AsyncTask<Void, Integer, Object> {

    private final Context mContext;
    private SendMail mail;
    private DialogProgress dialogProgress;
    /**
     * Running progress percentage, raised both by the request thread and by the timer thread
     * through publishProgress. It starts at 0 and is bumped to 20 before the request is sent.
     */
    private int progressValue = 0;
    private final String mCompany;

    private final String mUserId;

    private OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .build();

    public GetBusinessCardListAPI(Context context, String company, String userId) {
        this.mContext = context;
        this.mCompany = company;

        this.mUserId = userId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialogProgress = new DialogProgress(mContext, DialogProgress.HORIZONTAL);
        dialogProgress.setProgressMsg(mContext.getString(R.string.notify_msg_card_data_downloading));
        dialogProgress.setProgressShowing(true);
        mail = new SendMail(mContext);
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Puts the bar at 20 before the blocking request starts.
        publishProgress(progressValue += 20);
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("com_ename", mCompany);
        params1.put("user_id", mUserId);

        // After 300 ms, and then every second, the timer adds 2 to the progress. A request lasting
        // 10 s gets ticks at 0.3 s through 9.3 s, which is 10 ticks, so it shows 20 + 2×10 = 40
        // before the jump to 100.
        final Timer t = new Timer();
        TimerTask progressPost = new TimerTask() {
            @Override
            public void run() {
                publishProgress(progressValue += 2);
            }
        };
        t.schedule(progressPost, 300, 1000);
        // Blocks this worker thread until the server replies, while the timer keeps the bar
        // moving.
        JSONObject json = ApiUtils.makeHttpRequest(ApiUtils.CHECKCARDLIST, "POST", params1);
        publishProgress(100);
        // Stops the timer and its task so they stop adding ticks once the request has finished.
        t.cancel();
        progressPost.cancel();

        if (json != null) {
            return json;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        if (object != null) {
            try {
                JSONObject json = new JSONObject(object.toString());
                // A reply whose status_msg matches the timeout text is handled without reading
                // status_code.
                String statusMessage = json.getString("status_msg");

                if (statusMessage.trim().equals("超時")) {    // 連線逾時
                    // The dialog is hidden and dropped, and the method returns before the delayed
                    // dismissal below, which reads the same field.
                    dialogProgress.setProgressShowing(false);
                    dialogProgress = null;
                    AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_connect_timeout), "", null, mContext.getResources().getString(R.string.public_confirm), null);
                    DebugUtil.d("add customer = timeout");
                    return;
                } else {
                    int status = json.getInt("status_code");
                    // Status 0 means the card list is parsed by JsonParser and then the calling
                    // screen is refreshed: CheckCardListActivity through setupBarSpinner,
                    // RejectionsActivity through setupView. Any other context gets no refresh.
                    if (status == 0) {
                        JsonParser jsonParser = new JsonParser();
                        jsonParser.paraserGetCardList(json);
                        if(mContext instanceof CheckCardListActivity){
                            ((CheckCardListActivity)mContext).setupBarSpinner();
                        }else if(mContext instanceof RejectionsActivity){
                            ((RejectionsActivity)mContext).setupView();
                        }
                    } else {
                        // On a non-zero status the server's own status_msg is shown to the user.
                        // The dialog is hidden but kept, and the return skips the delayed
                        // dismissal.
                        dialogProgress.setProgressShowing(false);
                        AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), statusMessage, "", null, mContext.getResources().getString(R.string.public_confirm), null);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "AddCardAPI error code = " + status + ", " + statusMessage);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = " + e.toString());
            }

            // Reached after a successful status or a JSON error. The Handler is created on the UI
            // thread, so the dismissal runs there 100 ms later, after the refresh calls above.
            Handler handlerCancel = new Handler();
            handlerCancel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogProgress.setProgressShowing(false);
                }
            }, 100);

        } else {
            dialogProgress.setProgressShowing(false);
            dialogProgress = null;
            AppUtils.SystemDialog(mContext, mContext.getResources().getString(R.string.notify), mContext.getString(R.string.notify_msg_api_json_error), "", null, mContext.getResources().getString(R.string.public_confirm), null);
            DebugUtil.d(mContext.getString(R.string.notify_msg_api_json_error) + ApiUtils.ADDBUSINESSCARD);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Skips an empty publishProgress call; only the first value is applied.
        if (progress.length > 0)
            dialogProgress.setProgress(progress[0]);
    }

    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }

}
