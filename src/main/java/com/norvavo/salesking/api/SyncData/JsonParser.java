/*
 * Turns the server's sync responses into local database rows and company settings. Most list
 * responses carry, under each table key, one string of SQL statements separated by semicolons; the
 * parser clears the matching group of tables through DBActions, splits each string and runs the
 * pieces in one transaction per key. The timestamp variants instead read JSON row objects and
 * insert or update LitePal entities one row at a time, so a bad row is skipped and logged. The
 * version response writes feature switches and settings into CompanyConfig and returns a
 * VersionDataItem. After a task sync, each task's completion count is recomputed from the locally
 * stored check-in, image, message and survey records.
 */
package com.norvavo.salesking.api.SyncData;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.card;
import com.norvavo.salesking.database.table.opportunity;
import com.norvavo.salesking.database.table.opportunity_record;
import com.norvavo.salesking.database.table.opportunity_record_detail;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_detail;
import com.norvavo.salesking.database.table.push_category;
import com.norvavo.salesking.database.table.push_file;
import com.norvavo.salesking.database.table.push_history;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.pojo.VersionDataItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * Holds no database handle of its own: every write goes through LitePal's DataSupport or through
 * the SQLiteDatabase that Connector.getDatabase returns, fetched again on each call. Response
 * methods take the raw body and act only when status_code is 0. They catch their own JSON errors
 * and log them, so callers never see a JSONException. The result is that a partial or failed sync
 * leaves whatever was committed before the failure.
 */
public class JsonParser {
    /**
     * Holds the last Context passed to any parser method; each public parser overwrites it. Only
     * parserGetVersionData, parserSwitch and parserSetting read it back, to build a CompanyConfig,
     * so a call that depends on it must set it first, as those three methods do.
     */
    private Context mContext;

    /**
     * Returns the int under tag, or 0 when the key is absent or its value cannot be read as an
     * int. parserSwitch and parserSetting rely on this so that a switch missing from the server
     * payload is stored as 0 instead of aborting the whole configuration write partway through.
     */
    public static int chkJson(JSONObject obj, String tag){
        try{
            return obj.getInt(tag);
        }catch (JSONException e){
            return 0;
        }
    }

    /**
     * Same as the two-argument form, except that the caller chooses the value returned when the
     * key is missing or unreadable. parserSwitch uses it with 1 for com_visit_reply_title_switch,
     * so that one switch reads as 1 when the server omits it, while every other switch falls back
     * to 0.
     */
    public static int chkJson(JSONObject obj, String tag, int defaultNum){
        try{
            return obj.getInt(tag);
        }catch (JSONException e){
            return defaultNum;
        }
    }

    /**
     * Reads tag as text and returns "" in three cases: the key is absent, the value is empty, or
     * the value is the literal text null. For example, {"ch_name":"null"} and {} both give "",
     * while {"ch_name":"A"} gives "A". Card parsing calls this for every field, so a card always
     * stores a string rather than null or the word null.
     */
    public static String chkJson(JSONObject obj, String tag, String defaultStr){
        String text = "";
        try{
            text = obj.getString(tag);
            // The comparison with the literal text null means a server null arrives as an empty
            // string, so screens do not show the word.
            if (!TextUtils.isEmpty(text) && !TextUtils.equals("null", text)){
                return text;
            } else {
                return "";
            }
        }catch (JSONException e){
            return "";
        }
    }

    /**
     * Runs in two phases. First, when status_code is 0, it clears the task group of tables and
     * executes the SQL batches for a fixed list of keys under data, from task through
     * dispatch_order, logging each raw batch. Second, whatever happened in the first phase,
     * including a parse failure or a non-zero status, it walks every stored task and rewrites
     * task_complete_count from the step records. Finally, it removes all avm_time_manager rows
     * when none of them is still live for any task.
     */
    public void parserTaskList(Context context, String JsonString) {

        mContext = context;

        try {
            JSONObject jsonObject = new JSONObject(JsonString);

            String StatusMsg = "";

            // A missing status_code throws here. The catch below only logs it: nothing is cleared,
            // and the completion pass still runs on the existing rows.
            int StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                // Clearing happens before data or status_msg is read. If either of them is
                // missing, the task tables are left empty, and the completion pass then finds no
                // tasks to count.
                DBActions.clearTaskTables(DBActions.TYPE_TASK);

                JSONObject dataObject = jsonObject.getJSONObject("data");
                StatusMsg = jsonObject.getString("status_msg");
                // From here on, jsonObject refers to the data object, so each key lookup below
                // reads inside data and not at the top level.
                jsonObject = dataObject;

                // getString throws when a key is absent, which skips every later key; batches
                // already run stay committed. Each string is split on ";" and run by batchInsertDB
                // in its own transaction, so a failing statement rolls back only that key's batch
                // and the next key still runs.
                String task = jsonObject.getString("task");
                String[] taskArray = getStringArray(task);
                batchInsertDB(taskArray);
                // Writes the current time and the raw SQL string for this key to the database log,
                // after the batch has been attempted.
                LogUtils.DBLog(DateUtils.getDateTime(),task);

                String task_file = jsonObject.getString("task_file");
                String[] task_fileArray = getStringArray(task_file);
                batchInsertDB(task_fileArray);
                LogUtils.DBLog(DateUtils.getDateTime(),task_file);

                String business_trip = jsonObject.getString("business_trip");
                String[] businessTripArray = getStringArray(business_trip);
                batchInsertDB(businessTripArray);
                LogUtils.DBLog(DateUtils.getDateTime(),business_trip);

                String project = jsonObject.getString("project");
                String[] projectArray = getStringArray(project);
                batchInsertDB(projectArray);
                LogUtils.DBLog(DateUtils.getDateTime(),project);

                String mission = jsonObject.getString("mission");
                String[] missionArray = getStringArray(mission);
                batchInsertDB(missionArray);
                LogUtils.DBLog(DateUtils.getDateTime(),mission);

                String avm = jsonObject.getString("avm");
                String[] avmArray = getStringArray(avm);
                batchInsertDB(avmArray);
                LogUtils.DBLog(DateUtils.getDateTime(),avm);

                String avm_item = jsonObject.getString("avm_item");
                String[] avmItemArray = getStringArray(avm_item);
                batchInsertDB(avmItemArray);
                LogUtils.DBLog(DateUtils.getDateTime(),avm_item);

                String avm_item_detail = jsonObject.getString("avm_item_detail");
                String[] avmItemDetailArray = getStringArray(avm_item_detail);
                batchInsertDB(avmItemDetailArray);
                LogUtils.DBLog(DateUtils.getDateTime(),avm_item_detail);

                String avm_cause = jsonObject.getString("avm_cause");
                String[] avmCauseArray = getStringArray(avm_cause);
                batchInsertDB(avmCauseArray);
                LogUtils.DBLog(DateUtils.getDateTime(),avm_cause);

                String avm_value_subject = jsonObject.getString("avm_value_subject");
                String[] avmValueSubjectArray = getStringArray(avm_value_subject);
                batchInsertDB(avmValueSubjectArray);
                LogUtils.DBLog(DateUtils.getDateTime(),avm_value_subject);

                String standard_capacity = jsonObject.getString("standard_capacity");
                String[] standardCarpacityArray = getStringArray(standard_capacity);
                batchInsertDB(standardCarpacityArray);
                LogUtils.DBLog(DateUtils.getDateTime(),standard_capacity);

                String predict_capacity = jsonObject.getString("predict_capacity");
                String[] predictCapacityArray = getStringArray(predict_capacity);
                batchInsertDB(predictCapacityArray);
                LogUtils.DBLog(DateUtils.getDateTime(),predict_capacity);

                String dispatch_order = jsonObject.getString("dispatch_order");
                String[] dispatchOrderArray = getStringArray(dispatch_order);
                batchInsertDB(dispatchOrderArray);
                LogUtils.DBLog(DateUtils.getDateTime(),dispatch_order);

            } else {
                // For a non-zero status, only the code is logged. The tables keep their previous
                // contents, and the completion pass below recounts from them.
                DebugUtil.d("error msg = " + StatusCode);
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }

        // Used only to carry the new count. One instance is reused for every task: each pass sets
        // task_complete_count and calls updateAll with a task_id condition, which writes that
        // value to every task row with that id.
        task _task = new task();

        // Ids are kept as strings because the LitePal where arguments below are bound as strings.
        String str_task_id = "";
        String str_task_proc_id = "";
        String sql = "";
        String str_task_proc_det_id = "";
        // Each step starts the switch as finished. Every branch of the switch then assigns it
        // again.
        boolean isFinish = true;
        // Becomes true as soon as any task has at least one avm_time_manager row with
        // avm_time_is_del 0. It is never reset inside the loop, so one such task is enough to keep
        // all avm_time_manager rows.
        boolean is_store = false;

        // Loads every task row. With no tasks, the whole pass is skipped, including the
        // avm_time_manager cleanup.
        List<task> taskList = DataSupport.findAll(task.class);
        if(taskList != null && taskList.size() > 0){
            for (int i = 0; i < taskList.size(); i++) {
                str_task_id = String.valueOf(taskList.get(i).getTask_id());
                // task_proc_id links the task to its steps in task_process_detail. Each step row
                // found there is one unit that may add to the completion count.
                str_task_proc_id = String.valueOf(taskList.get(i).getTask_proc_id());

                // The count starts at zero for each task, so it is rebuilt from the records and
                // never added to a stored value.
                int task_complete_count = 0;
                List<task_process_detail> list = DataSupport.where("task_proc_id = ?",str_task_proc_id).find(task_process_detail.class);
                // These SQL texts are only written to the database log to mirror the LitePal query
                // above them; they are never executed.
                sql = "SELECT * FROM task_process_detail WHERE task_proc_id = " + str_task_proc_id;
                LogUtils.DBLog(DateUtils.getDateTime(),sql);
                for (int j = 0; j < list.size(); j++) {
                    isFinish = true;

                    int task_matter_type_id = list.get(j).getTask_matter_type_id();
                    str_task_proc_det_id = String.valueOf(list.get(j).getTask_proc_det_id());

                    // The step type picks the evidence that marks it done: type 1 looks for
                    // task_checkin rows, types 2 and 5 look for task_img rows, type 3 looks for
                    // task_message rows and then the survey answers, and type 4 looks at the
                    // survey answers alone. Any other type counts as unfinished.
                    switch (task_matter_type_id) {
                        case 1:
                            // 簽到
                            List<task_checkin> l_checkin = DataSupport.where("task_id = ? AND task_proc_det_id = ?", str_task_id, str_task_proc_det_id).find(task_checkin.class);
                            sql = "SELECT * FROM task_checkin WHERE task_id = " + str_task_id + " AND task_proc_det_id = " + str_task_proc_det_id;
                            LogUtils.DBLog(DateUtils.getDateTime(),sql);
                            // Done when at least one check-in row matches both this task and this
                            // step; zero rows leaves the step unfinished.
                            isFinish = (l_checkin.size() <= 0) ? false : true;
                            break;
                        case 2:
                            // 圖片
                            List<task_img> l_img = DataSupport.where("task_id = ? AND task_proc_det_id = ?", str_task_id, str_task_proc_det_id).find(task_img.class);
                            sql = "SELECT * FROM task_img WHERE task_id = " + str_task_id + " AND task_proc_det_id = " + str_task_proc_det_id;
                            LogUtils.DBLog(DateUtils.getDateTime(),sql);
                            // Same rule as check-in, applied to image rows for this task and step.
                            isFinish = (l_img.size() <= 0) ? false : true;
                            break;
                        case 3:
                            // 媒體
                            List<task_message> l_message = DataSupport.where("task_id = ? AND task_proc_det_id = ?", str_task_id, str_task_proc_det_id).find(task_message.class);
                            sql = "SELECT * FROM task_message WHERE task_id = " + str_task_id + " AND task_proc_det_id = " + str_task_proc_det_id;
                            LogUtils.DBLog(DateUtils.getDateTime(),sql);
                            // A message adds one to the count right away, before the survey
                            // answers are judged. Traced: a type 3 step with a message and fully
                            // answered survey rows adds 2 (one here, one after the switch); a
                            // message with no survey rows adds 1; survey answers with no message
                            // add 1.
                            if (l_message.size() > 0) {
                                task_complete_count++;
                            }
                            // falls through: the survey answers are checked as well
                        case 4:
                            // 問卷
                            Cursor s_survey = DBActions.selectSurvAns(str_task_id, str_task_proc_det_id);
                            // No answer rows at all leaves the step unfinished.
                            if (s_survey.getCount() > 0) {
                                isFinish = true;
                                if (s_survey.moveToFirst()) {
                                    // Walks the rows in order and stops at the first row that
                                    // fails a check. When moveToNext reports no further row, every
                                    // row has passed and the step is finished.
                                    while (true) {
                                        String ans = s_survey.getString(s_survey.getColumnIndex("surv_ans_answer"));
                                        String img = s_survey.getString(s_survey.getColumnIndex("surv_ans_file_id"));
                                        String other_ans = s_survey.getString(s_survey.getColumnIndex("surv_ans_text"));
                                        // A row with an empty answer column makes the whole step
                                        // unfinished.
                                        if (ans.equals("") || (ans.equals("") && img.equals(""))) {          //check answer empty
                                            isFinish = false;
                                            break;
                                        }
                                        // The text no_answer in either the answer or the free-text
                                        // column also fails the step. For example, an answer of
                                        // "no_answer" with any text gives false.
                                        if (ans.contains("no_answer") || other_ans.contains("no_answer")) {
                                            isFinish = false;
                                            break;
                                        }
                                        if (!s_survey.moveToNext()) {
                                            isFinish = true;
                                            break;
                                        }
                                    }
                                    s_survey.close();
                                }
                            } else {
                                isFinish = false;
                            }
                            break;
                        // Type 5 uses the same rule as type 2: at least one task_img row for this
                        // task and step.
                        case 5:
                            List<task_img> l = DataSupport.where("task_id = ? AND task_proc_det_id = ?", str_task_id, str_task_proc_det_id).find(task_img.class);
                            sql = "SELECT * FROM task_img WHERE task_id = " + str_task_id + " AND task_proc_det_id = " + str_task_proc_det_id;
                            LogUtils.DBLog(DateUtils.getDateTime(),sql);
                            isFinish = (l.size() <= 0) ? false : true;
                            break;
                        // A step type outside 1 to 5 never adds to the count.
                        default:
                            isFinish = false;
                            break;
                    }
                    // For types 1, 2, 4 and 5, each step adds at most one. Only type 3 can add a
                    // second point, through the message check above.
                    if (isFinish) {
                        task_complete_count++;
                    }
                }
                _task.setTask_complete_count(task_complete_count);
                // Written once per task after all of its steps have been judged, so the stored
                // count always reflects the current local records.
                _task.updateAll("task_id = ?",str_task_id);
                sql = "UPDATE task SET task_complete_count = " + task_complete_count + " WHERE task_id = " + str_task_id;
                LogUtils.DBLog(DateUtils.getDateTime(),sql);
                // Counts this task's avm_time_manager rows that are not marked deleted. Any such
                // row sets is_store, which keeps the whole table.
                int task_count = DataSupport.where("avm_time_is_del = 0 AND task_id = ?",str_task_id).find(avm_time_manager.class).size();
                if(task_count != 0){
                    is_store = true;
                }
            }
            // Runs only when no task has a live avm_time_manager row. It then deletes by the
            // task_id of each row it loaded. For example, two rows for task 7 lead to two deletes
            // for 7, and the second one removes nothing.
            if(!is_store){
                List<avm_time_manager> c_list = DataSupport.findAll(avm_time_manager.class);
                for (int k = 0; k < c_list.size(); k++) {
                    DataSupport.deleteAll(avm_time_manager.class, "task_id = ? ", String.valueOf(c_list.get(k).getTask_id()));
                }
            }
        }
    }

    /**
     * When status_code is 0, runs the SQL string under data through insertDB, in one transaction,
     * without clearing any table first. Parse errors are printed with printStackTrace instead of
     * being logged through DebugUtil.
     */
    public void parserAddCustomer(String JsonString) {
        try {
            JSONObject j = new JSONObject(JsonString);
            int StatusCode = j.getInt("status_code");

            if (StatusCode == 0) {
                insertDB(j.getString("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when status_code is 0. A missing status_code, or any other value, gives
     * false. The method has no effect on the database.
     */
    public boolean parserUpdCard(JSONObject jsonObject) {
        boolean runback = false;
        int StatusCode = 1;

        try {
            StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                runback = true;

            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
        return runback;

    }

    /**
     * Replaces the stored business cards with the data array. Every element is first built into a
     * card object in memory, and only after the last one parses is the card table emptied and
     * refilled. A JSON error anywhere in the array therefore leaves the previous cards untouched.
     */
    public void paraserGetCardList(JSONObject jsonObject) {
        JSONArray jsonArray;

        List<card> cards = new ArrayList<>();

        int StatusCode = 1;

        try {
            StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                jsonArray = jsonObject.getJSONArray("data");

                DebugUtil.d("get data = " + jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject cardObject = jsonArray.getJSONObject(i);
                    card cardItem = new card();
                    // Starts as an empty object so it is never null. It is read only when notify
                    // is present as an object.
                    JSONObject notifyObject = new JSONObject();
                    if(cardObject.optJSONObject("notify") != null){
                        notifyObject = cardObject.getJSONObject("notify");
                    }

                    String image_front = "";
                    String image_back = "";

                    // optString with a null fallback gives null only when the key is absent. Its
                    // presence decides whether the image is set on the card further down, so a
                    // card without the key keeps the entity's default image value.
                    if(cardObject.optString("image_front", null) != null){
                        image_front = cardObject.getString("image_front");
                    }else{
                        image_front = "";
                    }

                    if(cardObject.optString("image_back", null) != null){
                        image_back = cardObject.getString("image_back");
                    }else{
                        image_back = "";
                    }

                    // Each text field goes through the string form of chkJson, so an absent field
                    // or one holding the literal text null is stored as "".
                    cardItem.setCustomer_business_card_id(chkJson(cardObject, "customer_business_card_id", ""));
                    cardItem.setCh_name(chkJson(cardObject, "ch_name", ""));
                    cardItem.setCh_store_name(chkJson(cardObject, "ch_store_name", ""));
                    cardItem.setCust_name(chkJson(cardObject, "cust_name", ""));
                    cardItem.setCustomer_business_card_name(chkJson(cardObject, "customer_business_card_name", ""));
                    cardItem.setCustomer_business_card_type(chkJson(cardObject, "customer_business_card_type", ""));
                    cardItem.setCustomer_business_card_phone(chkJson(cardObject, "customer_business_card_phone", ""));
                    cardItem.setCustomer_business_card_mobile(chkJson(cardObject, "customer_business_card_mobile", ""));
                    cardItem.setCustomer_business_card_fax(chkJson(cardObject, "customer_business_card_fax", ""));
                    cardItem.setCustomer_business_card_no(chkJson(cardObject, "customer_business_card_no", ""));
                    cardItem.setCustomer_business_card_company(chkJson(cardObject, "customer_business_card_company", ""));
                    cardItem.setCustomer_business_card_department(chkJson(cardObject, "customer_business_card_department", ""));
                    cardItem.setCustomer_business_card_job(chkJson(cardObject, "customer_business_card_job", ""));
                    cardItem.setCustomer_business_card_email(chkJson(cardObject, "customer_business_card_email", ""));
                    cardItem.setCustomer_business_card_address(chkJson(cardObject, "customer_business_card_address", ""));
                    cardItem.setCustomer_business_card_contents(chkJson(cardObject, "customer_business_card_contents", ""));
                    cardItem.setCustomer_business_card_created_date(chkJson(cardObject, "customer_business_card_created_date", ""));
                    cardItem.setCustomer_business_card_edited_date(chkJson(cardObject, "customer_business_card_edited_date", ""));
                    cardItem.setCustomer_business_card_reject_reason(chkJson(cardObject, "customer_business_card_reject_reason", ""));

                    // title, msg and push_time are read with getString. If notify is present but
                    // lacks any of them, the JSONException stops the whole list before the delete,
                    // so the stored cards stay as they were.
                    if(cardObject.optJSONObject("notify") != null) {
                        cardItem.setTitle(notifyObject.getString("title"));
                        cardItem.setMsg(notifyObject.getString("msg"));
                        cardItem.setPush_time(notifyObject.getString("push_time"));
                    }

                    if(cardObject.optString("image_front", null) != null) {
                        cardItem.setImage_front(image_front);
                    }
                    if(cardObject.optString("image_back", null) != null) {
                        cardItem.setImage_back(image_back);
                    }

                    cards.add(cardItem);
                }
                // The delete and the saves that follow are not in a transaction. The table is
                // replaced only after parsing has fully succeeded.
                DataSupport.deleteAll("card");
                for (card c : cards) {
                    c.save();
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Returns true only when status_code is 0 and false otherwise, including when the key is
     * missing. It does not touch the database.
     */
    public boolean paraserRecalibration(JSONObject jsonObject) {
        boolean runback=false;
        int StatusCode = 1;

        try {
            StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                runback=true;
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
        return runback;
    }

    /**
     * Adds the SQL batches under a fixed list of keys in data, from task through commodity_answer,
     * each through insertDB in its own transaction. No table is cleared first. A missing key
     * throws, which skips every later key but keeps the batches already committed.
     */
    public void parserGetTaskList(Context context, String JsonString) {
        mContext = context;

        try {
            JSONObject jsonObject = new JSONObject(JsonString);

            int StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {

                jsonObject = jsonObject.getJSONObject("data");

                insertDB(jsonObject.getString("task"));
                insertDB(jsonObject.getString("task_checkin"));
                insertDB(jsonObject.getString("task_message"));
                insertDB(jsonObject.getString("task_img"));
                insertDB(jsonObject.getString("task_file"));
                insertDB(jsonObject.getString("survey_answer"));
                insertDB(jsonObject.getString("survey_answer_image"));
                insertDB(jsonObject.getString("survey_answer_file"));
                insertDB(jsonObject.getString("product_expiration"));
                insertDB(jsonObject.getString("product_shelves"));
                insertDB(jsonObject.getString("commodity_answer"));
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Rebuilds the customer and reference tables. It clears the customer group, then runs one SQL
     * batch per key under data, in a fixed order from channel to channel_store_category. Each
     * batch runs in its own transaction through batchInsertDB.
     */
    public void parserCustomerList(Context context, String JsonString) {

        mContext = context;

        try {
            JSONObject jsonObject = new JSONObject(JsonString);

            String StatusMsg = "";

            int StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                // The tables are cleared before status_msg and data are read. If either is
                // missing, the outer catch logs it and the tables stay empty.
                DBActions.clearTaskTables(DBActions.TYPE_CUSTOMER);

                JSONObject dataObject = jsonObject.getJSONObject("data");
                StatusMsg = jsonObject.getString("status_msg");
                DebugUtil.d(StatusMsg);
                jsonObject = dataObject;

                // This inner catch takes any exception, so a missing key is logged and stops the
                // remaining keys. Batches that already ran stay committed, and the outer JSON
                // catch is not reached.
                try {
                    String channel = jsonObject.getString("channel");
                    String[] channelArray = getStringArray(channel);
                    batchInsertDB(channelArray);

                    String channel_store = jsonObject.getString("channel_store");
                    String[] channel_storeArray = getStringArray(channel_store);
                    batchInsertDB(channel_storeArray);

                    String channel_store_level = jsonObject.getString("channel_store_level");
                    String[] channel_store_levelArray = getStringArray(channel_store_level);
                    batchInsertDB(channel_store_levelArray);
                    //Insert customer table
                    String cust = jsonObject.getString("customer");
                    String[] custArray = getStringArray(cust);
                    batchInsertDB(custArray);

                    String user = jsonObject.getString("user");
                    String[] userArray = getStringArray(user);
                    batchInsertDB(userArray);

                    String task_process = jsonObject.getString("task_process");
                    String[] taskProcessArray = getStringArray(task_process);
                    batchInsertDB(taskProcessArray);

                    String task_tag = jsonObject.getString("task_tag");
                    String[] taskTagArray = getStringArray(task_tag);
                    batchInsertDB(taskTagArray);

                    String vendor = jsonObject.getString("vendor");
                    String[] vendorArray = getStringArray(vendor);
                    batchInsertDB(vendorArray);

                    String survey = jsonObject.getString("survey");
                    String[] surveyArray = getStringArray(survey);
                    batchInsertDB(surveyArray);

                    String surveyDegree = jsonObject.getString("survey_degree");
                    String[] surveyDegreeArray = getStringArray(surveyDegree);
                    batchInsertDB(surveyDegreeArray);

                    String surveyQuestion = jsonObject.getString("survey_question");
                    String[] surveyQuestionArray = getStringArray(surveyQuestion);
                    batchInsertDB(surveyQuestionArray);

                    String surveyQuestionOptions = jsonObject.getString("survey_question_options");
                    String[] surveyQuestionOptionsArray = getStringArray(surveyQuestionOptions);
                    batchInsertDB(surveyQuestionOptionsArray);

                    String taskProcessDetail = jsonObject.getString("task_process_detail");
                    String[] taskProcessDetailArray = getStringArray(taskProcessDetail);
                    batchInsertDB(taskProcessDetailArray);

                    String ePaper = jsonObject.getString("epaper");
                    String[] ePaperArray = getStringArray(ePaper);
                    batchInsertDB(ePaperArray);

                    String taskMatter = jsonObject.getString("task_matter");
                    String[] taskMatterArray = getStringArray(taskMatter);
                    batchInsertDB(taskMatterArray);

                    String product = jsonObject.getString("product");
                    String[] productArray = getStringArray(product);
                    batchInsertDB(productArray);

                    String product_order_status = jsonObject.getString("product_order_status");
                    String[] product_order_statusArray = getStringArray(product_order_status);
                    batchInsertDB(product_order_statusArray);

                    String epaper_type = jsonObject.getString("epaper_type");
                    String[] epaper_typeArray = getStringArray(epaper_type);
                    batchInsertDB(epaper_typeArray);

                    String app_question_type = jsonObject.getString("app_question_type");
                    String[] app_question_typeArray = getStringArray(app_question_type);
                    batchInsertDB(app_question_typeArray);

                    String apply_form_type = jsonObject.getString("apply_form_type");
                    String[] apply_form_typeArray = getStringArray(apply_form_type);
                    batchInsertDB(apply_form_typeArray);

                    String work_type = jsonObject.getString("work_type");
                    String[] work_typeArray = getStringArray(work_type);
                    batchInsertDB(work_typeArray);

                    String distribution = jsonObject.getString("distribution");
                    String[] distributionArray = getStringArray(distribution);
                    batchInsertDB(distributionArray);

                    String distribution_sec = jsonObject.getString("distribution_sec");
                    String[] distribution_secArray = getStringArray(distribution_sec);
                    batchInsertDB(distribution_secArray);

                    String promotion = jsonObject.getString("promotion");
                    String[] promotionArray = getStringArray(promotion);
                    batchInsertDB(promotionArray);

                    String product_order_currency_type = jsonObject.getString("product_order_currency_type");
                    String[] productOrderCurrencyTypeArray = getStringArray(product_order_currency_type);
                    batchInsertDB(productOrderCurrencyTypeArray);

                    String product_order_tax_type = jsonObject.getString("product_order_tax_type");
                    String[] productOrderTaxTypeArray = getStringArray(product_order_tax_type);
                    batchInsertDB(productOrderTaxTypeArray);

                    String product_order_price_term = jsonObject.getString("product_order_price_term");
                    String[] productOrderPriceTermArray = getStringArray(product_order_price_term);
                    batchInsertDB(productOrderPriceTermArray);

                    String product_order_payment_term = jsonObject.getString("product_order_payment_term");
                    String[] productOrderPaymentTermArray = getStringArray(product_order_payment_term);
                    batchInsertDB(productOrderPaymentTermArray);

                    String delivery_route = jsonObject.getString("delivery_route");
                    String[] deliveryRouteArray = getStringArray(delivery_route);
                    batchInsertDB(deliveryRouteArray);

                    String product_info_collect_competitor = jsonObject.getString("product_info_collect_competitor");
                    String[] product_info_collect_competitorArray = getStringArray(product_info_collect_competitor);
                    batchInsertDB(product_info_collect_competitorArray);

                    String product_info_collect_type = jsonObject.getString("product_info_collect_type");
                    String[] product_info_collect_typeArray = getStringArray(product_info_collect_type);
                    batchInsertDB(product_info_collect_typeArray);

                    String product_info_collect_sale_type = jsonObject.getString("product_info_collect_sale_type");
                    String[] product_info_collect_sale_typeArray = getStringArray(product_info_collect_sale_type);
                    batchInsertDB(product_info_collect_sale_typeArray);

                    String product_info_collect_sale_gifts = jsonObject.getString("product_info_collect_sale_gifts");
                    String[] product_info_collect_sale_giftsArray = getStringArray(product_info_collect_sale_gifts);
                    batchInsertDB(product_info_collect_sale_giftsArray);

                    String product_info_collect_sale_furnishings = jsonObject.getString("product_info_collect_sale_furnishings");
                    String[] product_info_collect_sale_furnishingsArray = getStringArray(product_info_collect_sale_furnishings);
                    batchInsertDB(product_info_collect_sale_furnishingsArray);

                    String product_info_collect_sale_spend = jsonObject.getString("product_info_collect_sale_spend");
                    String[] product_info_collect_sale_spendArray = getStringArray(product_info_collect_sale_spend);
                    batchInsertDB(product_info_collect_sale_spendArray);

                    String customer_level = jsonObject.getString("customer_level");
                    String[] customer_levelArray = getStringArray(customer_level);
                    batchInsertDB(customer_levelArray);

                    String task_ba_item = jsonObject.getString("task_ba_item");
                    String[] task_ba_itemArray = getStringArray(task_ba_item);
                    batchInsertDB(task_ba_itemArray);

                    String province = jsonObject.getString("province");
                    String[] provinceArray = getStringArray(province);
                    batchInsertDB(provinceArray);

                    String city = jsonObject.getString("city");
                    String[] cityArray = getStringArray(city);
                    batchInsertDB(cityArray);

                    String city_zone = jsonObject.getString("city_zone");
                    String[] city_zoneArray = getStringArray(city_zone);
                    batchInsertDB(city_zoneArray);
                    String purchase_order = jsonObject.getString("purchase_order");
                    String[] purchaseOrderArray = getStringArray(purchase_order);
                    batchInsertDB(purchaseOrderArray);

                    String commodity = jsonObject.getString("commodity");
                    String[] commodityArray = getStringArray(commodity);
                    batchInsertDB(commodityArray);

                    String commodity_category = jsonObject.getString("commodity_category");
                    String[] commodityCategoryArray = getStringArray(commodity_category);
                    batchInsertDB(commodityCategoryArray);

                    String commodity_type = jsonObject.getString("commodity_type");
                    String[] commodityTypeArray = getStringArray(commodity_type);
                    batchInsertDB(commodityTypeArray);

                    String product_shelves_tag = jsonObject.getString("product_shelves_tag");
                    String[] product_shelves_tagArray = getStringArray(product_shelves_tag);
                    batchInsertDB(product_shelves_tagArray);

                    String channel_store_category = jsonObject.getString("channel_store_category");
                    String[] channel_store_categoryArray = getStringArray(channel_store_category);
                    batchInsertDB(channel_store_categoryArray);
                    // Only this last batch is written to the database log in this method.
                    LogUtils.DBLog(DateUtils.getDateTime(),channel_store_category);
                } catch (Exception e){
                    DebugUtil.c(e);
                }

            } else {
                DebugUtil.d("error msg = " + StatusCode);
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Clears the dispatch group of tables, then runs the SQL batches for dispatch and its related
     * lookup and survey keys through insertDBCont, one transaction each. The returned counts are
     * not used here. A JSON failure outside the inner block is also written to the other-events
     * log, labelled with this method's name.
     */
    public void parserDispatchAppointmentList(Context context, String JsonString){
        mContext = context;

        try{
            JSONObject jsonObject = new JSONObject(JsonString);

            int StatusCode = jsonObject.getInt("status_code");

            if(StatusCode == 0){
                DBActions.clearTaskTables(DBActions.TYPE_DISPATCH);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // status_msg is read after the tables are cleared. If it is missing, the outer
                // catch logs it and the dispatch tables stay empty.
                String string_StatusMsg = jsonObject.getString("status_msg");
                jsonObject = dataObject;
                DebugUtil.d(jsonObject.toString());
                // A missing key here is caught and logged, and the keys after it are skipped.
                try {
                    insertDBCont(jsonObject.getString("dispatch"));
                    insertDBCont(jsonObject.getString("malfunction_type"));
                    insertDBCont(jsonObject.getString("service_type"));
                    insertDBCont(jsonObject.getString("dispatch_attribute"));
                    insertDBCont(jsonObject.getString("dispatch_wage"));
                    insertDBCont(jsonObject.getString("appointment_survey"));
                    insertDBCont(jsonObject.getString("appointment_survey_degree"));
                    insertDBCont(jsonObject.getString("appointment_survey_question"));
                    insertDBCont(jsonObject.getString("appointment_survey_question_options"));
                }catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        }catch (JSONException e){
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(),"parserDispatchAppointmentList error code = " + e.toString());
        }
    }

    /**
     * Clears the dispatch component table group and runs the single component batch. An error in
     * the batch key is caught and logged inside; a failure to parse the envelope reaches the outer
     * catch and the other-events log.
     */
    public void parserDispatchComponentList(Context context, String JsonString){
        mContext = context;
        try{
            JSONObject jsonObject = new JSONObject(JsonString);
            int StatusCode = jsonObject.getInt("status_code");
            if(StatusCode == 0){
                DBActions.clearTaskTables(DBActions.TYPE_DISPATCHCOMPONENT);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String string_StatusMsg = jsonObject.getString("status_msg");
                jsonObject = dataObject;
                DebugUtil.d(jsonObject.toString());
                try{
                    insertDBCont(jsonObject.getString("component"));
                }catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        }catch (JSONException e){
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(),"parserDispatchComponentList error code = " + e.toString());
        }
    }

    /**
     * Clears the dispatch store and machine group, then runs the dispatch_store batch and then the
     * machine batch. If dispatch_store is missing, the machine batch is skipped as well.
     */
    public void parserDispatchBlankSheetDataList(Context context, String JsonString){
        mContext = context;
        try{
            JSONObject jsonObject = new JSONObject(JsonString);
            int StatusCode = jsonObject.getInt("status_code");
            if(StatusCode == 0){
                DBActions.clearTaskTables(DBActions.TYPE_DISPATCHMACHINEANDSTORE);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String string_StatusMsg = jsonObject.getString("status_msg");
                jsonObject = dataObject;
                DebugUtil.d(jsonObject.toString());
                try{
                    insertDBCont(jsonObject.getString("dispatch_store"));
                    insertDBCont(jsonObject.getString("machine"));
                }catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        }catch (JSONException e){
            DebugUtil.c(e);
            LogUtils.OTHERLog(DateUtils.getDateTime(),"parserDispatchBlankSheetDataList error code = " + e.toString());
        }
    }

    /**
     * Clears the push message tables and loads push_category, push_history and push_file batches
     * in that order. It returns the statement count that insertDBCont reports for push_history.
     */
    public int parserPushList(Context context, String JsonString){
        mContext = context;
        // Stays 0 when the status is non-zero, when parsing fails, or when reading push_category
        // throws before push_history is reached.
        int cnt = 0;
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            int StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                DBActions.clearTaskTables(DBActions.TYPE_PUSHMSG);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String string_StatusMsg = jsonObject.getString("status_msg");
                jsonObject = dataObject;
                DebugUtil.d(jsonObject.toString());
                try {
                    insertDBCont(jsonObject.getString("push_category"));
                    // The count comes from splitting the push_history string. It is taken whether
                    // or not that batch committed, so callers get the number of statements
                    // received, not the number saved.
                    cnt = insertDBCont(jsonObject.getString("push_history"));
                    insertDBCont(jsonObject.getString("push_file"));
                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
        return cnt;
    }

    /**
     * Clears the order tables and loads the product_order batch before product_order_detail. If
     * product_order is missing, the detail batch is skipped and the cleared tables stay empty.
     */
    public void parserOrderList(Context context, String JsonString){
        mContext = context;
        try{
            JSONObject jsonObject = new JSONObject(JsonString);
            int StatusCode = jsonObject.getInt("status_code");

            if(StatusCode == 0){
                DBActions.clearTaskTables(DBActions.TYPE_ORDER);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String string_StatusMsg = jsonObject.getString("status_msg");
                jsonObject = dataObject;
                DebugUtil.d(jsonObject.toString());
                try{
                    insertDBCont(jsonObject.getString("product_order"));
                    insertDBCont(jsonObject.getString("product_order_detail"));
                }catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        }catch (JSONException e){
            DebugUtil.c(e);
        }
    }

    /**
     * Clears the opportunity tables and loads six batches: opportunity, its records and record
     * details, then status, status reason and model. A missing key stops the remaining ones.
     */
    public void parserOpportunityList(Context context, String JsonString){
        mContext = context;
        try{
            JSONObject jsonObject = new JSONObject(JsonString);
            int StatusCode = jsonObject.getInt("status_code");

            if(StatusCode == 0){
                DBActions.clearTaskTables(DBActions.TYPE_OPP);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String string_StatusMsg = jsonObject.getString("status_msg");
                jsonObject = dataObject;
                DebugUtil.d(jsonObject.toString());
                try{
                    insertDBCont(jsonObject.getString("opportunity"));
                    insertDBCont(jsonObject.getString("opportunity_record"));
                    insertDBCont(jsonObject.getString("opportunity_record_detail"));
                    insertDBCont(jsonObject.getString("opportunity_status"));
                    insertDBCont(jsonObject.getString("opportunity_status_reason"));
                    insertDBCont(jsonObject.getString("opportunity_model"));
                }catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        }catch (JSONException e){
            DebugUtil.c(e);
        }
    }

    /**
     * Adds orders and order details from JSON row objects instead of SQL strings, without clearing
     * anything. Each row is built field by field and saved on its own, so one malformed row is
     * logged and skipped while the rest are still stored.
     */
    public void parserOrderTimestampList(Context context, String JsonString){
        mContext = context;

        try{
            JSONObject j = new JSONObject(JsonString);
            int StatusCode = j.getInt("status_code");
            if (StatusCode == 0) {
                JSONObject jsonObject = j.getJSONObject("data");
                DebugUtil.d(jsonObject.toString());
                try{
                    JSONArray product_order = jsonObject.getJSONArray("product_order");
                    for(int i = 0; i < product_order.length(); i++){
                        // Every field is read with getInt or getString, which throw when a field
                        // is absent. The whole row is then dropped, and the loop continues with
                        // the next one.
                        try{
                            product_order _product_order = new product_order();
                            JSONObject product_orderObject = product_order.getJSONObject(i);
                            int product_order_id = product_orderObject.getInt("product_order_id");
                            String product_order_code = product_orderObject.getString("product_order_code");
                            int user_id = product_orderObject.getInt("user_id");
                            int ch_id = product_orderObject.getInt("ch_id");
                            int ch_store_id = product_orderObject.getInt("ch_store_id");
                            int cust_id = product_orderObject.getInt("cust_id");
                            int order_status = product_orderObject.getInt("product_order_status");
                            int order_is_del = product_orderObject.getInt("product_order_is_del");
                            String order_created_date = product_orderObject.getString("product_order_created_date");
                            int order_created_user = product_orderObject.getInt("product_order_created_user");
                            String order_edited_date = product_orderObject.getString("product_order_edited_date");
                            int order_edited_user = product_orderObject.getInt("product_order_edited_user");
                            int order_return_user_id = product_orderObject.getInt("product_order_return_user_id");
                            String order_memo = product_orderObject.getString("product_order_memo");
                            String order_return_date = product_orderObject.getString("product_order_return_date");
                            String order_receipt_date = product_orderObject.getString("product_order_receipt_date");

                            _product_order.setProduct_order_id(product_order_id);
                            _product_order.setProduct_order_code(product_order_code);
                            _product_order.setUser_id(user_id);
                            _product_order.setCh_id(ch_id);
                            _product_order.setCh_store_id(ch_store_id);
                            _product_order.setCust_id(cust_id);
                            _product_order.setProduct_order_status(order_status);
                            _product_order.setProduct_order_is_del(order_is_del);
                            _product_order.setProduct_order_created_date(order_created_date);
                            _product_order.setProduct_order_created_user(order_created_user);
                            _product_order.setProduct_order_edited_date(order_edited_date);
                            _product_order.setProduct_order_edited_user(order_edited_user);
                            _product_order.setProduct_order_return_user_id(order_return_user_id);
                            _product_order.setProduct_order_memo(order_memo);
                            _product_order.setProduct_order_return_date(order_return_date);
                            _product_order.setProduct_order_receipt_date(order_receipt_date);
                            // save inserts a new row. Unlike push files and opportunities, there
                            // is no lookup by product_order_id first.
                            _product_order.save();
                        } catch (Exception e){
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                    // If the product_order_detail array is absent, the outer catch logs it after
                    // the orders have already been saved.
                    JSONArray product_order_detail = jsonObject.getJSONArray("product_order_detail");
                    for(int i = 0; i < product_order_detail.length(); i++){
                        try{
                            product_order_detail _product_order_detail = new product_order_detail();
                            JSONObject product_order_detailObject = product_order_detail.getJSONObject(i);
                            int product_order_detail_id = product_order_detailObject.getInt("product_order_detail_id");
                            int product_order_id = product_order_detailObject.getInt("product_order_id");
                            int product_id = product_order_detailObject.getInt("product_id");
                            int detail_num = product_order_detailObject.getInt("product_order_detail_num");
                            // The price is read as a double and boxed, because the setter takes a
                            // Double.
                            Double detail_price = product_order_detailObject.getDouble("product_order_detail_price");
                            String detail_expiration = product_order_detailObject.getString("product_order_detail_expiration");
                            int promotion_id = product_order_detailObject.getInt("promotion_id");
                            int detail_type = product_order_detailObject.getInt("product_order_detail_type");
                            int detail_subid = product_order_detailObject.getInt("product_order_detail_subid");
                            int detail_is_del = product_order_detailObject.getInt("product_order_detail_is_del");
                            String detail_created_date = product_order_detailObject.getString("product_order_detail_created_date");
                            int detail_created_user = product_order_detailObject.getInt("product_order_detail_created_user");
                            String detail_edited_date = product_order_detailObject.getString("product_order_detail_edited_date");
                            int detail_edited_user = product_order_detailObject.getInt("product_order_detail_edited_user");

                            _product_order_detail.setProduct_order_detail_id(product_order_detail_id);
                            _product_order_detail.setProduct_order_id(product_order_id);
                            _product_order_detail.setProduct_id(product_id);
                            _product_order_detail.setProduct_order_detail_num(detail_num);
                            _product_order_detail.setProduct_order_detail_price(detail_price);
                            _product_order_detail.setProduct_order_detail_expiration(detail_expiration);
                            _product_order_detail.setPromotion_id(promotion_id);
                            _product_order_detail.setProduct_order_detail_type(detail_type);
                            _product_order_detail.setProduct_order_detail_subid(detail_subid);
                            _product_order_detail.setProduct_order_detail_is_del(detail_is_del);
                            _product_order_detail.setProduct_order_detail_created_date(detail_created_date);
                            _product_order_detail.setProduct_order_detail_created_user(detail_created_user);
                            _product_order_detail.setProduct_order_detail_edited_date(detail_edited_date);
                            _product_order_detail.setProduct_order_detail_edited_user(detail_edited_user);
                            _product_order_detail.save();
                        } catch (Exception e){
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                } catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Clears the product group, logs status_msg, and runs the product_instock SQL batch through
     * insertDB. A missing product_instock key is caught and logged, and leaves the product tables
     * empty.
     */
    public void parserProductInstoc(Context context, String JsonString){
        mContext = context;
        try{
            JSONObject j = new JSONObject(JsonString);

            int StatusCode = j.getInt("status_code");

            String StatusMsg = "";

            if (StatusCode == 0) {
                // 清空原本資料
                DBActions.clearTaskTables(DBActions.TYPE_PRODUCT);
                // data is read only after the clear, so a response without data still empties the
                // product tables.
                JSONObject jsonObject = j.getJSONObject("data");

                StatusMsg = j.getString("status_msg");
                DebugUtil.d(StatusMsg);
                try {
                    insertDB(jsonObject.getString("product_instock"));
                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            } else {
                if(StatusCode == 0){
                    DebugUtil.d("error msg = " + StatusCode);
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Applies push categories, push history and push files from JSON row objects without clearing
     * any table, and returns the number of push_history entries in the response. Categories and
     * history rows are always inserted. Files are updated in place when their push_file_id already
     * exists.
     */
    public int parserPushTimestampList(Context context, String JsonString){
        mContext = context;

        // Remains 0 when the status is non-zero, when the envelope fails to parse, or when the
        // push_category array is absent, because that failure comes before the history length is
        // read.
        int size = 0;
        try {
            JSONObject j = new JSONObject(JsonString);

            int StatusCode = j.getInt("status_code");
            if (StatusCode == 0) {
                JSONObject jsonObject = j.getJSONObject("data");
                DebugUtil.d(jsonObject.toString());
                try {
                    JSONArray push_category = jsonObject.getJSONArray("push_category");
                    for(int i = 0; i < push_category.length(); i++){
                        try {
                            JSONObject push_categoryObject = push_category.getJSONObject(i);
                            int push_cat_id = push_categoryObject.getInt("push_cat_id");
                            String push_cat_name = push_categoryObject.getString("push_cat_name");
                            int push_cat_is_del = push_categoryObject.getInt("push_cat_is_del");
                            String push_cat_created_date = push_categoryObject.getString("push_cat_created_date");
                            int push_cat_created_user = push_categoryObject.getInt("push_cat_created_user");
                            String push_cat_edited_date = push_categoryObject.getString("push_cat_edited_date");
                            int push_cat_edited_user = push_categoryObject.getInt("push_cat_edited_user");

                            push_category _push_category = new push_category();
                            _push_category.setPush_cat_id(push_cat_id);
                            _push_category.setPush_cat_name(push_cat_name);
                            _push_category.setPush_cat_is_del(push_cat_is_del);
                            _push_category.setPush_cat_created_date(push_cat_created_date);
                            _push_category.setPush_cat_created_user(push_cat_created_user);
                            _push_category.setPush_cat_edited_date(push_cat_edited_date);
                            _push_category.setPush_cat_edited_user(push_cat_edited_user);
                            _push_category.save();
                        } catch (Exception e) {
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                    JSONArray push_history = jsonObject.getJSONArray("push_history");
                    // Taken from the array length before the loop, so rows that later fail to save
                    // are still counted. For example, five entries with one missing a field return
                    // 5 while saving 4.
                    size = push_history.length();
                    for(int j1 = 0; j1 < push_history.length(); j1++){
                        try {
                            JSONObject push_historyObject = push_history.getJSONObject(j1);
                            int push_hist_id = push_historyObject.getInt("push_hist_id");
                            int push_cat_id = push_historyObject.getInt("push_cat_id");
                            String push_msg_content = push_historyObject.getString("push_msg_content");
                            String push_msg_description = push_historyObject.getString("push_msg_description");
                            String push_msg_send_date = push_historyObject.getString("push_msg_send_date");
                            int push_hist_is_del = push_historyObject.getInt("push_hist_is_del");
                            String push_hist_created_date = push_historyObject.getString("push_hist_created_date");
                            int push_hist_created_user = push_historyObject.getInt("push_hist_created_user");
                            String push_hist_edited_date = push_historyObject.getString("push_hist_edited_date");
                            int push_hist_edited_user = push_historyObject.getInt("push_hist_edited_user");
                            String customer_business_card_id = "";
                            // customer_business_card_id is optional. When it is absent, the setter
                            // is never called and the saved row keeps the entity's default for
                            // that column.
                            if(push_historyObject.has("customer_business_card_id")){
                                customer_business_card_id = push_historyObject.getString("customer_business_card_id");
                            }

                            push_history _push_history = new push_history();
                            _push_history.setPush_hist_id(push_hist_id);
                            _push_history.setPush_cat_id(push_cat_id);
                            _push_history.setPush_msg_content(push_msg_content);
                            _push_history.setPush_msg_description(push_msg_description);
                            _push_history.setPush_msg_send_date(push_msg_send_date);
                            _push_history.setPush_hist_is_del(push_hist_is_del);
                            _push_history.setPush_hist_created_date(push_hist_created_date);
                            _push_history.setPush_hist_created_user(push_hist_created_user);
                            _push_history.setPush_hist_edited_date(push_hist_edited_date);
                            _push_history.setPush_hist_edited_user(push_hist_edited_user);
                            if(push_historyObject.has("customer_business_card_id")){
                                _push_history.setCustomer_business_card_id(customer_business_card_id);
                            }
                            _push_history.save();
                        } catch (Exception e) {
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                    JSONArray push_file = jsonObject.getJSONArray("push_file");
                    DebugUtil.d("get push_file = " + push_file.toString());
                    for(int i = 0; i < push_file.length(); i++){
                        try {
                            JSONObject push_fileObject = push_file.getJSONObject(i);
                            int push_file_id = push_fileObject.getInt("push_file_id");
                            int push_hist_id = push_fileObject.getInt("push_hist_id");
                            String push_file_name = push_fileObject.getString("push_file_name");
                            String push_file_real_name = push_fileObject.getString("push_file_real_name");
                            String push_file_ext = push_fileObject.getString("push_file_ext");
                            String push_file_year = push_fileObject.getString("push_file_year");
                            String push_file_month = push_fileObject.getString("push_file_month");
                            int push_file_is_del = push_fileObject.getInt("push_file_is_del");
                            String push_file_created_date = push_fileObject.getString("push_file_created_date");
                            int push_file_created_user = push_fileObject.getInt("push_file_created_user");
                            String push_file_edited_date = push_fileObject.getString("push_file_edited_date");
                            int push_file_edited_user = push_fileObject.getInt("push_file_edited_user");
                            String push_file_url = push_fileObject.getString("push_file_url");



                            // Looks up any existing row with this push_file_id. The id is an int,
                            // joined directly into the where text.
                            List<push_file> pushfiles = DataSupport.where("push_file_id = " + push_file_id).find(push_file.class);
                            push_file _push_file = new push_file();
                            _push_file.setPush_hist_id(push_hist_id);
                            _push_file.setPush_file_name(push_file_name);
                            _push_file.setPush_file_real_name(push_file_real_name);
                            _push_file.setPush_file_ext(push_file_ext);
                            _push_file.setPush_file_year(push_file_year);
                            _push_file.setPush_file_month(push_file_month);
                            _push_file.setPush_file_is_del(push_file_is_del);
                            _push_file.setPush_file_created_date(push_file_created_date);
                            _push_file.setPush_file_created_user(push_file_created_user);
                            _push_file.setPush_file_edited_date(push_file_edited_date);
                            _push_file.setPush_file_edited_user(push_file_edited_user);
                            _push_file.setPush_file_url(push_file_url);
                            // An existing id is updated through updateAll with the fields set
                            // above. The id itself is set only for a new row, which is then
                            // inserted with save.
                            if(pushfiles.size() > 0){
                                _push_file.updateAll("push_file_id = " + push_file_id);
                            }else{
                                _push_file.setPush_file_id(push_file_id);
                                _push_file.save();
                            }
                        } catch (Exception e) {
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                } catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
        return size;
    }

    /**
     * Always returns a VersionDataItem. On a non-zero status it is a fresh item; on any failure it
     * holds only the fields filled before the failure. As side effects, it writes the company
     * switches, feature settings and dashboard JSON into CompanyConfig.
     */
    public VersionDataItem parserGetVersionData(Context context, String JsonString) {
        mContext = context;
        // The CompanyConfig is built from the context first; parserSwitch and parserSetting build
        // their own from the same mContext.
        CompanyConfig companyConfig = new CompanyConfig(mContext);

        VersionDataItem item = new VersionDataItem();


        int StatusCode = 1;

        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            StatusCode = jsonObject.getInt("status_code");
            if (StatusCode == 0) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                item.StatusMsg = jsonObject.getString("status_msg");
                // status_code is stored in its string form, so a successful response leaves "0" in
                // the item.
                item.StatusCode = jsonObject.getString("status_code");
                jsonObject = dataObject;

                // about, myAccount, com_style, com_config and com_feature_setting are all fetched
                // before any config is written. If any one of them is missing, nothing reaches
                // CompanyConfig.
                JSONObject aboutObject = jsonObject.getJSONObject("about");
                item.Ver = jsonObject.getString("ver");
                JSONObject userObject = jsonObject.getJSONObject("myAccount");
                JSONObject comStyleObject = jsonObject.getJSONObject("com_style");
                // The style colour object is stored as its JSON text, not as parsed values.
                item.ComStyleColor = comStyleObject.getJSONObject("com_style_color").toString();
                JSONObject comConfigObject = jsonObject.getJSONObject("com_config");
                JSONObject comFeatureSettingObject = jsonObject.getJSONObject("com_feature_setting");

                // Switches and then settings are written before com_dashBoard is read. If
                // com_dashBoard is missing, the config is already updated, but the about and
                // account fields of the item stay unset.
                parserSwitch(mContext, comConfigObject);
                parserSetting(mContext, comFeatureSettingObject);


                JSONObject comDashBoardObject = jsonObject.getJSONObject("com_dashBoard");
                // The dashboard object is stored as raw JSON text under the key com_dashBoard.
                companyConfig.setConfig("com_dashBoard", comDashBoardObject.toString());

                item.SoftwareInfo = aboutObject.getString("softwareInfo");
                item.Privacy = aboutObject.getString("privacy");
                item.ServiceProv = aboutObject.getString("serviceProv");

                item.ComlvlNum = userObject.getString("com_lvl_num");
                item.ComlvlName = userObject.getString("com_lvl_name");
                item.ComlvlDeadline = userObject.getString("com_deadline");
                item.ComlvlUrl = userObject.getString("com_lvl_url");

            }
        } catch (Throwable ex) {

        }
        return item;
    }

    /**
     * Applies opportunities, then records, then record details, without clearing any table. Each
     * row is matched by its own id and is updated when it exists or inserted otherwise. A missing
     * array stops the arrays after it, but a malformed row only skips that row.
     */
    public void parserOppTimestampList(Context context, String JsonString){
        mContext = context;
        try{
            JSONObject j = new JSONObject(JsonString);
            int StatusCode = j.getInt("status_code");
            if (StatusCode == 0) {
                JSONObject jsonObject = j.getJSONObject("data");
                DebugUtil.d(jsonObject.toString());
                try{
                    JSONArray opportunity = jsonObject.getJSONArray("opportunity");
                    for (int i = 0; i < opportunity.length(); i++){
                        try{
                            JSONObject opportunityObject = opportunity.getJSONObject(i);
                            int opportunity_id = opportunityObject.getInt("opportunity_id");
                            int opportunity_is_del = opportunityObject.getInt("opportunity_is_del");
                            int opportunity_created_user = opportunityObject.getInt("opportunity_created_user");
                            String opportunity_created_date = opportunityObject.getString("opportunity_created_date");
                            int opportunity_edited_user = opportunityObject.getInt("opportunity_edited_user");
                            String opportunity_edited_date = opportunityObject.getString("opportunity_edited_date");

                            // The lookup decides between update and insert. The int id is joined
                            // straight into the where text.
                            List<opportunity> _o = DataSupport.where("opportunity_id = " + opportunity_id).find(opportunity.class);
                            opportunity _opportunity = new opportunity();
                            _opportunity.setOpportunity_id(opportunity_id);
                            _opportunity.setOpportunity_is_del(opportunity_is_del);
                            _opportunity.setOpportunity_created_user(opportunity_created_user);
                            _opportunity.setOpportunity_created_date(opportunity_created_date);
                            _opportunity.setOpportunity_edited_user(opportunity_edited_user);
                            _opportunity.setOpportunity_edited_date(opportunity_edited_date);

                            opportunity_record _opportunity_record = new opportunity_record();

                            // An existing opportunity is updated through updateAll on its id; a
                            // new one is inserted with save.
                            if(_o.size() > 0){
                                _opportunity.updateAll("opportunity_id = " + opportunity_id);
                                _opportunity_record.updateAll("opportunity_id = " + opportunity_id);
                            }else{
                                _opportunity.save();
                            }
                        } catch (Exception e){
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                    JSONArray opportunity_record = jsonObject.getJSONArray("opportunity_record");
                    for (int i = 0; i < opportunity_record.length(); i++){
                        try{
                            JSONObject opportunity_recordObject = opportunity_record.getJSONObject(i);
                            int opportunity_record_id = opportunity_recordObject.getInt("opportunity_record_id");

                            String opportunity_record_name = opportunity_recordObject.getString("opportunity_record_name");
                            int opportunity_total_price = opportunity_recordObject.getInt("opportunity_total_price");
                            int opportunity_id = opportunity_recordObject.getInt("opportunity_id");
                            int cust_id = opportunity_recordObject.getInt("cust_id");
                            int user_id = opportunity_recordObject.getInt("user_id");
                            int project_id = opportunity_recordObject.getInt("project_id");
                            int opportunity_status_reason_id = opportunity_recordObject.getInt("opportunity_status_reason_id");
                            String opportunity_record_start_date = opportunity_recordObject.getString("opportunity_record_start_date");
                            String opportunity_record_created_date = opportunity_recordObject.getString("opportunity_record_created_date");
                            int opportunity_record_created_user = opportunity_recordObject.getInt("opportunity_record_created_user");
                            String opportunity_record_edited_date = opportunity_recordObject.getString("opportunity_record_edited_date");
                            int opportunity_record_edited_user = opportunity_recordObject.getInt("opportunity_record_edited_user");
                            String opportunity_record_deal_year = opportunity_recordObject.getString("opportunity_record_deal_year");
                            String opportunity_record_deal_month = opportunity_recordObject.getString("opportunity_record_deal_month");

                            // Record rows follow the same rule, keyed on opportunity_record_id.
                            // The id is set before both branches.
                            List<opportunity_record> _o = DataSupport.where("opportunity_record_id = " + opportunity_record_id).find(opportunity_record.class);
                            opportunity_record _or = new opportunity_record();
                            _or.setOpportunity_record_id(opportunity_record_id);

                            _or.setOpportunity_record_name(opportunity_record_name);
                            _or.setOpportunity_total_price(opportunity_total_price);
                            _or.setOpportunity_id(opportunity_id);
                            _or.setCust_id(cust_id);
                            _or.setUser_id(user_id);
                            _or.setProject_id(project_id);
                            _or.setOpportunity_status_reason_id(opportunity_status_reason_id);
                            _or.setOpportunity_record_start_date(opportunity_record_start_date);
                            _or.setOpportunity_record_created_date(opportunity_record_created_date);
                            _or.setOpportunity_record_created_user(opportunity_record_created_user);
                            _or.setOpportunity_record_edited_date(opportunity_record_edited_date);
                            _or.setOpportunity_record_edited_user(opportunity_record_edited_user);
                            _or.setOpportunity_record_deal_year(opportunity_record_deal_year);
                            _or.setOpportunity_record_deal_month(opportunity_record_deal_month);

                            opportunity_record_detail _opportunity_record_detail = new opportunity_record_detail();
                            if(_o.size() > 0){
                                _or.updateAll("opportunity_record_id = " + opportunity_record_id);
                                _opportunity_record_detail.updateAll("opportunity_record_id = " + opportunity_record_id);
                            }else{
                                _or.save();
                            }
                        } catch (Exception e){
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                    JSONArray opportunity_record_detail = jsonObject.getJSONArray("opportunity_record_detail");
                    for(int i = 0; i < opportunity_record_detail.length(); i++){
                        try{
                            JSONObject recordObject = opportunity_record_detail.getJSONObject(i);
                            int opportunity_record_detail_id = recordObject.getInt("opportunity_record_detail_id");
                            int opportunity_record_id = recordObject.getInt("opportunity_record_id");
                            int opportunity_model_id = recordObject.getInt("opportunity_model_id");
                            int opportunity_model_price = recordObject.getInt("opportunity_model_price");
                            int opportunity_model_num = recordObject.getInt("opportunity_model_num");
                            int opportunity_model_total = recordObject.getInt("opportunity_model_total");

                            // Detail rows are upserted by opportunity_record_detail_id in the same
                            // way as opportunities.
                            List<opportunity_record_detail> _detail = DataSupport.where("opportunity_record_detail_id = " + opportunity_record_detail_id).find(opportunity_record_detail.class);
                            opportunity_record_detail detail = new opportunity_record_detail();
                            detail.setOpportunity_record_detail_id(opportunity_record_detail_id);
                            detail.setOpportunity_record_id(opportunity_record_id);
                            detail.setOpportunity_model_id(opportunity_model_id);
                            detail.setOpportunity_model_price(opportunity_model_price);
                            detail.setOpportunity_model_num(opportunity_model_num);
                            detail.setOpportunity_model_total(opportunity_model_total);
                            if(_detail.size() > 0){
                                detail.updateAll("opportunity_record_detail_id = " + opportunity_record_detail_id);
                            }else{
                                detail.save();
                            }
                        } catch (Exception e){
                            DebugUtil.d("json error = " + e.getMessage());
                            DebugUtil.c(e);
                        }
                    }
                } catch (Exception e){
                    DebugUtil.c(e);
                }
            }
        } catch (JSONException e) {
            DebugUtil.c(e);
        }
    }

    /**
     * Copies every company switch from com_config into CompanyConfig under the same key name. Ints
     * are read with chkJson, where a missing key gives 0, and text values with chkJson2, where a
     * missing key gives "0". Since every read is guarded, a payload missing some keys still writes
     * all of them, with those defaults.
     */
    public void parserSwitch(Context context, JSONObject comConfigObject){
        mContext = context;
        CompanyConfig companyConfig = new CompanyConfig(mContext);

        int com_task_switch = chkJson(comConfigObject, "com_task_switch");
        int com_new_task_switch = chkJson(comConfigObject, "com_new_task_switch");
        int com_check_task_switch = chkJson(comConfigObject, "com_check_task_switch");
        int com_sync_data_switch = chkJson(comConfigObject, "com_sync_data_switch");
        int com_my_account_switch = chkJson(comConfigObject, "com_my_account_switch");
        int com_new_customer_switch = chkJson(comConfigObject, "com_new_customer_switch");
        int com_daily_report_switch = chkJson(comConfigObject, "com_daily_report_switch");
        int com_ebook_switch = chkJson(comConfigObject, "com_ebook_switch");
        int com_push_center_switch = chkJson(comConfigObject, "com_push_center_switch");
        int com_order_switch = chkJson(comConfigObject, "com_order_switch");
        int com_order_info_switch = chkJson(comConfigObject, "com_order_info_switch");
        int com_about_salesking_switch = chkJson(comConfigObject, "com_about_salesking_switch");
        // The GPS switch is kept as text, so whatever the server sends is stored unchanged.
        String com_gps_switch = chkJson2(comConfigObject, "com_gps_switch");
        int com_user_lvl_switch = chkJson(comConfigObject, "com_user_lvl_switch");
        int com_support_switch = chkJson(comConfigObject, "com_support_switch");
        int com_process_switch = chkJson(comConfigObject, "com_process_switch");
        int com_edit_task_switch = chkJson(comConfigObject, "com_edit_task_switch");
        int com_store_show_all_switch = chkJson(comConfigObject, "com_store_show_all_switch");
        int com_new_task_limit_switch = chkJson(comConfigObject, "com_new_task_limit_switch");
        // The search distance is stored as text as well, defaulting to "0" when absent.
        String com_search_km = chkJson2(comConfigObject, "com_search_km");
        int com_project_switch = chkJson(comConfigObject, "com_project_switch");
        int com_vendor_switch = chkJson(comConfigObject, "com_vendor_switch");
        int com_country_switch = chkJson(comConfigObject, "com_country_switch");
        int com_info_collect_switch = chkJson(comConfigObject, "com_info_collect_switch");
        int com_product_info_switch = chkJson(comConfigObject, "com_product_info_switch");
        int com_product_identity_switch = chkJson(comConfigObject, "com_product_identity_switch" );
        int com_route_switch = chkJson(comConfigObject, "com_route_switch");
        int com_info_collect_competitor_switch = chkJson(comConfigObject, "com_info_collect_competitor_switch");
        int com_tag_switch = chkJson(comConfigObject, "com_tag_switch");
        int com_task_remark_switch = chkJson(comConfigObject, "com_task_remark_switch");
        // The required-matter setting is stored as raw text.
        String com_task_matter_required = chkJson2(comConfigObject, "com_task_matter_required");
        int com_instant_reply_switch = chkJson(comConfigObject, "com_instant_reply_switch");
        int com_work_switch = chkJson(comConfigObject, "com_work_switch");
        int com_apply_form_switch = chkJson(comConfigObject, "com_apply_form_switch");
        int com_hour_report_switch = chkJson(comConfigObject, "com_hour_report_switch");
        int com_task_start_time = chkJson(comConfigObject, "com_task_start_time");
        int com_task_end_time = chkJson(comConfigObject, "com_task_end_time");
        int com_bsns_trip_switch = chkJson(comConfigObject, "com_bsns_trip_switch");
        int com_distribution_switch = chkJson(comConfigObject, "com_distribution_switch");
        int com_back_end_link_switch = chkJson(comConfigObject, "com_back_end_link_switch");
        int com_report_month_store_switch = chkJson(comConfigObject, "com_report_month_store_switch");
        int com_display_survey_report_switch = chkJson(comConfigObject, "com_display_survey_report_switch");
        int com_avm_open_select_switch = chkJson(comConfigObject, "com_avm_open_select_switch");
        int com_avm_status_switch = chkJson(comConfigObject, "com_avm_status_switch");
        int com_auto_leave_checkin = chkJson(comConfigObject, "com_auto_leave_checkin");
        int com_photo_quality_compression_switch = chkJson(comConfigObject, "com_photo_quality_compression_switch");
        int com_force_checkin_in_area_switch = chkJson(comConfigObject, "com_force_checkin_in_area_switch");
        int com_add_task_prompt_switch = chkJson(comConfigObject, "com_add_task_prompt_switch");
        int com_nearby_customer_switch = chkJson(comConfigObject, "com_nearby_customer_switch");
        int com_default_checkin_type = chkJson(comConfigObject, "com_default_checkin_type");
        int com_task_conflict_switch = chkJson(comConfigObject, "com_task_conflict_switch");
        int com_product_order_switch = chkJson(comConfigObject, "com_product_order_switch");
        int com_custom_area_switch = chkJson(comConfigObject, "com_custom_area_switch");
        int com_custom_phone_prompt_switch = chkJson(comConfigObject, "com_custom_phone_prompt_switch");
        int com_leave_checkin_message_show = chkJson(comConfigObject, "com_leave_checkin_message_show");
        int com_product_order_option_switch = chkJson(comConfigObject, "com_product_order_option_switch");
        int com_order_validity_period_show = chkJson(comConfigObject, "com_order_validity_period_show");
        int com_address_show_switch = chkJson(comConfigObject, "com_address_show_switch");
        int com_task_title_open_select_switch = chkJson(comConfigObject, "com_task_title_open_select_switch");
        int com_default_ch_id = chkJson(comConfigObject, "com_default_ch_id");
        int com_default_ch_store_id = chkJson(comConfigObject, "com_default_ch_store_id");
        int com_default_cust_id = chkJson(comConfigObject, "com_default_cust_id");
        int com_app_timestamp_switch = chkJson(comConfigObject, "com_app_timestamp_switch");
        int com_task_avm_multiple_choice_switch = chkJson(comConfigObject, "com_task_avm_multiple_choice_switch");
        int com_task_avm_expand_switch  = chkJson(comConfigObject, "com_task_avm_expand_switch");
        int com_task_title_switch  = chkJson(comConfigObject, "com_task_title_switch");
        // Unlike the other switches, this one defaults to 1 when the key is missing.
        int com_visit_reply_title_switch  = chkJson(comConfigObject, "com_visit_reply_title_switch", 1);
        int com_add_task_tag_required_switch  = chkJson(comConfigObject, "com_add_task_tag_required_switch");
        // Modulo 7 folds the start day into a week index. For example, 9 gives 2, 7 gives 0, and a
        // missing key gives 0. A negative input stays negative in Java, so -1 is stored as -1.
        int com_calendar_start_day  = (chkJson(comConfigObject, "com_calendar_start_day")%7);
        int com_future_task_switch = chkJson(comConfigObject, "com_future_task_switch");
        int com_product_auto_price_switch = chkJson(comConfigObject, "com_product_auto_price_switch");
        int com_task_stop_switch = chkJson(comConfigObject, "com_task_stop_switch");
        int com_finish_task_auto_leave_checkin_switch = chkJson(comConfigObject, "com_finish_task_auto_leave_checkin_switch");
        int com_task_imgs_switch = chkJson(comConfigObject,"com_task_imgs_switch");
        int com_add_custmoer_store_level_switch = chkJson(comConfigObject,"com_add_custmoer_store_level_switch");
        int com_photo_tag_switch = chkJson(comConfigObject,"com_photo_tag_switch");
        int com_order_form_switch = chkJson(comConfigObject,"com_order_form_switch");
        int com_order_form_invoice_switch = chkJson(comConfigObject,"com_order_form_invoice_switch");
        int com_product_permission_switch = chkJson(comConfigObject,"com_product_permission_switch");
        int com_avmcause_unit_switch = chkJson(comConfigObject,"com_avmcause_unit_switch");
        int com_add_customer_switch = chkJson(comConfigObject,"com_add_customer_switch");
        int com_product_price_switch = chkJson(comConfigObject,"com_product_price_switch");
        int com_customer_management_switch = chkJson(comConfigObject,"com_customer_management_switch");
        int com_product_shelves_tag_switch = chkJson(comConfigObject,"com_product_shelves_tag_switch");
        int com_show_avm_value_subject = chkJson(comConfigObject,"com_show_avm_value_subject");
        int com_business_card_add_customer = chkJson(comConfigObject,"com_business_card_add_customer");
        int com_use_channel_store_category = chkJson(comConfigObject,"com_use_channel_store_category");
        int com_product_default_value = chkJson(comConfigObject,"com_product_default_value");
        // The work start and end times are stored as text, defaulting to "0" when absent.
        String com_work_start_time = chkJson2(comConfigObject,"com_work_start_time");
        String com_work_end_time = chkJson2(comConfigObject,"com_work_end_time");
        int com_opportunity_switch = chkJson(comConfigObject,"com_opportunity_switch");
        int com_dyhot_add_customer_switch = chkJson(comConfigObject,"com_dyhot_add_customer_switch");
        int com_dyhot_add_order_switch = chkJson(comConfigObject,"com_dyhot_add_order_switch");
        int com_dyhot_check_order_switch = chkJson(comConfigObject,"com_dyhot_check_order_switch");
        int com_dyhot_show_order_switch = chkJson(comConfigObject,"com_dyhot_show_order_switch");
        int com_appointment_webview_switch = chkJson(comConfigObject,"com_appointment_webview_switch");

        // Each value is stored under the same name it was read from, so readers of CompanyConfig
        // use the server's key names.
        companyConfig.setConfig("com_task_switch", com_task_switch);
        companyConfig.setConfig("com_new_task_switch", com_new_task_switch);
        companyConfig.setConfig("com_check_task_switch", com_check_task_switch);
        companyConfig.setConfig("com_sync_data_switch", com_sync_data_switch);
        companyConfig.setConfig("com_my_account_switch", com_my_account_switch);
        companyConfig.setConfig("com_new_customer_switch", com_new_customer_switch);
        companyConfig.setConfig("com_daily_report_switch", com_daily_report_switch);
        companyConfig.setConfig("com_ebook_switch", com_ebook_switch);
        companyConfig.setConfig("com_push_center_switch", com_push_center_switch);
        companyConfig.setConfig("com_order_switch", com_order_switch);
        companyConfig.setConfig("com_order_info_switch", com_order_info_switch);
        companyConfig.setConfig("com_about_salesking_switch", com_about_salesking_switch);
        companyConfig.setConfig("com_gps_switch",com_gps_switch);
        companyConfig.setConfig("com_user_lvl_switch",com_user_lvl_switch);
        companyConfig.setConfig("com_support_switch",com_support_switch);
        companyConfig.setConfig("com_process_switch",com_process_switch);
        companyConfig.setConfig("com_edit_task_switch",com_edit_task_switch);
        companyConfig.setConfig("com_store_show_all_switch",com_store_show_all_switch);
        companyConfig.setConfig("com_new_task_limit_switch",com_new_task_limit_switch);
        companyConfig.setConfig("com_search_km",com_search_km);
        companyConfig.setConfig("com_project_switch",com_project_switch);
        companyConfig.setConfig("com_vendor_switch",com_vendor_switch);
        companyConfig.setConfig("com_country_switch",com_country_switch);
        companyConfig.setConfig("com_info_collect_switch",com_info_collect_switch);
        companyConfig.setConfig("com_product_info_switch",com_product_info_switch);
        companyConfig.setConfig("com_product_identity_switch",com_product_identity_switch);
        companyConfig.setConfig("com_route_switch", com_route_switch);
        companyConfig.setConfig("com_info_collect_competitor_switch",com_info_collect_competitor_switch);
        companyConfig.setConfig("com_tag_switch", com_tag_switch);
        companyConfig.setConfig("com_task_remark_switch",com_task_remark_switch);
        companyConfig.setConfig("com_task_matter_required",com_task_matter_required);
        companyConfig.setConfig("com_instant_reply_switch", com_instant_reply_switch);
        companyConfig.setConfig("com_work_switch",com_work_switch);
        companyConfig.setConfig("com_apply_form_switch",com_apply_form_switch);
        companyConfig.setConfig("com_hour_report_switch",com_hour_report_switch);
        companyConfig.setConfig("com_task_start_time",com_task_start_time);
        companyConfig.setConfig("com_task_end_time",com_task_end_time);
        companyConfig.setConfig("com_bsns_trip_switch",com_bsns_trip_switch);
        companyConfig.setConfig("com_distribution_switch",com_distribution_switch);
        companyConfig.setConfig("com_back_end_link_switch", com_back_end_link_switch);
        companyConfig.setConfig("com_report_month_store_switch", com_report_month_store_switch);
        companyConfig.setConfig("com_display_survey_report_switch", com_display_survey_report_switch);
        companyConfig.setConfig("com_avm_open_select_switch", com_avm_open_select_switch);
        companyConfig.setConfig("com_avm_status_switch", com_avm_status_switch);
        companyConfig.setConfig("com_auto_leave_checkin", com_auto_leave_checkin);
        companyConfig.setConfig("com_photo_quality_compression_switch", com_photo_quality_compression_switch);
        companyConfig.setConfig("com_force_checkin_in_area_switch", com_force_checkin_in_area_switch);
        companyConfig.setConfig("com_add_task_prompt_switch", com_add_task_prompt_switch);
        companyConfig.setConfig("com_nearby_customer_switch", com_nearby_customer_switch);
        companyConfig.setConfig("com_default_checkin_type", com_default_checkin_type);
        companyConfig.setConfig("com_task_conflict_switch", com_task_conflict_switch);
        companyConfig.setConfig("com_product_order_switch", com_product_order_switch);
        companyConfig.setConfig("com_custom_area_switch", com_custom_area_switch);
        companyConfig.setConfig("com_custom_phone_prompt_switch", com_custom_phone_prompt_switch);
        companyConfig.setConfig("com_leave_checkin_message_show", com_leave_checkin_message_show);
        companyConfig.setConfig("com_product_order_option_switch", com_product_order_option_switch);
        companyConfig.setConfig("com_order_validity_period_show", com_order_validity_period_show);
        companyConfig.setConfig("com_address_show_switch", com_address_show_switch);
        companyConfig.setConfig("com_task_title_open_select_switch", com_task_title_open_select_switch);
        companyConfig.setConfig("com_default_ch_id", com_default_ch_id);
        companyConfig.setConfig("com_default_ch_store_id", com_default_ch_store_id);
        companyConfig.setConfig("com_default_cust_id", com_default_cust_id);
        companyConfig.setConfig("com_app_timestamp_switch", com_app_timestamp_switch);
        companyConfig.setConfig("com_task_avm_multiple_choice_switch", com_task_avm_multiple_choice_switch);
        companyConfig.setConfig("com_task_avm_expand_switch", com_task_avm_expand_switch);
        companyConfig.setConfig("com_task_title_switch", com_task_title_switch);
        companyConfig.setConfig("com_visit_reply_title_switch", com_visit_reply_title_switch);
        companyConfig.setConfig("com_add_task_tag_required_switch", com_add_task_tag_required_switch);
        companyConfig.setConfig("com_calendar_start_day", com_calendar_start_day);
        companyConfig.setConfig("com_future_task_switch", com_future_task_switch);
        companyConfig.setConfig("com_product_auto_price_switch", com_product_auto_price_switch);
        companyConfig.setConfig("com_task_stop_switch", com_task_stop_switch);
        companyConfig.setConfig("com_finish_task_auto_leave_checkin_switch", com_finish_task_auto_leave_checkin_switch);
        companyConfig.setConfig("com_task_imgs_switch", com_task_imgs_switch);
        companyConfig.setConfig("com_add_custmoer_store_level_switch",com_add_custmoer_store_level_switch);
        companyConfig.setConfig("com_photo_tag_switch",com_photo_tag_switch);
        companyConfig.setConfig("com_order_form_switch",com_order_form_switch);
        companyConfig.setConfig("com_order_form_invoice_switch",com_order_form_invoice_switch);
        companyConfig.setConfig("com_product_permission_switch",com_product_permission_switch);
        companyConfig.setConfig("com_avmcause_unit_switch",com_avmcause_unit_switch);
        companyConfig.setConfig("com_add_customer_switch",com_add_customer_switch);
        companyConfig.setConfig("com_product_price_switch",com_product_price_switch);
        companyConfig.setConfig("com_customer_management_switch",com_customer_management_switch);
        companyConfig.setConfig("com_product_shelves_tag_switch",com_product_shelves_tag_switch);
        companyConfig.setConfig("com_show_avm_value_subject",com_show_avm_value_subject);
        companyConfig.setConfig("com_business_card_add_customer",com_business_card_add_customer);
        companyConfig.setConfig("com_use_channel_store_category",com_use_channel_store_category);
        companyConfig.setConfig("com_product_default_value",com_product_default_value);
        companyConfig.setConfig("com_work_start_time",com_work_start_time);
        companyConfig.setConfig("com_work_end_time",com_work_end_time);
        companyConfig.setConfig("com_opportunity_switch",com_opportunity_switch);
        companyConfig.setConfig("com_dyhot_add_customer_switch",com_dyhot_add_customer_switch);
        companyConfig.setConfig("com_dyhot_add_order_switch",com_dyhot_add_order_switch);
        companyConfig.setConfig("com_dyhot_check_order_switch",com_dyhot_check_order_switch);
        companyConfig.setConfig("com_dyhot_show_order_switch",com_dyhot_show_order_switch);
        companyConfig.setConfig("com_appointment_webview_switch",com_appointment_webview_switch);
    }

    /**
     * Copies the feature settings from com_feature_setting into CompanyConfig, all as ints, with 0
     * for any missing key. It is called from parserGetVersionData right after parserSwitch.
     */
    public void parserSetting(Context context, JSONObject comFeatureSettingObject){
        mContext = context;
        CompanyConfig companyConfig = new CompanyConfig(mContext);

        int com_upload_photo_pixel_width = chkJson(comFeatureSettingObject, "com_upload_photo_pixel_width");
        int com_upload_photo_pixel_height = chkJson(comFeatureSettingObject, "com_upload_photo_pixel_height");
        int com_compression_color_pixel = chkJson(comFeatureSettingObject, "com_compression_color_pixel");
        int com_push_message_switch = chkJson(comFeatureSettingObject, "com_push_message_switch");
        int com_work_task_avm_time_switch = chkJson(comFeatureSettingObject, "com_work_task_avm_time_switch");
        int com_agent_switch = chkJson(comFeatureSettingObject, "com_agent_switch");
        int com_product_show_switch = chkJson(comFeatureSettingObject, "com_product_show_switch");
        int com_task_end_time_show_switch = chkJson(comFeatureSettingObject, "com_task_end_time_show_switch");
        int com_channel_show_switch = chkJson(comFeatureSettingObject, "com_channel_show_switch");
        int com_surv_secret_record_switch = chkJson(comFeatureSettingObject, "com_surv_secret_record_switch");
        // The check-in and leave distances are stored as sent, with 0 when the server omits them.
        int com_checkin_distance = chkJson(comFeatureSettingObject, "com_checkin_distance");
        int com_search_around_store_switch = chkJson(comFeatureSettingObject, "com_search_around_store_switch");
        int com_select_store_customer_auto_switch = chkJson(comFeatureSettingObject, "com_select_store_customer_auto_switch");
        int com_task_leave_distance = chkJson(comFeatureSettingObject, "com_task_leave_distance");
        int com_task_undone_finish_switch = chkJson(comFeatureSettingObject, "com_task_undone_finish_switch");
        int com_photo_limited_switch = chkJson(comFeatureSettingObject, "com_photo_limited_switch");

        companyConfig.setConfig("com_upload_photo_pixel_width", com_upload_photo_pixel_width);
        companyConfig.setConfig("com_upload_photo_pixel_height", com_upload_photo_pixel_height);
        companyConfig.setConfig("com_compression_color_pixel", com_compression_color_pixel);
        companyConfig.setConfig("com_push_message_switch", com_push_message_switch);
        companyConfig.setConfig("com_work_task_avm_time_switch", com_work_task_avm_time_switch);
        companyConfig.setConfig("com_agent_switch", com_agent_switch);
        companyConfig.setConfig("com_product_show_switch", com_product_show_switch);
        companyConfig.setConfig("com_task_end_time_show_switch", com_task_end_time_show_switch);
        companyConfig.setConfig("com_channel_show_switch", com_channel_show_switch);
        companyConfig.setConfig("com_surv_secret_record_switch", com_surv_secret_record_switch);
        companyConfig.setConfig("com_checkin_distance", com_checkin_distance);
        companyConfig.setConfig("com_search_around_store_switch", com_search_around_store_switch);
        companyConfig.setConfig("com_select_store_customer_auto_switch", com_select_store_customer_auto_switch);
        companyConfig.setConfig("com_task_leave_distance", com_task_leave_distance);
        companyConfig.setConfig("com_task_undone_finish_switch", com_task_undone_finish_switch);
        companyConfig.setConfig("com_photo_limited_switch", com_photo_limited_switch);
    }

    /**
     * Splits data on ";" and runs each non-empty piece in a single transaction. If any statement
     * throws, the error is logged, success is never marked, and every piece from this string is
     * rolled back. The exception is not rethrown, so the calling parser moves on to its next key.
     */
    private void insertDB(String data){
        SQLiteDatabase db = null;
        db = Connector.getDatabase();

        String[] dataArray = getStringArray(data);

        // The transaction begins before the try so that the endTransaction in finally always has a
        // matching begin.
        db.beginTransaction();
        try {
            for (int i = 0; i < dataArray.length; i++) {
                // Empty pieces are skipped. For example, "A;;B" splits into "A", "" and "B", and
                // only A and B are executed.
                if (!dataArray[i].equals("")) {
                    db.execSQL(dataArray[i]);
                }
            }
            // Success is marked only after every statement has run. endTransaction then commits;
            // without the mark, it rolls back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            DebugUtil.c(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same transaction rule as insertDB, but it takes an array the caller has already split. On
     * failure it logs both the stack and the exception text, and the caller continues with its
     * next key.
     */
    private void batchInsertDB(String[] dataArray) {
        SQLiteDatabase db = null;
        db = Connector.getDatabase();

        db.beginTransaction();

        try{
            for (String dataStr : dataArray) {
                if (!dataStr.equals("")) {
                    db.execSQL(dataStr);
                }
            }
            db.setTransactionSuccessful();

        }catch (Exception e) {
            DebugUtil.c(e);
            DebugUtil.d(e.toString());

        } finally {

            db.endTransaction();
        }
    }

    /**
     * Runs the batch like insertDB and returns how many pieces the split produced. Empty pieces
     * are counted even though they are not executed, and the count is returned whether the
     * transaction committed or rolled back.
     */
    private int insertDBCont(String data){
        SQLiteDatabase db = null;
        db = Connector.getDatabase();
        String[] dataArray = getStringArray(data);
        try {
            db.beginTransaction();
            for (int i = 0; i < dataArray.length; i++) {
                if (!dataArray[i].equals("")) {
                    db.execSQL(dataArray[i]);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            DebugUtil.c(ex);
        } finally {
            db.endTransaction();
        }
        // For example, "A;B;C" returns 3. Java's split drops trailing empty strings, so "A;B;"
        // returns 2.
        return dataArray.length;
    }

    /**
     * Splits on every semicolon without regard to quotes, so each statement must not contain ";"
     * inside a string literal. Trailing empty pieces are dropped by split.
     */
    private String[] getStringArray(String task) {
        return task.split(";");
    }

    /**
     * Returns the raw text under tag, or "0" when the key is absent or unreadable. Unlike the
     * string form of chkJson, an empty value or the literal text null is passed through unchanged.
     * parserSwitch uses it for settings stored as text.
     */
    public String chkJson2(JSONObject obj,String tag){
        try{
            return obj.getString(tag);
        }catch (JSONException e){
            return "0";
        }
    }

}
