package com.norvavo.salesking.api;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.TodayTaskActivity;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.app_question_type;
import com.norvavo.salesking.database.table.apply_form_type;
import com.norvavo.salesking.database.table.avm;
import com.norvavo.salesking.database.table.avm_item;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.business_trip;
import com.norvavo.salesking.database.table.channel;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.customer;
import com.norvavo.salesking.database.table.customer_level;
import com.norvavo.salesking.database.table.delivery_route;
import com.norvavo.salesking.database.table.distribution;
import com.norvavo.salesking.database.table.distribution_sec;
import com.norvavo.salesking.database.table.epaper;
import com.norvavo.salesking.database.table.epaper_type;
import com.norvavo.salesking.database.table.mission;
import com.norvavo.salesking.database.table.product_order_currency_type;
import com.norvavo.salesking.database.table.product_order_payment_term;
import com.norvavo.salesking.database.table.product_order_price_term;
import com.norvavo.salesking.database.table.product_order_tax_type;
import com.norvavo.salesking.database.table.project;
import com.norvavo.salesking.database.table.promotion;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_file;
import com.norvavo.salesking.database.table.task_matter;
import com.norvavo.salesking.database.table.task_process;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.database.table.user;
import com.norvavo.salesking.database.table.work_type;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.fragment.Fragment_PunchList;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.NetworkMeasure;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LangUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 使用POST取得customer和task，前面加上timestamp，就是上一次完成刷新的時間戳
 */
public class GetAllByTimestempAPI extends AsyncTask<Object, Object, Object>{


    /**
     * Sent as com_ename on both requests, because the task request reuses the customer request's
     * parameter map.
     */
    private String mComEName;
    /**
     * Sent as user_id on both requests, for the same reason as the company name.
     */
    private String mUserId;
    /**
     * Sent as the timestamp of the customer request only; the task request swaps in the
     * task_timestamp read from the Customer preferences instead of this value.
     */
    private int mTimestemp;

    /**
     * Spinner shown for the whole sync. It is touched from onProgressUpdate, from each timer tick
     * and from the runnables posted to the UI thread; dismissProgress and onCancelled set it to
     * null, and the timer's update checks for that null before using it.
     */
    private DialogProgress dialogProgress;
    /**
     * Used for string resources, preferences and the helper objects; updateProgressDialog casts it
     * to Activity, and each list refresh first checks whether it is a TodayTaskActivity.
     */
    private Context mContext;

    /**
     * Measurement state handed to NetworkUtils: measureOnPre gets it once when the timer starts,
     * and every tick passes the same object to measureOnPost and measureUploadDownload.
     */
    private NetworkMeasure networkMeasure;
    /**
     * Created by networkMeasureStart at the start of doInBackground and cancelled in onPostExecute
     * through networkMeasureStop.
     */
    private Timer timer;

    private SendMail mail;

    /**
     * Set to false just before each parser call and to true only by that parser's outer
     * JSONException catch; doInBackground reads it right after the call to decide whether to store
     * the new server timestamp. Rows skipped by a per-row try do not set it.
     */
    private boolean mParseFailed;

    /**
     * Only stores the arguments; the dialog, mail helper and network measurer are created in
     * onPreExecute, so they exist only after execute has been called.
     */
    public GetAllByTimestempAPI(Context context, String comEName, String userId, int timestemp) {
        this.mContext = context;
        this.mComEName = comEName;
        this.mUserId = userId;
        this.mTimestemp = timestemp;
    }

    /**
     * Runs on the UI thread before doInBackground, which is why the dialog is built and shown here
     * rather than in the constructor or the worker.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Built with the context from the constructor, so that context must be able to host a
        // dialog when execute is called.
        dialogProgress = new DialogProgress(mContext, DialogProgress.SPINNER);
        // Base title; onProgressUpdate later replaces it with this same text followed by the
        // current section name and row counter.
        dialogProgress.setTitle(mContext.getString(R.string.notify_msg_syncing));
        // Shown before the first request so the spinner is up for the whole time both requests
        // run.
        dialogProgress.setProgressShowing(true);

        mail = new SendMail(mContext);

        // Created here, on the UI thread, and handed to networkMeasureStart before the timer
        // begins.
        networkMeasure = new NetworkMeasure(mContext);
    }

    /**
     * Returns the last response body received: the task body on the normal path, the customer body
     * when the customer step stops early, or null when a request got no answer. The customer step
     * must come first, because a non-zero customer status_code or a missing data.timestamp skips
     * the task request entirely. Only the customer JSON catch ends without posting the list
     * refresh.
     */
    @Override
    protected Object doInBackground(Object[] objects) {

        Object obj = null;
        // The same map is reused for the task request with only its timestamp entry swapped, so
        // com_ename, user_id and language are sent unchanged both times.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("com_ename", mComEName);
        map.put("user_id", mUserId);
        // Sent as a decimal string; for example a timestemp of 12345 goes out as "12345".
        map.put("timestamp", String.valueOf(mTimestemp));
        // Read once from the context and sent with both requests, since the map is reused.
        map.put("language", LangUtils.getSysLangString(mContext));

        // Started before the first request so the dialog message updates while both requests run;
        // it is stopped only in onPostExecute.
        networkMeasureStart();

        /** 获取客户资料 */
        obj = ApiUtils.makeHttpRequest(ApiUtils.GETCUSTOMERBYTIMESTAMP, "POST", map);
        // A null body is treated as no answer at all: the else branch at the end refreshes the
        // list from existing data and returns null without touching any table or timestamp.
        if(obj != null) {
            try {
                // Parsed here only to read status_code and data.timestamp; the parser parses the
                // same string again on its own. A body that is not JSON throws here and goes to
                // the outer catch, so neither parser runs.
                JSONObject jsonObject = new JSONObject(obj.toString());

                // Preference store used both for reading the task timestamp and for saving the two
                // new timestamps.
                Customer preference = new Customer(mContext);

                // Cleared before the call so only a failure in this parse can block the customer
                // timestamp save below.
                mParseFailed = false;
                // Called before this method checks status_code; the parser checks the same field
                // itself and writes nothing when it is not 0. On success the tables are already
                // written by the time data.timestamp is read below.
                parserCustomerByTimestemp(obj.toString());

                /** 本地存储的待辦事項時間戳 */
                int last_task_timestamp = preference.getTimestamp("task_timestamp");
                // The stored task_timestamp was read on the line above, before any task data is
                // fetched, and is what the task request will send. getInt here throws
                // JSONException when status_code is missing or not numeric, which sends control to
                // the outer catch.
                int status_code = jsonObject.getInt("status_code");

                // Any non-zero status ends the whole sync: no customer timestamp is stored and the
                // task request is never sent. The non-null error body is returned, so
                // onPostExecute takes its non-null branch.
                if(status_code != 0) {

                    DebugUtil.d("Result = null");
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "GetAllByTimestempAPI error code = "+status_code);

                    // The refresh is posted only when the context is a TodayTaskActivity; from any
                    // other context this path simply returns. The same runnable is repeated on
                    // each exit path below.
                    if(mContext instanceof TodayTaskActivity) {
                        ((TodayTaskActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismisses the dialog first so the reload runs with the spinner
                                // gone, then reloads the task list and, when a Fragment_PunchList
                                // is attached under the tag punchList, reloads that list as well.
                                dismissProgress();
                                ((TodayTaskActivity) mContext).setTaskToListView("");

                                //外出打卡的待辦事項清單
                                Fragment fragment = ((TodayTaskActivity) mContext).getSupportFragmentManager().findFragmentByTag("punchList");
                                // instanceof is false for null, so when no fragment has that tag
                                // the reload is skipped.
                                if(fragment instanceof Fragment_PunchList) {
                                    ((Fragment_PunchList) fragment).loadList();
                                }
                            }
                        });
                    }

                    // Returns the customer body, not null, even though the task step was skipped.
                    return obj;
                }

                // A missing data object or data.timestamp throws here, after the parser has
                // already written its tables; the outer catch then ends the sync without storing a
                // timestamp or posting the list refresh.
                JSONObject data = jsonObject.getJSONObject("data");
                // The server's stamp for this customer batch; it becomes the baseline for later
                // runs only if it is saved below.
                int customer_timestamp = data.getInt("timestamp");

                DebugUtil.d("get customer timestamp = "+customer_timestamp);
                // Saved only after the customer tables have been written, so the next sync asks
                // only for changes after this point. The stamp is kept when the parser stopped
                // partway, so the rows it did not write are fetched again.
                if(!mParseFailed) {
                    preference.setTimestamp("customer_timestamp", customer_timestamp);
                    // Written together with the preference value, so both copies stay equal:
                    // either both get the new stamp or neither changes.
                    DBActions.setCustomerTimestemp(customer_timestamp);
                }

                map.remove("timestamp");
                // The task request sends the stored task stamp, not the customer one. For example,
                // if the customer request sent 100 and task_timestamp holds 80, the task request
                // sends 80.
                map.put("timestamp", String.valueOf(last_task_timestamp));

                /** 获取行事历 */
                obj = ApiUtils.makeHttpRequest(ApiUtils.GETTASKBYTIMESTAMP, "POST", map);

                // If the task request gets no answer, the customer tables and stamp stay updated
                // but task_timestamp is unchanged, so the next run asks for tasks from the same
                // point.
                if(obj == null) {

                    DebugUtil.d("Result = null");

                    if(mContext instanceof TodayTaskActivity) {
                        ((TodayTaskActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                ((TodayTaskActivity) mContext).setTaskToListView("");

                                //外出打卡的待辦事項清單
                                Fragment fragment = ((TodayTaskActivity) mContext).getSupportFragmentManager().findFragmentByTag("punchList");
                                if(fragment instanceof Fragment_PunchList) {
                                    ((Fragment_PunchList) fragment).loadList();
                                }
                            }
                        });
                    }

                    // Returns null even though the customer step succeeded, so onPostExecute takes
                    // its null branch.
                    return null;
                }

                // A separate try, so a malformed task body still posts the list refresh from its
                // own catch, unlike a malformed customer body.
                try {
                    // Reuses the outer variable; from here on jsonObject and status_code describe
                    // the task response only.
                    jsonObject = new JSONObject(obj.toString());
                    status_code = jsonObject.getInt("status_code");
                    // Only status 0 parses and stores anything; any other status logs the code and
                    // refreshes the list from what was stored before.
                    if(status_code == 0){

                        // Cleared again because the customer parser may have left it true; without
                        // this, a customer failure would also block saving the task stamp.
                        mParseFailed = false;
                        // Like the customer parser, it parses the body again and keeps its own
                        // JSONException, reporting it only through mParseFailed.
                        parserTaskByTimestemp(obj.toString());

                        // Read after the parse; a missing data object or timestamp throws into the
                        // catch below, which refreshes the list but skips the save.
                        data = jsonObject.getJSONObject("data");
                        int task_timestamp = data.getInt("timestamp");
                        DebugUtil.d("get task timestamp = "+task_timestamp);
                        /** 本地存储 */
                        if(!mParseFailed) {
                            // Once saved, this value is what the next run sends as the task
                            // request's timestamp.
                            preference.setTimestamp("task_timestamp", task_timestamp);
                            // Kept equal to the preference value; the two are written together or
                            // not at all.
                            DBActions.setTaskTimestemp(task_timestamp);
                        }

                        // Posted after the database writes, so the reloaded lists read the new
                        // task rows.
                        if(mContext instanceof TodayTaskActivity) {
                            ((TodayTaskActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    ((TodayTaskActivity) mContext).setTaskToListView("");

                                    //外出打卡的待辦事項清單
                                    Fragment fragment = ((TodayTaskActivity) mContext).getSupportFragmentManager().findFragmentByTag("punchList");
                                    if(fragment instanceof Fragment_PunchList) {
                                        ((Fragment_PunchList) fragment).loadList();
                                    }
                                }
                            });
                        }
                    }else{

                        DebugUtil.d("連線失敗");
                        // The stored task stamp is left unchanged on this path, so the next run
                        // asks for the same task changes again.
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "error code = "+status_code);
                        if(mContext instanceof TodayTaskActivity) {
                            ((TodayTaskActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    ((TodayTaskActivity) mContext).setTaskToListView("");

                                    //外出打卡的待辦事項清單
                                    Fragment fragment = ((TodayTaskActivity) mContext).getSupportFragmentManager().findFragmentByTag("punchList");
                                    if(fragment instanceof Fragment_PunchList) {
                                        ((Fragment_PunchList) fragment).loadList();
                                    }
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    // Reached when the task body is not JSON or lacks status_code, data or
                    // data.timestamp; any rows the parser already wrote stay, and the task stamp
                    // is not updated.
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = "+e.toString());
                    if(mContext instanceof TodayTaskActivity) {
                        ((TodayTaskActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                ((TodayTaskActivity) mContext).setTaskToListView("");

                                //外出打卡的待辦事項清單
                                Fragment fragment = ((TodayTaskActivity) mContext).getSupportFragmentManager().findFragmentByTag("punchList");
                                if(fragment instanceof Fragment_PunchList) {
                                    ((Fragment_PunchList) fragment).loadList();
                                }
                            }
                        });
                    }
                }

            } catch (JSONException e) {
                // Reached when the customer body is not JSON or lacks status_code, data or
                // data.timestamp. This path posts no list refresh; it only hides the dialog, and
                // onPostExecute still stops the timer and dismisses.
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "Json Exception = "+e.toString());
                dialogProgress.setProgressShowing(false);
            }

        }else{
            // No customer response at all: nothing is written, the list is refreshed from existing
            // data, and null is returned.
            DebugUtil.d("Result = null");
            if(mContext instanceof TodayTaskActivity) {
                ((TodayTaskActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        ((TodayTaskActivity) mContext).setTaskToListView("");

                        //外出打卡的待辦事項清單
                        Fragment fragment = ((TodayTaskActivity) mContext).getSupportFragmentManager().findFragmentByTag("punchList");
                        if(fragment instanceof Fragment_PunchList) {
                            ((Fragment_PunchList) fragment).loadList();
                        }
                    }
                });
            }
        }

        // On the normal path obj holds the task body at this point, since it was reassigned by the
        // second request.
        return obj;
    }

    /**
     * Runs on the UI thread after doInBackground returns. The timer is cancelled first so no new
     * tick is scheduled once the sync has ended.
     */
    @Override
    protected void onPostExecute(Object resut) {

        networkMeasureStop();
        // dismissProgress ignores a null dialog, so this call does nothing when a refresh runnable
        // posted from doInBackground already dismissed it.
        dismissProgress();

        // The result is non-null whenever a response body came back, including a body that carried
        // an error status_code.
        if(resut != null){

            DebugUtil.d("Result != null");

            try {
                if(dialogProgress != null && dialogProgress.isShowing()){
                    dialogProgress.setProgressShowing(false);
                    dialogProgress = null;
                }
            } catch (Exception e) {

            } finally{
                dialogProgress = null;
            }

        }else{
            DebugUtil.d("Result = null");
        }
    }

    /**
     * Receives the three values every parser loop passes to publishProgress: section name,
     * zero-based row index and row count. For example, publishProgress("customer", 4, 10) sets the
     * title to the syncing text followed by ",customer( 4 / 10 )"; the last row of ten shows 9 /
     * 10, because the index is published before that row is written.
     */
    @Override
    public void onProgressUpdate(Object... progress) {

        dialogProgress.setTitle(mContext.getString(R.string.notify_msg_syncing)+","+progress[0]+"( "+progress[1]+" / "+progress[2]+" )");
    }

    /**
     * Only clears the dialog reference, so later timer ticks and dismissProgress find null and
     * skip the dialog.
     */
    @Override
    protected void onCancelled() {
        dialogProgress = null;
    }


    /**
     * Shared by every refresh runnable and onPostExecute. The finally sets the field to null in
     * every case, so the first call dismisses a showing dialog and each later call does nothing; a
     * dialog that is not showing is dropped without a dismiss call, and an exception from dismiss
     * is swallowed.
     */
    private void dismissProgress() {
        try {
            if(dialogProgress != null && dialogProgress.isShowing()){
                dialogProgress.dismiss();
                dialogProgress = null;
            }
        } catch (Exception e) {

        } finally{
            dialogProgress = null;
        }
    }

    //######################################################################
    //網路測速
    //######################################################################
    private void networkMeasureStart() {

        // Called once before the timer is scheduled; each tick then passes the same networkMeasure
        // object to measureOnPost and measureUploadDownload.
        NetworkUtils.measureOnPre(networkMeasure);

        // A new Timer on each call; networkMeasureStop cancels whichever Timer this field holds at
        // that moment.
        timer = new Timer();
        // Fixed-rate schedule: the first run comes 500 ms after scheduling and then every 1000 ms,
        // so ticks fall at about 0.5 s, 1.5 s, 2.5 s and so on until cancel. The TimerTask runs on
        // the Timer's own thread, which is why updateProgressDialog moves its work onto the UI
        // thread.
        timer.scheduleAtFixedRate(
                new TimerTask() {
                    @Override
                    public void run() {
                        updateProgressDialog();
                    }
                }
                , 500
                , 1000
        );
    }

    /**
     * The null check lets this run when the timer was never started or was already cancelled.
     * cancel stops future ticks, but a runnable already posted to the UI thread still runs and
     * relies on the dialog null check.
     */
    private void networkMeasureStop() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * mContext must be an Activity, or the cast throws ClassCastException on the timer thread. The
     * measurement calls run inside the posted runnable, so they too execute on the UI thread.
     */
    private void updateProgressDialog() {

        ((Activity)mContext).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                NetworkUtils.measureOnPost(networkMeasure);
                // May return null; the check below treats that as no reading for this tick and
                // leaves the message as it is.
                String[] updateDownSpeed = NetworkUtils.measureUploadDownload(networkMeasure);

                // By the time the runnable runs, the dialog may already have been dismissed and
                // nulled, so null and isShowing are both checked.
                if(dialogProgress != null && dialogProgress.isShowing() && updateDownSpeed != null) {

                    // Only element 1 of the returned array is shown, after a fixed label; the
                    // array must have at least two elements when it is not null.
                    String ds = "下載速度 : " + updateDownSpeed[1];
                    dialogProgress.setMessage(ds);
                }
            }
        });
    }

    /**
     * Writes every array in the customer response into its local table, in a fixed order. Each row
     * is upserted by its id: the table is queried for that id, updateAll runs if a match exists,
     * and otherwise the id is set and the row is saved. Any JSONException that reaches the outer
     * catch ends all later sections and sets mParseFailed. Rows already saved stay
     * saved. So a missing array key, or one bad row in a loop without its own try, leaves the
     * later tables untouched for this run.
     */
    private void parserCustomerByTimestemp(String returnString){

        // Only JSONException is caught at this level, by the catch at the end; other exceptions
        // from a loop without its own try leave this method.
        try {

            JSONObject jsonObject;
            // The body is parsed again from the string; doInBackground's parsed object is not
            // passed in.
            jsonObject = new JSONObject(returnString);

            int status_code = jsonObject.getInt("status_code");
            // For a non-zero status no section runs, nothing is written, and mParseFailed stays
            // false.
            if(status_code == 0) {

                /** 取得data */
                JSONObject data = jsonObject.getJSONObject("data");
                /** 通路 */
                JSONArray channelList = data.getJSONArray("channel");
                // Logs the whole array, which for a large batch is one long debug line.
                DebugUtil.d("get channelList = " + channelList.toString());

                // An empty array skips the loop and the section writes nothing; the parser then
                // goes on to the next array key.
                for(int i = 0; i < channelList.length(); i++){

                    // Published before the row is written, so the dialog counter shows the
                    // zero-based index of the row in progress.
                    publishProgress("channel", i, channelList.length());

                    JSONObject channelJSON = channelList.getJSONObject(i);

                    // getInt and getString throw JSONException when a key is missing, and getInt
                    // also when a value is not numeric. This loop has no try of its own, so one
                    // bad row ends the whole parser, not just the row.
                    int ch_id = channelJSON.getInt("ch_id");
                    String ch_name = channelJSON.getString("ch_name");
                    int ch_is_del = channelJSON.getInt("ch_is_del");
                    String ch_created_date = channelJSON.getString("ch_created_date");
                    int ch_created_user = channelJSON.getInt("ch_created_user");
                    String ch_edited_date = channelJSON.getString("ch_edited_date");
                    int ch_edited_user = channelJSON.getInt("ch_edited_user");
                    int ch_quota = channelJSON.getInt("ch_quota");
                    int ch_quotal_price = channelJSON.getInt("ch_quotal_price");
                    int ch_show_member = channelJSON.getInt("ch_show_member");
                    //管理員可以指定那些用戶等級,   可以看到此通路
                    String around_ch_user_level_group_id = channelJSON.getString("around_ch_user_level_group_id");

                    //find where data exist
                    List<channel> ch_where = DataSupport.where("ch_id = "+ch_id).find(channel.class);

                    // ch_id is set only in the insert branch below; on the update branch the
                    // existing row is found by the where clause instead.
                    channel ch = new channel();
                    ch.setCh_name(ch_name);
                    ch.setCh_is_del(ch_is_del);
                    ch.setCh_created_date(ch_created_date);
                    ch.setCh_created_user(ch_created_user);
                    ch.setCh_edited_date(ch_edited_date);
                    ch.setCh_edited_user(ch_edited_user);
                    ch.setCh_quota(ch_quota);
                    ch.setCh_quotal_price(ch_quotal_price);
                    ch.setCh_show_member(ch_show_member);
                    // The JSON key around_ch_user_level_group_id is stored through
                    // setCh_user_level_group_id, without its prefix.
                    ch.setCh_user_level_group_id(around_ch_user_level_group_id);

                    // ch_id is an int, so the where text is a plain number; for example ch_id 12
                    // gives "ch_id = 12". updateAll writes every row that matches that clause.
                    if(ch_where.size() > 0){
                        ch.updateAll("ch_id = "+ch_id);
                    }else{
                        ch.setCh_id(ch_id);
                        ch.save();
                    }

                }

                /** 通路對應的通路店 */
                JSONArray channelStoreList = data.getJSONArray("channel_store");
                DebugUtil.d("get channelStoreList = "+channelStoreList.toString());

                for(int i = 0; i < channelStoreList.length(); i++){

                    publishProgress("channel_store", i, channelStoreList.length());

                    JSONObject channelStoreJSON = channelStoreList.getJSONObject(i);

                    int ch_store_id = channelStoreJSON.getInt("ch_store_id");
                    String ch_store_name = channelStoreJSON.getString("ch_store_name");
                    int ch_id = channelStoreJSON.getInt("ch_id");
                    int chs_lvl_id = channelStoreJSON.getInt("chs_lvl_id");
                    String ch_store_code = channelStoreJSON.getString("ch_store_code");
                    String ch_store_alias = channelStoreJSON.getString("ch_store_alias");
                    String ch_store_phone = channelStoreJSON.getString("ch_store_phone");
                    String ch_store_fax = channelStoreJSON.getString("ch_store_fax");
                    String ch_store_address = channelStoreJSON.getString("ch_store_address");
                    String ch_store_memo = channelStoreJSON.getString("ch_store_memo");
                    // getDouble also accepts integer JSON numbers, so a latitude sent as 25 is
                    // stored as 25.0.
                    double ch_store_lat = channelStoreJSON.getDouble("ch_store_lat");
                    double ch_store_lng = channelStoreJSON.getDouble("ch_store_lng");
                    int ch_store_area = channelStoreJSON.getInt("ch_store_area");
                    // The store's user_id is kept per row; the customer section below reads its
                    // own user_id key.
                    int user_id = channelStoreJSON.getInt("user_id");
                    int ch_store_is_del = channelStoreJSON.getInt("ch_store_is_del");
                    String ch_store_created_date = channelStoreJSON.getString("ch_store_created_date");
                    int ch_store_created_user = channelStoreJSON.getInt("ch_store_created_user");
                    String ch_store_edited_date = channelStoreJSON.getString("ch_store_edited_date");
                    int ch_store_edited_user = channelStoreJSON.getInt("ch_store_edited_user");
                    int ch_store_return_user_id = channelStoreJSON.getInt("ch_store_return_user_id");
                    String ch_store_number = channelStoreJSON.getString("ch_store_number");
                    int ch_store_show_all = channelStoreJSON.getInt("ch_store_show_all");
                    int ch_store_show_member = channelStoreJSON.getInt("ch_store_show_member");
                    String around_ch_store_user_level_group_id = channelStoreJSON.getString("around_ch_store_user_level_group_id");
                    String ch_store_country = channelStoreJSON.getString("ch_store_country");
                    int ch_store_identity = channelStoreJSON.getInt("ch_store_identity");
                    int ch_store_send_type = channelStoreJSON.getInt("ch_store_send_type");
                    int province_id = channelStoreJSON.getInt("province_id");
                    int city_id = channelStoreJSON.getInt("city_id");
                    int city_zone_id = channelStoreJSON.getInt("city_zone_id");
                    // Kept as one string; no splitting into separate category ids happens here.
                    String channel_store_category_ids = channelStoreJSON.getString("channel_store_category_ids");

                    //find where data exist
                    List<channel_store> chs_where = DataSupport.where("ch_store_id = "+ch_store_id).find(channel_store.class);

                    // The store's ch_id links it to a channel row by value only; nothing here
                    // checks that such a channel exists.
                    channel_store chs = new channel_store();
                    chs.setCh_store_name(ch_store_name);
                    chs.setCh_id(ch_id);
        			//通路對應的通路等級(舊)
                    chs.setChs_lvl_id(chs_lvl_id);
                    chs.setCh_store_code(ch_store_code);
                    chs.setCh_store_alias(ch_store_alias);
                    chs.setCh_store_phone(ch_store_phone);
                    chs.setCh_store_fax(ch_store_fax);
                    chs.setCh_store_address(ch_store_address);
                    chs.setCh_store_memo(ch_store_memo);
                    chs.setCh_store_lat(ch_store_lat);
                    chs.setCh_store_lng(ch_store_lng);
                    chs.setCh_store_area(ch_store_area);
                    chs.setUser_id(user_id);
                    chs.setCh_store_is_del(ch_store_is_del);
            		chs.setCh_store_created_date(ch_store_created_date);
                    chs.setCh_store_created_user(ch_store_created_user);
                    chs.setCh_store_edited_date(ch_store_edited_date);
                    chs.setCh_store_edited_user(ch_store_edited_user);
            		//負責人員
                    chs.setCh_store_return_user_id(ch_store_return_user_id);
            		//店面編號
                    chs.setCh_store_number(ch_store_number);

                    //店面定義設定的權限用戶
                    chs.setCh_store_show_all(ch_store_show_all);//0:全部人員,1:管理員 2:自定義人員
                    chs.setCh_store_show_member(ch_store_show_member);
                    // As with channels, the around_ prefix of the JSON key is dropped in the
                    // stored column name.
                    chs.setCh_store_user_level_group_id(around_ch_store_user_level_group_id);

                    chs.setCh_store_country(ch_store_country);
                    chs.setCh_store_identity(ch_store_identity);
                    chs.setCh_store_send_type(ch_store_send_type);
                    chs.setProvince_id(province_id);
                    chs.setCity_id(city_id);
                    chs.setCity_zone_id(city_zone_id);
                    chs.setChannel_store_category_ids(channel_store_category_ids);


                    // Same upsert test as the channel loop, keyed on ch_store_id.
                    if(chs_where.size() > 0){
                        chs.updateAll("ch_store_id = "+ch_store_id);
                    }else{
                        chs.setCh_store_id(ch_store_id);
                        chs.save();
                    }
                }

                /** 通路店的客户 */
                JSONArray customerList = data.getJSONArray("customer");
                DebugUtil.d("get customerList = "+customerList.toString());

                // The customer loop also has no per-row try, so a bad customer row stops all later
                // sections, including tasks' reference tables such as task_matter and user.
                for(int i = 0; i < customerList.length(); i++){

                    publishProgress("customer", i, customerList.length());

                    JSONObject customerJSON = customerList.getJSONObject(i);

                    int cust_id = customerJSON.getInt("cust_id");
                    String cust_name = customerJSON.getString("cust_name");
                    // Links the customer to a store by value; a store and its customers can arrive
                    // in the same batch because stores are written first.
                    int ch_store_id = customerJSON.getInt("ch_store_id");
                    String cust_phone = customerJSON.getString("cust_phone");
                    String cust_email = customerJSON.getString("cust_email");
                    String cust_no = customerJSON.getString("cust_no");
                    String cust_birth = customerJSON.getString("cust_birth");
                    String cust_nickname = customerJSON.getString("cust_nickname");
                    String cust_hobby = customerJSON.getString("cust_hobby");
                    //存客戶等級ID
                    int cust_lvl_id = customerJSON.getInt("cust_lvl_id");
                    int user_id = customerJSON.getInt("user_id");
                    int cust_is_del = customerJSON.getInt("cust_is_del");
                    String cust_created_date = customerJSON.getString("cust_created_date");
                    int cust_created_user = customerJSON.getInt("cust_created_user");
                    String cust_edited_date = customerJSON.getString("cust_edited_date");
                    int cust_edited_user = customerJSON.getInt("cust_edited_user");
                    int cust_show_member = customerJSON.getInt("cust_show_member");
                    //管理員用客戶等級設定可見對象
                    String around_cust_user_level_group_id = customerJSON.getString("around_cust_user_level_group_id");

                    //find where data exist
                    List<customer> cust_where = DataSupport.where("cust_id = "+cust_id).find(customer.class);

                    customer cust = new customer();
                    cust.setCust_name(cust_name);
                    cust.setCh_store_id(ch_store_id);
                    cust.setCust_phone(cust_phone);
                    cust.setCust_email(cust_email);
                    cust.setCust_no(cust_no);
                    cust.setCust_birth(cust_birth);
                    cust.setCust_nickname(cust_nickname);
                    cust.setCust_hobby(cust_hobby);
                    cust.setCust_lvl_id(cust_lvl_id);
                    cust.setUser_id(user_id);
                    cust.setCust_is_del(cust_is_del);
                    cust.setCust_created_date(cust_created_date);
                    cust.setCust_created_user(cust_created_user);
                    cust.setCust_edited_date(cust_edited_date);
                    cust.setCust_edited_user(cust_edited_user);
                    cust.setCust_show_member(cust_show_member);
                    // The around_ prefix is dropped here too, stored through
                    // setCust_user_level_group_id.
                    cust.setCust_user_level_group_id(around_cust_user_level_group_id);

                    // Keyed on cust_id; an existing customer keeps its id and is overwritten field
                    // by field.
                    if(cust_where.size() > 0){
                        cust.updateAll("cust_id = "+cust_id);
                    }else{

                        cust.setCust_id(cust_id);
                        cust.save();
                    }

                }

                /** 拜訪客戶目的 */
                JSONArray taskMatterList = data.getJSONArray("task_matter");
                // Unlike the sections before it, this array is not dumped to the debug log.
                for(int i = 0; i < taskMatterList.length(); i++){

                    publishProgress("task_matter", i, taskMatterList.length());

                    JSONObject taskMatterJSON = taskMatterList.getJSONObject(i);

                    int task_matter_id = taskMatterJSON.getInt("task_matter_id");
                    String task_matter_name = taskMatterJSON.getString("task_matter_name");
                    int task_matter_is_del = taskMatterJSON.getInt("task_matter_is_del");
                    int task_matter_seq = taskMatterJSON.getInt("task_matter_seq");
                    int task_matter_type_id = taskMatterJSON.getInt("task_matter_type_id");
                    String task_matter_created_date = taskMatterJSON.getString("task_matter_created_date");
                    // The four localized names are plain required keys; a row missing any of them
                    // ends the parser before the user and later sections are written.
                    String task_matter_name_zh_CN = taskMatterJSON.getString("task_matter_name_zh_CN");
                    String task_matter_name_en_US = taskMatterJSON.getString("task_matter_name_en_US");
                    String task_matter_name_vi_VN = taskMatterJSON.getString("task_matter_name_vi_VN");
                    String task_matter_name_ms_MY = taskMatterJSON.getString("task_matter_name_ms_MY");

                    //find where data exist
                    List<task_matter> task_matter_where = DataSupport.where("task_matter_id = "+task_matter_id).find(task_matter.class);

                    task_matter task_mat = new task_matter();
                    task_mat.setTask_matter_name(task_matter_name);
                    task_mat.setTask_matter_is_del(task_matter_is_del);
                    task_mat.setTask_matter_seq(task_matter_seq);
                    task_mat.setTask_matter_type_id(task_matter_type_id);
                    task_mat.setTask_matter_created_date(task_matter_created_date);
                    task_mat.setTask_matter_name_zh_CN(task_matter_name_zh_CN);
                    task_mat.setTask_matter_name_en_US(task_matter_name_en_US);
                    task_mat.setTask_matter_name_vi_VN(task_matter_name_vi_VN);
                    task_mat.setTask_matter_name_ms_MY(task_matter_name_ms_MY);

                    if(task_matter_where.size() > 0){
                        task_mat.updateAll("task_matter_id = "+task_matter_id);
                    }else{

                        task_mat.setTask_matter_id(task_matter_id);
                        task_mat.save();
                    }

                }
                /** user 用戶*/
                JSONArray userList = data.getJSONArray("user");
                // The user array holds only a few fields per user; a missing user_is_order key
                // ends the parser like any other missing key here.
                for(int i = 0; i < userList.length(); i++){

                    publishProgress("user", i, userList.length());

                    JSONObject userJSON = userList.getJSONObject(i);

                    int user_id = userJSON.getInt("user_id");
                    String user_name = userJSON.getString("user_name");
                    int user_is_del = userJSON.getInt("user_is_del");
                    String user_created_date = userJSON.getString("user_created_date");
                    String user_edited_date = userJSON.getString("user_edited_date");
                    int user_is_order = userJSON.getInt("user_is_order");

                    //find where data exist
                    List<user> user_where = DataSupport.where("user_id = "+user_id).find(user.class);

                    // The local variable takes the class's own name; within the rest of the loop
                    // body, user refers to this object.
                    user user = new user();
                    user.setUser_name(user_name);
                    user.setUser_is_del(user_is_del);
                    user.setUser_created_date(user_created_date);
                    user.setUser_edited_date(user_edited_date);
                    user.setUser_is_order(user_is_order);

                    if(user_where.size() > 0){
                        user.updateAll("user_id = "+user_id);
                    }else{
                        user.setUser_id(user_id);
                        user.save();
                    }

                }

                /** 待辦事項 */
                JSONArray taskProcessList = data.getJSONArray("task_process");
                DebugUtil.d("get taskProcess = "+taskProcessList.toString());

                // Task process rows carry their own ids; their details come in the next array and
                // point back through task_proc_id.
                for(int i = 0; i < taskProcessList.length(); i++){

                    publishProgress("task_process", i, taskProcessList.length());

                    JSONObject taskProcessJSON = taskProcessList.getJSONObject(i);

                    int task_proc_id = taskProcessJSON.getInt("task_proc_id");
                    String task_proc_name = taskProcessJSON.getString("task_proc_name");
                    int task_proc_is_priority = taskProcessJSON.getInt("task_proc_is_priority");
                    int task_proc_is_del = taskProcessJSON.getInt("task_proc_is_del");
                    String task_proc_created_date = taskProcessJSON.getString("task_proc_created_date");
                    int task_proc_created_user = taskProcessJSON.getInt("task_proc_created_user");
                    String task_proc_edited_date = taskProcessJSON.getString("task_proc_edited_date");
                    int task_proc_edited_user = taskProcessJSON.getInt("task_proc_edited_user");

                    //find where data exist
                    List<task_process> tp_where = DataSupport.where("task_proc_id = "+task_proc_id).find(task_process.class);

                    task_process tp = new task_process();
                    tp.setTask_proc_name(task_proc_name);
                    tp.setTask_proc_is_priority(task_proc_is_priority);
                    tp.setTask_proc_is_del(task_proc_is_del);
                    tp.setTask_proc_created_date(task_proc_created_date);
                    tp.setTask_proc_created_user(task_proc_created_user);
                    tp.setTask_proc_edited_date(task_proc_edited_date);
                    tp.setTask_proc_edited_user(task_proc_edited_user);

                    if(tp_where.size() > 0){
                        tp.updateAll("task_proc_id = "+task_proc_id);
                    }else{

                        tp.setTask_proc_id(task_proc_id);
                        tp.save();
                    }

                }
                /* 待辦事項細節 */
                JSONArray taskProDetList = data.getJSONArray("task_process_detail");
                DebugUtil.d("get task_process_detail = "+taskProDetList.toString());

                for(int i = 0; i < taskProDetList.length(); i++){

                    publishProgress("task_process_detail", i, taskProDetList.length());
                    JSONObject taskProDetJSON = taskProDetList.getJSONObject(i);

                    int task_proc_det_id  = taskProDetJSON.getInt("task_proc_det_id");
                    int task_proc_id  = taskProDetJSON.getInt("task_proc_id");
                    int task_matter_id  = taskProDetJSON.getInt("task_matter_id");
                    int task_matter_type_id  = taskProDetJSON.getInt("task_matter_type_id");
                    // surv_id and purchase_order_id are required integer keys; a row without
                    // either ends the parser at this point.
                    int surv_id  = taskProDetJSON.getInt("surv_id");
                    int purchase_order_id  = taskProDetJSON.getInt("purchase_order_id");
                    int task_proc_det_is_del  = taskProDetJSON.getInt("task_proc_det_is_del");
                    String task_proc_det_created_date  = taskProDetJSON.getString("task_proc_det_created_date");
                    int task_proc_det_created_user  = taskProDetJSON.getInt("task_proc_det_created_user");
                    String task_proc_det_edited_date  = taskProDetJSON.getString("task_proc_det_edited_date");
                    int task_proc_det_edited_user  = taskProDetJSON.getInt("task_proc_det_edited_user");
                    int task_proc_det_status = taskProDetJSON.getInt("task_proc_det_status");

                    //find where data exist
                    List<task_process_detail> tpd_where = DataSupport.where("task_proc_det_id = "+task_proc_det_id).find(task_process_detail.class);

                    // Links to a process and a matter by value; the process rows were written in
                    // the previous section, within this same parse.
                    task_process_detail tpd = new task_process_detail();
                    tpd.setTask_proc_id(task_proc_id);
                    tpd.setTask_matter_id(task_matter_id);
                    tpd.setTask_matter_type_id(task_matter_type_id);
                    tpd.setSurv_id(surv_id);
                    tpd.setPurchase_order_id(purchase_order_id);
                    tpd.setTask_proc_det_is_del(task_proc_det_is_del);
                    tpd.setTask_proc_det_created_date(task_proc_det_created_date);
                    tpd.setTask_proc_det_created_user(task_proc_det_created_user);
                    tpd.setTask_proc_det_edited_date(task_proc_det_edited_date);
                    tpd.setTask_proc_det_edited_user(task_proc_det_edited_user);
                    tpd.setTask_proc_det_status(task_proc_det_status);

                    // Keyed on task_proc_det_id, not on task_proc_id, so several details of one
                    // process are kept as separate rows.
                    if(tpd_where.size() > 0){
                        tpd.updateAll("task_proc_det_id = "+task_proc_det_id);
                    }else{

                        tpd.setTask_proc_det_id(task_proc_det_id);
                        tpd.save();
                    }

                }
                /* 待辦事項標籤 */
                JSONArray taskTagList = data.getJSONArray("task_tag");
                DebugUtil.d("get taskTag = " + taskTagList.toString());

                for(int i = 0; i < taskTagList.length(); i++){

                    publishProgress("task_tag", i, taskTagList.length());
                    JSONObject taskTagJSON = taskTagList.getJSONObject(i);

                    int task_tag_id  = taskTagJSON.getInt("task_tag_id");
                    String task_tag_name  = taskTagJSON.getString("task_tag_name");
                    int task_tag_is_del  = taskTagJSON.getInt("task_tag_is_del");
                    String task_tag_created_date  = taskTagJSON.getString("task_tag_created_date");
                    int task_tag_created_user  = taskTagJSON.getInt("task_tag_created_user");
                    String task_tag_edited_date  = taskTagJSON.getString("task_tag_edited_date");
                    int task_tag_edited_user  = taskTagJSON.getInt("task_tag_edited_user");
                    int task_tag_type  = taskTagJSON.getInt("task_tag_type");

                    //find where data exist
                    List<task_tag> task_tag_where = DataSupport.where("task_tag_id = "+task_tag_id).find(task_tag.class);

                    // The variable shares its class's name, as in the user section.
                    task_tag task_tag = new task_tag();
                    task_tag.setTask_tag_name(task_tag_name);
                    task_tag.setTask_tag_is_del(task_tag_is_del);
                    task_tag.setTask_tag_created_date(task_tag_created_date);
                    task_tag.setTask_tag_created_user(task_tag_created_user);
                    task_tag.setTask_tag_edited_date(task_tag_edited_date);
                    task_tag.setTask_tag_edited_user(task_tag_edited_user);
                    task_tag.setTask_tag_type(task_tag_type);

                    if(task_tag_where.size() > 0){
                        task_tag.updateAll("task_tag_id = "+task_tag_id);
                    }else{

                        task_tag.setTask_tag_id(task_tag_id);
                        task_tag.save();
                    }

                }
                /* 自營電子報 */
                JSONArray epaperList = data.getJSONArray("epaper");
                DebugUtil.d("get epaper = " + epaperList.toString());

                for(int i = 0; i < epaperList.length(); i++){

                    publishProgress("epaper", i, epaperList.length());
                    JSONObject epaperJSON = epaperList.getJSONObject(i);

                    int epaper_id  = epaperJSON.getInt("epaper_id");
                    int epaper_type_id  = epaperJSON.getInt("epaper_type_id");
                    String epaper_name  = epaperJSON.getString("epaper_name");
                    String epaper_title  = epaperJSON.getString("epaper_title");
                    String epaper_ext  = epaperJSON.getString("epaper_ext");
                    String epaper_year  = epaperJSON.getString("epaper_year");
                    String epaper_month  = epaperJSON.getString("epaper_month");
                    String epaper_str_date  = epaperJSON.getString("epaper_str_date");
                    String epaper_end_date  = epaperJSON.getString("epaper_end_date");
                    int epaper_is_del = epaperJSON.getInt("epaper_is_del");
                    String epaper_created_date  = epaperJSON.getString("epaper_created_date");
                    int epaper_created_user  = epaperJSON.getInt("epaper_created_user");
                    String epaper_edited_date  = epaperJSON.getString("epaper_edited_date");
                    int epaper_edited_user  = epaperJSON.getInt("epaper_edited_user");
                    String epaper_url  = epaperJSON.getString("epaper_url");
                    String epaper_img_ext  = epaperJSON.getString("epaper_img_ext");
                    // Image fields are stored as the strings received; no file is downloaded here.
                    String epaper_img  = epaperJSON.getString("epaper_img");
                    String epaper_img_url  = epaperJSON.getString("epaper_img_url");


                    //find where data exist
                    List<epaper> epaper_where = DataSupport.where("epaper_id = "+epaper_id).find(epaper.class);

                    // The object shares its class's name; its insert branch sets epaper_id only
                    // when no row matched.
                    epaper epaper = new epaper();
                    epaper.setEpaper_type_id(epaper_type_id);
                    epaper.setEpaper_name(epaper_name);
                    epaper.setEpaper_title(epaper_title);
                    epaper.setEpaper_ext(epaper_ext);
                    epaper.setEpaper_year(epaper_year);
                    epaper.setEpaper_month(epaper_month);
                    epaper.setEpaper_str_date(epaper_str_date);
                    epaper.setEpaper_end_date(epaper_end_date);
                    epaper.setEpaper_is_del(epaper_is_del);
                    epaper.setEpaper_created_date(epaper_created_date);
                    epaper.setEpaper_created_user(epaper_created_user);
                    epaper.setEpaper_edited_date(epaper_edited_date);
                    epaper.setEpaper_edited_user(epaper_edited_user);
                    epaper.setEpaper_url(epaper_url);
                    epaper.setEpaper_img_ext(epaper_img_ext);
                    epaper.setEpaper_img(epaper_img);
                    epaper.setEpaper_img_url(epaper_img_url);

                    if(epaper_where.size() > 0){
                        epaper.updateAll("epaper_id = " + epaper_id);
                    }else{

                        epaper.setEpaper_id(epaper_id);
                        epaper.save();
                    }

                }
                /* 自營電子類別 */
                JSONArray epaperTypeList = data.getJSONArray("epaper_type");
                DebugUtil.d("get epaper_type = " + epaperTypeList.toString());

                for(int i = 0; i < epaperTypeList.length(); i++){

                    publishProgress("epaper_type", i, epaperTypeList.length());
                    JSONObject epaperTypeJSON = epaperTypeList.getJSONObject(i);

                    int epaper_type_id  = epaperTypeJSON.getInt("epaper_type_id");
                    String epaper_type_name  = epaperTypeJSON.getString("epaper_type_name");
                    int epaper_type_is_del = epaperTypeJSON.getInt("epaper_type_is_del");
                    int epaper_type_created_user  = epaperTypeJSON.getInt("epaper_type_created_user");
                    String epaper_type_created_date  = epaperTypeJSON.getString("epaper_type_created_date");
                    int epaper_type_edited_user  = epaperTypeJSON.getInt("epaper_type_edited_user");
                    String epaper_type_edited_date  = epaperTypeJSON.getString("epaper_type_edited_date");

                    //find where data exist
                    List<epaper_type> epaper_where = DataSupport.where("epaper_type_id = "+epaper_type_id).find(epaper_type.class);

                    // The names epaper and epaper_where are reused from the previous section but
                    // hold epaper_type objects here.
                    epaper_type epaper = new epaper_type();
                    epaper.setEpaper_type_name(epaper_type_name);
                    epaper.setEpaper_type_is_del(epaper_type_is_del);
                    epaper.setEpaper_type_created_user(epaper_type_created_user);
                    epaper.setEpaper_type_created_date(epaper_type_created_date);
                    epaper.setEpaper_type_edited_user(epaper_type_edited_user);
                    epaper.setEpaper_type_edited_date(epaper_type_edited_date);

                    if(epaper_where.size() > 0){
                        epaper.updateAll("epaper_type_id = " + epaper_type_id);
                    }else{

                        epaper.setEpaper_type_id(epaper_type_id);
                        epaper.save();
                    }

                }
                /* 常见问题 */
                JSONArray appQuestionTypeList = data.getJSONArray("app_question_type");
                DebugUtil.d("get app_question_type = " + appQuestionTypeList.toString());

                for(int i = 0; i < appQuestionTypeList.length(); i++){

                    publishProgress("app_question_type", i, appQuestionTypeList.length());
                    JSONObject appQuestionTypeJSON = appQuestionTypeList.getJSONObject(i);

                    int app_q_type_id = appQuestionTypeJSON.getInt("app_q_type_id");
                    String app_q_type_name  = appQuestionTypeJSON.getString("app_q_type_name");
                    int app_q_type_is_del = appQuestionTypeJSON.getInt("app_q_type_is_del");
                    String app_q_type_created_date  = appQuestionTypeJSON.getString("app_q_type_created_date");
                    int app_q_type_created_user  = appQuestionTypeJSON.getInt("app_q_type_created_user");
                    String app_q_type_edited_date  = appQuestionTypeJSON.getString("app_q_type_edited_date");
                    int app_q_type_edited_user  = appQuestionTypeJSON.getInt("app_q_type_edited_user");

                    //find where data exist
                    List<app_question_type> apply_form_type_where = DataSupport.where("app_q_type_id = "+app_q_type_id).find(app_question_type.class);

                    // Here the id is set before the branch, so the update path also writes
                    // app_q_type_id, with the same value it is matched by.
                    app_question_type app_question_type = new app_question_type();
                    app_question_type.setApp_q_type_id(app_q_type_id);
                    app_question_type.setApp_q_type_name(app_q_type_name);
                    app_question_type.setApp_q_type_is_del(app_q_type_is_del);
                    app_question_type.setApp_q_type_created_date(app_q_type_created_date);
                    app_question_type.setApp_q_type_created_user(app_q_type_created_user);
                    app_question_type.setApp_q_type_edited_date(app_q_type_edited_date);
                    app_question_type.setApp_q_type_edited_user(app_q_type_edited_user);

                    // The list is named apply_form_type_where but holds app_question_type rows.
                    if(apply_form_type_where.size() > 0){
                        app_question_type.updateAll("app_q_type_id = " + app_q_type_id);
                    }else{

                        app_question_type.setApp_q_type_id(app_q_type_id);
                        app_question_type.save();
                    }

                }
                /* 待辦類別 */
                JSONArray workTypeList = data.getJSONArray("work_type");
                DebugUtil.d("get work_type = " + workTypeList.toString());

                for(int i = 0; i < workTypeList.length(); i++){

                    publishProgress("work_type", i, workTypeList.length());
                    JSONObject workTypeJSON = workTypeList.getJSONObject(i);

                    int work_type_id  = workTypeJSON.getInt("work_type_id");
                    String work_type_code  = workTypeJSON.getString("work_type_code");
                    int work_type_group = workTypeJSON.getInt("work_type_group");
                    String work_type_kind  = workTypeJSON.getString("work_type_kind");
                    String work_type_name  = workTypeJSON.getString("work_type_name");
                    int work_type_is_del  = workTypeJSON.getInt("work_type_is_del");
                    String work_type_created_date  = workTypeJSON.getString("work_type_created_date");
                    int work_type_created_user = workTypeJSON.getInt("work_type_created_user");
                    String work_type_edited_date  = workTypeJSON.getString("work_type_edited_date");
                    int work_type_edited_user  = workTypeJSON.getInt("work_type_edited_user");

                    //find where data exist
                    List<work_type> work_type_where = DataSupport.where("work_type_id = "+work_type_id).find(work_type.class);

                    work_type work_type = new work_type();
                    // The id is set before the branch, as in the question-type section, so setting
                    // it again in the insert branch repeats the same value.
                    work_type.setWork_type_id(work_type_id);
                    work_type.setWork_type_code(work_type_code);
                    work_type.setWork_type_group(work_type_group);
                    work_type.setWork_type_kind(work_type_kind);
                    work_type.setWork_type_name(work_type_name);
                    work_type.setWork_type_is_del(work_type_is_del);
                    work_type.setWork_type_created_date(work_type_created_date);
                    work_type.setWork_type_created_user(work_type_created_user);
                    work_type.setWork_type_edited_date(work_type_edited_date);
                    work_type.setWork_type_edited_user(work_type_edited_user);

                    if(work_type_where.size() > 0){
                        work_type.updateAll("work_type_id = " + work_type_id);
                    }else{

                        work_type.setWork_type_id(work_type_id);
                        work_type.save();
                    }

                }
                /* 經銷商一級 */
                JSONArray distributions = data.getJSONArray("distribution");
                // From here on, some sections wrap each row in their own try that catches every
                // Exception: a bad row is logged and skipped, the loop goes on, and mParseFailed
                // stays false. A missing array key still throws outside that try and ends the
                // parser.
                for(int i = 0; i < distributions.length(); i++){
                    try {
                        // Inside the try, so an exception from the progress call or the row lookup
                        // is also caught and only skips this row.
                        publishProgress("distribution", i, distributions.length());

                        JSONObject distributionJson = distributions.getJSONObject(i);

                        int dist_id = distributionJson.getInt("dist_id");
                        String dist_name = distributionJson.getString("dist_name");
                        String dist_number = distributionJson.getString("dist_number");
                        int dist_is_del = distributionJson.getInt("dist_is_del");
                        String dist_created_date = distributionJson.getString("dist_created_date");
                        int dist_created_user = distributionJson.getInt("dist_created_user");
                        String dist_edited_date = distributionJson.getString("dist_edited_date");
                        int dist_edited_user = distributionJson.getInt("dist_edited_user");

                        //find where data exist
                        List<distribution> distribution_where = DataSupport.where("dist_id = " + dist_id).find(distribution.class);

                        distribution distribution = new distribution();
                        // The id and every field are set before the branch, so update and insert
                        // carry the same values.
                        distribution.setDist_id(dist_id);
                        distribution.setDist_name(dist_name);
                        distribution.setDist_number(dist_number);
                        distribution.setDist_is_del(dist_is_del);
                        distribution.setDist_created_date(dist_created_date);
                        distribution.setDist_created_user(dist_created_user);
                        distribution.setDist_edited_date(dist_edited_date);
                        distribution.setDist_edited_user(dist_edited_user);

                        if(distribution_where.size() > 0){
                            //存在，更新
                            distribution.updateAll("dist_id = "+dist_id);
                        }else{
                            //不存在，建立
                            distribution.setDist_id(dist_id);
                            distribution.save();
                        }

                    } catch (Exception e) {
                        // Logged through DebugUtil only; nothing records the skipped row, so the
                        // customer timestamp can still be saved after it.
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }
                /* 經銷商二級 */
                JSONArray distributionSecs = data.getJSONArray("distribution_sec");
                for(int i = 0; i < distributionSecs.length(); i++){
                    try {
                        publishProgress("distribution_sec", i, distributionSecs.length());

                        JSONObject distributionSecJson = distributionSecs.getJSONObject(i);

                        int dist_sec_id =  distributionSecJson.getInt("dist_sec_id");
                        // dist_id and dist_number link the row to a first-level distribution by
                        // value only; nothing here checks that parent exists.
                        int dist_id = distributionSecJson.getInt("dist_id");
                        String dist_number = distributionSecJson.getString("dist_number");
                        String dist_sec_number = distributionSecJson.getString("dist_sec_number");
                        String dist_sec_name = distributionSecJson.getString("dist_sec_name");
                        int dist_sec_is_del = distributionSecJson.getInt("dist_sec_is_del");
                        String dist_sec_created_date = distributionSecJson.getString("dist_sec_created_date");
                        int dist_sec_created_user = distributionSecJson.getInt("dist_sec_created_user");
                        String dist_sec_edited_date = distributionSecJson.getString("dist_sec_edited_date");
                        int dist_sec_edited_user = distributionSecJson.getInt("dist_sec_edited_user");

                        //find where data exist
                        List<distribution_sec> distribution_where = DataSupport.where("dist_sec_id = " + dist_sec_id).find(distribution_sec.class);

                        // Named distribution, like the previous section's object, but holds a
                        // distribution_sec.
                        distribution_sec distribution = new distribution_sec();
                        // Every field except dist_sec_id is set before the branch, so update and
                        // insert carry the same values.
                        distribution.setDist_id(dist_id);
                        distribution.setDist_number(dist_number);
                        distribution.setDist_sec_number(dist_sec_number);
                        distribution.setDist_sec_name(dist_sec_name);
                        distribution.setDist_sec_is_del(dist_sec_is_del);
                        distribution.setDist_sec_created_date(dist_sec_created_date);
                        distribution.setDist_sec_created_user(dist_sec_created_user);
                        distribution.setDist_sec_edited_date(dist_sec_edited_date);
                        distribution.setDist_sec_edited_user(dist_sec_edited_user);

                        // Keyed on dist_sec_id; the dist_id set above is written on both branches.
                        if(distribution_where.size() > 0){
                            //存在，更新
                            distribution.updateAll("dist_sec_id = "+dist_sec_id);
                        }else{
                            //不存在，建立
                            distribution.setDist_sec_id(dist_sec_id);
                            distribution.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }


                /** apply_form_type 故障單類型 */
                JSONArray applyFormTypeLists = data.getJSONArray("apply_form_type");
                DebugUtil.d("get apply_form_type = " + applyFormTypeLists.toString());

                // Back to a loop without its own try, so a bad apply_form_type row ends the parser
                // and sets mParseFailed.
                for(int i = 0; i < applyFormTypeLists.length(); i++){

                    publishProgress("apply_form_type", i, applyFormTypeLists.length());

                    JSONObject applyFormTypeJSON = applyFormTypeLists.getJSONObject(i);

                    int apply_form_type_id = applyFormTypeJSON.getInt("apply_form_type_id");
                    String apply_form_type_name  = applyFormTypeJSON.getString("apply_form_type_name");
                    int apply_form_type_push  = applyFormTypeJSON.getInt("apply_form_type_push");
                    int apply_form_type_is_del = applyFormTypeJSON.getInt("apply_form_type_is_del");

                    String apply_form_type_created_date  = applyFormTypeJSON.getString("apply_form_type_created_date");
                    int apply_form_type_created_user  = applyFormTypeJSON.getInt("apply_form_type_created_user");
                    String apply_form_type_edited_date  = applyFormTypeJSON.getString("apply_form_type_edited_date");
                    int apply_form_type_edited_user  = applyFormTypeJSON.getInt("apply_form_type_edited_user");

                    //find where data exist
                    List<apply_form_type> apply_form_type_where = DataSupport.where("apply_form_type_id = "+apply_form_type_id).find(apply_form_type.class);

                    apply_form_type apply_form_type = new apply_form_type();
                    // The id is set before the branch, so both branches carry it.
                    apply_form_type.setApply_form_type_id(apply_form_type_id);
                    apply_form_type.setApply_form_type_name(apply_form_type_name);
                    apply_form_type.setApply_form_type_push(apply_form_type_push);
                    apply_form_type.setApply_form_type_is_del(apply_form_type_is_del);
                    apply_form_type.setApply_form_type_created_date(apply_form_type_created_date);
                    apply_form_type.setApply_form_type_created_user(apply_form_type_created_user);
                    apply_form_type.setApply_form_type_edited_date(apply_form_type_edited_date);
                    apply_form_type.setApply_form_type_edited_user(apply_form_type_edited_user);

                    if(apply_form_type_where.size() > 0){
                        apply_form_type.updateAll("apply_form_type_id = " + apply_form_type_id);
                    }else{

                        apply_form_type.setApply_form_type_id(apply_form_type_id);
                        apply_form_type.save();
                    }

                }
                /** promotion_list 促銷活動 */
                JSONArray promotion_list = data.getJSONArray("promotion_list");
                // The JSON key and the published section name are promotion_list, while the table
                // is promotion.
                for(int i = 0; i < promotion_list.length(); i++){
                    try {
                        publishProgress("promotion_list", i, promotion_list.length());

                        JSONObject promotionJson = promotion_list.getJSONObject(i);

                        int promotion_id = promotionJson.getInt("promotion_id");
                        int product_id = promotionJson.getInt("product_id");
                        int ch_store_id = promotionJson.getInt("ch_store_id");
                        String promotion_code = promotionJson.getString("promotion_code");
                        String promotion_name = promotionJson.getString("promotion_name");
                        int promotion_mode = promotionJson.getInt("promotion_mode");
                        int promotion_type = promotionJson.getInt("promotion_type");
                        int promotion_num = promotionJson.getInt("promotion_num");
                        int given_id = promotionJson.getInt("given_id");
                        int given_num = promotionJson.getInt("given_num");
                        // getDouble accepts integer JSON numbers as well, so a price sent as 100
                        // is stored as 100.0.
                        Double promotion_price = promotionJson.getDouble("promotion_price");
                        String promotion_start_date = promotionJson.getString("promotion_start_date");
                        String promotion_end_date = promotionJson.getString("promotion_end_date");
                        int promotion_is_del = promotionJson.getInt("promotion_is_del");
                        String promotion_created_date = promotionJson.getString("promotion_created_date");
                        int promotion_created_user = promotionJson.getInt("promotion_created_user");
                        String promotion_edited_date = promotionJson.getString("promotion_edited_date");
                        int promotion_edited_user = promotionJson.getInt("promotion_edited_user");

                        //find where data exist
                        List<promotion> promotion_where = DataSupport.where("promotion_id = " + promotion_id).find(promotion.class);

                        promotion promotion = new promotion();
                        // The id and every field are set before the branch, so update and insert
                        // carry the same values.
                        promotion.setPromotion_id(promotion_id);
                        promotion.setProduct_id(product_id);
                        promotion.setCh_store_id(ch_store_id);
                        promotion.setPromotion_code(promotion_code);
                        promotion.setPromotion_name(promotion_name);
                        promotion.setPromotion_mode(promotion_mode);
                        promotion.setPromotion_type(promotion_type);
                        promotion.setPromotion_num(promotion_num);
                        promotion.setGiven_id(given_id);
                        promotion.setGiven_num(given_num);
                        promotion.setPromotion_price(promotion_price);
                        promotion.setPromotion_start_date(promotion_start_date);
                        promotion.setPromotion_end_date(promotion_end_date);
                        promotion.setPromotion_is_del(promotion_is_del);
                        promotion.setPromotion_created_date(promotion_created_date);
                        promotion.setPromotion_created_user(promotion_created_user);
                        promotion.setPromotion_edited_date(promotion_edited_date);
                        promotion.setPromotion_edited_user(promotion_edited_user);

                        if(promotion_where.size() > 0){
                            //存在，更新
                            promotion.updateAll("promotion_id = "+promotion_id);
                        }else{
                            //不存在，建立
                            promotion.setPromotion_id(promotion_id);
                            promotion.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }
                //幣別
                JSONArray product_order_currency_type = data.getJSONArray("product_order_currency_type");
                // Each row here has its own try as well; an empty or absent field inside a row
                // only drops that row.
                for(int i = 0; i < product_order_currency_type.length(); i++){
                    try {
                        publishProgress("product_order_currency_type", i, product_order_currency_type.length());

                        JSONObject currencyTypeJson = product_order_currency_type.getJSONObject(i);
                        int product_order_currency_type_id = currencyTypeJson.getInt("product_order_currency_type_id");
                        String product_order_currency_type_code = currencyTypeJson.getString("product_order_currency_type_code");
                        int product_order_currency_type_is_del = currencyTypeJson.getInt("product_order_currency_type_is_del");
                        String product_order_currency_type_created_date = currencyTypeJson.getString("product_order_currency_type_created_date");
                        int product_order_currency_type_created_user = currencyTypeJson.getInt("product_order_currency_type_created_user");
                        String product_order_currency_type_edited_date = currencyTypeJson.getString("product_order_currency_type_edited_date");
                        int product_order_currency_type_edited_user = currencyTypeJson.getInt("product_order_currency_type_edited_user");

                        //find where data exist
                        List<product_order_currency_type> currencyTypeWhere = DataSupport.where("product_order_currency_type_id = " + product_order_currency_type_id).find(product_order_currency_type.class);

                        product_order_currency_type currencyType = new product_order_currency_type();
                        // The id and every field are set before the branch, so update and insert
                        // carry the same values.
                        currencyType.setProduct_order_currency_type_id(product_order_currency_type_id);
                        currencyType.setProduct_order_currency_type_code(product_order_currency_type_code);
                        currencyType.setProduct_order_currency_type_is_del(product_order_currency_type_is_del);
                        currencyType.setProduct_order_currency_type_created_date(product_order_currency_type_created_date);
                        currencyType.setProduct_order_currency_type_created_user(product_order_currency_type_created_user);
                        currencyType.setProduct_order_currency_type_edited_date(product_order_currency_type_edited_date);
                        currencyType.setProduct_order_currency_type_edited_user(product_order_currency_type_edited_user);

                        // The insert branch relies on the id already set above; unlike most
                        // sections it does not set the id a second time.
                        if (currencyTypeWhere.size() > 0) {
                            //存在，更新
                            currencyType.updateAll("product_order_currency_type_id = "+product_order_currency_type_id);
                        } else {
                            //不存在，建立
                            currencyType.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }
                //稅別
                JSONArray product_order_tax_type = data.getJSONArray("product_order_tax_type");
                // Same per-row try and same insert without a second id call as the currency
                // section.
                for(int i = 0; i < product_order_tax_type.length(); i++){
                    try {
                        publishProgress("product_order_tax_type", i, product_order_tax_type.length());

                        JSONObject taxTypeJson = product_order_tax_type.getJSONObject(i);

                        int product_order_tax_type_id = taxTypeJson.getInt("product_order_tax_type_id");
                        String product_order_tax_type_name = taxTypeJson.getString("product_order_tax_type_name");
                        int product_order_tax_type_is_del = taxTypeJson.getInt("product_order_tax_type_is_del");
                        String product_order_tax_type_created_date = taxTypeJson.getString("product_order_tax_type_created_date");
                        int product_order_tax_type_created_user = taxTypeJson.getInt("product_order_tax_type_created_user");
                        String product_order_tax_type_edited_date = taxTypeJson.getString("product_order_tax_type_edited_date");
                        int product_order_tax_type_edited_user = taxTypeJson.getInt("product_order_tax_type_edited_user");

                        //find where data exist
                        List<product_order_tax_type> taxTypelWhere = DataSupport.where("product_order_tax_type_id = " + product_order_tax_type_id).find(product_order_tax_type.class);

                        product_order_tax_type taxType = new product_order_tax_type();
                        // The id is set before the branch, so the insert below carries it without
                        // another setter call.
                        taxType.setProduct_order_tax_type_id(product_order_tax_type_id);
                        taxType.setProduct_order_tax_type_name(product_order_tax_type_name);
                        taxType.setProduct_order_tax_type_is_del(product_order_tax_type_is_del);
                        taxType.setProduct_order_tax_type_created_date(product_order_tax_type_created_date);
                        taxType.setProduct_order_tax_type_created_user(product_order_tax_type_created_user);
                        taxType.setProduct_order_tax_type_edited_date(product_order_tax_type_edited_date);
                        taxType.setProduct_order_tax_type_edited_user(product_order_tax_type_edited_user);

                        if (taxTypelWhere.size() > 0) {
                            //存在，更新
                            taxType.updateAll("product_order_tax_type_id = "+product_order_tax_type_id);
                        } else {
                            //不存在，建立
                            taxType.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }
                //交易條件
                JSONArray product_order_price_term = data.getJSONArray("product_order_price_term");
                // Follows the currency and tax pattern: per-row try, id set before the branch.
                for(int i = 0; i < product_order_price_term.length(); i++){
                    try {
                        publishProgress("product_order_price_term", i, product_order_price_term.length());

                        JSONObject priceTermJson = product_order_price_term.getJSONObject(i);

                        int product_order_price_term_id = priceTermJson.getInt("product_order_price_term_id");
                        String product_order_price_term_name = priceTermJson.getString("product_order_price_term_name");
                        int product_order_price_term_is_del = priceTermJson.getInt("product_order_price_term_is_del");
                        String product_order_price_term_created_date = priceTermJson.getString("product_order_price_term_created_date");
                        int product_order_price_term_created_user = priceTermJson.getInt("product_order_price_term_created_user");
                        String product_order_price_term_edited_date = priceTermJson.getString("product_order_price_term_edited_date");
                        int product_order_price_term_edited_user = priceTermJson.getInt("product_order_price_term_edited_user");

                        //find where data exist
                        List<product_order_price_term> priceTermWhere = DataSupport.where("product_order_price_term_id = " + product_order_price_term_id).find(product_order_price_term.class);

                        product_order_price_term priceTerm = new product_order_price_term();
                        // This id setter is the only place the price term id is set for the insert
                        // branch.
                        priceTerm.setProduct_order_price_term_id(product_order_price_term_id);
                        priceTerm.setProduct_order_price_term_name(product_order_price_term_name);
                        priceTerm.setProduct_order_price_term_is_del(product_order_price_term_is_del);
                        priceTerm.setProduct_order_price_term_created_date(product_order_price_term_created_date);
                        priceTerm.setProduct_order_price_term_created_user(product_order_price_term_created_user);
                        priceTerm.setProduct_order_price_term_edited_date(product_order_price_term_edited_date);
                        priceTerm.setProduct_order_price_term_edited_user(product_order_price_term_edited_user);

                        if (priceTermWhere.size() > 0) {
                            //存在，更新
                            priceTerm.updateAll("product_order_price_term_id = "+product_order_price_term_id);
                        } else {
                            //不存在，建立
                            priceTerm.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }
                //付款條件
                JSONArray product_order_payment_term = data.getJSONArray("product_order_payment_term");
                // Same pattern again for payment terms; a bad row is logged and skipped.
                for(int i = 0; i < product_order_payment_term.length(); i++){
                    try {
                        publishProgress("product_order_payment_term", i, product_order_payment_term.length());

                        JSONObject paymentTermJson = product_order_payment_term.getJSONObject(i);

                        int product_order_payment_term_id = paymentTermJson.getInt("product_order_payment_term_id");
                        String product_order_payment_term_name = paymentTermJson.getString("product_order_payment_term_name");
                        int product_order_payment_term_is_del = paymentTermJson.getInt("product_order_payment_term_is_del");
                        String product_order_payment_term_created_date = paymentTermJson.getString("product_order_payment_term_created_date");
                        int product_order_payment_term_created_user = paymentTermJson.getInt("product_order_payment_term_created_user");
                        String product_order_payment_term_edited_date = paymentTermJson.getString("product_order_payment_term_edited_date");
                        int product_order_payment_term_edited_user = paymentTermJson.getInt("product_order_payment_term_edited_user");

                        //find where data exist
                        List<product_order_payment_term> paymentTermWhere = DataSupport.where("product_order_payment_term_id = " + product_order_payment_term_id).find(product_order_payment_term.class);

                        product_order_payment_term paymentTerm = new product_order_payment_term();
                        // As with price terms, this is the only id setter the insert depends on.
                        paymentTerm.setProduct_order_payment_term_id(product_order_payment_term_id);
                        paymentTerm.setProduct_order_payment_term_name(product_order_payment_term_name);
                        paymentTerm.setProduct_order_payment_term_is_del(product_order_payment_term_is_del);
                        paymentTerm.setProduct_order_payment_term_created_date(product_order_payment_term_created_date);
                        paymentTerm.setProduct_order_payment_term_created_user(product_order_payment_term_created_user);
                        paymentTerm.setProduct_order_payment_term_edited_date(product_order_payment_term_edited_date);
                        paymentTerm.setProduct_order_payment_term_edited_user(product_order_payment_term_edited_user);

                        if (paymentTermWhere.size() > 0) {
                            //存在，更新
                            paymentTerm.updateAll("product_order_payment_term_id = "+product_order_payment_term_id);
                        } else {
                            //不存在，建立
                            paymentTerm.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }
                //送貨路線
                JSONArray delivery_route_type = data.getJSONArray("delivery_route");
                // The array variable is named delivery_route_type but is read from the
                // delivery_route key. This loop has no per-row try.
                for(int i = 0; i < delivery_route_type.length(); i++){

                    publishProgress("delivery_route", i, delivery_route_type.length());

                    JSONObject deliveryRouteJson = delivery_route_type.getJSONObject(i);

                    int delivery_route_id = deliveryRouteJson.getInt("delivery_route_id");
                    int delivery_route_user_id = deliveryRouteJson.getInt("delivery_route_user_id");
                    int delivery_route_day = deliveryRouteJson.getInt("delivery_route_day");
                    String delivery_route_site = deliveryRouteJson.getString("delivery_route_site");
                    // The sequence is read as a string, so any JSON value type is accepted here,
                    // unlike the getInt fields around it.
                    String delivery_route_seq = deliveryRouteJson.getString("delivery_route_seq");
                    int delivery_route_is_del = deliveryRouteJson.getInt("delivery_route_is_del");

                    //find where data exist
                    List<delivery_route> delivery_route_where = DataSupport.where("delivery_route_id = "+delivery_route_id).find(delivery_route.class);

                    delivery_route deliveryRoute = new delivery_route();
                    deliveryRoute.setDelivery_route_user_id(delivery_route_user_id);
                    deliveryRoute.setDelivery_route_day(delivery_route_day);
                    deliveryRoute.setDelivery_route_site(delivery_route_site);
                    deliveryRoute.setDelivery_route_seq(delivery_route_seq);
                    deliveryRoute.setDelivery_route_is_del(delivery_route_is_del);

                    if(delivery_route_where.size() > 0){
                        deliveryRoute.updateAll("delivery_route_id = "+delivery_route_id);
                    }else{

                        deliveryRoute.setDelivery_route_id(delivery_route_id);
                        deliveryRoute.save();
                    }

                }
                //客戶等級
                JSONArray customer_level = data.getJSONArray("customer_level");
                // The last customer section; a missing customer_level key ends the parser after
                // every other table was written, and that still sets mParseFailed.
                for(int i = 0; i < customer_level.length(); i++){

                    publishProgress("customer_level", i, customer_level.length());

                    JSONObject customerLevelJson = customer_level.getJSONObject(i);

                    int cust_lvl_id = customerLevelJson.getInt("cust_lvl_id");
                    String cust_lvl_name = customerLevelJson.getString("cust_lvl_name");

                    //find where data exist
                    List<customer_level> customerLevelWhere = DataSupport.where("cust_lvl_id = "+cust_lvl_id).find(customer_level.class);

                    customer_level customerLevel = new customer_level();
                    // The id is set before the branch, and set again in the insert branch with the
                    // same value.
                    customerLevel.setCust_lvl_id(cust_lvl_id);
                    customerLevel.setCust_lvl_name(cust_lvl_name);
                    if(customerLevelWhere.size() > 0){
                        customerLevel.updateAll("cust_lvl_id = "+cust_lvl_id);
                    }else{

                        customerLevel.setCust_lvl_id(cust_lvl_id);
                        customerLevel.save();
                    }

                }

            }

        } catch (JSONException e) {
            // Sections already written stay in the database; mParseFailed makes doInBackground
            // keep the old customer timestamp, so the next run requests the same batch.
            DebugUtil.c(e);
            mParseFailed = true;
        }

    }

    /**
     * Same upsert scheme as parserCustomerByTimestemp, applied to the task response's arrays in
     * this order: task_file, task, avm_item, avm_item_detail, business_trip, project, mission,
     * avm. task_file is the only loop without a per-row try, so a bad task_file row or a missing
     * array key ends the method through the outer catch and sets mParseFailed, while a bad row in
     * any later loop is logged and skipped.
     */
    public void parserTaskByTimestemp(String returnString){
        try {

            JSONObject jsonObject;
            // Parses the body again; doInBackground's copy is not passed in.
            jsonObject = new JSONObject(returnString);

            int status_code = jsonObject.getInt("status_code");
            // For a non-zero status nothing is written and mParseFailed stays false;
            // doInBackground only calls this method for status 0.
            if(status_code == 0) {

                /** 取得data */
                JSONObject data = jsonObject.getJSONObject("data");
                /** 待辦事項檔案關聯 */
                JSONArray taskFileLists = data.getJSONArray("task_file");
                // A bad task_file row ends the whole parser, so the task array below and every
                // later array are not read in that run.
                for(int i = 0; i < taskFileLists.length(); i++){

                    // Published before the row is written, like the customer sections, so the
                    // counter is zero-based.
                    publishProgress("task_file", i, taskFileLists.length());

                    JSONObject taskFileJSON = taskFileLists.getJSONObject(i);

                    int task_file_id = taskFileJSON.getInt("task_file_id");
                    int task_id = taskFileJSON.getInt("task_id");
                    String task_file_name = taskFileJSON.getString("task_file_name");
                    String task_file_real_name = taskFileJSON.getString("task_file_real_name");
                    String task_file_ext = taskFileJSON.getString("task_file_ext");
                    String task_file_year = taskFileJSON.getString("task_file_year");
                    String task_file_month = taskFileJSON.getString("task_file_month");
                    String task_file_url = taskFileJSON.getString("task_file_url");
                    int task_file_is_del = taskFileJSON.getInt("task_file_is_del");
                    String task_file_created_date  = taskFileJSON.getString("task_file_created_date");
                    int task_file_created_user  = taskFileJSON.getInt("task_file_created_user");
                    String task_file_edited_date  = taskFileJSON.getString("task_file_edited_date");
                    int task_file_edited_user  = taskFileJSON.getInt("task_file_edited_user");

                    //find where data exist
                    List<task_file> task_file_where = DataSupport.where("task_file_id = "+task_file_id).find(task_file.class);

                    task_file taskFile = new task_file();
                    taskFile.setTask_id(task_id);
                    taskFile.setTask_file_name(task_file_name);
                    taskFile.setTask_file_real_name(task_file_real_name);
                    taskFile.setTask_file_ext(task_file_ext);
                    taskFile.setTask_file_year(task_file_year);
                    taskFile.setTask_file_month(task_file_month);
                    taskFile.setTask_file_url(task_file_url);
                    taskFile.setTask_file_is_del(task_file_is_del);
                    taskFile.setTask_file_created_date(task_file_created_date);
                    taskFile.setTask_file_created_user(task_file_created_user);
                    taskFile.setTask_file_edited_date(task_file_edited_date);
                    taskFile.setTask_file_edited_user(task_file_edited_user);

                    // Keyed on task_file_id; task_id is written on both branches and links the
                    // file to a task by value.
                    if(task_file_where.size() > 0){
                        taskFile.updateAll("task_file_id = "+task_file_id);
                    }else{
                        taskFile.setTask_file_id(task_file_id);
                        taskFile.save();
                    }

                }

                /** 待辦事項 */
                JSONArray taskLists = data.getJSONArray("task");
                // Each task row has its own try, so a single bad task is logged and skipped while
                // the rest are still written.
                for(int i = 0; i < taskLists.length(); i++){
                    try {
                        publishProgress("task", i, taskLists.length());

                        JSONObject taskJSON = taskLists.getJSONObject(i);

                        int task_id = taskJSON.getInt("task_id");
                        int cust_id = taskJSON.getInt("cust_id");
                        int ch_store_id = taskJSON.getInt("ch_store_id");
                        int user_id = taskJSON.getInt("user_id");
                        int task_proc_id  = taskJSON.getInt("task_proc_id");
                        // task_tag_id is kept as a string, so it can hold any value the server
                        // sends without a numeric parse.
                        String task_tag_id = taskJSON.getString("task_tag_id");
                        String vendor_id  = taskJSON.getString("vendor_id");
                        String task_title  = taskJSON.getString("task_title");

                        String task_note  = taskJSON.getString("task_note");
                        // A JSON null comes back from getString as the text "null", and it is
                        // stored as an empty note instead; for example {"task_note": null} gives
                        // "".
                        if(task_note.equals("null")) task_note = "";

                        String task_str_date  = taskJSON.getString("task_str_date");
                        String task_str_time  = taskJSON.getString("task_str_time");
                        String task_end_date  = taskJSON.getString("task_end_date");
                        // The end date gets the same null-to-empty mapping; the start date and
                        // start time are stored as received.
                        if(task_end_date.equals("null")) task_end_date = "";
                        int task_is_del = taskJSON.getInt("task_is_del");
                        String task_created_date  = taskJSON.getString("task_created_date");
                        int task_created_user  = taskJSON.getInt("task_created_user");
                        String task_edited_date  = taskJSON.getString("task_edited_date");
                        int task_edited_user  = taskJSON.getInt("task_edited_user");

                        int task_is_lock  = taskJSON.getInt("task_is_lock");
                        String task_created_user_name  = taskJSON.getString("task_created_user_name");

                        // avm_item_id is required: a task without it throws here and the row is
                        // skipped.
                        int avm_item_id = taskJSON.getInt("avm_item_id");
                        // agent_id is the one optional key in this row: chkJson returns 0 when it
                        // is missing or not numeric, where getInt would throw and skip the task.
                        int agent_id = chkJson(taskJSON, "agent_id");


                        //find where data exist
                        List<task> task_where = DataSupport.where("task_id = "+task_id).find(task.class);

                        task task = new task();
                        task.setCust_id(cust_id);
                        task.setCh_store_id(ch_store_id);
                        task.setUser_id(user_id);
                        task.setTask_proc_id(task_proc_id);
                        task.setTask_tag_id(task_tag_id);
                        // vendor_id is read as text so a JSON null can be detected; in that case
                        // the setter is skipped and the field keeps the object's default. A
                        // non-numeric value makes parseInt throw NumberFormatException, which the
                        // row's catch logs, skipping the task.
                        if(!vendor_id.equals("null"))
                            task.setVendor_id(Integer.parseInt(vendor_id));
                        task.setTask_title(task_title);
                        task.setTask_note(task_note);
                        task.setTask_str_date(task_str_date);
                        task.setTask_str_time(task_str_time);
                        task.setTask_end_date(task_end_date);
                        task.setTask_is_del(task_is_del);
                        task.setTask_created_date(task_created_date);
                        task.setTask_created_user(task_created_user);
                        task.setTask_edited_date(task_edited_date);
                        task.setTask_edited_user(task_edited_user);
                        task.setTask_is_lock(task_is_lock);
                        task.setTask_created_user_name(task_created_user_name);
                        task.setAvm_item_id(avm_item_id);
                        task.setAgent_id(agent_id);

                        // Keyed on task_id; an existing task is overwritten with the values set
                        // above.
                        if(task_where.size() > 0){
                            task.updateAll("task_id = "+task_id);
                        }else{

                            task.setTask_id(task_id);
                            task.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }
                }

                /** AVM項目 */
                JSONArray avmItemLists = data.getJSONArray("avm_item");
                // avm_item rows carry only their id and audit fields; the details come in the next
                // array.
                for(int i = 0; i < avmItemLists.length(); i++){

                    try {
                        publishProgress("avm_item", i, avmItemLists.length());

                        JSONObject avmItemJSON = avmItemLists.getJSONObject(i);

                        int avm_item_id = avmItemJSON.getInt("avm_item_id");
                        int avm_item_is_del = avmItemJSON.getInt("avm_item_is_del");
                        String avm_item_created_date = avmItemJSON.getString("avm_item_created_date");
                        int avm_item_created_user = avmItemJSON.getInt("avm_item_created_user");
                        String avm_item_edited_date = avmItemJSON.getString("avm_item_edited_date");
                        int avm_item_edited_user = avmItemJSON.getInt("avm_item_edited_user");

                        //find where data exist
                        List<avm_item> avm_item_where = DataSupport.where("avm_item_id = " + avm_item_id).find(avm_item.class);

                        // avm_item_id is set only in the insert branch; the update branch matches
                        // by the where clause.
                        avm_item avmItem = new avm_item();
                        avmItem.setAvm_item_is_del(avm_item_is_del);
                        avmItem.setAvm_item_created_date(avm_item_created_date);
                        avmItem.setAvm_item_created_user(avm_item_created_user);
                        avmItem.setAvm_item_edited_date(avm_item_edited_date);
                        avmItem.setAvm_item_edited_user(avm_item_edited_user);

                        if (avm_item_where.size() > 0) {
                            avmItem.updateAll("avm_item_id = " + avm_item_id);
                        } else {

                            avmItem.setAvm_item_id(avm_item_id);
                            avmItem.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }

                }

                /** AVM項目明細 */
                JSONArray avmItemDetailLists = data.getJSONArray("avm_item_detail");
                for(int i = 0; i < avmItemDetailLists.length(); i++){

                    try {
                        publishProgress("avm_item_detail", i, avmItemDetailLists.length());

                        JSONObject avmItemDetailJSON = avmItemDetailLists.getJSONObject(i);

                        int avm_item_detail_id = avmItemDetailJSON.getInt("avm_item_detail_id");
                        int avm_item_id = avmItemDetailJSON.getInt("avm_item_id");
                        int avm_id = avmItemDetailJSON.getInt("avm_id");
                        int avm_item_detail_is_del = avmItemDetailJSON.getInt("avm_item_detail_is_del");
                        String avm_item_detail_created_date = avmItemDetailJSON.getString("avm_item_detail_created_date");
                        int avm_item_detail_created_user = avmItemDetailJSON.getInt("avm_item_detail_created_user");
                        String avm_item_detail_edited_date = avmItemDetailJSON.getString("avm_item_detail_edited_date");
                        int avm_item_detail_edited_user = avmItemDetailJSON.getInt("avm_item_detail_edited_user");
                        int standard_capacity_time = avmItemDetailJSON.getInt("standard_capacity_time");
                        int avm_count = avmItemDetailJSON.getInt("avm_count");

                        //find where data exist
                        List<avm_item_detail> avm_item_detail_where = DataSupport.where("avm_item_detail_id = " + avm_item_detail_id).find(avm_item_detail.class);

                        avm_item_detail avmItemDetail = new avm_item_detail();
                        avmItemDetail.setAvm_item_id(avm_item_id);
                        avmItemDetail.setAvm_id(avm_id);
                        avmItemDetail.setAvm_item_detail_is_del(avm_item_detail_is_del);
                        avmItemDetail.setAvm_item_detail_created_date(avm_item_detail_created_date);
                        avmItemDetail.setAvm_item_detail_created_user(avm_item_detail_created_user);
                        avmItemDetail.setAvm_item_detail_edited_date(avm_item_detail_edited_date);
                        avmItemDetail.setAvm_item_detail_edited_user(avm_item_detail_edited_user);
                        avmItemDetail.setStandard_capacity_time(standard_capacity_time);
                        // avm_count arrives as a JSON number but is stored as a string, so 3
                        // becomes "3"; a value such as 2.5 is first cut to 2 by getInt.
                        avmItemDetail.setAvm_count(String.valueOf(avm_count));

                        // Keyed on avm_item_detail_id; avm_item_id and avm_id are written on both
                        // branches.
                        if (avm_item_detail_where.size() > 0) {
                            avmItemDetail.updateAll("avm_item_detail_id = " + avm_item_detail_id);
                        } else {

                            avmItemDetail.setAvm_item_detail_id(avm_item_detail_id);
                            avmItemDetail.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }

                }

                /** 出差 */
                JSONArray businessTripLists = data.getJSONArray("business_trip");
                for(int i = 0; i < businessTripLists.length(); i++){
                    try {
                        publishProgress("business_trip", i, businessTripLists.length());

                        JSONObject businessTripJSON = businessTripLists.getJSONObject(i);

                        int bsns_trip_id = businessTripJSON.getInt("bsns_trip_id");
                        String bsns_trip_code = businessTripJSON.getString("bsns_trip_code");
                        int bsns_trip_type = businessTripJSON.getInt("bsns_trip_type");
                        // mission_id and project_id are required integers, so a trip row without
                        // them is skipped by the row's catch.
                        int mission_id = businessTripJSON.getInt("mission_id");
                        int project_id = businessTripJSON.getInt("project_id");
                        String bsns_trip_start = businessTripJSON.getString("bsns_trip_start");
                        String bsns_trip_end = businessTripJSON.getString("bsns_trip_end");
                        int cust_id = businessTripJSON.getInt("cust_id");
                        int bsns_trip_traffic_type = businessTripJSON.getInt("bsns_trip_traffic_type");
                        int bsns_trip_agent_id = businessTripJSON.getInt("bsns_trip_agent_id");
                        String bsns_trip_agent_desc = businessTripJSON.getString("bsns_trip_agent_desc");
                        String bsns_trip_desc = businessTripJSON.getString("bsns_trip_desc");
                        int bsns_trip_check = businessTripJSON.getInt("bsns_trip_check");
                        int bsns_trip_check_user_id = businessTripJSON.getInt("bsns_trip_check_user_id");
                        String bsns_trip_check_date = businessTripJSON.getString("bsns_trip_check_date");
                        int bsns_trip_is_del = businessTripJSON.getInt("bsns_trip_is_del");
                        String bsns_trip_created_date = businessTripJSON.getString("bsns_trip_created_date");
                        int bsns_trip_created_user = businessTripJSON.getInt("bsns_trip_created_user");
                        String bsns_trip_edited_date = businessTripJSON.getString("bsns_trip_edited_date");
                        int bsns_trip_edited_user = businessTripJSON.getInt("bsns_trip_edited_user");

                        //find where data exist
                        List<business_trip> business_trip_where = DataSupport.where("bsns_trip_id = " + bsns_trip_id).find(business_trip.class);

                        business_trip businessTrip = new business_trip();
                        // The id and every field are set before the branch, so update and insert
                        // carry the same values.
                        businessTrip.setBsns_trip_id(bsns_trip_id);
                        businessTrip.setBsns_trip_code(bsns_trip_code);
                        businessTrip.setBsns_trip_type(bsns_trip_type);
                        businessTrip.setMission_id(mission_id);
                        businessTrip.setProject_id(project_id);
                        businessTrip.setBsns_trip_start(bsns_trip_start);
                        businessTrip.setBsns_trip_end(bsns_trip_end);
                        businessTrip.setCust_id(cust_id);
                        businessTrip.setBsns_trip_traffic_type(bsns_trip_traffic_type);
                        businessTrip.setBsns_trip_agent_id(bsns_trip_agent_id);
                        businessTrip.setBsns_trip_agent_desc(bsns_trip_agent_desc);
                        businessTrip.setBsns_trip_desc(bsns_trip_desc);
                        businessTrip.setBsns_trip_check(bsns_trip_check);
                        businessTrip.setBsns_trip_check_user_id(bsns_trip_check_user_id);
                        businessTrip.setBsns_trip_check_date(bsns_trip_check_date);
                        businessTrip.setBsns_trip_is_del(bsns_trip_is_del);
                        businessTrip.setBsns_trip_created_date(bsns_trip_created_date);
                        businessTrip.setBsns_trip_created_user(bsns_trip_created_user);
                        businessTrip.setBsns_trip_edited_date(bsns_trip_edited_date);
                        businessTrip.setBsns_trip_edited_user(bsns_trip_edited_user);
                        // Both branches carry the full set of fields set above, including the id.
                        if (business_trip_where.size() > 0) {
                            businessTrip.updateAll("bsns_trip_id = " + bsns_trip_id);
                        } else {
                            //不存在，建立
                            businessTrip.setBsns_trip_id(bsns_trip_id);
                            businessTrip.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }

                }

                /** 專案 */
                JSONArray projectLists = data.getJSONArray("project");
                for(int i = 0; i < projectLists.length(); i++){
                    try {
                        publishProgress("project", i, projectLists.length());

                        JSONObject projectJSON = projectLists.getJSONObject(i);

                        int project_id = projectJSON.getInt("project_id");
                        int project_type_id = projectJSON.getInt("project_type_id");
                        int project_status_id = projectJSON.getInt("project_status_id");
                        String project_name = projectJSON.getString("project_name");
                        int user_id = projectJSON.getInt("user_id");
                        String project_start_date = projectJSON.getString("project_start_date");
                        String project_end_date = projectJSON.getString("project_end_date");
                        int project_is_del = projectJSON.getInt("project_is_del");
                        int project_created_user = projectJSON.getInt("project_created_user");
                        String project_created_date = projectJSON.getString("project_created_date");
                        int project_edited_user = projectJSON.getInt("project_edited_user");
                        String project_edited_date = projectJSON.getString("project_edited_date");
                        String project_product = projectJSON.getString("project_product");

                        //find where data exist
                        List<project> project_where = DataSupport.where("project_id = " + project_id).find(project.class);

                        project pro = new project();
                        // The id is set before the branch, so the insert at the end of this row
                        // carries it without a second setter call.
                        pro.setProject_id(project_id);
                        pro.setProject_type_id(project_type_id);
                        pro.setProject_status_id(project_status_id);
                        pro.setProject_name(project_name);
                        pro.setUser_id(user_id);
                        pro.setProject_start_date(project_start_date);
                        pro.setProject_end_date(project_end_date);
                        pro.setProject_is_del(project_is_del);
                        pro.setProject_created_user(project_created_user);
                        pro.setProject_created_date(project_created_date);
                        pro.setProject_edited_user(project_edited_user);
                        pro.setProject_edited_date(project_edited_date);
                        // project_product is stored as one string.
                        pro.setProject_product(project_product);
                        if (project_where.size() > 0) {
                            pro.updateAll("project_id = " + project_id);
                        } else {
                            // Relies on the id set before the branch.
                            pro.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }

                }

                /** 專案任務 */
                JSONArray missionLists = data.getJSONArray("mission");
                for(int i = 0; i < missionLists.length(); i++){
                    try {
                        publishProgress("mission", i, missionLists.length());

                        JSONObject missionJSON = missionLists.getJSONObject(i);

                        int mission_id = missionJSON.getInt("mission_id");
                        int project_id = missionJSON.getInt("project_id");
                        // The WBS code and the relation field are kept as strings.
                        String mission_wbs = missionJSON.getString("mission_wbs");
                        String mission_name = missionJSON.getString("mission_name");
                        String mission_start_date = missionJSON.getString("mission_start_date");
                        String mission_end_date = missionJSON.getString("mission_end_date");
                        String mission_relate = missionJSON.getString("mission_relate");
                        int mission_is_del = missionJSON.getInt("mission_is_del");
                        String mission_created_date = missionJSON.getString("mission_created_date");
                        int mission_created_user = missionJSON.getInt("mission_created_user");
                        String mission_edited_date = missionJSON.getString("mission_edited_date");
                        int mission_edited_user = missionJSON.getInt("mission_edited_user");

                        //find where data exist
                        List<mission> mission_where = DataSupport.where("mission_id = " + mission_id).find(mission.class);

                        mission mis = new mission();
                        // The id and every field are set before the branch, so update and insert
                        // carry the same values.
                        mis.setMission_id(mission_id);
                        mis.setProject_id(project_id);
                        mis.setMission_wbs(mission_wbs);
                        mis.setMission_name(mission_name);
                        mis.setMission_start_date(mission_start_date);
                        mis.setMission_end_date(mission_end_date);
                        mis.setMission_relate(mission_relate);
                        mis.setMission_is_del(mission_is_del);
                        mis.setMission_created_date(mission_created_date);
                        mis.setMission_created_user(mission_created_user);
                        mis.setMission_edited_date(mission_edited_date);
                        mis.setMission_edited_user(mission_edited_user);
                        // Keyed on mission_id; the project link is written on both branches.
                        if (mission_where.size() > 0) {
                            mis.updateAll("mission_id = " + mission_id);
                        } else {

                            mis.setMission_id(mission_id);
                            mis.save();

                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }

                }

                /** AVM */
                JSONArray avmLists = data.getJSONArray("avm");
                for(int i = 0; i < avmLists.length(); i++){
                    try {
                        // Published as AVM in upper case, unlike the other section names, which
                        // match their JSON keys.
                        publishProgress("AVM", i, avmLists.length());

                        JSONObject avmJSON = avmLists.getJSONObject(i);

                        int avm_id = avmJSON.getInt("avm_id");
                        String avm_no = avmJSON.getString("avm_no");
                        String avm_name = avmJSON.getString("avm_name");
                        String avm_content = avmJSON.getString("avm_content");
                        int avm_sub_categ_id = avmJSON.getInt("avm_sub_categ_id");
                        // The driver, value-subject and reason fields are read as strings, while
                        // the sub-category and cost ids are required integers.
                        String avm_work_drivers_id = avmJSON.getString("avm_work_drivers_id");
                        String avm_reason = avmJSON.getString("avm_reason");
                        String avm_val_subj_id = avmJSON.getString("avm_val_subj_id");
                        int avm_proct_cost_id = avmJSON.getInt("avm_proct_cost_id");
                        int avm_is_del = avmJSON.getInt("avm_is_del");
                        String avm_created_date = avmJSON.getString("avm_created_date");
                        int avm_created_user = avmJSON.getInt("avm_created_user");
                        String avm_edited_date = avmJSON.getString("avm_edited_date");
                        int avm_edited_user = avmJSON.getInt("avm_edited_user");

                        //find where data exist
                        List<avm> avm_where = DataSupport.where("avm_id = " + avm_id).find(avm.class);

                        // Named mis like the mission object but holds an avm row; avm_id is set
                        // before the branch, so both branches carry it.
                        avm mis = new avm();
                        mis.setAvm_id(avm_id);
                        mis.setAvm_no(avm_no);
                        mis.setAvm_name(avm_name);
                        mis.setAvm_content(avm_content);
                        mis.setAvm_sub_categ_id(avm_sub_categ_id);
                        mis.setAvm_work_drivers_id(avm_work_drivers_id);
                        mis.setAvm_reason(avm_reason);
                        mis.setAvm_val_subj_id(avm_val_subj_id);
                        mis.setAvm_proct_cost_id(avm_proct_cost_id);
                        mis.setAvm_is_del(avm_is_del);
                        mis.setAvm_created_date(avm_created_date);
                        mis.setAvm_created_user(avm_created_user);
                        mis.setAvm_edited_date(avm_edited_date);
                        mis.setAvm_edited_user(avm_edited_user);

                        if (avm_where.size() > 0) {
                            mis.updateAll("avm_id = " + avm_id);
                        } else {
                            mis.setAvm_edited_user(avm_edited_user);
                            mis.save();
                        }

                    } catch (Exception e) {
                        DebugUtil.d("json error = " + e.getMessage());
                        DebugUtil.c(e);
                    }

                }

            }else{
                if(status_code == 0) {
                    DebugUtil.d("error");
                }
            }

        } catch (JSONException e) {
            // Any task rows already written stay; mParseFailed makes doInBackground keep the old
            // task timestamp.
            DebugUtil.c(e);
            mParseFailed = true;
        }
    }

    /**
     * Returns the named value as an int, or 0 when getInt throws, which covers a missing key, a
     * JSON null and a value that is neither a number nor a numeric string. A real 0 and a missing
     * key therefore look the same to callers; for example {"agent_id": "7"} gives 7 and {} gives
     * 0.
     */
    public static int chkJson(JSONObject jObject,String name){

        try {
            //name不存在時回傳0
            return jObject.getInt(name);
        } catch (JSONException e) {
            return 0;
        }
    }

}
