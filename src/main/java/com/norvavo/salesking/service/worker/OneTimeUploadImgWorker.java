/*
 * WorkManager calls doWork, which maps uploadAll's result to success or retry. uploadAll reads the
 * user once and calls upload for seven tables in a fixed order. upload walks a table's pending
 * rows, posts each through post, and on success sets the row's upload flag. The param map is
 * shared by all these calls, and its act and data entries are replaced before each request.
 */
package com.norvavo.salesking.service.worker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norvavo.salesking.api.SyncData.SyncDataCreater;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.product_order_signature_image;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_secret_record_file;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_record;
import com.norvavo.salesking.networking.HttpClientProvider;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.ApiUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Uploads the photos and recordings still waiting to go (upload = 0), one file per request to
 * task/syncTask with its row built by SyncDataCreater, and marks each row the server accepted
 * upload = 1. SyncDataAPI enqueues it as the unique work "UploadImgService" after a sync;
 * UploadImgService runs the same upload from the background-upload alarm. A row whose owner
 * (task, order, collect form) has no server id yet waits for a later run; a failed request makes
 * the work retry.
 */
public class OneTimeUploadImgWorker extends Worker {

    /**
     * Content type of the file part: IMAGE for the five photo tables, AUDIO for the two recording
     * tables.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");
    private static final MediaType AUDIO = MediaType.parse("audio/*");

    /** Builds the request data for the current row: (add cursor, upd cursor, index). */
    private interface RowJson {
        /**
         * Exactly one of add and upd is the live query cursor and the other has no rows. i is the
         * row's position in the query, counting skipped rows.
         */
        JSONArray make(Cursor add, Cursor upd, int i);
    }

    public OneTimeUploadImgWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // sync_type defaults to 0 when the work was enqueued without it.
        return uploadAll(getApplicationContext(), getInputData().getInt("sync_type", 0))
                ? Result.success() : Result.retry();
    }

    /**
     * Returns false when a request failed, the rows it carried staying pending.
     */
    public static boolean uploadAll(Context context, int syncType) {
        LogUtils.SYNCLog(DateUtils.getDateTime(), "upload images and records, sync_type = " + syncType);
        // com_ename and user_id are read once and sent with every request of this run.
        UserInfo userInfo = new UserInfo(context);
        HashMap<String, String> param = new HashMap<>();
        param.put("com_ename", userInfo.getUserInfo("com_ename"));
        param.put("user_id", userInfo.getUserInfo("user_id"));

        // Each call is made even when an earlier one failed, because &= does not short-circuit.
        // One failing table therefore does not hold back the others. The product_order_img and
        // product_info_collect_img filters have no is_online or is_success checks.
        boolean ok = upload(param, task_img.class, "task_img", "task_img_id", "task_img_uri", IMAGE,
                "task_img_is_del = 0 AND task_img_is_online = 0 AND task_img_is_success = 1 AND task_id > 0",
                SyncDataCreater::createTaskImgJson);
        ok &= upload(param, survey_answer_image.class, "survey_answer_image", "survey_answer_image_id", "survey_answer_image_uri", IMAGE,
                "survey_answer_image_is_del = 0 AND survey_answer_image_is_online = 0 AND survey_answer_image_is_success = 1 AND task_id > 0",
                SyncDataCreater::createSurveyAnswerImgJson);
        ok &= upload(param, product_order_img.class, "product_order_img", "product_order_img_id", "product_order_img_uri", IMAGE,
                "product_order_img_is_del = 0 AND product_order_id > 0",
                SyncDataCreater::createProductImgJson);
        ok &= upload(param, product_order_signature_image.class, "product_order_signature_image", "product_order_signature_image_id",
                "product_order_signature_image_uri", IMAGE,
                "product_order_signature_image_is_del = 0 AND product_order_signature_image_is_online = 0 AND product_order_id > 0",
                SyncDataCreater::createSignatureImgJson);
        ok &= upload(param, product_info_collect_img.class, "product_info_collect_img", "product_info_collect_img_id",
                "product_info_collect_img_uri", IMAGE,
                "product_info_collect_img_is_del = 0 AND product_info_collect_id > 0",
                SyncDataCreater::createProductInfoImgJson);
        // The recording builders get only the first cursor; the second and the index are dropped.
        ok &= upload(param, task_record.class, "task_record", "task_record_id", "task_record_uri", AUDIO,
                "task_record_is_del = 0 AND task_record_is_online = 0 AND task_record_is_success = 1 AND task_id > 0",
                (add, upd, i) -> SyncDataCreater.createRecordFileJson(add));
        ok &= upload(param, survey_secret_record_file.class, "survey_secret_record_file", "survey_secret_record_file_id",
                "survey_secret_record_file_uri", AUDIO,
                "survey_secret_record_file_is_del = 0 AND survey_secret_record_file_is_online = 0 AND survey_secret_record_file_is_success = 1 AND task_id > 0",
                (add, upd, i) -> SyncDataCreater.createSurveySecretRecordFileJson(add));
        // True only when no request failed. Rows skipped for a missing file or null data do not
        // count as failures.
        return ok;
    }

    /**
     * Sends each pending row of one table (act = table name). A row with a local (negative) id
     * goes as "add", one with a server id as "upd"; a row whose file is missing is left as it is.
     */
    private static boolean upload(HashMap<String, String> param, Class<?> table, String act, String idColumn,
                                  String uriColumn, MediaType type, String where, RowJson rowJson) {
        boolean ok = true;
        // Zero columns and zero rows, passed as the side of the row that does not apply.
        Cursor none = new MatrixCursor(new String[0]);
        // act doubles as the table name. Only rows with upload = 0 that also pass the table's own
        // filter are read.
        Cursor cursor = DataSupport.findBySQL("SELECT * FROM " + act + " WHERE upload = 0 AND " + where);
        for (int i = 0; cursor.moveToNext(); i++) {
            int id = cursor.getInt(cursor.getColumnIndex(idColumn));
            File file = new File(Uri.parse(cursor.getString(cursor.getColumnIndex(uriColumn))).getPath());
            // The id's sign picks the slot. For example id -5 gives make(cursor, none, i), and id
            // 12 gives make(none, cursor, i).
            JSONArray data = id < 0 ? rowJson.make(cursor, none, i) : rowJson.make(none, cursor, i);
            // Such rows keep upload = 0 without marking the run failed, so they are looked at
            // again on each later run.
            if (!file.isFile() || data == null) {
                continue;
            }
            param.put("act", act);
            param.put("data", data.toString());
            try {
                // The row is matched by id. Once upload is 1, the next query's upload = 0 filter
                // leaves it out.
                if (post(param, file, type)) {
                    ContentValues values = new ContentValues();
                    values.put("upload", 1);
                    DataSupport.updateAll(table, values, idColumn + " = ?", String.valueOf(id));
                } else {
                    // A failure does not stop the loop, and the remaining rows of this table are
                    // still sent.
                    ok = false;
                }
            } catch (IOException | JSONException e) {
                LogUtils.OTHERLog(DateUtils.getDateTime(), "upload " + act + " " + id + " error = " + e);
                ok = false;
            }
        }
        cursor.close();
        return ok;
    }

    /** Posts one file with its row data; true when the server answers status_code 0. */
    private static boolean post(HashMap<String, String> param, File file, MediaType type) throws IOException, JSONException {
        // The file part uses the file's name both as the field name and as the filename. For
        // example "b.m4a" is sent as field "b.m4a".
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("com_ename", param.get("com_ename"))
                .addFormDataPart("user_id", param.get("user_id"))
                .addFormDataPart("act", param.get("act"))
                .addFormDataPart("data", param.get("data"))
                .addFormDataPart(file.getName(), file.getName(), RequestBody.create(type, file))
                .build();
        Request request = new Request.Builder().url(ApiUtils.SYNCTASK).post(body).build();
        // The body is read before the check so that a rejected answer can be logged in full.
        try (Response response = HttpClientProvider.getInstance().newCall(request).execute()) {
            String json = response.body().string();
            // Both HTTP 200 and status_code 0 are needed. A body that is not JSON throws
            // JSONException, which upload catches.
            if (response.code() != 200 || new JSONObject(json).getInt("status_code") != 0) {
                LogUtils.OTHERLog(DateUtils.getDateTime(), "upload " + param.get("act") + " answered " + response.code() + " " + json);
                return false;
            }
            return true;
        }
    }
}
