/*
 * Pushes locally saved records to the server's sync endpoint, with one static handler per table,
 * and folds each JSON reply back into the LitePal/SQLite store. SyncDataPage checks connectivity,
 * then uploadData hands the names in pairs to SyncDataAPI on a new single-thread executor; many of
 * those names match handlers below. A typical handler parses the request's own data into add and
 * upd forms, posts it through ApiUtils.makeHttpRequest and checks for status_code 0. It then sets
 * upload = 1 on the rows it sent and, where the reply maps mobile ids to server ids, calls
 * updateId to rewrite the key and every column that points at it. When the Config switch
 * com_photo_limited_switch is 1, task photo folders under DCIM are renamed from mobile ids to
 * server ids and rescanned; every step that reads preferences or resolves files uses the static
 * Ctx, so initialize must run first.
 */
package com.norvavo.salesking.api.SyncData;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.norvavo.salesking.R;
import com.norvavo.salesking.config.SyncDataCfg;
import com.norvavo.salesking.database.table.avm_item;
import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.commodity_answer;
import com.norvavo.salesking.database.table.dispatch_order;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.monitor_log;
import com.norvavo.salesking.database.table.opportunity;
import com.norvavo.salesking.database.table.opportunity_record;
import com.norvavo.salesking.database.table.opportunity_record_detail;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.product_info_collect;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_detail;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.product_order_signature_image;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.province;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.database.table.work;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.sendmail.SendMail;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ActivityUtils;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FileUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.PhotoSelectUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Every handler and helper is static, so callers use the class directly without creating an
 * instance; the instance field and empty constructor play no part in the sync flow below.
 */
public class SyncData {
    /**
     * Application context stored by initialize. The photo-switch lookups,
     * PhotoSelectUtils.refreshPhoto and postAnswerFile all read it, so until initialize runs those
     * paths throw NullPointerException when they reach it.
     */
    private static Context Ctx;
    private final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Overwritten by postAnswerFile and postDBFile just before each multipart post, so it holds
     * whichever endpoint was posted to last; new URL throws MalformedURLException, an IOException,
     * which both of those methods declare.
     */
    protected static URL Url;
    /**
     * One OkHttp client, taken from HttpClientProvider when the class loads and shared by both
     * multipart uploads; the JSON handlers send their requests through ApiUtils.makeHttpRequest
     * instead.
     */
    private static OkHttpClient client = HttpClientProvider.getInstance();
    /**
     * Created by initialize from the same context as Ctx, and replaced whenever initialize runs
     * again.
     */
    private static SendMail mail;

    public SyncData() {
    }

    /**
     * Replaces both Ctx and mail on each call, so the context passed last is the one every later
     * sync, preference read and file lookup uses.
     */
    public static void initialize(Context context) {
        Ctx = context;
        mail = new SendMail(context);
    }


    /**
     * Returns true only when a context is given and ConnectivityManager reports an active network
     * whose isConnected() is true. A null context or no active network gives false; the type name,
     * state and other flags are read into locals but only isConnected decides the result.
     */
    protected static boolean checkNetworkStatus(Context mContext) {
        boolean result = false;
        if (mContext == null) return result;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, in which case result
        // stays false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            result = info.isConnected();
            String typeName = info.getTypeName();
            NetworkInfo.State state = info.getState();
            boolean isAvailable = info.isAvailable();
            boolean isConnectedOrConnecting = info.isConnectedOrConnecting();
            boolean isFailover = info.isFailover();
            boolean isRoaming = info.isRoaming();
        }
        return result;
    }

    /**
     * Looks up the title, network error message and confirm text from the Activity's string
     * resources and shows them through AppUtils.SystemDialog, passing null for the last three
     * arguments.
     */
    private static void showDialog(final Activity context) {
        AppUtils.SystemDialog(context, context.getResources().getString(R.string.notify), context.getResources().getString(R.string.Alert_Messgae_NetworkError), context.getResources().getString(R.string.public_confirm), null, null, null);
    }

    /**
     * Entry point for the sync action. With no connected network it shows the error dialog and
     * stops; otherwise the upload starts only when ActivityUtils.inofAct accepts the Activity.
     * Nothing is queued for later, so an offline attempt does no sync at all.
     */
    public static void SyncDataPage(Activity context) {
        if (!checkNetworkStatus(context)) {
            showDialog(context);
            return;
        }
        if (ActivityUtils.inofAct(context)) {
            uploadData(context);
        }
    }

    /**
     * Reads com_ename, passed on as the sync key, and user_id from the stored UserInfo, then
     * starts SyncDataAPI in SYNC_DATA_UPLOAD_AND_DOWNLOAD mode with every name in pairs as its
     * varargs.
     */
    public static void uploadData(Activity context) {
        LogUtils.SYNCLog(DateUtils.getDateTime(), "同步按鈕");
        UserInfo userInfo = new UserInfo(context);
        String sync_key = userInfo.getUserInfo("com_ename");
        String user_id = userInfo.getUserInfo("user_id");
        // Each call creates its own single-thread executor, so the task runs off the calling
        // thread, and repeated calls do not wait in line behind one another.
        new SyncDataAPI(context, sync_key, user_id, SyncDataCfg.SYNC_DATA_UPLOAD_AND_DOWNLOAD).executeOnExecutor(Executors.newSingleThreadExecutor(), pairs);

    }

    /**
     * Names handed to SyncDataAPI by uploadData, in this order. Entries such as task_process,
     * task, task_checkin, work and the three opportunity names share their names with handlers in
     * this class.
     */
    public static final String pairs[] = {"Edit_task_process_det", "avm_item", "monitor_log", "task_process"
            , "add_new_task", "task", "task_checkin", "task_message"
            , "survey_answer_file", "survey_answer", "product_expiration", "task_ba_checkin"
            , "product_info_collect", "product_order", "work", "avm_time_manager"
            , "task_img", "get_customer_zip", "get_task_zip", "get_pushmsg_zip"
            ,"GetOrderZipAPI","opportunity","opportunity_record","opportunity_record_detail"};

    /**
     * Uploads edited task-process details and confirms them locally. The reply's data array holds
     * one entry per task process, each with a task_process_detail array that pairs
     * task_proc_det_id_mobile with the server's task_proc_det_id. For every pair it sets upload =
     * 1, optionally moves the photo folder named after the mobile id, and finally calls updateId
     * to rewrite the detail id and its references.
     */
    public static void Edit_task_process_det(HashMap<String, String> param) {
        // Compares the raw string, so only the exact text {} skips the request; a data value with
        // spaces or an empty array is still posted, and a missing data key throws
        // NullPointerException here.
        if (param.get("data").equals("{}")) return;

            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            // Blocks on the network. A null reply skips every local update, so no row is flagged
            // or re-keyed on that run.
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                List<JSONObject> list_task_process_det = new ArrayList<>();
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    // getInt throws JSONException when status_code is absent or not numeric; that
                    // lands in the catch at the end of the method and is only logged.
                    if (status_code == 0) {

                        // getJSONArray throws rather than returning null when data is absent or is
                        // an object, so such replies go to the JSONException catch below.
                        if (jsonobject.getJSONArray("data") != null) {

                            JSONArray task_process_ay = jsonobject.getJSONArray("data");
                            for (int j = 0; j < task_process_ay.length(); j++) {

                                // json is overwritten for each entry and read again in the photo
                                // step to find this entry's task_proc_id.
                                json = task_process_ay.getJSONObject(j);
                                JSONArray task_process_detail_ay = json.getJSONArray("task_process_detail");
                                for (int i = 0; i < task_process_detail_ay.length(); i++) {
                                    JSONObject task_process_detail_obj = task_process_detail_ay.getJSONObject(i);

                                    // Both ids are read with getString, which on Android coerces
                                    // numbers to text, e.g. 187 becomes "187", ready for the
                                    // string conditions and folder names below.
                                    String mobileTaskProcessDetailID = task_process_detail_obj.getString("task_proc_det_id_mobile");
                                    String serverTaskProcessDetailID = task_process_detail_obj.getString("task_proc_det_id");

                                    task_process_detail task_process_detail = new task_process_detail();
                                    // LitePal's updateAll writes only the fields set on this fresh
                                    // instance, here upload, to every matching row; the condition
                                    // uses the server id, so it hits rows that already carry that
                                    // id.
                                    task_process_detail.setUpload("1");
                                    task_process_detail.updateAll("task_proc_det_id=?", serverTaskProcessDetailID);

                                    //log
                                    String sql = "UPDATE task_process_detail SET upload = 1 WHERE task_proc_det_id = " + serverTaskProcessDetailID;
                                    LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                    // Re-read for each detail. When com_photo_limited_switch in
                                    // the Config preferences is not 1 (the default is 0), the
                                    // folder step is skipped and only the database is changed.
                                    boolean switch_limitedPhotos = Ctx.getSharedPreferences("Config", Context.MODE_PRIVATE).getInt("com_photo_limited_switch", 0) == 1;
                                    if (switch_limitedPhotos) {
                                        // Finds the owning task through the entry's task_proc_id.
                                        // Only the first match supplies the task_id that names the
                                        // photo folder, and with no match the rename is skipped.
                                        List<task> t = DataSupport.where("task_proc_id = ?", json.getString("task_proc_id")).find(task.class);

                                        String task_id = null;
                                        if (t.size() != 0) {
                                            int task_i = t.get(0).getTask_id();
                                            task_id = String.valueOf(task_i);
                                        }

                                        if (task_id != null) {
                                            // Folders live at
                                            // DCIM/Salesking/PHOTO_TYPE_TASK/<task_id>/<detail
                                            // id>. For task 42, a detail saved as -3 and confirmed
                                            // as 187 moves from .../42/-3 to .../42/187.
                                            File mobileDir_TaskLocal = new File(
                                                    Environment.getExternalStoragePublicDirectory(
                                                            Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK" + File.separator + task_id, mobileTaskProcessDetailID);

                                            File serverDir_TaskLocal = new File(
                                                    Environment.getExternalStoragePublicDirectory(
                                                            Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK" + File.separator + task_id, serverTaskProcessDetailID);

                                            // Renames only when the mobile folder exists, the two
                                            // ids differ, and both ids pass isDirName, which keeps
                                            // each name a single path segment so neither side can
                                            // reach outside the task folder.
                                            if (mobileDir_TaskLocal.exists() && !(mobileTaskProcessDetailID.equals(serverTaskProcessDetailID))
                                                    && isDirName(mobileTaskProcessDetailID) && isDirName(serverTaskProcessDetailID)) {
                                                mobileDir_TaskLocal.renameTo(serverDir_TaskLocal);

                                                // isDirectory guards list(), which returns null for
                                                // a path that is not a directory. Each file still
                                                // present is handed to PhotoSelectUtils.refreshPhoto
                                                // with Ctx, so the files are refreshed under their
                                                // new path.
                                                if (serverDir_TaskLocal.isDirectory()) {
                                                    String[] children = serverDir_TaskLocal.list();
                                                    for (int k = 0; k < children.length; k++) {

                                                        File currentImage = new File(serverDir_TaskLocal, children[k]);
                                                        if (currentImage.exists()) {
                                                            PhotoSelectUtils.refreshPhoto(Ctx, currentImage);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    //Update  SQLite Database status
                                    updateId(task_process_detail.class, mobileTaskProcessDetailID, serverTaskProcessDetailID);

                                }
                            }
                        } else {
                            DebugUtil.d("Json is null!!");
                        }
                    } else {
                        // A non-zero status_code is only logged; no row is flagged or re-keyed.
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - Edit_task_process_det error code = " + status_code);
                    }
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data edit task_process json error = " + e.toString());

                }
            }
    }

    /**
     * Uploads task processes and adopts the server ids returned for them. Each entry in the
     * reply's data array pairs task_proc_id_mobile with task_proc_id and lists its details. The
     * process row is flagged and re-keyed first; then each detail is re-keyed and, with the photo
     * switch on, its folder is moved. Unlike Edit_task_process_det there is no {} check, so the
     * request is always sent.
     */
    public static void task_process(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);
        if (jsonobject != null) {
            try {
                // One instance serves every entry. Only upload is ever set on it, so each
                // updateAll writes that field alone.
                task_process task_process = new task_process();

                // optInt with a default of 1 turns a missing or non-numeric status_code into the
                // failure branch instead of a JSONException.
                int status_code = jsonobject.optInt("status_code", 1); // 0 => success 1=>  fail
                if (status_code == 0) {
                    if (jsonobject.getJSONArray("data") != null) {
                        // getJSONArray throws when data is not an array, which ends the whole
                        // batch in the catch below with nothing re-keyed.
                        JSONArray task_process_ay = jsonobject.getJSONArray("data");
                        for (int j = 0; j < task_process_ay.length(); j++) {
                            json = task_process_ay.getJSONObject(j);
                            String mobileTaskProcessID = json.getString("task_proc_id_mobile");
                            String serverTaskProcessID = json.getString("task_proc_id");

                            // Must run before updateId below. The condition matches the mobile id,
                            // and updateId then renames or deletes that row, after which this
                            // filter would match nothing. Both task_proc_is_online and
                            // task_proc_is_del must be 0.
                            task_process.setUpload("1");
                            task_process.updateAll("task_proc_is_online = 0 AND task_proc_is_del = 0 AND task_proc_id = ?", mobileTaskProcessID);

                            //log
                            String sql = "UPDATE task_process SET upload = 1 WHERE task_proc_is_online = 0 AND task_proc_is_del = 0 AND task_proc_id = " + mobileTaskProcessID;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);

                            //Update  SQLite Database status
                            updateId(task_process.class, mobileTaskProcessID, serverTaskProcessID);

                            // Details come nested in the same entry, so they are handled only when
                            // their parent succeeded without a JSONException.
                            JSONArray task_process_detail_ay = json.getJSONArray("task_process_detail");
                            for (int i = 0; i < task_process_detail_ay.length(); i++) {
                                JSONObject task_process_detail_obj = task_process_detail_ay.getJSONObject(i);

                                String mobileDetailID = task_process_detail_obj.getString("task_proc_det_id_mobile");
                                String serverDetailID = task_process_detail_obj.getString("task_proc_det_id");

                                //Update  SQLite Database status
                                updateId(task_process_detail.class, mobileDetailID, serverDetailID);

                                // Read again for every detail; toggling the preference mid-sync
                                // takes effect on the next detail.
                                boolean switch_limitedPhotos = Ctx.getSharedPreferences("Config", Context.MODE_PRIVATE).getInt("com_photo_limited_switch", 0) == 1;
                                if (switch_limitedPhotos) {
                                    // Runs after updateId above has pointed task.task_proc_id at
                                    // the server id, so looking up the reply's server task_proc_id
                                    // finds the owning task.
                                    List<task> t = DataSupport.where("task_proc_id = ?", json.getString("task_proc_id")).find(task.class);

                                    String task_id = null;
                                    if (t.size() != 0) {
                                        int task_i = t.get(0).getTask_id();
                                        task_id = String.valueOf(task_i);
                                    }

                                    if (task_id != null) {
                                        // Same DCIM/Salesking/PHOTO_TYPE_TASK/<task_id>/<detail
                                        // id> layout as in Edit_task_process_det; for task 42,
                                        // detail -8 confirmed as 190 moves from .../42/-8 to
                                        // .../42/190.
                                        File mobileTaskDetailDir_TaskLocal = new File(
                                                Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK" + File.separator + task_id, mobileDetailID);

                                        File serverTaskDetailDir_Task_Local = new File(
                                                Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK" + File.separator + task_id, serverDetailID);

                                        // Same guards as before: the mobile folder exists, the ids
                                        // differ, and both names are single path segments.
                                        if (mobileTaskDetailDir_TaskLocal.exists() && !(mobileDetailID.equals(serverDetailID))
                                                && isDirName(mobileDetailID) && isDirName(serverDetailID)) {
                                            mobileTaskDetailDir_TaskLocal.renameTo(serverTaskDetailDir_Task_Local);

                                            if (serverTaskDetailDir_Task_Local.isDirectory()) {
                                                // list() is reached only after isDirectory succeeds,
                                                // so it returns the folder's entries rather than
                                                // null.
                                                String[] children = serverTaskDetailDir_Task_Local.list();
                                                for (int k = 0; k < children.length; k++) {

                                                    File currentImage = new File(serverTaskDetailDir_Task_Local, children[k]);
                                                    if (currentImage.exists()) {
                                                        PhotoSelectUtils.refreshPhoto(Ctx, currentImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                            }
                        }
                    }
                } else {
                    // Non-zero status is logged with its code and the method ends with no local
                    // change.
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - task_process error code = " + status_code);
                }
            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data task_process json error = " + e.toString());

            }
        }
    }

    /**
     * Sends newly added tasks and adopts the server task ids. The flow depends on the shape of
     * data: when it is a JSON array nothing more happens, and only when getJSONArray fails does
     * the catch read status_code and treat data as an object mapping each mobile task id to its
     * server id. For every pair the photo folder may be moved, and updateId re-keys the task and
     * every table that refers to it.
     */
    public static void add_new_task(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);
        if (jsonobject != null) {
            try {
                // Succeeds for an array reply, such as an empty [], and then ends the method with
                // no local change; an object reply throws here and is handled in the catch.
                JSONArray task_ay = jsonobject.getJSONArray("data");

            } catch (JSONException e) {
                DebugUtil.c(e);
                try {
                    int status_code = jsonobject.getInt("status_code");
                    // Only status 0 goes on. A failure in getInt or getJSONObject falls to the
                    // inner catch, which only passes it to DebugUtil.c.
                    if (status_code == 0) {
                        if (jsonobject.getJSONObject("data") != null) {
                            // Keys are mobile task ids and values are server ids, e.g.
                            // {"-5":"1203"} moves task -5 to 1203.
                            json = jsonobject.getJSONObject("data");
                            Iterator<String> jsonKey = json.keys();
                            while (jsonKey.hasNext()) {
                                String key = jsonKey.next();

                                // Re-read for every key; when off, the loop still re-keys the
                                // database through updateId below.
                                boolean switch_limitedPhotos = Ctx.getSharedPreferences("Config", Context.MODE_PRIVATE).getInt("com_photo_limited_switch", 0) == 1;
                                if (switch_limitedPhotos) {
                                    // Task folders sit directly under PHOTO_TYPE_TASK and hold one
                                    // subfolder per detail, so the scan after the rename goes two
                                    // levels deep to reach the image files.
                                    File mobileTaskDir_Task_Local = new File(
                                            Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", key);

                                    File serverTaskDir_Task_Local = new File(
                                            Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", json.getString(key));

                                    // The mobile folder must exist, the ids must differ, and both
                                    // names must be single path segments.
                                    if (mobileTaskDir_Task_Local.exists() && !(key.equals(json.getString(key)))
                                            && isDirName(key) && isDirName(json.getString(key))) {
                                        mobileTaskDir_Task_Local.renameTo(serverTaskDir_Task_Local);

                                        if (serverTaskDir_Task_Local.isDirectory()) {
                                            String[] children = serverTaskDir_Task_Local.list();
                                            for (int i = 0; i < children.length; i++) {
                                                File currentFolder = new File(serverTaskDir_Task_Local, children[i]);
                                                // Only subfolders are opened; plain files at the
                                                // task level are not refreshed.
                                                if (currentFolder.isDirectory()) {

                                                    String[] children2 = currentFolder.list();

                                                    for (int j = 0; j < children2.length; j++) {
                                                        File currentImage = new File(currentFolder, children2[j]);
                                                        if (currentImage.exists()) {
                                                            PhotoSelectUtils.refreshPhoto(Ctx, currentImage);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // Called for every pair whether or not the photo switch is on. It
                                // rewrites task_id in task and in tables such as monitor_log,
                                // task_checkin, survey_answer and work rows of kind task_id.
                                updateId(task.class, key, json.getString(key));
                            }
                        }
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - add_new_task error code = " + status_code);
                    }
                } catch (JSONException e1) {
                    // A failure here is passed to DebugUtil.c only, with no OTHERLog entry.
                    DebugUtil.c(e1);
                }

            }
        }
    }

    /**
     * Uploads task adds and updates and reconciles the reply in one of two ways. Both ways first
     * parse the request's own data into the last add form and the last upd form. When the reply's
     * data is an object, it is read as a mobile-to-server task id map: each task gets upload = 1,
     * its photo folder may be moved, and updateId re-keys it. When data is an array, getJSONObject
     * throws and the catch flags every task listed in the two forms without changing any id.
     */
    public static void task(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);
        // A single task instance is reused. It only ever has upload set, so each updateAll writes
        // that field alone.
        task task = new task();
        if (jsonobject != null) {
            try {
                JSONArray addForm = null;
                JSONArray rejectForm = null;
                JSONArray postData = null;

                // The request body is an array of {op, form} objects. A later entry with the same
                // op replaces an earlier one, and an op that never appears leaves its form null.
                String json_str = param.get("data");
                postData = new JSONArray(json_str);

                for (int i = 0; i < postData.length(); i++) {
                    JSONObject jsonObj = postData.getJSONObject(i);
                    String op = jsonObj.getString("op");
                    if (op.equals("add")) {
                        addForm = jsonObj.getJSONArray("form");
                    } else if (op.equals("upd")) {
                        rejectForm = jsonObj.getJSONArray("form");
                    }
                }

                // getInt throws when status_code is missing, sending control to the catch, which
                // reads it again and fails the same way.
                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {
                    // getJSONObject throws when data is an array, which hands control to the catch
                    // below; that catch is where array replies are handled.
                    if (jsonobject.getJSONObject("data") != null) {
                        json = jsonobject.getJSONObject("data");
                        Iterator<String> jsonKey = json.keys();
                        while (jsonKey.hasNext()) {
                            String key = jsonKey.next();
                            // Flags before updateId moves the task to the server id, because the
                            // condition matches the mobile key. Only rows with task_is_success = 1
                            // and the online and deleted flags at 0 are flagged.
                            task.setUpload("1");
                            task.updateAll("task_is_online = 0 AND task_is_del = 0 AND task_is_success = 1 AND task_id = ?", key);

                            //log
                            String sql = "UPDATE Task SET upload = 1 WHERE task_is_online = 0 AND task_is_del = 0 AND task_is_success = 1 AND task_id = " + key;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);

                            // Re-read per key; with the switch off only the upload flag and the id
                            // rewrite happen.
                            boolean switch_limitedPhotos = Ctx.getSharedPreferences("Config", Context.MODE_PRIVATE).getInt("com_photo_limited_switch", 0) == 1;
                            if (switch_limitedPhotos) {
                                // Task-level folder DCIM/Salesking/PHOTO_TYPE_TASK/<task id>,
                                // which holds per-detail subfolders of images.
                                File mobileTaskDir_Task_Local = new File(
                                        Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", key);

                                File serverTaskDir_Task_Local = new File(
                                        Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", json.getString(key));

                                // The mobile folder must exist, the ids must differ, and both
                                // names must pass isDirName.
                                if (mobileTaskDir_Task_Local.exists() && !(key.equals(json.getString(key)))
                                        && isDirName(key) && isDirName(json.getString(key))) {
                                    mobileTaskDir_Task_Local.renameTo(serverTaskDir_Task_Local);

                                    if (serverTaskDir_Task_Local.isDirectory()) {
                                        String[] children = serverTaskDir_Task_Local.list();
                                        for (int ii = 0; ii < children.length; ii++) {
                                            File currentFolder = new File(serverTaskDir_Task_Local, children[ii]);
                                            if (currentFolder.isDirectory()) {

                                                String[] children2 = currentFolder.list();

                                                for (int j = 0; j < children2.length; j++) {
                                                    File currentImage = new File(currentFolder, children2[j]);
                                                    if (currentImage.exists()) {
                                                        PhotoSelectUtils.refreshPhoto(Ctx, currentImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Re-keys after the flag and the folder move; the task branch of
                            // updateId lists the tables it touches.
                            updateId(task.class, key, json.getString(key));
                        }
                    } else if (addForm.length() > 0 || rejectForm.length() > 0) {
                        // no id map is available on this path
                        JSONObject idMap = null;

                        for (int i = 0; i < addForm.length(); i++) {
                            boolean switch_limitedPhotos = false;

                            JSONObject jsonObj = addForm.getJSONObject(i);
                            int task_id = jsonObj.getInt("task_id");
                            task.setUpload("1");
                            task.updateAll("task_is_online = 0 AND task_is_del = 0 AND task_is_success = 1 AND task_id = ?", task_id + "");

                            switch_limitedPhotos = Ctx.getSharedPreferences("Config", Context.MODE_PRIVATE).getInt("com_photo_limited_switch", 0) == 1;
                            if (switch_limitedPhotos) {
                                File mobileTaskDir_Task_Local = new File(
                                        Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", String.valueOf(task_id));

                                File serverTaskDir_Task_Local = new File(
                                        Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", idMap.getString(String.valueOf(task_id)));

                                if (mobileTaskDir_Task_Local.exists() && !(String.valueOf(task_id).equals(idMap.getString(String.valueOf(task_id))))) {
                                    mobileTaskDir_Task_Local.renameTo(serverTaskDir_Task_Local);

                                    if (serverTaskDir_Task_Local.isDirectory()) {
                                        String[] children = serverTaskDir_Task_Local.list();
                                        for (int ii = 0; ii < children.length; ii++) {
                                            File currentFolder = new File(serverTaskDir_Task_Local, children[ii]);
                                            if (currentFolder.isDirectory()) {

                                                String[] children2 = currentFolder.list();

                                                for (int j = 0; j < children2.length; j++) {
                                                    File currentImage = new File(currentFolder, children2[j]);
                                                    if (currentImage.exists()) {
                                                        PhotoSelectUtils.refreshPhoto(Ctx, currentImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            updateId(task.class, task_id + "", idMap.getString(task_id + ""));
                        }

                        for (int i = 0; i < rejectForm.length(); i++) {
                            boolean switch_limitedPhotos = false;

                            JSONObject jsonObj = rejectForm.getJSONObject(i);
                            int task_id = jsonObj.getInt("task_id");
                            task.setUpload("1");
                            task.updateAll("task_is_online = 0 AND task_is_del = 0 AND task_is_success = 1 AND task_id = ?", task_id + "");

                            switch_limitedPhotos = Ctx.getSharedPreferences("Config", Context.MODE_PRIVATE).getInt("com_photo_limited_switch", 0) == 1;
                            if (switch_limitedPhotos) {
                                File mobileTaskDir_Task_Local = new File(
                                        Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", String.valueOf(task_id));

                                File serverTaskDir_Task_Local = new File(
                                        Environment.getExternalStoragePublicDirectory(
                                                Environment.DIRECTORY_DCIM).getPath() + File.separator + "Salesking" + File.separator + "PHOTO_TYPE_TASK", idMap.getString(String.valueOf(task_id)));

                                if (mobileTaskDir_Task_Local.exists() && !(String.valueOf(task_id).equals(idMap.getString(String.valueOf(task_id))))) {
                                    mobileTaskDir_Task_Local.renameTo(serverTaskDir_Task_Local);

                                    if (serverTaskDir_Task_Local.isDirectory()) {
                                        String[] children = serverTaskDir_Task_Local.list();
                                        for (int ii = 0; ii < children.length; ii++) {
                                            File currentFolder = new File(serverTaskDir_Task_Local, children[ii]);
                                            if (currentFolder.isDirectory()) {

                                                String[] children2 = currentFolder.list();

                                                for (int j = 0; j < children2.length; j++) {
                                                    File currentImage = new File(currentFolder, children2[j]);
                                                    if (currentImage.exists()) {
                                                        PhotoSelectUtils.refreshPhoto(Ctx, currentImage);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            updateId(task.class, task_id + "", idMap.getString(task_id + ""));
                        }
                    }
                } else {
                    // Non-zero status on an object reply is logged and nothing local changes.
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - task error code = " + status_code);
                }
            } catch (JSONException e) {
                // Reached for an array reply or any JSON failure above. The request data is parsed
                // again because the forms and status_code from the try are out of scope here.
                DebugUtil.c(e);
                try {
                    JSONArray addForm = null;
                    JSONArray rejectForm = null;
                    JSONArray postData = null;

                    String json_str = param.get("data");
                    postData = new JSONArray(json_str);

                    for (int i = 0; i < postData.length(); i++) {
                        JSONObject jsonObj = postData.getJSONObject(i);
                        String op = jsonObj.getString("op");
                        if (op.equals("add")) {
                            addForm = jsonObj.getJSONArray("form");
                        } else if (op.equals("upd")) {
                            rejectForm = jsonObj.getJSONArray("form");
                        }
                    }

                    // Only a status 0 reply with an array in data leads to flagging.
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {
                        if (jsonobject.getJSONArray("data") != null) {
                            // Nothing to flag when both forms are empty.
                            if (addForm.length() <= 0 && rejectForm.length() <= 0) {
                                return;
                            }
                            // Array replies carry no ids, so rows are flagged by the task_id in
                            // the request and keep their current key.
                            for (int i = 0; i < addForm.length(); i++) {
                                JSONObject jsonObj = addForm.getJSONObject(i);
                                int task_id = jsonObj.getInt("task_id");
                                task.setUpload("1");
                                // Same filter as the object path: online and deleted flags at 0
                                // and the success flag at 1.
                                task.updateAll("task_is_online = 0 AND task_is_del = 0 AND task_is_success = 1 AND task_id = ?", task_id + "");
                            }
                            for (int i = 0; i < rejectForm.length(); i++) {
                                JSONObject jsonObj = rejectForm.getJSONObject(i);
                                int task_id = jsonObj.getInt("task_id");
                                task.setUpload("1");
                                task.updateAll("task_is_online = 0 AND task_is_del = 0 AND task_is_success = 1 AND task_id = ?", task_id + "");
                            }
                        }
                    } else {
                        // A non-zero status on this path is logged with its code.
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - task error code = " + status_code);
                    }
                } catch (JSONException e1) {
                    DebugUtil.c(e1);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data task json error = " + e1.toString());
                }
            }
        }
    }

    /**
     * Uploads task check-ins. It reads the add and upd forms from the request first and returns
     * without any network call when both are empty. After posting, it sets upload = 1 on every
     * check-in named in the forms without reading status_code. It then reads data as an array;
     * when data is an object instead, the catch treats it as a mobile-to-server id map and, on
     * status 0, rewrites task_chk_id itself through ContentValues.
     */
    public static void task_checkin(HashMap<String, String> param) {
        List<JSONObject> list_task_pro = new ArrayList<>();

        JSONArray addForm = null;
        JSONArray rejectForm = null;
        JSONArray postData = null;

        JSONObject jsonobject;
        task_checkin task_checkin;
        try {
            // data must be present; a null value makes the JSONArray constructor throw
            // JSONException, which ends the method through the first catch.
            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);
            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                } else if (op.equals("upd")) {
                    rejectForm = jsonObj.getJSONArray("form");
                }
            }
            // Both forms must be present in data. A missing op leaves its form null, and the
            // length call then throws NullPointerException, which the JSONException catch does not
            // handle.
            if (addForm.length() <= 0 && rejectForm.length() <= 0) {
                return;
            }

            // Posted only after the empty check, so a sync with nothing to send makes no request.
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            list_task_pro.add(jsonobject);

            task_checkin = new task_checkin();

            if (jsonobject == null) return;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data check-in json error = " + e.toString());
            // Returning here lets jsonobject and task_checkin, which are assigned only inside the
            // try, be used below, since every path that reaches the next block has assigned both.
            return;
        }

        try {
            JSONObject jsonObj;
            for (int i = 0; i < addForm.length(); i++) {
                jsonObj = addForm.getJSONObject(i);
                int task_chk_id = jsonObj.getInt("task_chk_id");
                // The same instance with upload = 1 is reused for every row. The condition limits
                // it to check-ins with the online and deleted flags at 0 and the success flag at
                // 1.
                task_checkin.setUpload(1);
                task_checkin.updateAll("task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id = ?", String.valueOf(task_chk_id));
                String sql = "UPDATE task_checkin SET upload = 1 WHERE task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id = " + task_chk_id;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);
            }

            // Updated rows are flagged the same way as added ones, by the task_chk_id from the
            // request.
            for (int i = 0; i < rejectForm.length(); i++) {
                jsonObj = rejectForm.getJSONObject(i);
                int task_chk_id = jsonObj.getInt("task_chk_id");
                task_checkin.setUpload(1);
                task_checkin.updateAll("task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id = ?", String.valueOf(task_chk_id));
                String sql = "UPDATE task_checkin SET upload = 1 WHERE task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id = " + task_chk_id;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);
            }

            // Succeeds only for an array reply, which ends the method. An object reply throws, and
            // the catch below re-keys the check-ins.
            JSONArray addForm_id = jsonobject.getJSONArray("data");

        } catch (JSONException e) {
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data check-in json error = " + e.toString());

            try {

                // A missing status_code, or a data value that is not an object, fails here and is
                // only logged by the inner catch.
                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {

                    JSONObject json = jsonobject.getJSONObject("data");
                    Iterator<String> jsonKey = json.keys();
                    while (jsonKey.hasNext()) {
                        String key = jsonKey.next();

                        // Flagged while the row still carries the mobile key, before the id
                        // rewrite that follows; once task_chk_id holds the server id this
                        // condition would no longer match.
                        task_checkin.setUpload(1);
                        task_checkin.updateAll("task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id = ?", key);
                        String sql = "UPDATE task_checkin SET upload = 1 WHERE task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id = " + key;
                        LogUtils.DBLog(DateUtils.getDateTime(), sql);

                        ContentValues values = new ContentValues();
                        // Only task_chk_id in this table is rewritten, e.g. key -9 with value
                        // "341" moves that check-in to 341. Integer.parseInt throws
                        // NumberFormatException for a non-numeric server id, and no catch in this
                        // method handles it.
                        values.put("task_chk_id", Integer.parseInt(json.getString(key)));
                        DataSupport.updateAll(task_checkin.class, values, "task_chk_id = ?", key);
                    }
                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - task_checkin error code = " + status_code);
                }

            } catch (JSONException e1) {
                DebugUtil.c(e1);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data check-in json error = " + e1.toString());
            }

        }


    }

    /**
     * Uploads task messages in the same order of steps as task_checkin: read forms, skip when both
     * are empty, post, set upload = 1 on every listed message, and when data comes back as an
     * object, rewrite each task_msg_id from the mobile key to the server id.
     */
    public static void task_message(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        JSONArray addForm = null;
        JSONArray rejectForm = null;
        JSONArray postData = null;

        task_message task_message;
        try {
            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);
            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                } else if (op.equals("upd")) {
                    rejectForm = jsonObj.getJSONArray("form");
                }
            }
            // As in task_checkin, both the add and upd entries must exist in data, since a null
            // form throws NullPointerException on this check.
            if (addForm.length() <= 0 && rejectForm.length() <= 0) {
                return;
            }

            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            list_task_pro.add(jsonobject);

            task_message = new task_message();

            if (jsonobject == null) return;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data message json error = " + e.toString());
            // Returning from the catch keeps jsonobject and task_message definitely assigned for
            // the block below.
            return;
        }

        try {
            JSONObject jsonObj;
            for (int i = 0; i < addForm.length(); i++) {
                jsonObj = addForm.getJSONObject(i);
                int task_msg_id = jsonObj.getInt("task_msg_id");
                // Flags by the ids in the request without reading status_code. The condition
                // limits it to messages with the online and deleted flags at 0 and success at 1.
                task_message.setUpload(1);
                task_message.updateAll("task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id = ?", String.valueOf(task_msg_id));
                String sql = "UPDATE task_message SET upload = 1 WHERE task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id = " + task_msg_id;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);
            }

            for (int i = 0; i < rejectForm.length(); i++) {
                jsonObj = rejectForm.getJSONObject(i);
                int task_msg_id = jsonObj.getInt("task_msg_id");
                task_message.setUpload(1);
                task_message.updateAll("task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id = ?", String.valueOf(task_msg_id));
                String sql = "UPDATE task_message SET upload = 1 WHERE task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id = " + task_msg_id;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);
            }

            // An array reply ends here; an object reply throws and is re-keyed in the catch.
            JSONArray addForm_id = jsonobject.getJSONArray("data");

        } catch (JSONException e) {
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data message json error = " + e.toString());
            try {

                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {

                    json = jsonobject.getJSONObject("data");
                    Iterator<String> jsonKey = json.keys();
                    while (jsonKey.hasNext()) {
                        String key = jsonKey.next();

                        // Flag first under the mobile key, then move the row, because once
                        // task_msg_id holds the server id the flag condition would no longer
                        // match.
                        task_message.setUpload(1);
                        task_message.updateAll("task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id = ?", key);
                        String sql = "UPDATE task_message SET upload = 1 WHERE task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id = " + key;
                        LogUtils.DBLog(DateUtils.getDateTime(), sql);

                        ContentValues values = new ContentValues();
                        // Server ids are parsed with Integer.parseInt, e.g. "77" becomes 77; a
                        // non-numeric value throws NumberFormatException out of the method.
                        values.put("task_msg_id", Integer.parseInt(json.getString(key)));
                        DataSupport.updateAll(task_message.class, values, "task_msg_id = ?", key);
                    }
                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - task_message error code = " + status_code);
                }
            } catch (JSONException e1) {
                DebugUtil.c(e1);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data message json error = " + e1.toString());

            }
        }


    }

    /**
     * Uploads survey answer files with one multipart request per row. Rows with upload = 0, the
     * online and deleted flags at 0 and success at 1 are split by the sign of surv_ans_file_id:
     * negative ids form the add cursor and positive ids the update cursor. Only the add cursor is
     * walked. For each row the request data is built from both cursors and the file is posted with
     * postAnswerFile; a status 0 reply flags rows, and an object reply that maps mobile to server
     * ids also re-keys them through updateId.
     */
    public static void survey_answer_file(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        List<JSONObject> list_task_pro = new ArrayList<>();

        // act is fixed on the caller's map. postAnswerFile also writes act into the form itself,
        // and reads com_ename and user_id, which the caller must already have put in param.
        param.put("act", "survey_answer_file");

        Cursor addCursor = DataSupport.findBySQL(
                "SELECT * FROM survey_answer_file" +
                        " WHERE upload = 0" +
                        " AND surv_ans_file_is_online = 0" +
                        " AND surv_ans_file_is_del = 0" +
                        " AND surv_ans_file_is_success = 1" +
                        " AND surv_ans_file_id < 0"
        );
        // Logs the same query text for the database log; only findBySQL above runs it.
        LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM survey_answer_file" +
                " WHERE upload = 0" +
                " AND surv_ans_file_is_online = 0" +
                " AND surv_ans_file_is_del = 0" +
                " AND surv_ans_file_is_success = 1" +
                " AND surv_ans_file_id < 0");

        Cursor updCursor = DataSupport.findBySQL(
                "SELECT * FROM survey_answer_file" +
                        " WHERE upload = 0" +
                        " AND surv_ans_file_is_online = 0" +
                        " AND surv_ans_file_is_del = 0" +
                        " AND surv_ans_file_is_success = 1" +
                        " AND surv_ans_file_id > 0"
        );
        LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM survey_answer_file" +
                " WHERE upload = 0" +
                " AND surv_ans_file_is_online = 0" +
                " AND surv_ans_file_is_del = 0" +
                " AND surv_ans_file_is_success = 1" +
                " AND surv_ans_file_id > 0");

        // moveToFirst places the cursor on the first add row, which getColumnIndex reads below;
        // nothing is read when the count is 0.
        addCursor.moveToFirst();
        if (addCursor.getCount() > 0) {

            for (int i = 0; i < addCursor.getCount(); i++) {


                int serverID = 0;

                // SyncDataCreater.createSurveyAnswerFileJson builds the data for row i from both
                // cursors. param is reused, so each iteration overwrites data, file and file_uri
                // before the next post.
                JSONArray postData = SyncDataCreater.createSurveyAnswerFileJson(addCursor, updCursor, i);
                param.put("data", postData.toString());
                // file names the multipart part and file_uri locates the content that
                // postAnswerFile resolves to a path.
                param.put("file", addCursor.getString(addCursor.getColumnIndex("surv_ans_file_name")));
                param.put("file_uri", addCursor.getString(addCursor.getColumnIndex("surv_ans_file_uri")));

                try {
                    // Blocks until the upload completes. An I/O failure goes to the IOException
                    // catch, and a body that is not JSON goes to the outer JSONException catch;
                    // both are only logged, so the row keeps upload = 0.
                    json = new JSONObject(postAnswerFile(param));
                    DebugUtil.d(json.toString());
                    list_task_pro.add(json);

                    survey_answer_file survey_answer_file = new survey_answer_file();
                    try {
                        // Rows stay at upload = 0 unless the reply reports success.
                        if (json.getInt("status_code") != 0) {
                            // The thrown exception jumps to the inner catch, which reads
                            // status_code again, finds it non-zero and logs the error code; e.g.
                            // status 2 produces the error code = 2 log line and no update.
                            throw new JSONException("status_code = " + json.get("status_code"));
                        }
                        for (int k = 0; k < addCursor.getCount(); k++) {

                            serverID = addCursor.getInt(addCursor.getColumnIndex("surv_ans_file_id"));

                            survey_answer_file.setUpload(1);
                            survey_answer_file.updateAll(
                                    "surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = ?", String.valueOf(serverID));

                            String sql = "UPDATE survey_answer_file SET upload = 1 WHERE surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = " + serverID;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);
                        }
                        // An array in data ends the success path. An object in data throws, and
                        // the inner catch then, with status 0, re-keys each mobile id in the map
                        // to its server id.
                        JSONArray addForm_id = json.getJSONArray("data");


                    } catch (JSONException e) {
                        DebugUtil.c(e);
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data survey ans file json error = " + e.toString());

                        try {

                            // Also reached for the forced non-zero status above, which is why this
                            // branch logs the error code.
                            int status_code = json.getInt("status_code");
                            if (status_code == 0) {
                                JSONObject getDataObj = json.getJSONObject("data");
                                Iterator<String> jsonKey = getDataObj.keys();
                                while (jsonKey.hasNext()) {
                                    // Keys are mobile surv_ans_file_id values, e.g. -7 mapped to
                                    // 305: the row is flagged under -7, then updateId sets
                                    // surv_ans_file_id to 305 in survey_answer_file and in
                                    // survey_answer.
                                    String key = jsonKey.next();

                                    survey_answer_file.setUpload(1);
                                    survey_answer_file.updateAll(
                                            "surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = ?", key);

                                    String sql = "UPDATE survey_answer_file SET upload = 1 WHERE surv_ans_file_is_online = 0 AND surv_ans_file_is_del = 0 AND surv_ans_file_is_success = 1 AND surv_ans_file_id = " + key;
                                    LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                    //Update SQLite Database    status
                                    updateId(survey_answer_file.class, key, getDataObj.getString(key));
                                }

                            } else {
                                LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - survey_answer_file error code = " + status_code);
                            }
                        } catch (JSONException e2) {
                            DebugUtil.c(e2);
                            LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data survey ans file json error = " + e2.toString());
                        }
                    }

                } catch (IOException e) {
                    DebugUtil.c(e);

                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data survey ans file io error = " + e.toString());

                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data survey ans file json error = " + e.toString());
                }
                // Advances after every row, whatever the outcome, so one failed upload does not
                // stop the rest.
                addCursor.moveToNext();
            }
            addCursor.close();

        }


    }

    /**
     * Uploads survey answers. After the same form parsing and empty check as the other handlers it
     * posts the request and sets upload = 1 on every answer named in the forms. Then, on status 0,
     * it reads data as a mobile-to-server id map and moves each answer and its survey_answer_image
     * rows to the server surv_ans_id.
     */
    public static void survey_answer(HashMap<String, String> param) {

        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();
        JSONArray addForm = null;
        JSONArray rejectForm = null;
        JSONArray postData = null;

        survey_answer survey_answer;
        survey_answer_image survey_answer_image;

        try {

            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);

            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {

                    addForm = jsonObj.getJSONArray("form");
                } else if (op.equals("upd")) {
                    rejectForm = jsonObj.getJSONArray("form");
                }
            }
            // The add and upd entries must both exist in data for this check, since a null form
            // throws NullPointerException, which the JSONException catch does not handle.
            if (addForm.length() <= 0 && rejectForm.length() <= 0) {
                return;
            }
            // Posted only when at least one form has rows; a null reply ends the method below
            // before any flag is set.
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            list_task_pro.add(jsonobject);

            survey_answer = new survey_answer();
            survey_answer_image = new survey_answer_image();


            if (jsonobject == null) return;
        } catch (JSONException e) {
            DebugUtil.c(e);
            // Any JSON failure before this point ends the method here, which also keeps
            // survey_answer, survey_answer_image and jsonobject definitely assigned for the block
            // below.
            return;
        }

        try {
            JSONObject jsonObj;
            // Flags by the request's own ids before status_code is read, with the online and
            // deleted flags at 0 and success at 1.
            for (int i = 0; i < addForm.length(); i++) {
                jsonObj = addForm.getJSONObject(i);
                int surv_ans_id = jsonObj.getInt("surv_ans_id");
                survey_answer.setUpload(1);
                survey_answer.updateAll("surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id = ?", String.valueOf(surv_ans_id));
                String sql = "UPDATE survey_answer SET upload = 1 WHERE surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id = " + surv_ans_id;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);
            }

            for (int i = 0; i < rejectForm.length(); i++) {
                jsonObj = rejectForm.getJSONObject(i);
                int surv_ans_id = jsonObj.getInt("surv_ans_id");
                survey_answer.setUpload(1);
                survey_answer.updateAll("surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id = ?", String.valueOf(surv_ans_id));
                String sql = "UPDATE survey_answer SET upload = 1 WHERE surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id = " + surv_ans_id;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);
            }

            // Read after the flag loops; a missing code throws into the catch with the flags
            // already written.
            int status_code = jsonobject.getInt("status_code");
            if (status_code == 0) {

                // org.json prints no spaces, so an empty array serialises as "data":[]. Returning
                // here keeps getJSONObject from throwing on replies that carry no new ids.
                if (jsonobject.toString().contains("\"data\":[]")) return;
                JSONObject getData = jsonobject.getJSONObject("data");
                Iterator<String> jsonKey = getData.keys();
                while (jsonKey.hasNext()) {
                    String key = jsonKey.next();
                    // Both fields are set on the reused instance before each update, so the row
                    // keyed by the mobile id gets upload = 1 and the server id together, e.g.
                    // answer -4 with value 512 becomes answer 512.
                    survey_answer.setUpload(1);
                    survey_answer.setSurv_ans_id(getData.getInt(key));
                    survey_answer.updateAll("surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id = ?", key);
                    String sql = "UPDATE survey_answer SET upload = 1 , surv_ans_id = " + getData.getInt(key) + " WHERE surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id = " + key;
                    LogUtils.DBLog(DateUtils.getDateTime(), sql);

                    // Images are moved in the same pass with the same key, so they stay attached
                    // to the answer after its id changes. Only image rows with the online and
                    // deleted flags at 0 and success at 1 are moved.
                    survey_answer_image.setSurv_ans_id(getData.getInt(key));
                    survey_answer_image.updateAll("survey_answer_image_is_online = 0 AND survey_answer_image_is_del = 0 AND survey_answer_image_is_success = 1 AND surv_ans_id = ?", key);
                    String sql2 = "UPDATE survey_answer_image SET surv_ans_id = " + getData.getInt(key) + " WHERE survey_answer_image_is_online = 0 AND survey_answer_image_is_del = 0 AND survey_answer_image_is_success = 1 AND surv_ans_id =  " + key;
                    LogUtils.DBLog(DateUtils.getDateTime(), sql2);
                }

            } else {
                LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - survey_answer error code = " + status_code);
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data survey ans json error = " + e.toString());
        }


    }

    /**
     * Uploads product expiration rows. It returns without a request when both forms are empty.
     * After a status 0 reply it sets upload = 1 on each row named in the add and upd forms and
     * keeps its id, since the reply is read only for status_code.
     */
    public static void product_expiration(HashMap<String, String> param) {

        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();
        JSONArray addForm = null;
        JSONArray rejectForm = null;
        JSONArray postData = null;

        // The whole body sits in one try. The trailing catch of Exception also takes
        // NumberFormatException and the NullPointerException raised when data lacks an add or upd
        // entry; both are passed to DebugUtil.c only.
        try {

            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);

            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                } else if (op.equals("upd")) {
                    rejectForm = jsonObj.getJSONArray("form");
                }
            }
            if (addForm.length() <= 0 && rejectForm.length() <= 0) {
                return;
            }

            // Reached only when at least one form has rows.
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            list_task_pro.add(jsonobject);

            product_expiration product_expiration = new product_expiration();


            if (jsonobject == null) return;

            // getInt throws for a missing status_code, which the JSONException catch logs.
            int status_code = jsonobject.getInt("status_code");
            if (status_code == 0) {

                for (int i = 0; i < postData.length(); i++) {
                    jsonObj = postData.getJSONObject(i);
                    String op = jsonObj.getString("op");
                    if (op.equals("add")) {
                        addForm = jsonObj.getJSONArray("form");
                    } else if (op.equals("upd")) {
                        rejectForm = jsonObj.getJSONArray("form");
                    }
                }

                for (int i = 0; i < addForm.length(); i++) {
                    jsonObj = addForm.getJSONObject(i);
                    int product_expiration_id = jsonObj.getInt("product_expiration_id");
                    product_expiration.setUpload(1);
                    // Only product_expiration_is_del = 0 is checked here, with no online or
                    // success flag of the kind the task tables use.
                    product_expiration.updateAll("product_expiration_is_del = 0 AND product_expiration_id = ?", String.valueOf(product_expiration_id));
                    String sql = "UPDATE product_expiration SET upload = 1 WHERE product_expiration_is_del = 0 AND product_expiration_id = " + product_expiration_id;
                    LogUtils.DBLog(DateUtils.getDateTime(), sql);
                }


                for (int i = 0; i < rejectForm.length(); i++) {
                    jsonObj = rejectForm.getJSONObject(i);
                    int product_expiration_id = jsonObj.getInt("product_expiration_id");
                    product_expiration.setUpload(1);
                    product_expiration.updateAll("product_expiration_is_del = 0 AND product_expiration_id = ?", String.valueOf(product_expiration_id));
                    String sql = "UPDATE product_expiration SET upload = 1 WHERE product_expiration_is_del = 0 AND product_expiration_id = " + product_expiration_id;
                    LogUtils.DBLog(DateUtils.getDateTime(), sql);

                }
            } else {
                // A non-zero status leaves every row at its current upload value.
                LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - product_expiration error code = " + status_code);
            }


        } catch (JSONException e) {
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload product_expiration json error = " + e.toString());
        } catch (Exception e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Same flow as product_expiration, for product_shelves: parse forms, check for empty, post,
     * and on status 0 set upload = 1 on every listed row by product_shelves_id.
     */
    public static void product_shelves(HashMap<String, String> param) {

        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();
        JSONArray addForm = null;
        JSONArray rejectForm = null;
        JSONArray postData = null;

        try {

            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);

            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                } else if (op.equals("upd")) {
                    rejectForm = jsonObj.getJSONArray("form");
                }
            }
            if (addForm.length() <= 0 && rejectForm.length() <= 0) {
                return;
            }

            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            list_task_pro.add(jsonobject);

            product_shelves product_shelves = new product_shelves();


            // A null reply returns inside the try, so no row is flagged.
            if (jsonobject == null) return;

            int status_code = jsonobject.getInt("status_code");
            if (status_code == 0) {

                for (int i = 0; i < postData.length(); i++) {
                    jsonObj = postData.getJSONObject(i);
                    String op = jsonObj.getString("op");
                    if (op.equals("add")) {
                        addForm = jsonObj.getJSONArray("form");
                    } else if (op.equals("upd")) {
                        rejectForm = jsonObj.getJSONArray("form");
                    }
                }

                for (int i = 0; i < addForm.length(); i++) {
                    jsonObj = addForm.getJSONObject(i);
                    int product_shelves_id = jsonObj.getInt("product_shelves_id");
                    product_shelves.setUpload(1);
                    // Only product_shelves_is_del = 0 is checked along with the id.
                    product_shelves.updateAll("product_shelves_is_del = 0 AND product_shelves_id = ?", String.valueOf(product_shelves_id));
                    String sql = "UPDATE product_shelves SET upload = 1 WHERE product_shelves_is_del = 0 AND product_shelves_id = " + product_shelves_id;
                    LogUtils.DBLog(DateUtils.getDateTime(), sql);
                }

                for (int i = 0; i < rejectForm.length(); i++) {
                    jsonObj = rejectForm.getJSONObject(i);
                    int product_shelves_id = jsonObj.getInt("product_shelves_id");
                    product_shelves.setUpload(1);
                    product_shelves.updateAll("product_shelves_is_del = 0 AND product_shelves_id = ?", String.valueOf(product_shelves_id));
                    String sql = "UPDATE product_shelves SET upload = 1 WHERE product_shelves_is_del = 0 AND product_shelves_id = " + product_shelves_id;
                    LogUtils.DBLog(DateUtils.getDateTime(), sql);
                }
            } else {
                LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - product_shelves error code = " + status_code);
            }


        } catch (JSONException e) {
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload product_shelves json error = " + e.toString());
        } catch (Exception e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Uploads BA check-ins. Only the add form is read, so the empty check and the flag loop cover
     * added rows alone. On status 0 each task_ba_checkin_id from the form gets upload = 1, and
     * failures go to the same catches as in product_expiration.
     */
    public static void task_ba_checkin(HashMap<String, String> param) {

        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        JSONArray addForm = null;
        JSONArray postData = null;

        try {


            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);

            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                }
            }
            // Without an add entry addForm is null; the NullPointerException it raises is taken by
            // the catch of Exception.
            if (addForm.length() <= 0) {
                return;
            }

            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            list_task_pro.add(jsonobject);

            task_ba_checkin task_ba_checkin = new task_ba_checkin();


            if (jsonobject == null) return;

            int status_code = jsonobject.getInt("status_code");
            if (status_code == 0) {

                for (int i = 0; i < postData.length(); i++) {
                    jsonObj = postData.getJSONObject(i);
                    String op = jsonObj.getString("op");
                    if (op.equals("add")) {
                        addForm = jsonObj.getJSONArray("form");
                    }
                }

                for (int i = 0; i < addForm.length(); i++) {
                    jsonObj = addForm.getJSONObject(i);
                    int task_ba_checkin_id = jsonObj.getInt("task_ba_checkin_id");
                    task_ba_checkin.setUpload(1);
                    // No database log line is written for this update, unlike the other handlers.
                    task_ba_checkin.updateAll("task_ba_checkin_is_del = 0 AND task_ba_checkin_id = ?", String.valueOf(task_ba_checkin_id));
                }
            } else {
                LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - task_ba_checkin error code = " + status_code);
            }


        } catch (JSONException e) {
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload task_ba_checkin json error = " + e.toString());
        } catch (Exception e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Uploads product info collections and re-points their images. The request is sent even when
     * its data cannot be parsed, since that failure is only printed. On status 0 the reply's data
     * object maps each mobile product_info_collect_id to a server id: the collect row under the
     * mobile id gets upload = 1, and the product_info_collect_img rows under the mobile id are
     * moved to the server id.
     */
    public static void product_info_collect(HashMap<String, String> param) {

        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();
        JSONArray addForm = null;
        JSONArray postData = null;

        try {

            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);

            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Sent whatever the parse above found; there is no empty check before this request.
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);

        product_info_collect product_info_collect = new product_info_collect();
        if (jsonobject != null) {
            try {
                //  status code 0 have data
                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {
                    // getJSONObject throws for a missing or array data, which the JSONException
                    // catch logs.
                    if (jsonobject.getJSONObject("data") != null) {
                        JSONObject json1 = jsonobject.getJSONObject("data");
                        Iterator<String> jsonKey = json1.keys();
                        while (jsonKey.hasNext()) {
                            String key = jsonKey.next();

                            product_info_collect.setUpload(1);
                            // Matches the mobile key with product_info_collect_is_del = 0.
                            product_info_collect.updateAll("product_info_collect_is_del = 0  AND product_info_collect_id = ?", key);

                            String sql = "UPDATE product_info_collect SET upload = 1 WHERE product_info_collect_is_del = 0 AND product_info_collect_id = " + key;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);

                            String product_info_collect_id = json1.getString(key);
                            product_info_collect_img product_info_collect_img = new product_info_collect_img();
                            // Integer.parseInt throws NumberFormatException for a non-numeric
                            // server id; the catch of Exception takes it and stops the loop, so
                            // later keys are not processed.
                            product_info_collect_img.setProduct_info_collect_id(Integer.parseInt(product_info_collect_id));
                            // The condition is built by concatenation, e.g. key -2 gives
                            // product_info_collect_id=-2, which SQLite reads as a negative integer
                            // literal.
                            product_info_collect_img.updateAll("product_info_collect_id=" + key + " ");

                            String sql2 = "UPDATE product_info_collect_img SET product_info_collect_id = " + product_info_collect_id + " WHERE product_info_collect_id= " + key + " ";
                            LogUtils.DBLog(DateUtils.getDateTime(), sql2);
                        }
                    }

                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - product_info_collect error code = " + status_code);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload product_info_collect json error = " + e.toString());
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }

    /**
     * Posts province data and, on status 0, walks the returned id map, calling updateAll for each
     * key with the province_is_del = 0 condition and logging the update text.
     */
    public static void province(HashMap<String, String> param) {

        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();
        JSONArray addForm = null;
        JSONArray postData = null;

        try {

            String json_str = param.get("data");
            JSONObject jsonObj;
            postData = new JSONArray(json_str);

            for (int i = 0; i < postData.length(); i++) {
                jsonObj = postData.getJSONObject(i);
                String op = jsonObj.getString("op");
                if (op.equals("add")) {
                    addForm = jsonObj.getJSONArray("form");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Sent whatever the parse above found, and a null reply skips all local work.
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);

        province province = new province();
        if (jsonobject != null) {
            try {
                //  status code 0 have data
                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {
                    if (jsonobject.getJSONObject("data") != null) {
                        JSONObject json1 = jsonobject.getJSONObject("data");
                        Iterator<String> jsonKey = json1.keys();
                        while (jsonKey.hasNext()) {
                            String key = jsonKey.next();
                            province.updateAll("province_is_del = 0  AND province_id = ?", key);

                            String sql = "UPDATE province SET upload = 1 WHERE province_is_del = 0 AND province_id = " + key;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);

                            String province_id = json1.getString(key);
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);
                        }
                    }

                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - province error code = " + status_code);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload province json error = " + e.toString());
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }

    /**
     * Uploads product orders and moves them and their dependants to the server ids. Each entry in
     * the reply's data array carries the mobile and server order ids, the order status and code,
     * and a product_order_detail array of mobile/server detail id pairs. The order row, its
     * signature images and its work rows are re-pointed first; then, for each detail, the subid,
     * the detail row and the detail's images are updated, all matched by the mobile ids.
     */
    public static void product_order(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);

        // These instances are reused across entries. Every field they write is set again for each
        // entry, so each updateAll carries the current entry's values.
        product_order product_order = new product_order();
        product_order_detail product_order_detail = new product_order_detail();

        product_order_img product_order_img = new product_order_img();
        product_order_signature_image product_order_signature_image = new product_order_signature_image();

        work work = new work();

        if (jsonobject != null) {
            try {
                //  status code 0 have data
                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {
                    if (jsonobject.getJSONArray("data") != null) {

                        JSONArray task_process_ay = jsonobject.getJSONArray("data");
                        for (int j = 0; j < task_process_ay.length(); j++) {
                            json = task_process_ay.getJSONObject(j);

                            String product_order_id_mobile = json.getString("product_order_id_mobile");
                            String product_order_id = json.getString("product_order_id");
                            // Status and code from the server replace the local values in the same
                            // update as the id.
                            String product_order_status = json.getString("product_order_status");
                            String product_order_code = json.getString("product_order_code");

                            //upload 改1, product_order_id 改成Server DB 的ID
                            product_order.setProduct_order_id(Integer.parseInt(product_order_id));
                            product_order.setUpload(1);
                            product_order.setProduct_order_status(Integer.parseInt(product_order_status));
                            product_order.setProduct_order_code(product_order_code);

                            // Matches product_order_is_del = 0 and the mobile id, and writes the
                            // server id, upload = 1, status and code in one update.
                            product_order.updateAll("product_order_is_del = 0 AND product_order_id = ?", product_order_id_mobile);

                            String sql = "UPDATE product_order SET upload = 1 , product_order_id = " + product_order_id + " ," +
                                    "product_order_status = " + product_order_id_mobile + " " +
                                    "WHERE product_order_is_del = 0 AND product_order_id = " + product_order_id_mobile;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql);

                            //product_order_id 改成Server DB 的ID
                            product_order_signature_image.setProduct_order_id(Integer.parseInt(product_order_id));

                            // Signature images are matched by the mobile order id and moved to the
                            // server id.
                            product_order_signature_image.updateAll("product_order_signature_image_is_del = 0  AND product_order_id = ? ", product_order_id_mobile);

                            String sql1 = "UPDATE product_order_signature_image SET product_order_id = " + product_order_id + " " +
                                    "WHERE product_order_signature_image_is_del = 0 AND product_order_id = " + product_order_id_mobile;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql1);


                            //work_kind_id 改成Server DB 的ID
                            work.setWork_kind_id(Integer.parseInt(product_order_id));

                            // work rows point at different tables through work_type_kind. Only
                            // rows of kind product_order_id are moved here; updateId moves those
                            // of kind task_id.
                            work.updateAll(" work_type_kind = 'product_order_id' AND work_kind_id = ? ", product_order_id_mobile);

                            String sql3 = "UPDATE work SET work_kind_id = " + product_order_id + " " +
                                    "WHERE work_type_kind = 'product_order_id' AND work_kind_id= " + product_order_id_mobile;
                            LogUtils.DBLog(DateUtils.getDateTime(), sql3);

                            // Details are handled after the order row, but every detail filter
                            // still uses the mobile order id, which the detail rows keep until the
                            // update below rewrites it.
                            JSONArray product_order_detail_ay = json.getJSONArray("product_order_detail");
                            for (int i = 0; i < product_order_detail_ay.length(); i++) {

                                JSONObject product_order_detail_obj = product_order_detail_ay.getJSONObject(i);

                                String mobileProductOrderDetailID = product_order_detail_obj.getString("product_order_detail_id_mobile");
                                String serverProductOrderDetailID = product_order_detail_obj.getString("product_order_detail_id");

                                //Update  SQLite Database status
                                product_order_detail product_order_detail1 = new product_order_detail();
                                // A fresh instance, so only product_order_detail_subid is written:
                                // rows whose subid equals the mobile detail id take the server
                                // detail id. It must run before the update below, which changes
                                // product_order_id to the server id and would leave this mobile-id
                                // filter matching nothing.
                                product_order_detail1.setProduct_order_detail_subid(Integer.parseInt(serverProductOrderDetailID));
                                product_order_detail1.updateAll("product_order_detail_is_del = 0 AND product_order_id = ? AND product_order_detail_subid = ?", product_order_id_mobile, mobileProductOrderDetailID);

                                //upload 改1, product_order_detail_id 改成Server DB 的ID
                                product_order_detail.setProduct_order_detail_id(Integer.parseInt(serverProductOrderDetailID));
                                product_order_detail.setProduct_order_id(Integer.parseInt(product_order_id));
                                product_order_detail.setUpload(1);
                                product_order_detail.updateAll("product_order_detail_is_del = 0 AND product_order_id = ? AND product_order_detail_id = ?", product_order_id_mobile, mobileProductOrderDetailID);

                                String sql2 = "UPDATE product_order_detail SET upload = 1 , product_order_id = " + product_order_id + " ," +
                                        "product_order_detail_id = " + serverProductOrderDetailID + " " +
                                        "WHERE product_order_detail_is_del = 0 AND product_order_id = " + product_order_id_mobile + " " +
                                        "AND product_order_detail_id = " + mobileProductOrderDetailID;
                                LogUtils.DBLog(DateUtils.getDateTime(), sql2);

                                //product_order_img
                                product_order_img.setProduct_order_detail_id(Integer.parseInt(serverProductOrderDetailID));
                                product_order_img.setProduct_order_id(Integer.parseInt(product_order_id));
                                // Only images with returnfrom = 1 that are not deleted are moved
                                // to the server order and detail ids, matched by the mobile pair.
                                product_order_img.updateAll("product_order_img_is_del = 0 AND returnfrom = 1 AND product_order_id = ? AND product_order_detail_id = ?", product_order_id_mobile, mobileProductOrderDetailID);

                                String sql4 = "UPDATE product_order_detail SET product_order_id = " + product_order_id + " " +
                                        ",product_order_detail_id = " + serverProductOrderDetailID + " " +
                                        "WHERE product_order_img_is_del = 0 AND returnfrom = 1 AND product_order_id = " + product_order_id_mobile + " " +
                                        "AND product_order_detail_id = " + mobileProductOrderDetailID;
                                LogUtils.DBLog(DateUtils.getDateTime(), sql4);
                            }
                        }
                    }

                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - product_order error code = " + status_code);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload product_order json error = " + e.toString());
            } catch (Exception e) {
                // Integer.parseInt failures land here, which stops processing of the remaining
                // entries in the reply.
                DebugUtil.c(e);
            }
        }
    }

    /**
     * Posts monitor logs and only logs a non-zero status_code; no local row is changed whatever
     * the reply.
     */
    public static void monitor_log(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        //上傳
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);
        if (jsonobject != null) {
            try {
                int status_code = jsonobject.getInt("status_code");
                if (status_code != 0) {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - work error code = " + status_code);
                }
            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload work json error = " + e.toString());
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }

    /**
     * Uploads work rows. Only after a status 0 reply does it parse the request's add form and set
     * upload = 1 on each work_id; rows keep their ids.
     */
    public static void work(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        //上傳
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);

        work work = new work();
        if (jsonobject != null) {
            try {

                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {
                    JSONArray addForm = null;
                    JSONArray postData = null;

                    // data must contain an add entry; otherwise addForm stays null and the
                    // NullPointerException goes to the catch of Exception.
                    String json_str = param.get("data");
                    postData = new JSONArray(json_str);

                    for (int i = 0; i < postData.length(); i++) {
                        JSONObject jsonObj = postData.getJSONObject(i);
                        String op = jsonObj.getString("op");
                        if (op.equals("add")) {
                            addForm = jsonObj.getJSONArray("form");
                        }
                    }

                    for (int i = 0; i < addForm.length(); i++) {
                        JSONObject jsonObj = addForm.getJSONObject(i);
                        int work_id = jsonObj.getInt("work_id");
                        work.setUpload(1);
                        // Matches work_is_del = 0 and the id from the request, e.g. work_id -12
                        // becomes "-12" in the condition.
                        work.updateAll("work_is_del = 0 AND work_id = ?", work_id + "");

                        //log
                        String sql = "UPDATE work SET upload = 1 WHERE work_is_del = 0 AND work_id = " + work_id;
                        LogUtils.DBLog(DateUtils.getDateTime(), sql);
                    }


                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - work error code = " + status_code);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload work json error = " + e.toString());
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }

    /**
     * Same flow as work, for avm_time_manager: post first, then on status 0 set upload = 1 on each
     * avm_time_manager_id from the add form, filtered by avm_time_is_del = 0.
     */
    public static void avm_time_manager(HashMap<String, String> param) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        //上傳
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
        list_task_pro.add(jsonobject);

        avm_time_manager avm_time_manager = new avm_time_manager();
        if (jsonobject != null) {

            try {

                int status_code = jsonobject.getInt("status_code");
                if (status_code == 0) {
                    JSONArray addForm = null;
                    JSONArray postData = null;

                    // Parsed only after the reply reports success, so a failed reply never touches
                    // the request text.
                    String json_str = param.get("data");
                    postData = new JSONArray(json_str);

                    for (int i = 0; i < postData.length(); i++) {
                        JSONObject jsonObj = postData.getJSONObject(i);
                        String op = jsonObj.getString("op");
                        if (op.equals("add")) {
                            addForm = jsonObj.getJSONArray("form");
                        }
                    }

                    for (int i = 0; i < addForm.length(); i++) {
                        JSONObject jsonObj = addForm.getJSONObject(i);
                        int avm_time_manager_id = jsonObj.getInt("avm_time_manager_id");
                        avm_time_manager.setUpload(1);
                        avm_time_manager.updateAll("avm_time_is_del = 0 AND avm_time_manager_id = ?", avm_time_manager_id + "");
                    }


                } else {
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - avm_time_manager error code = " + status_code);
                }

            } catch (JSONException e) {
                DebugUtil.c(e);
                LogUtils.OTHERLog(DateUtils.getDateTime(), "run upload avm_time_manager json error = " + e.toString());
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }

    /**
     * Posts edited AVM items and, on status 0, walks each entry's avm_item array and sets upload =
     * 1 on rows whose avm_item_id matches; ids are not changed. Data of exactly {} skips the
     * request.
     */
    public static void EditAvmItem(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {

                        if (jsonobject.getJSONArray("data") != null) {

                            JSONArray avm_item_ay = jsonobject.getJSONArray("data");
                            for (int i = 0; i < avm_item_ay.length(); i++) {

                                json = avm_item_ay.getJSONObject(i);

                                // Each reply entry nests its items under avm_item, and the id read
                                // is used as the key as it is.
                                JSONArray avm_item_detailAy = json.getJSONArray("avm_item");
                                for (int j = 0; j < avm_item_detailAy.length(); j++) {
                                    JSONObject avm_item_detailObj = avm_item_detailAy.getJSONObject(j);
                                    String mobileAvmItemID = avm_item_detailObj.getString("avm_item_id");
                                    avm_item table = new avm_item();
                                    table.setUpload(1);
                                    table.updateAll("avm_item_id=?", mobileAvmItemID);
                                }
                            }
                        } else {
                            DebugUtil.d("Json is null!!");
                        }
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - EditAvmItem error code = " + status_code);
                    }
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data EditAvmItem json error = " + e.toString());

                }
            }
    }

    /**
     * Posts AVM items with their details and adopts server ids. Each reply entry pairs
     * avm_item_id_mobile with avm_item_id and lists avm_item_detail pairs. The item row, the tasks
     * pointing at it and each detail row are moved from the mobile ids to the server ids, and the
     * item and detail rows are flagged upload = 1.
     */
    public static void EditAvmItemDetail(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {

                        if (jsonobject.getJSONArray("data") != null) {

                            JSONArray avm_item_ay = jsonobject.getJSONArray("data");
                            for (int i = 0; i < avm_item_ay.length(); i++) {

                                json = avm_item_ay.getJSONObject(i);

                                // getInt throws for a non-numeric id, which the JSONException
                                // catch logs, ending the batch.
                                int mobileAvmItemID = json.getInt("avm_item_id_mobile");
                                int serverAvmItemID = json.getInt("avm_item_id");

                                avm_item avm_item = new avm_item();
                                avm_item.setAvm_item_id(serverAvmItemID);
                                avm_item.setUpload(1);
                                // The condition is concatenated with the id in quotes, e.g.
                                // avm_item_id = '-6'.
                                avm_item.updateAll("avm_item_id = '" + mobileAvmItemID + "'");

                                task task = new task();
                                task.setAvm_item_id(serverAvmItemID);
                                // Tasks that refer to the item are moved to the server item id in
                                // the same pass, so the link survives the rename.
                                task.updateAll("avm_item_id = '" + mobileAvmItemID + "'");


                                JSONArray avm_item_detailAy = json.getJSONArray("avm_item_detail");

                                for (int j = 0; j < avm_item_detailAy.length(); j++) {
                                    JSONObject avm_item_detailObj = avm_item_detailAy.getJSONObject(j);
                                    int mobileAvmItemDetailID = avm_item_detailObj.getInt("avm_item_detail_id_mobile");
                                    int serverAvmItemDetailID = avm_item_detailObj.getInt("avm_item_detail_id");

                                    avm_item_detail detail = new avm_item_detail();
                                    // Each detail gets its server id, the server item id and
                                    // upload = 1, matched by the mobile detail id alone.
                                    detail.setAvm_item_detail_id(serverAvmItemDetailID);
                                    detail.setAvm_item_id(serverAvmItemID);
                                    detail.setUpload(1);
                                    detail.updateAll("avm_item_detail_id = '" + mobileAvmItemDetailID + "'");
                                }
                            }
                        } else {
                            DebugUtil.d("Json is null!!");
                        }
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - EditAvmItem error code = " + status_code);
                    }
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data EditAvmItem json error = " + e.toString());

                }
            }
    }

    /**
     * Posts dispatch orders and sets upload = 1 on every dispatch_order row whose task_id appears
     * in the reply's data array; ids stay as they are. Data of exactly {} skips the request.
     */
    public static void dispatch_order(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {
                        if (jsonobject.getJSONArray("data") != null) {

                            JSONArray dispatch_order_ay = jsonobject.getJSONArray("data");
                            for (int i = 0; i < dispatch_order_ay.length(); i++) {

                                json = dispatch_order_ay.getJSONObject(i);
                                String task_id = json.getString("task_id");
                                dispatch_order dispatchOrder = new dispatch_order();
                                dispatchOrder.setUpload(1);
                                dispatchOrder.updateAll("task_id=?", task_id);
                            }
                        } else {
                            DebugUtil.d("Json is null!!");
                        }
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - dispatch_order error code = " + status_code);
                    }
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data dispatch_order json error = " + e.toString());

                }
            }
    }

    /**
     * Posts commodity answers and sets upload = 1 on every commodity_answer row whose task_id
     * appears in the reply's data array; ids stay as they are. Data of exactly {} skips the
     * request.
     */
    public static void commodity_answer(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {
                        if (jsonobject.getJSONArray("data") != null) {

                            JSONArray commodity_answer_ay = jsonobject.getJSONArray("data");
                            for (int i = 0; i < commodity_answer_ay.length(); i++) {

                                json = commodity_answer_ay.getJSONObject(i);
                                String task_id = json.getString("task_id");
                                commodity_answer answer = new commodity_answer();
                                answer.setUpload(1);
                                answer.updateAll("task_id=?", task_id);
                            }
                        } else {
                            DebugUtil.d("Json is null!!");
                        }
                    } else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - commodity_answer error code = " + status_code);
                    }
                } catch (JSONException e) {
                    DebugUtil.c(e);
                    LogUtils.OTHERLog(DateUtils.getDateTime(), "run sync data commodity_answer json error = " + e.toString());

                }
            }
    }

    /**
     * Posts opportunities and, on status 0, reads data as a map from mobile opportunity_id to
     * server id. For each pair it runs updateAll on opportunity and opportunity_record with the
     * mobile id, logs the text, and calls updateId, which writes the server id into
     * opportunity.opportunity_id and opportunity_record.opportunity_id. JSON failures are only
     * printed.
     */
    public static void opportunity(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {
                        if (jsonobject.getJSONObject("data") != null) {

                            JSONObject json1 = jsonobject.getJSONObject("data");
                            Iterator<String> jsonKey = json1.keys();
                            while (jsonKey.hasNext()) {
                                String key = jsonKey.next();

                                opportunity opportunity = new opportunity();
                                opportunity_record opportunity_record = new opportunity_record();

                                opportunity.updateAll("opportunity_id = ?", key);
                                opportunity_record.updateAll("opportunity_id = ?", key);

                                String sql = "UPDATE opportunity WHERE opportunity_id = " + key;
                                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                String server_id = json1.getString(key);
                                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                // The re-key runs last for each key, after the two updates that
                                // match the mobile id.
                                updateId(com.norvavo.salesking.database.table.opportunity.class, key, json1.getString(key));
                            }
                        }

                    }
                    else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - opportunity error code = " + status_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
    }

    /**
     * Posts opportunity records and, on status 0, maps each mobile opportunity_record_id to the
     * server id; updateId moves opportunity_record_id in both opportunity_record and
     * opportunity_record_detail.
     */
    public static void opportunity_record(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {
                        if (jsonobject.getJSONObject("data") != null) {

                            JSONObject json1 = jsonobject.getJSONObject("data");
                            Iterator<String> jsonKey = json1.keys();
                            while (jsonKey.hasNext()) {
                                String key = jsonKey.next();

                                opportunity_record opportunity_record = new opportunity_record();
                                opportunity_record_detail opportunity_record_detail = new opportunity_record_detail();

                                opportunity_record.updateAll("opportunity_record_id = ?", key);
                                opportunity_record_detail.updateAll("opportunity_record_id = ?", key);

                                String sql = "UPDATE opportunity_record WHERE opportunity_record_id = " + key;
                                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                String server_id = json1.getString(key);
                                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                // Runs after the updates keyed by the mobile id, since it replaces
                                // that id.
                                updateId(com.norvavo.salesking.database.table.opportunity_record.class, key, json1.getString(key));
                            }
                        }
                    }
                    else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - opportunity_record error code = " + status_code);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
    }

    /**
     * Posts opportunity record details and, on status 0, maps each mobile
     * opportunity_record_detail_id to the server id, which updateId writes into
     * opportunity_record_detail.
     */
    public static void opportunity_record_detail(HashMap<String, String> param) {
        if (param.get("data").equals("{}")) return;
            JSONObject json = new JSONObject();
            JSONObject jsonobject;
            jsonobject = ApiUtils.makeHttpRequest(ApiUtils.SYNCTASK, "POST", param);
            if (jsonobject != null) {
                try {
                    //  status code 0 have data
                    int status_code = jsonobject.getInt("status_code");
                    if (status_code == 0) {
                        if (jsonobject.getJSONObject("data") != null) {

                            JSONObject json1 = jsonobject.getJSONObject("data");
                            Iterator<String> jsonKey = json1.keys();
                            while (jsonKey.hasNext()) {
                                String key = jsonKey.next();

                                opportunity_record_detail opportunity_record_detail = new opportunity_record_detail();

                                opportunity_record_detail.updateAll("opportunity_record_detail_id = ?", key);

                                String sql = "UPDATE opportunity_record_detail WHERE opportunity_record_detail_id = " + key;
                                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                String server_id = json1.getString(key);
                                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                                updateId(com.norvavo.salesking.database.table.opportunity_record_detail.class, key, json1.getString(key));
                            }
                        }
                    }
                    else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - opportunity_record_detail error code = " + status_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Asks the AUTOUPLOAD endpoint whether this device should send its logs. When data.auto_upload
     * is 1, it uploads the zipped log bundle with postDBFile and then clears the local log files
     * through LogUtils.cleanFile.
     */
    public static void autoupload(HashMap<String, String> param, Context context) {
        JSONObject json = new JSONObject();
        JSONObject jsonobject;
        List<JSONObject> list_task_pro = new ArrayList<>();

        //上傳
        jsonobject = ApiUtils.makeHttpRequest(ApiUtils.AUTOUPLOAD, "POST", param);
        list_task_pro.add(jsonobject);
        //anlsis json
        if (jsonobject != null) {
            try {
                // A missing or null status_code skips everything without a log line; a non-numeric
                // one throws NumberFormatException, which the catch of Exception takes.
                if(!jsonobject.isNull("status_code")) {
                    int status_code = Integer.parseInt(jsonobject.getString("status_code"));
                    if (status_code == 0) {


                        // This if has no braces, so it guards only the auto_upload check that
                        // follows; getJSONObject throws when data is not an object.
                        if (jsonobject.getJSONObject("data") != null)

                            if (jsonobject.getJSONObject("data").getInt("auto_upload") == 1) {
                                // cleanFile runs only after the upload reply parses as JSON and
                                // has a numeric status_code; if either fails, the exception skips
                                // it and the log files stay on the device.
                                json = new JSONObject(postDBFile(param, context));
                                int code = json.getInt("status_code");
                                LogUtils.cleanFile(context);
                            }
                    }
                    else {
                        LogUtils.OTHERLog(DateUtils.getDateTime(), "SyncData  - autoupload error code = " + status_code);
                    }
                }
            } catch (JSONException e) {
                // JSON failures are recorded with only the exception text.
                LogUtils.OTHERLog(DateUtils.getDateTime(), e.toString());
            } catch (Exception e) {
                DebugUtil.c(e);
            }
        }
    }



    /**
     * True only for a single path segment: non-null, non-empty, not . or .., and free of
     * separators, since File.getName returns the part after the last separator. For example "-3"
     * and "187" pass, "../x" fails because its name is x, and "a/" fails because File drops the
     * trailing slash.
     */
    private static boolean isDirName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && new File(name).getName().equals(name);
    }

    /**
     * Rewrites a mobile-assigned id to the server id in the table named by c and in every column
     * that refers to it. The class name picks the branch; the branches are separate if blocks with
     * distinct names, so at most one runs. mobileId goes into the conditions by concatenation and
     * serverID through Integer.parseInt, so a non-integer serverID throws NumberFormatException to
     * the caller. Each update filters its own table on the mobile id, so the order of updates
     * within a branch does not change the result.
     */
    private static void updateId(Class c, String mobileId, String serverID) {
        // Task branch: task_id moves from mobile to server in task and in monitor_log,
        // task_checkin, geofence_manager, survey_answer_image, task_img, task_message,
        // survey_answer, survey_answer_file, product_expiration, product_shelves,
        // commodity_answer, avm_time_manager, task_record and task_ba_checkin, plus work rows of
        // kind task_id. For -5 to 1203, every such task_id = -5 becomes 1203.
        if (c.getName().equals(task.class.getName())) {
            task task = new task();
            task.setTask_id(Integer.parseInt(serverID));
            // Concatenation gives conditions like task_id=-5; a negative id needs no quoting.
            task.updateAll("task_id=" + mobileId);

            String sql = "UPDATE task SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);

            monitor_log monitor_log = new monitor_log();
            monitor_log.setTask_id(Integer.parseInt(serverID));
            monitor_log.updateAll("task_id=" + mobileId);

            String sql1 = "UPDATE monitor_log SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql1);

            task_checkin task_checkin = new task_checkin();
            task_checkin.setTask_id(Integer.parseInt(serverID));
            task_checkin.updateAll("task_id=" + mobileId);

            String sql2 = "UPDATE task_checkin SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql2);

            geofence_manager geofence_manager = new geofence_manager();
            geofence_manager.setTask_id(Integer.parseInt(serverID));
            geofence_manager.updateAll(" task_id= " + mobileId);

            String sql3 = "UPDATE geofence_manager SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql3);

            survey_answer_image survey_answer_image = new survey_answer_image();
            survey_answer_image.setTask_id(Integer.parseInt(serverID));
            survey_answer_image.updateAll("task_id=" + mobileId);

            String sql33 = "UPDATE survey_answer_image SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql33);

            task_img img = new task_img();
            img.setTask_id(Integer.parseInt(serverID));
            img.updateAll("task_id=" + mobileId);

            String sql4 = "UPDATE task_img SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql4);

            task_message task_message = new task_message();
            task_message.setTask_id(Integer.parseInt(serverID));
            task_message.updateAll("task_id=" + mobileId);

            String sql5 = "UPDATE task_message SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql5);

            survey_answer survey_answer = new survey_answer();
            survey_answer.setTask_id(Integer.parseInt(serverID));
            survey_answer.updateAll("task_id=" + mobileId);

            String sql6 = "UPDATE survey_answer SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql6);

            survey_answer_file survey_answer_file = new survey_answer_file();
            survey_answer_file.setTask_id(Integer.parseInt(serverID));
            survey_answer_file.updateAll("task_id=" + mobileId);

            String sql7 = "UPDATE survey_answer_file SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql7);

            product_expiration product_expiration = new product_expiration();
            product_expiration.setTask_id(Integer.parseInt(serverID));
            product_expiration.updateAll("task_id=" + mobileId);

            String sql8 = "UPDATE product_expiration SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql8);

            product_shelves product_shelves = new product_shelves();
            product_shelves.setTask_id(Integer.parseInt(serverID));
            product_shelves.updateAll("task_id=" + mobileId);

            String sql9 = "UPDATE product_shelves SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql9);

            commodity_answer commodity_answer = new commodity_answer();
            commodity_answer.setTask_id(Integer.parseInt(serverID));
            commodity_answer.updateAll("task_id=" + mobileId);

            String sql10 = "UPDATE commodity_answer SET task_id = " + serverID + " WHERE task_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql10);

            work work = new work();
            work.setWork_kind_id(Integer.parseInt(serverID));
            // work links to other tables through work_kind_id, with work_type_kind saying which
            // table, so only task-kind rows are touched here.
            work.updateAll("work_kind_id=" + mobileId + " AND work_type_kind='task_id' ");

            String sql11 = "UPDATE work SET work_kind_id = " + serverID + " WHERE work_kind_id= " + mobileId + " AND work_type_kind='task_id' ";
            LogUtils.DBLog(DateUtils.getDateTime(), sql11);

            avm_time_manager avm_time_manager = new avm_time_manager();
            avm_time_manager.setTask_id(Integer.parseInt(serverID));
            avm_time_manager.updateAll("task_id=" + mobileId);

            task_record task_record = new task_record();
            task_record.setTask_id(Integer.parseInt(serverID));
            task_record.updateAll("task_id=" + mobileId);

            task_ba_checkin task_ba_checkin = new task_ba_checkin();
            task_ba_checkin.setTask_id(Integer.parseInt(serverID));
            task_ba_checkin.updateAll("task_id=" + mobileId);
        }

        if (c.getName().equals(task_img.class.getName())) {
            task_img table = new task_img();
            table.setTask_id(Integer.parseInt(serverID));
            table.updateAll("task_img_id=" + mobileId);

            String sql = "UPDATE task_img SET task_id = " + serverID + " WHERE task_img_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

        if (c.getName().equals(task_checkin.class.getName())) {
            task_checkin table = new task_checkin();
            table.setTask_id(Integer.parseInt(serverID));
            table.updateAll("task_chk_id=" + mobileId);

            String sql = "UPDATE task_checkin SET task_id = " + serverID + " WHERE task_chk_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

        if (c.getName().equals(task_message.class.getName())) {
            task_message table = new task_message();
            table.setTask_id(Integer.parseInt(serverID));
            table.updateAll("task_msg_id=" + mobileId);

            String sql = "UPDATE task_message SET task_id = " + serverID + " WHERE task_msg_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

        if (c.getName().equals(survey_answer.class.getName())) {
            survey_answer table = new survey_answer();
            table.setTask_id(Integer.parseInt(serverID));
            table.updateAll("surv_ans_id=" + mobileId);

            String sql = "UPDATE survey_answer SET task_id = " + serverID + " WHERE surv_ans_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

        // Moves the file row's own id and the survey_answer rows that point at it through
        // surv_ans_file_id, e.g. -7 to 305 in both tables.
        if (c.getName().equals(survey_answer_file.class.getName())) {
            survey_answer_file table = new survey_answer_file();
            table.setSurv_ans_file_id(Integer.parseInt(serverID));
            table.updateAll("surv_ans_file_id=" + mobileId);

            String sql = "UPDATE survey_answer_file SET surv_ans_file_id = " + serverID + " WHERE surv_ans_file_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);


            survey_answer survey_answer = new survey_answer();
            survey_answer.setSurv_ans_file_id(Integer.parseInt(serverID));
            survey_answer.updateAll("surv_ans_file_id=" + mobileId);

            String sql2 = "UPDATE survey_answer SET surv_ans_file_id = " + serverID + " WHERE surv_ans_file_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql2);

        }

        if (c.getName().equals(product_expiration.class.getName())) {
            product_expiration p = new product_expiration();
            p.setTask_id(Integer.parseInt(serverID));
            p.updateAll("product_expiration_id=" + mobileId);

            String sql = "UPDATE product_expiration SET task_id = " + serverID + " WHERE product_expiration_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

        if (c.getName().equals(product_shelves.class.getName())) {
            product_shelves p = new product_shelves();
            p.setTask_id(Integer.parseInt(serverID));
            p.updateAll("task_id=" + mobileId);

            String sql = "UPDATE product_shelves SET task_id = " + serverID + " WHERE product_shelves_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

        // Checks for the server id in task_process and in task_process_detail first. If either
        // already has rows under it, the mobile copies in both tables are deleted and only
        // task.task_proc_id is moved; otherwise task, task_process and task_process_detail are all
        // moved from the mobile id to the server id. E.g. mobile -2 and server 88 with a
        // task_process row 88 already stored: rows under -2 are deleted, and tasks that pointed at
        // -2 now point at 88.
        if (c.getName().equals(task_process.class.getName())) {
            task task = new task();
            task_process task_process = new task_process();
            task_process_detail task_process_detail = new task_process_detail();
            List<task_process> t = DataSupport.where("task_proc_id = " + serverID).find(task_process.class);
            List<task_process_detail> t2 = DataSupport.where("task_proc_id = " + serverID).find(task_process_detail.class);

            if (t != null && t.size() > 0) {
                // Deletion removes both the process and its details under the mobile id, so only
                // the copies under the server id remain.
                DataSupport.deleteAll(task_process.class, "task_proc_id = " + mobileId);
                String sql = "DELETE FROM task_process WHERE task_proc_id = " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                DataSupport.deleteAll(task_process_detail.class, "task_proc_id = " + mobileId);
                String sql2 = "DELETE FROM task_process_detail WHERE task_proc_id = " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql2);

                task.setTask_proc_id(Integer.parseInt(serverID));
                task.updateAll("task_proc_id = " + mobileId);

                String sql3 = "UPDATE task SET task_proc_id = " + serverID + " WHERE task_proc_id= " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql3);
            } else if (t2 != null && t2.size() > 0) {
                DataSupport.deleteAll(task_process.class, "task_proc_id = " + mobileId);
                String sql = "DELETE FROM task_process WHERE task_proc_id = " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql);

                DataSupport.deleteAll(task_process_detail.class, "task_proc_id = " + mobileId);
                String sql2 = "DELETE FROM task_process_detail WHERE task_proc_id = " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql2);

                task.setTask_proc_id(Integer.parseInt(serverID));
                task.updateAll("task_proc_id = " + mobileId);

                String sql3 = "UPDATE task SET task_proc_id = " + serverID + " WHERE task_proc_id= " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql3);
            } else {
                // Neither table has the server id yet, so all three tables are renamed in place
                // instead.
                task.setTask_proc_id(Integer.parseInt(serverID));
                task.updateAll("task_proc_id = " + mobileId);

                String sql3 = "UPDATE task SET task_proc_id = " + serverID + " WHERE task_proc_id= " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql3);

                task_process.setTask_proc_id(Integer.parseInt(serverID));
                task_process.updateAll("task_proc_id=" + mobileId);

                String sql1 = "UPDATE task_process SET task_proc_id = " + serverID + " WHERE task_proc_id= " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql1);

                task_process_detail.setTask_proc_id(Integer.parseInt(serverID));
                task_process_detail.updateAll("task_proc_id=" + mobileId);

                String sql2 = "UPDATE task_process_detail SET task_proc_id = " + serverID + " WHERE task_proc_id= " + mobileId;
                LogUtils.DBLog(DateUtils.getDateTime(), sql2);
            }
        }

        // Detail branch: task_proc_det_id moves in task_process_detail and in survey_answer,
        // task_checkin, task_ba_checkin, task_img, task_message, product_expiration,
        // product_shelves, commodity_answer and task_record.
        if (c.getName().equals(task_process_detail.class.getName())) {
            task_process_detail table = new task_process_detail();
            table.setTask_proc_det_id(Integer.parseInt(serverID));
            table.updateAll("task_proc_det_id=" + mobileId);

            String sql = "UPDATE task_process_detail SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);

            survey_answer survey_answer = new survey_answer();
            survey_answer.setTask_proc_det_id(Integer.parseInt(serverID));
            survey_answer.updateAll("task_proc_det_id=" + mobileId);

            String sql4 = "UPDATE survey_answer SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql4);


            task_checkin task_checkin = new task_checkin();
            task_checkin.setTask_proc_det_id(Integer.parseInt(serverID));
            task_checkin.updateAll("task_proc_det_id=" + mobileId);

            String sql5 = "UPDATE task_checkin SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql5);


            task_ba_checkin task_ba_checkin = new task_ba_checkin();
            task_ba_checkin.setTask_proc_det_id(Integer.parseInt(serverID));
            task_ba_checkin.updateAll("task_proc_det_id=" + mobileId);

            String sql6 = "UPDATE task_ba_checkin SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql6);


            task_img task_img = new task_img();
            task_img.setTask_proc_det_id(Integer.parseInt(serverID));
            task_img.updateAll("task_proc_det_id=" + mobileId);

            String sql7 = "UPDATE task_img SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql7);


            task_message task_message = new task_message();
            task_message.setTask_proc_det_id(Integer.parseInt(serverID));
            task_message.updateAll("task_proc_det_id=" + mobileId);

            String sql8 = "UPDATE task_message SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql8);


            product_expiration product_expiration = new product_expiration();
            product_expiration.setTask_proc_det_id(Integer.parseInt(serverID));
            product_expiration.updateAll("task_proc_det_id=" + mobileId);

            String sql9 = "UPDATE product_expiration SET task_proc_det_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql9);


            product_shelves product_shelves = new product_shelves();
            product_shelves.setTask_proc_det_id(Integer.parseInt(serverID));
            product_shelves.updateAll("task_proc_det_id=" + mobileId);

            commodity_answer commodity_answer = new commodity_answer();
            commodity_answer.setTask_proc_det_id(Integer.parseInt(serverID));
            commodity_answer.updateAll("task_proc_det_id=" + mobileId);


            String sql10 = "UPDATE product_shelves SET task_id = " + serverID + " WHERE task_proc_det_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql10);

            task_record task_record = new task_record();
            task_record.setTask_proc_det_id(Integer.parseInt(serverID));
            task_record.updateAll("task_proc_det_id=" + mobileId);
        }
        // Opportunity branch: moves opportunity_id in opportunity and in the opportunity_record
        // rows linked to it.
        if (c.getName().equals(opportunity.class.getName())) {
            opportunity opportunity = new opportunity();
            opportunity.setOpportunity_id(Integer.parseInt(serverID));
            opportunity.updateAll("opportunity_id=" + mobileId);
            opportunity_record opportunity_record = new opportunity_record();
            opportunity_record.setOpportunity_id(Integer.parseInt(serverID));
            opportunity_record.updateAll("opportunity_id=" + mobileId);

            String sql = "UPDATE opportunity SET opportunity_id = " + serverID + " WHERE opportunity_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }
        // Record branch: moves opportunity_record_id in opportunity_record and in the details that
        // point at that record.
        if (c.getName().equals(opportunity_record.class.getName())) {
            opportunity_record opportunity_record = new opportunity_record();
            opportunity_record.setOpportunity_record_id(Integer.parseInt(serverID));
            opportunity_record.updateAll("opportunity_record_id=" + mobileId);

            opportunity_record_detail opportunity_record_detail = new opportunity_record_detail();
            opportunity_record_detail.setOpportunity_record_id(Integer.parseInt(serverID));
            opportunity_record_detail.updateAll("opportunity_record_id=" + mobileId);

            String sql = "UPDATE opportunity_record SET opportunity_record_id = " + serverID + " WHERE opportunity_record_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }
        // Detail branch: moves only the detail's own id, since nothing here refers to it.
        if (c.getName().equals(opportunity_record_detail.class.getName())) {
            opportunity_record_detail opportunity_record_detail = new opportunity_record_detail();
            opportunity_record_detail.setOpportunity_record_detail_id(Integer.parseInt(serverID));
            opportunity_record_detail.updateAll("opportunity_record_detail_id=" + mobileId);

            String sql = "UPDATE opportunity_record_detail SET opportunity_record_detail_id = " + serverID + " WHERE opportunity_record_detail_id= " + mobileId;
            LogUtils.DBLog(DateUtils.getDateTime(), sql);
        }

    }


    static String postAnswerFile(HashMap<String, String> param) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        MediaType mediaType = MediaType.parse("image/*");
        String scanFilePath = FileUtils.handleCameraCallbackPicture(Ctx, Uri.parse(param.get("file_uri")));
        DebugUtil.d("scanFilePath = " + scanFilePath);


        // com_ename and user_id come from the caller's param; survey_answer_file itself sets only
        // act, data, file and file_uri.
        builder.addFormDataPart("com_ename", param.get("com_ename"));
        builder.addFormDataPart("user_id", param.get("user_id"));

        builder.addFormDataPart("act", "survey_answer_file");

        builder.addFormDataPart(param.get("file"),
                scanFilePath,
                RequestBody.create(mediaType, new File(scanFilePath))
        );

        // The JSON built by SyncDataCreater travels as a plain form field next to the file.
        builder.addFormDataPart("data", param.get("data"));

        RequestBody requestBody = builder.build();

        Url = new URL(ApiUtils.SYNCTASK);
        Request request = new Request.Builder().url(ApiUtils.SYNCTASK).post(requestBody).build();

        String json = client.newCall(request).execute().body().string();

        DebugUtil.d("Answer File = " + json);

        return json;
    }

    /**
     * Zips the local logs with LogUtils.zip and posts the archive as log_file to
     * ApiUtils.UploadAppLogFile, together with com_ename, user_id and fixed question type and
     * content fields, and returns the raw reply body. When there is nothing to zip it returns null
     * without sending a request.
     */
    private static String postDBFile(HashMap<String, String> param, Context context) throws IOException {
        File logFile = LogUtils.zip(context);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        MediaType mediaType = MediaType.parse("Content-Type");
        if (logFile == null) {
            try {
                JSONObject js = new JSONObject("{\" status_msg \":\"無上傳資料\"}");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        // System.gc only asks the runtime to collect before the file body is built; it does not
        // guarantee that anything is freed.
        System.gc();
        builder.addFormDataPart("com_ename", param.get("com_ename"));
        builder.addFormDataPart("user_id", param.get("user_id"));
        builder.addFormDataPart("app_q_type", "背景上傳DB");
        builder.addFormDataPart("app_q_content", "背景上傳DB");

        builder.addFormDataPart("log_file",
                logFile.getAbsolutePath(),
                RequestBody.create(mediaType, logFile)
        );

        RequestBody requestBody = builder.build();

        Url = new URL(ApiUtils.UploadAppLogFile);
        Request request = new Request.Builder().url(ApiUtils.UploadAppLogFile).post(requestBody).build();

        // Blocking call. An I/O failure propagates to autoupload, whose catch of Exception takes
        // it, so the cleanup there is skipped.
        return client.newCall(request).execute().body().string();
    }


}
