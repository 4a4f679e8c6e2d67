/*
 * Builds the JSON payloads that push locally stored records to a sync API, with one static method
 * per table. Each method reads rows through LitePal's DataSupport queries or from caller-supplied
 * Cursors, then copies each column into a JSONObject under a key equal to the column name. Most
 * payloads are a JSONArray of envelopes that hold an "op" of "add" or "upd" and a "form" that is
 * either an array of rows or a single nested object; a negative record id selects add and a
 * positive one selects upd. The class has no fields, so the methods share no state and can be
 * called in any order, and only createMonitorLogJson writes back to the database. Depending on the
 * method, an empty source gives null or envelopes with empty forms, and an exception is passed to
 * DebugUtil.c before the partly built array is returned.
 */
package com.norvavo.salesking.api.SyncData;

import android.database.Cursor;

import com.norvavo.salesking.database.table.avm_item_detail;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.commodity_answer;
import com.norvavo.salesking.database.table.dispatch_order;
import com.norvavo.salesking.database.table.monitor_log;
import com.norvavo.salesking.database.table.opportunity;
import com.norvavo.salesking.database.table.opportunity_record;
import com.norvavo.salesking.database.table.opportunity_record_detail;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.product_info_collect;
import com.norvavo.salesking.database.table.product_order;
import com.norvavo.salesking.database.table.product_order_detail;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_process;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.work;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Has no fields and no constructor logic, and every member is a static method that builds a new
 * JSONArray for each call. Calls therefore share nothing inside this class, though they read the
 * same tables and can see rows that other code changes between calls.
 */
public class SyncDataCreater {


    /**
     * Gathers tasks waiting for upload into an add envelope and an upd envelope. Rows with a
     * negative task_id go into add whatever their success or online flags. Rows with a positive
     * task_id go into upd only when task_is_success is 1 and task_is_online is 0. A task_id of
     * exactly 0 matches neither query and is never sent. The method returns null when both lists
     * are empty; otherwise it returns the two-element array [add, upd], even if one of the forms
     * is empty.
     */
    public static JSONArray createNewTaskForNewTaskSyncTaskAPIJson() {
        JSONArray jsonArray = new JSONArray();

        try {

            // Both queries sort by task_created_date and then by the row id, so older records come
            // first in each form and rows created at the same moment keep their insertion order.
            // The ORDER BY is written inside the where string rather than through a separate
            // ordering call, so removing it from the text removes the sort.
            List<task> newTaskList = DataSupport.where("upload=0 AND task_id < 0 ORDER BY task_created_date ASC,id ASC").find(task.class);
            // The upd query filters on upload, success and online flags in addition to the
            // positive id. An edited task that still has task_is_success 0, or that already has
            // task_is_online 1, is held back until those columns change.
            List<task> updTaskList = DataSupport.where("upload=0 AND task_id > 0 AND task_is_success = 1 AND task_is_online = 0 ORDER BY task_created_date ASC,id ASC").find(task.class);

            // One row in either list is enough for both envelopes to be built. The else branch
            // returns null before the DebugUtil.d call at the end, so callers must check for null
            // before they send anything.
            if (newTaskList.size() > 0 || updTaskList.size() > 0) {

                JSONObject addJsonObject = new JSONObject();
                JSONArray addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                // Each new task becomes one flat object whose keys equal its column names. This
                // key set includes dispatch_order_id but not task_is_from_app, avm_cause_ids or
                // responsibility_unit; the latter three are sent by createNewTaskJson and
                // createTaskJson instead.
                for (int j = 0; j < newTaskList.size(); j++) {

                    JSONObject object = new JSONObject();

                    object.put("task_id", newTaskList.get(j).getTask_id());
                    object.put("cust_id", newTaskList.get(j).getCust_id());
                    object.put("ch_store_id", newTaskList.get(j).getCh_store_id());
                    object.put("user_id", newTaskList.get(j).getUser_id());
                    object.put("task_proc_id", newTaskList.get(j).getTask_proc_id());
                    object.put("task_tag_id", newTaskList.get(j).getTask_tag_id());
                    object.put("vendor_id", newTaskList.get(j).getVendor_id());
                    object.put("task_title", newTaskList.get(j).getTask_title());
                    object.put("task_note", newTaskList.get(j).getTask_note());
                    object.put("task_str_date", newTaskList.get(j).getTask_str_date());
                    object.put("task_str_time", newTaskList.get(j).getTask_str_time());
                    object.put("task_end_time", newTaskList.get(j).getTask_end_time());
                    object.put("task_mark", newTaskList.get(j).getTask_mark());
                    object.put("task_is_success", newTaskList.get(j).getTask_is_success());
                    object.put("task_is_del", newTaskList.get(j).getTask_is_del());
                    object.put("task_created_date", newTaskList.get(j).getTask_created_date());
                    object.put("task_created_user", newTaskList.get(j).getTask_created_user());
                    object.put("task_edited_date", newTaskList.get(j).getTask_edited_date());
                    object.put("task_edited_user", newTaskList.get(j).getTask_edited_user());
                    object.put("task_is_lock", newTaskList.get(j).getTask_is_lock());
                    object.put("task_is_read", newTaskList.get(j).getTask_is_read());
                    object.put("project_id", newTaskList.get(j).getProject_id());
                    object.put("mission_id", newTaskList.get(j).getMission_id());
                    object.put("avm_id", newTaskList.get(j).getAvm_id());
                    object.put("avm_item_id", newTaskList.get(j).getAvm_item_id());
                    object.put("bsns_trip_id", newTaskList.get(j).getBsns_trip_id());
                    object.put("task_is_online", newTaskList.get(j).getTask_is_online());
                    object.put("task_finish_date", newTaskList.get(j).getTask_finish_date());
                    object.put("task_is_mobile_root", newTaskList.get(j).getTask_is_mobile_root());
                    object.put("task_is_mobile_fake_gps", newTaskList.get(j).getTask_is_mobile_fake_gps());
                    object.put("task_is_supplement", newTaskList.get(j).getTask_is_supplement());
                    object.put("task_visit_time", newTaskList.get(j).getTask_visit_time());
                    object.put("task_product_ids", newTaskList.get(j).getTask_product_ids());
                    object.put("dispatch_order_id", newTaskList.get(j).getDispatch_order_id());
                    object.put("avm_val_subj_id", newTaskList.get(j).getAvm_val_subj_id());


                    // Objects are appended in list order, which is the sort order fixed by the
                    // query above, so the form's index 0 is the oldest new task.
                    addJsonArray.put(object);

                }

                JSONObject updJsonObject = new JSONObject();
                JSONArray updJsonArray = new JSONArray();

                // The op value is fixed before the loop, so every object in this envelope's form
                // is treated as an update regardless of its own flags.
                updJsonObject.put("op", "upd");

                // This loop copies the add loop key for key. Any change to the task fields has to
                // be made in both loops, or the add and upd payloads will drift apart in shape.
                for (int k = 0; k < updTaskList.size(); k++) {

                    JSONObject object = new JSONObject();

                    object.put("task_id", updTaskList.get(k).getTask_id());
                    object.put("cust_id", updTaskList.get(k).getCust_id());
                    object.put("ch_store_id", updTaskList.get(k).getCh_store_id());
                    object.put("user_id", updTaskList.get(k).getUser_id());
                    object.put("task_proc_id", updTaskList.get(k).getTask_proc_id());
                    object.put("task_tag_id", updTaskList.get(k).getTask_tag_id());
                    object.put("vendor_id", updTaskList.get(k).getVendor_id());
                    object.put("task_title", updTaskList.get(k).getTask_title());
                    object.put("task_note", updTaskList.get(k).getTask_note());
                    object.put("task_str_date", updTaskList.get(k).getTask_str_date());
                    object.put("task_str_time", updTaskList.get(k).getTask_str_time());
                    object.put("task_end_time", updTaskList.get(k).getTask_end_time());
                    object.put("task_mark", updTaskList.get(k).getTask_mark());
                    object.put("task_is_success", updTaskList.get(k).getTask_is_success());
                    object.put("task_is_del", updTaskList.get(k).getTask_is_del());
                    object.put("task_created_date", updTaskList.get(k).getTask_created_date());
                    object.put("task_created_user", updTaskList.get(k).getTask_created_user());
                    object.put("task_edited_date", updTaskList.get(k).getTask_edited_date());
                    object.put("task_edited_user", updTaskList.get(k).getTask_edited_user());
                    object.put("task_is_lock", updTaskList.get(k).getTask_is_lock());
                    object.put("task_is_read", updTaskList.get(k).getTask_is_read());
                    object.put("project_id", updTaskList.get(k).getProject_id());
                    object.put("mission_id", updTaskList.get(k).getMission_id());
                    object.put("avm_id", updTaskList.get(k).getAvm_id());
                    object.put("avm_item_id", updTaskList.get(k).getAvm_item_id());
                    object.put("bsns_trip_id", updTaskList.get(k).getBsns_trip_id());
                    object.put("task_is_online", updTaskList.get(k).getTask_is_online());
                    object.put("task_finish_date", updTaskList.get(k).getTask_finish_date());
                    object.put("task_is_mobile_root", updTaskList.get(k).getTask_is_mobile_root());
                    object.put("task_is_mobile_fake_gps", updTaskList.get(k).getTask_is_mobile_fake_gps());
                    object.put("task_is_supplement", updTaskList.get(k).getTask_is_supplement());
                    object.put("task_visit_time", updTaskList.get(k).getTask_visit_time());
                    object.put("task_product_ids", updTaskList.get(k).getTask_product_ids());
                    object.put("dispatch_order_id", updTaskList.get(k).getDispatch_order_id());
                    object.put("avm_val_subj_id", updTaskList.get(k).getAvm_val_subj_id());

                    updJsonArray.put(object);

                }

                // The forms are attached only after both loops finish, and the envelopes go into
                // the result in a fixed order: add at index 0 and upd at index 1. Example: two new
                // tasks and no edited ones give [{op:add, form:[t1,t2]}, {op:upd, form:[]}].
                addJsonObject.put("form",addJsonArray);
                updJsonObject.put("form",updJsonArray);
                jsonArray.put(addJsonObject);
                jsonArray.put(updJsonObject);

            } else {
                return null;
            }

        } catch (Exception e) {
            // Any exception, for example from a query, is passed to DebugUtil.c and execution
            // falls through to the return. Because the envelopes are added to jsonArray only at
            // the very end, a failure inside the loops leaves the caller with an empty array
            // instead of null or an error.
            DebugUtil.c(e);
        }
        // Reached on every path except the null return, including after a caught exception, and it
        // receives the serialized payload as its argument.
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Sends every task_process_detail row with upload 0 that belongs to a positive task_proc_id,
     * each as its own upd envelope. Rows are not batched, unlike in the task methods: each
     * envelope's form is one object carrying task_proc_id and a task_process_detail array with
     * exactly one entry. Example: two pending details of process 7 give two envelopes, each shaped
     * {op:upd, form:{task_proc_id:7, task_process_detail:[one detail]}}. The method returns null
     * when no row matches.
     */
    public static JSONArray editTaskProcessdetJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Details of processes with a negative task_proc_id are skipped here. They can still
            // be sent with their parent through createTaskProcessJson, which reads details by
            // task_proc_id alone.
            List<task_process_detail> editTaskProcessdetJsonProcessdetList = DataSupport.where("upload=0 AND task_proc_id > 0").find(task_process_detail.class);
            // The SQL text passed to LogUtils.DBLog repeats the where clause above only as a
            // string; nothing ties the two together. A change to the query should be copied here
            // so the logged text matches the query that actually ran.
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task_process_detail WHERE upload=0 AND task_proc_id > 0");
            if (editTaskProcessdetJsonProcessdetList.size() > 0) {


                // Both holders are declared outside the loop but replaced with new objects on
                // every pass, so no envelope or form object is shared between entries of the
                // result.
                JSONObject editTaskProcessdetJsonObject = null;
                JSONObject editTaskProcessdetJsonObject1 = null;
                for (int i = 0; i < editTaskProcessdetJsonProcessdetList.size(); i++) {
                    editTaskProcessdetJsonObject = new JSONObject();
                    editTaskProcessdetJsonObject.put("op", "upd");

                    JSONArray editTaskProcessdetProcessdetArray = new JSONArray();

                    editTaskProcessdetJsonObject1 = new JSONObject();
                    // The process id is taken from the detail row itself, so envelopes for details
                    // of the same process each repeat that id rather than being merged under one
                    // form.
                    editTaskProcessdetJsonObject1.put("task_proc_id", editTaskProcessdetJsonProcessdetList.get(i).getTask_proc_id());


                    if (editTaskProcessdetJsonProcessdetList != null && editTaskProcessdetJsonProcessdetList.size() > 0) {

                        JSONObject editTaskProcessdetJsonProcessdetObject = new JSONObject();
                        // Only seven detail columns are sent; the detail's upload flag and any
                        // audit columns on the row are left out of the payload.
                        editTaskProcessdetJsonProcessdetObject.put("task_proc_det_id", editTaskProcessdetJsonProcessdetList.get(i).getTask_proc_det_id());
                        editTaskProcessdetJsonProcessdetObject.put("task_matter_id", editTaskProcessdetJsonProcessdetList.get(i).getTask_matter_id());
                        editTaskProcessdetJsonProcessdetObject.put("task_matter_type_id", editTaskProcessdetJsonProcessdetList.get(i).getTask_matter_type_id());
                        editTaskProcessdetJsonProcessdetObject.put("surv_id", editTaskProcessdetJsonProcessdetList.get(i).getSurv_id());
                        editTaskProcessdetJsonProcessdetObject.put("purchase_order_id", editTaskProcessdetJsonProcessdetList.get(i).getPurchase_order_id());
                        editTaskProcessdetJsonProcessdetObject.put("task_proc_det_is_del", editTaskProcessdetJsonProcessdetList.get(i).getTask_proc_det_is_del());
                        editTaskProcessdetJsonProcessdetObject.put("task_proc_det_status", editTaskProcessdetJsonProcessdetList.get(i).getTask_proc_det_status());

                        editTaskProcessdetProcessdetArray.put(editTaskProcessdetJsonProcessdetObject);

                        editTaskProcessdetJsonObject1.put("task_process_detail", editTaskProcessdetProcessdetArray);

                    }

                    editTaskProcessdetJsonObject.put("op", "upd");
                    // Each envelope is appended as soon as its single detail is in place. The
                    // order of envelopes follows the row order of the query, which no ORDER BY
                    // fixes here.
                    editTaskProcessdetJsonObject.put("form", editTaskProcessdetJsonObject1);

                    jsonArray.put(editTaskProcessdetJsonObject);

                }


            }else {
                return null;
            }
        }catch (Exception e){
            // An exception stops the loop part-way; DebugUtil.c receives it, and the envelopes
            // appended before the failure are still returned.
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Groups avm_item_detail rows whose upload is not 1 by their avm_item_id, and emits one
     * envelope per item. A negative avm_item_id makes the envelope add; any other value, zero
     * included, makes it upd. Each form holds the item id and an avm_item_detail array of every
     * qualifying detail row for that item. The method returns null when no detail row qualifies.
     */
    public static JSONArray editAvmItemDetail(){
        JSONArray jsonArray = new JSONArray();
        try{

            // Only the avm_item_id column is selected, and GROUP BY is written into the where
            // text, so this list has one entry per distinct item id. The other fields of these
            // objects are not loaded from the table; the list serves only as the set of keys for
            // the per-item query below. Example: details belonging to items -3, -3 and 12 give the
            // two keys -3 and 12.
            List<avm_item_detail> editAvmItemDetailList = DataSupport.select("avm_item_id ").where("upload != 1 GROUP BY avm_item_id").find(avm_item_detail.class);

            if (editAvmItemDetailList.size() > 0) {

                JSONObject objTemp = null;
                JSONObject objForm = null;
                for (int i = 0; i < editAvmItemDetailList.size(); i++) {

                    // The id is read once into a local and reused for both the op choice and the
                    // form, so every part of the envelope agrees on the same item.
                    int avm_item_id = editAvmItemDetailList.get(i).getAvm_item_id();
                    objTemp = new JSONObject();
                    // The test is strictly less than zero. Example: -3 gives op add, 12 gives upd,
                    // and 0 also gives upd.
                    if (avm_item_id < 0){
                        objTemp.put("op", "add");
                    }else {
                        objTemp.put("op", "upd");
                    }
                    JSONArray jsonArray1 = new JSONArray();

                    objForm = new JSONObject();
                    objForm.put("avm_item_id", avm_item_id);


                    // Fetches every detail of this item whose upload is anything other than 1, so
                    // rows with upload 0, 2 or any other value are included. The item id is
                    // embedded in the where string between quotes.
                    List<avm_item_detail> avmItemDetailToItemList = DataSupport.where("upload != 1 AND avm_item_id = '" + editAvmItemDetailList.get(i).getAvm_item_id() + "' ").find(avm_item_detail.class);

                    // If the per-item query finds nothing, the form carries only avm_item_id and
                    // has no avm_item_detail key at all, rather than an empty array.
                    if (avmItemDetailToItemList != null && avmItemDetailToItemList.size() > 0) {

                        JSONObject avmItemDetailToItemObject = null;
                        for (int j = 0; j < avmItemDetailToItemList.size(); j++) {

                            avmItemDetailToItemObject = new JSONObject();

                            // Each detail object repeats avm_id and carries its own is_del flag,
                            // so a detail marked deleted is still sent with that flag set rather
                            // than being filtered out.
                            avmItemDetailToItemObject.put("avm_item_detail_id", avmItemDetailToItemList.get(j).getAvm_item_detail_id());
                            avmItemDetailToItemObject.put("avm_item_detail_is_del", avmItemDetailToItemList.get(j).getAvm_item_detail_is_del());
                            avmItemDetailToItemObject.put("avm_id", avmItemDetailToItemList.get(j).getAvm_id());
                            avmItemDetailToItemObject.put("standard_capacity_time", avmItemDetailToItemList.get(j).getStandard_capacity_time());
                            avmItemDetailToItemObject.put("avm_count", avmItemDetailToItemList.get(j).getAvm_count());

                            jsonArray1.put(avmItemDetailToItemObject);

                        }

                        objForm.put("avm_item_detail", jsonArray1);

                    }

                    if (avm_item_id < 0){
                        objTemp.put("op", "add");
                    }else {
                        objTemp.put("op", "upd");
                    }
                    // Each form is attached to its own envelope, and the envelopes appear in the
                    // order of the grouped key list.
                    objTemp.put("form", objForm);

                    jsonArray.put(objTemp);

                }


            } else {
                return null;
            }
        }catch (Exception e){
            // A failure in the outer or inner query leaves the envelopes already built in
            // jsonArray; DebugUtil.c receives the exception.
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Builds one add envelope per task_process row that is unsent (upload 0), not online, and has
     * a negative task_proc_id. Each form holds the task_proc_id plus, when the process has
     * details, a task_process_detail array of all of them. The method returns null when no process
     * qualifies.
     */
    public static JSONArray createTaskProcessJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Only negative ids are read here, so this method never produces an upd envelope.
            // Details of positive processes are sent one at a time through editTaskProcessdetJson
            // instead.
            List<task_process> addTaskProcessJsonProcessList = DataSupport.where("upload=0 AND task_proc_is_online = 0 AND task_proc_id < 0 ").find(task_process.class);
            // The logged text is a copy of the filter in the line above and must be edited
            // together with it.
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task_process WHERE upload=0 AND task_proc_is_online = 0 AND task_proc_id < 0 ");
            if (addTaskProcessJsonProcessList.size() > 0) {



                JSONObject addTaskProcessJsonObject = null;
                JSONObject addTaskProcessJsonObject1 = null;
                for (int i = 0; i < addTaskProcessJsonProcessList.size(); i++) {

                    addTaskProcessJsonObject = new JSONObject();
                    addTaskProcessJsonObject.put("op", "add");
                    JSONArray addTaskProcessProcessArray = new JSONArray();

                    // Details are looked up by task_proc_id alone, with no upload or is_del
                    // filter. Rows are therefore included whatever their task_proc_det_is_del or
                    // upload value, and the deletion flag travels in each object.
                    List<task_process_detail> addTaskProcessJsonProcessdetList = DataSupport.where("task_proc_id = " + addTaskProcessJsonProcessList.get(i).getTask_proc_id()).find(task_process_detail.class);

                    addTaskProcessJsonObject1 = new JSONObject();
                    // The form starts with the process id, and the detail array is added under it
                    // only if details exist.
                    addTaskProcessJsonObject1.put("task_proc_id", addTaskProcessJsonProcessList.get(i).getTask_proc_id());

                    // A process with no details gets a form with no task_process_detail key at
                    // all, not an empty array. Example: process -5 with two details gives {op:add,
                    // form:{task_proc_id:-5, task_process_detail:[d1,d2]}}, while process -6 with
                    // none gives {op:add, form:{task_proc_id:-6}}.
                    if (addTaskProcessJsonProcessdetList != null && addTaskProcessJsonProcessdetList.size() > 0) {

                        JSONObject addTaskProcessJsonProcessdetObject = null;
                        for (int j = 0; j < addTaskProcessJsonProcessdetList.size(); j++) {

                            addTaskProcessJsonProcessdetObject = new JSONObject();
                            addTaskProcessJsonProcessdetObject.put("task_proc_det_is_del", addTaskProcessJsonProcessdetList.get(j).getTask_proc_det_is_del());
                            addTaskProcessJsonProcessdetObject.put("task_proc_det_id", addTaskProcessJsonProcessdetList.get(j).getTask_proc_det_id());
                            addTaskProcessJsonProcessdetObject.put("task_matter_id", addTaskProcessJsonProcessdetList.get(j).getTask_matter_id());
                            addTaskProcessJsonProcessdetObject.put("task_matter_type_id", addTaskProcessJsonProcessdetList.get(j).getTask_matter_type_id());
                            addTaskProcessJsonProcessdetObject.put("surv_id", addTaskProcessJsonProcessdetList.get(j).getSurv_id());
                            addTaskProcessJsonProcessdetObject.put("purchase_order_id", addTaskProcessJsonProcessdetList.get(j).getPurchase_order_id());
                            addTaskProcessJsonProcessdetObject.put("task_proc_det_status", addTaskProcessJsonProcessdetList.get(j).getTask_proc_det_status());

                            addTaskProcessProcessArray.put(addTaskProcessJsonProcessdetObject);

                            // Putting the same array under the key on every pass only rebinds the
                            // key to that one array. After the loop, the key holds every detail of
                            // this process in query order.
                            addTaskProcessJsonObject1.put("task_process_detail", addTaskProcessProcessArray);

                        }

                    }

                    addTaskProcessJsonObject.put("op", "add");
                    addTaskProcessJsonObject.put("form", addTaskProcessJsonObject1);

                    // Envelopes are appended one per process, in the row order of the process
                    // query.
                    jsonArray.put(addTaskProcessJsonObject);

                }



            } else {
                return null;
            }
        }catch (Exception e){
            // If a detail query fails part-way, the processes appended before it remain in the
            // returned array; DebugUtil.c receives the exception.
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Sends every unsent task with a negative task_id as a single add envelope. It applies none of
     * the success or online filters that createTaskJson uses and never builds an upd envelope. The
     * rows are not sorted, unlike in createNewTaskForNewTaskSyncTaskAPIJson, so form order is
     * whatever the query returns. The method returns null when no new task is pending; otherwise
     * it returns a one-element array.
     */
    public static JSONArray createNewTaskJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // A task with upload 0 and a negative id qualifies even when task_is_success is 0, so
            // incomplete new tasks are sent here.
            List<task> addNewTaskJsonTaskList = DataSupport.where("upload=0 AND task_id < 0 ").find(task.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task WHERE upload=0 AND task_id < 0 ");
            if (addNewTaskJsonTaskList.size() > 0) {



                JSONObject addNewJsonObject = null;
                JSONArray addNewJsonArray = null;

                    // The envelope is created once for all tasks, so every new task becomes one
                    // element of a single form array.
                    addNewJsonObject = new JSONObject();
                    addNewJsonArray = new JSONArray();

                    addNewJsonObject.put("op", "add");

                    for (int j = 0; j < addNewTaskJsonTaskList.size(); j++) {

                        JSONObject newJsonObject = new JSONObject();

                        newJsonObject.put("task_id",addNewTaskJsonTaskList.get(j).getTask_id());
                        newJsonObject.put("cust_id",addNewTaskJsonTaskList.get(j).getCust_id());
                        newJsonObject.put("ch_store_id",addNewTaskJsonTaskList.get(j).getCh_store_id());
                        newJsonObject.put("user_id",addNewTaskJsonTaskList.get(j).getUser_id());
                        newJsonObject.put("task_proc_id",addNewTaskJsonTaskList.get(j).getTask_proc_id());
                        newJsonObject.put("task_tag_id",addNewTaskJsonTaskList.get(j).getTask_tag_id());
                        newJsonObject.put("vendor_id",addNewTaskJsonTaskList.get(j).getVendor_id());
                        newJsonObject.put("task_title",addNewTaskJsonTaskList.get(j).getTask_title());
                        newJsonObject.put("task_note",addNewTaskJsonTaskList.get(j).getTask_note());
                        newJsonObject.put("task_str_date",addNewTaskJsonTaskList.get(j).getTask_str_date());
                        newJsonObject.put("task_str_time",addNewTaskJsonTaskList.get(j).getTask_str_time());
                        newJsonObject.put("task_end_time",addNewTaskJsonTaskList.get(j).getTask_end_time());
                        newJsonObject.put("task_mark",addNewTaskJsonTaskList.get(j).getTask_mark());
                        newJsonObject.put("task_is_success",addNewTaskJsonTaskList.get(j).getTask_is_success());
                        newJsonObject.put("task_is_del",addNewTaskJsonTaskList.get(j).getTask_is_del());
                        newJsonObject.put("task_created_date",addNewTaskJsonTaskList.get(j).getTask_created_date());
                        newJsonObject.put("task_created_user",addNewTaskJsonTaskList.get(j).getTask_created_user());
                        newJsonObject.put("task_edited_date",addNewTaskJsonTaskList.get(j).getTask_edited_date());
                        newJsonObject.put("task_edited_user",addNewTaskJsonTaskList.get(j).getTask_edited_user());
                        newJsonObject.put("task_is_lock",addNewTaskJsonTaskList.get(j).getTask_is_lock());
                        newJsonObject.put("task_is_read",addNewTaskJsonTaskList.get(j).getTask_is_read());
                        newJsonObject.put("project_id",addNewTaskJsonTaskList.get(j).getProject_id());
                        newJsonObject.put("mission_id",addNewTaskJsonTaskList.get(j).getMission_id());
                        newJsonObject.put("avm_id",addNewTaskJsonTaskList.get(j).getAvm_id());
                        newJsonObject.put("avm_item_id",addNewTaskJsonTaskList.get(j).getAvm_item_id());
                        newJsonObject.put("bsns_trip_id",addNewTaskJsonTaskList.get(j).getBsns_trip_id());
                        newJsonObject.put("task_is_online",addNewTaskJsonTaskList.get(j).getTask_is_online());
                        newJsonObject.put("task_finish_date",addNewTaskJsonTaskList.get(j).getTask_finish_date());
                        newJsonObject.put("task_is_mobile_root",addNewTaskJsonTaskList.get(j).getTask_is_mobile_root());
                        newJsonObject.put("task_is_mobile_fake_gps",addNewTaskJsonTaskList.get(j).getTask_is_mobile_fake_gps());
                        newJsonObject.put("task_is_supplement",addNewTaskJsonTaskList.get(j).getTask_is_supplement());
                        newJsonObject.put("task_visit_time",addNewTaskJsonTaskList.get(j).getTask_visit_time());
                        newJsonObject.put("task_product_ids",addNewTaskJsonTaskList.get(j).getTask_product_ids());
                        // This key and the next two are sent only by this method and
                        // createTaskJson. If a getter here ever returns a null object, org.json's
                        // put removes the key instead of storing null, so that object reaches the
                        // server with fewer keys.
                        newJsonObject.put("task_is_from_app",addNewTaskJsonTaskList.get(j).getTask_is_from_app());
                        newJsonObject.put("avm_cause_ids",addNewTaskJsonTaskList.get(j).getAvm_cause_ids());
                        newJsonObject.put("responsibility_unit",addNewTaskJsonTaskList.get(j).getResponsibility_unit());
                        newJsonObject.put("avm_val_subj_id",addNewTaskJsonTaskList.get(j).getAvm_val_subj_id());

                        addNewJsonArray.put(newJsonObject);

                    }

                    // The form is attached after the loop. Example: new tasks -1 and -2 give
                    // [{op:add, form:[task -1, task -2]}].
                    addNewJsonObject.put("form", addNewJsonArray);
                    jsonArray.put(addNewJsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Returns [add, upd] like createNewTaskForNewTaskSyncTaskAPIJson, but both halves require
     * task_is_success 1 and task_is_online 0. A new task still marked unsuccessful is therefore
     * held back here, while the other method would send it. Neither query sorts its rows. The
     * method returns null only when both lists are empty.
     */
    public static JSONArray createTaskJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Example: an unsent task with task_id -2 and task_is_success 0 appears in
            // createNewTaskJson's output but not in this add list; once its success flag becomes
            // 1, it appears in both.
            List<task> addTaskJsonTaskList = DataSupport.where("upload=0 AND task_id < 0 AND task_is_success=1 AND task_is_online=0").find(task.class);
            // The extra spaces in the logged text are part of the log string only and have no
            // effect on the query above.
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task  WHERE upload=0 AND task_id < 0 AND task_is_success=1 AND task_is_online=0 ");
            List<task> editTaskJsonTaskList = DataSupport.where("upload=0 AND task_id > 0 AND task_is_success=1 AND task_is_online=0").find(task.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task  WHERE upload=0 AND task_id > 0 AND task_is_success=1 AND task_is_online=0 ");
            // One row in either list is enough for both envelopes to be built.
            if (addTaskJsonTaskList.size() > 0 || editTaskJsonTaskList.size() > 0) {



                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                    // The add envelope is built even when its list is empty, so the result always
                    // has two envelopes on this path.
                    addJsonObject = new JSONObject();
                    addJsonArray = new JSONArray();

                    addJsonObject.put("op", "add");

                    for (int j = 0; j < addTaskJsonTaskList.size(); j++) {

                        JSONObject addObject = new JSONObject();

                        addObject.put("task_id",addTaskJsonTaskList.get(j).getTask_id());
                        addObject.put("cust_id",addTaskJsonTaskList.get(j).getCust_id());
                        addObject.put("ch_store_id",addTaskJsonTaskList.get(j).getCh_store_id());
                        addObject.put("user_id",addTaskJsonTaskList.get(j).getUser_id());
                        addObject.put("task_proc_id",addTaskJsonTaskList.get(j).getTask_proc_id());
                        addObject.put("task_tag_id",addTaskJsonTaskList.get(j).getTask_tag_id());
                        addObject.put("vendor_id",addTaskJsonTaskList.get(j).getVendor_id());
                        addObject.put("task_title",addTaskJsonTaskList.get(j).getTask_title());
                        addObject.put("task_note",addTaskJsonTaskList.get(j).getTask_note());
                        addObject.put("task_str_date",addTaskJsonTaskList.get(j).getTask_str_date());
                        addObject.put("task_str_time",addTaskJsonTaskList.get(j).getTask_str_time());
                        addObject.put("task_end_time",addTaskJsonTaskList.get(j).getTask_end_time());
                        addObject.put("task_mark",addTaskJsonTaskList.get(j).getTask_mark());
                        addObject.put("task_is_success",addTaskJsonTaskList.get(j).getTask_is_success());
                        addObject.put("task_is_del",addTaskJsonTaskList.get(j).getTask_is_del());
                        addObject.put("task_created_date",addTaskJsonTaskList.get(j).getTask_created_date());
                        addObject.put("task_created_user",addTaskJsonTaskList.get(j).getTask_created_user());
                        addObject.put("task_edited_date",addTaskJsonTaskList.get(j).getTask_edited_date());
                        addObject.put("task_edited_user",addTaskJsonTaskList.get(j).getTask_edited_user());
                        addObject.put("task_is_lock",addTaskJsonTaskList.get(j).getTask_is_lock());
                        addObject.put("task_is_read",addTaskJsonTaskList.get(j).getTask_is_read());
                        addObject.put("project_id",addTaskJsonTaskList.get(j).getProject_id());
                        addObject.put("mission_id",addTaskJsonTaskList.get(j).getMission_id());
                        addObject.put("avm_id",addTaskJsonTaskList.get(j).getAvm_id());
                        addObject.put("avm_item_id",addTaskJsonTaskList.get(j).getAvm_item_id());
                        addObject.put("bsns_trip_id",addTaskJsonTaskList.get(j).getBsns_trip_id());
                        addObject.put("task_is_online",addTaskJsonTaskList.get(j).getTask_is_online());
                        addObject.put("task_finish_date",addTaskJsonTaskList.get(j).getTask_finish_date());
                        addObject.put("task_is_mobile_root",addTaskJsonTaskList.get(j).getTask_is_mobile_root());
                        addObject.put("task_is_mobile_fake_gps",addTaskJsonTaskList.get(j).getTask_is_mobile_fake_gps());
                        addObject.put("task_is_supplement",addTaskJsonTaskList.get(j).getTask_is_supplement());
                        addObject.put("task_visit_time",addTaskJsonTaskList.get(j).getTask_visit_time());
                        addObject.put("task_product_ids",addTaskJsonTaskList.get(j).getTask_product_ids());
                        addObject.put("task_is_from_app",addTaskJsonTaskList.get(j).getTask_is_from_app());
                        addObject.put("avm_cause_ids",addTaskJsonTaskList.get(j).getAvm_cause_ids());
                        addObject.put("responsibility_unit",addTaskJsonTaskList.get(j).getResponsibility_unit());
                        addObject.put("avm_val_subj_id",addTaskJsonTaskList.get(j).getAvm_val_subj_id());

                        addJsonArray.put(addObject);

                    }

                    JSONObject updJsonObject = null;
                    JSONArray updJsonArray = null;

                    // The upd envelope copies the add envelope's key set exactly, including the
                    // three keys absent from createNewTaskForNewTaskSyncTaskAPIJson.
                    updJsonObject = new JSONObject();
                    updJsonArray = new JSONArray();

                    updJsonObject.put("op", "upd");

                    for (int j = 0; j < editTaskJsonTaskList.size(); j++) {

                        JSONObject updObject = new JSONObject();

                        updObject.put("task_id",editTaskJsonTaskList.get(j).getTask_id());
                        updObject.put("cust_id",editTaskJsonTaskList.get(j).getCust_id());
                        updObject.put("ch_store_id",editTaskJsonTaskList.get(j).getCh_store_id());
                        updObject.put("user_id",editTaskJsonTaskList.get(j).getUser_id());
                        updObject.put("task_proc_id",editTaskJsonTaskList.get(j).getTask_proc_id());
                        updObject.put("task_tag_id",editTaskJsonTaskList.get(j).getTask_tag_id());
                        updObject.put("vendor_id",editTaskJsonTaskList.get(j).getVendor_id());
                        updObject.put("task_title",editTaskJsonTaskList.get(j).getTask_title());
                        updObject.put("task_note",editTaskJsonTaskList.get(j).getTask_note());
                        updObject.put("task_str_date",editTaskJsonTaskList.get(j).getTask_str_date());
                        updObject.put("task_str_time",editTaskJsonTaskList.get(j).getTask_str_time());
                        updObject.put("task_end_time",editTaskJsonTaskList.get(j).getTask_end_time());
                        updObject.put("task_mark",editTaskJsonTaskList.get(j).getTask_mark());
                        updObject.put("task_is_success",editTaskJsonTaskList.get(j).getTask_is_success());
                        updObject.put("task_is_del",editTaskJsonTaskList.get(j).getTask_is_del());
                        updObject.put("task_created_date",editTaskJsonTaskList.get(j).getTask_created_date());
                        updObject.put("task_created_user",editTaskJsonTaskList.get(j).getTask_created_user());
                        updObject.put("task_edited_date",editTaskJsonTaskList.get(j).getTask_edited_date());
                        updObject.put("task_edited_user",editTaskJsonTaskList.get(j).getTask_edited_user());
                        updObject.put("task_is_lock",editTaskJsonTaskList.get(j).getTask_is_lock());
                        updObject.put("task_is_read",editTaskJsonTaskList.get(j).getTask_is_read());
                        updObject.put("project_id",editTaskJsonTaskList.get(j).getProject_id());
                        updObject.put("mission_id",editTaskJsonTaskList.get(j).getMission_id());
                        updObject.put("avm_id",editTaskJsonTaskList.get(j).getAvm_id());
                        updObject.put("avm_item_id",editTaskJsonTaskList.get(j).getAvm_item_id());
                        updObject.put("bsns_trip_id",editTaskJsonTaskList.get(j).getBsns_trip_id());
                        updObject.put("task_is_online",editTaskJsonTaskList.get(j).getTask_is_online());
                        updObject.put("task_finish_date",editTaskJsonTaskList.get(j).getTask_finish_date());
                        updObject.put("task_is_mobile_root",editTaskJsonTaskList.get(j).getTask_is_mobile_root());
                        updObject.put("task_is_mobile_fake_gps",editTaskJsonTaskList.get(j).getTask_is_mobile_fake_gps());
                        updObject.put("task_is_supplement",editTaskJsonTaskList.get(j).getTask_is_supplement());
                        updObject.put("task_visit_time",editTaskJsonTaskList.get(j).getTask_visit_time());
                        updObject.put("task_product_ids",editTaskJsonTaskList.get(j).getTask_product_ids());
                        updObject.put("task_is_from_app",editTaskJsonTaskList.get(j).getTask_is_from_app());
                        updObject.put("avm_cause_ids",editTaskJsonTaskList.get(j).getAvm_cause_ids());
                        updObject.put("responsibility_unit",editTaskJsonTaskList.get(j).getResponsibility_unit());
                        updObject.put("avm_val_subj_id",editTaskJsonTaskList.get(j).getAvm_val_subj_id());

                        updJsonArray.put(updObject);

                    }

                    // When only edits are pending, the add envelope is still included with an
                    // empty form, which keeps add at index 0 and upd at index 1.
                    addJsonObject.put("form", addJsonArray);
                    updJsonObject.put("form", updJsonArray);
                    jsonArray.put(addJsonObject);
                    jsonArray.put(updJsonObject);

            } else {
                return null;
            }

        }catch (Exception e){
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Turns the current row of each of two caller-supplied cursors into at most one add object and
     * one upd object. It never moves either cursor, so the caller must place each cursor on the
     * row to send, and only that row is read; sending several rows takes one call per row. Neither
     * cursor is closed here. The method never returns null: with both cursors empty, the result is
     * still [{op:add, form:[]}, {op:upd, form:[]}].
     */
    public static JSONArray createSurveyAnswerFileJson(Cursor addSurveyAnswerFileJsonCursor, Cursor editSurveyAnswerFileJsonCursor, int i1){
        JSONArray jsonArray = new JSONArray();
        try{


            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            addJsonObject.put("op", "add");

            // The row object is created before the count check, but it is added to the form only
            // inside the branch, so an empty cursor leaves the form empty.
            JSONObject addObject = new JSONObject();

            // getCount only guards against an empty cursor. A non-empty cursor still positioned
            // before its first row makes the reads below throw, which sends control to the catch
            // and leaves the result empty.
            if(addSurveyAnswerFileJsonCursor.getCount() > 0){

                // Each value is read by column name. getColumnIndex gives -1 for a name the cursor
                // lacks, so the caller's query must select every column read here.
                addObject.put("surv_ans_file_id",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_id")));
                addObject.put("surv_ans_file_name",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_name")));
                addObject.put("surv_ans_file_ext",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_ext")));
                addObject.put("surv_ans_file_type",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_type")));
                addObject.put("surv_ans_file_year",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_year")));
                addObject.put("surv_ans_file_month",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_month")));
                // task_id and the other numeric columns are read with getInt and go out as JSON
                // numbers, while the dates and file parts are read with getString and go out as
                // text.
                addObject.put("task_id",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("task_id")));
                addObject.put("surv_ans_file_is_del",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_is_del")));
                addObject.put("surv_ans_file_created_date",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_created_date")));
                addObject.put("surv_ans_file_created_user",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_created_user")));
                addObject.put("surv_ans_file_edited_date",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_edited_date")));
                addObject.put("surv_ans_file_edited_user",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_edited_user")));
                addObject.put("surv_ans_file_is_online",addSurveyAnswerFileJsonCursor.getInt(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_is_online")));
                // surv_ans_file_uri is sent as stored. Unlike the image builders, this method
                // substitutes no empty string when a text column is NULL.
                addObject.put("surv_ans_file_uri",addSurveyAnswerFileJsonCursor.getString(addSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_uri")));

                addJsonArray.put(addObject);

            }

            JSONObject updJsonObject = null;
            JSONArray updJsonArray = null;

            updJsonObject = new JSONObject();
            updJsonArray = new JSONArray();

            updJsonObject.put("op", "upd");

            JSONObject updObject = new JSONObject();

            // The upd branch reads the same columns from the second cursor, so both cursors must
            // come from queries with the same select list.
            if(editSurveyAnswerFileJsonCursor.getCount() > 0){

                updObject.put("surv_ans_file_id",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_id")));
                updObject.put("surv_ans_file_name",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_name")));
                updObject.put("surv_ans_file_ext",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_ext")));
                updObject.put("surv_ans_file_type",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_type")));
                updObject.put("surv_ans_file_year",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_year")));
                updObject.put("surv_ans_file_month",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_month")));
                updObject.put("task_id",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("task_id")));
                updObject.put("surv_ans_file_is_del",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_is_del")));
                updObject.put("surv_ans_file_created_date",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_created_date")));
                updObject.put("surv_ans_file_created_user",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_created_user")));
                updObject.put("surv_ans_file_edited_date",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_edited_date")));
                updObject.put("surv_ans_file_edited_user",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_edited_user")));
                updObject.put("surv_ans_file_is_online",editSurveyAnswerFileJsonCursor.getInt(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_is_online")));
                updObject.put("surv_ans_file_uri",editSurveyAnswerFileJsonCursor.getString(editSurveyAnswerFileJsonCursor.getColumnIndex("surv_ans_file_uri")));

                updJsonArray.put(updObject);

            }

            // The forms are attached after both branches, so an empty cursor still produces its
            // envelope with an empty form rather than being left out.
            addJsonObject.put("form",addJsonArray);
            updJsonObject.put("form",updJsonArray);
            jsonArray.put(addJsonObject);
            jsonArray.put(updJsonObject);


        }catch (Exception e){
            // A read failure on either cursor skips the remaining steps, leaving jsonArray empty
            // when the method returns.
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Runs two raw SQL queries on task_message and turns every matching row into an add or upd
     * object. Both queries select messages that are unsent, not online, not deleted and
     * successful; the first takes a negative task_msg_id and the second a positive one. Unlike the
     * cursor-parameter methods, this one walks each cursor from first row to last and closes both
     * itself. It never returns null: with no pending messages, the result is two envelopes with
     * empty forms.
     */
    public static JSONArray createTaskMessageJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            // Deleted messages (task_msg_is_del 1) are excluded by the query, so a local deletion
            // is not reported through this payload.
            String strTaskMessageAddSql = "SELECT * FROM task_message WHERE upload = 0 AND task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id < 0";
            // findBySQL takes the whole statement and returns a raw Cursor, so the values below
            // are read by column name rather than through a model class.
            Cursor addTaskMessageJsonCursor = DataSupport.findBySQL(strTaskMessageAddSql);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task_message WHERE upload = 0 AND task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id < 0 ");

            // The two statements differ only in the sign test on task_msg_id, which splits new
            // messages from edited ones.
            String strTaskMessageUpdateSql = "SELECT * FROM task_message WHERE upload = 0 AND task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id > 0";
            Cursor editTaskMessageJsonCursor = DataSupport.findBySQL(strTaskMessageUpdateSql);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task_message WHERE upload = 0 AND task_msg_is_online = 0 AND task_msg_is_del = 0 AND task_msg_is_success = 1 AND task_msg_id > 0 ");

            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                // On an empty cursor, moveToFirst leaves no current row, but getCount is then 0
                // and the loop body never runs. Example: three matching rows give three passes,
                // each reading the current row and then advancing with moveToNext.
                addTaskMessageJsonCursor.moveToFirst();
                for (int j = 0; j < addTaskMessageJsonCursor.getCount(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("task_id",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_id")));
                    addObject.put("task_msg_id",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_msg_id")));
                    addObject.put("user_id",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("user_id")));
                    addObject.put("task_msg_content",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_content")));
                    // The image name, extension, year and month travel as separate text fields;
                    // this payload does not carry the image itself.
                    addObject.put("task_msg_img",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_img")));
                    addObject.put("task_msg_img_ext",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_img_ext")));
                    addObject.put("task_msg_img_year",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_img_year")));
                    addObject.put("task_msg_img_month",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_img_month")));
                    addObject.put("task_msg_remote_addr",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_remote_addr")));
                    addObject.put("task_proc_det_id",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_proc_det_id")));
                    addObject.put("task_msg_is_del",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_msg_is_del")));
                    addObject.put("task_msg_created_date",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_created_date")));
                    addObject.put("task_msg_created_user",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_msg_created_user")));
                    addObject.put("task_msg_edited_date",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_msg_edited_date")));
                    addObject.put("task_msg_edited_user",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_msg_edited_user")));
                    // task_tag_id is read as a string while the other ids are read as integers, so
                    // its JSON value is text.
                    addObject.put("task_tag_id",addTaskMessageJsonCursor.getString(addTaskMessageJsonCursor.getColumnIndex("task_tag_id")));
                    addObject.put("task_msg_is_online",addTaskMessageJsonCursor.getInt(addTaskMessageJsonCursor.getColumnIndex("task_msg_is_online")));

                    addJsonArray.put(addObject);

                    // The advance happens after the object is added. Dropping it would make every
                    // pass read the first row again.
                    addTaskMessageJsonCursor.moveToNext();

                }
                // The add cursor is closed as soon as its loop ends; the upd cursor stays open
                // until its own loop finishes.
                addTaskMessageJsonCursor.close();

                JSONObject updJsonObject = null;
                JSONArray updJsonArray = null;

                updJsonObject = new JSONObject();
                updJsonArray = new JSONArray();

                updJsonObject.put("op", "upd");

                // The upd loop repeats the add loop's reads on the second cursor with the same
                // seventeen keys.
                editTaskMessageJsonCursor.moveToFirst();
                for (int k = 0; k < editTaskMessageJsonCursor.getCount(); k++) {

                    JSONObject updObject = new JSONObject();

                    updObject.put("task_id",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_id")));
                    updObject.put("task_msg_id",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_msg_id")));
                    updObject.put("user_id",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("user_id")));
                    updObject.put("task_msg_content",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_content")));
                    updObject.put("task_msg_img",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_img")));
                    updObject.put("task_msg_img_ext",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_img_ext")));
                    updObject.put("task_msg_img_year",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_img_year")));
                    updObject.put("task_msg_img_month",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_img_month")));
                    updObject.put("task_msg_remote_addr",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_remote_addr")));
                    updObject.put("task_proc_det_id",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_proc_det_id")));
                    updObject.put("task_msg_is_del",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_msg_is_del")));
                    updObject.put("task_msg_created_date",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_created_date")));
                    updObject.put("task_msg_created_user",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_msg_created_user")));
                    updObject.put("task_msg_edited_date",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_msg_edited_date")));
                    updObject.put("task_msg_edited_user",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_msg_edited_user")));
                    updObject.put("task_tag_id",editTaskMessageJsonCursor.getString(editTaskMessageJsonCursor.getColumnIndex("task_tag_id")));
                    updObject.put("task_msg_is_online",editTaskMessageJsonCursor.getInt(editTaskMessageJsonCursor.getColumnIndex("task_msg_is_online")));

                    updJsonArray.put(updObject);

                    editTaskMessageJsonCursor.moveToNext();

                }
                editTaskMessageJsonCursor.close();

                addJsonObject.put("form", addJsonArray);
                updJsonObject.put("form", updJsonArray);

                // Add comes before upd in the result whatever either cursor held.
                jsonArray.put(addJsonObject);
                jsonArray.put(updJsonObject);


        }catch (Exception e){
            // If a read fails, the close calls that follow the failure are not reached and the
            // envelopes are not yet in jsonArray, so an empty array is returned.
            DebugUtil.c(e);
        }
        DebugUtil.d(jsonArray.toString());
        return jsonArray;
    }

    /**
     * Sends task_checkin rows that are unsent, not online, not deleted and successful: a negative
     * task_chk_id gives add and a positive one gives upd. Like createTaskMessageJson, it walks
     * both cursors fully and closes them. The result always holds the two envelopes, with empty
     * forms when nothing matches, and is never null.
     */
    public static JSONArray createTaskCheckinJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            String strTaskCheckinAddSql = "SELECT * FROM task_checkin  WHERE upload = 0 AND task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id < 0";
            Cursor addTaskCheckinJsonCursor = DataSupport.findBySQL(strTaskCheckinAddSql);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task_checkin  WHERE upload = 0 AND task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id < 0 ");

            // The upd statement selects task_checkin.* instead of *. For this single-table query
            // that returns the same columns, so both loops can read the same names.
            String strTaskCheckinUpdSql = "SELECT task_checkin.* FROM task_checkin WHERE upload = 0 AND task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id > 0";
            Cursor editTaskCheckinJsonCursor = DataSupport.findBySQL(strTaskCheckinUpdSql);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT task_checkin.* FROM task_checkin WHERE upload = 0 AND task_chk_is_online = 0 AND task_chk_is_del = 0 AND task_chk_is_success = 1 AND task_chk_id > 0 ");


            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            addJsonObject.put("op", "add");

            // moveToFirst puts the cursor on the first row when one exists; the loop bound from
            // getCount makes the empty case a no-op.
            addTaskCheckinJsonCursor.moveToFirst();
            for (int j = 0; j < addTaskCheckinJsonCursor.getCount(); j++) {

                JSONObject addObject = new JSONObject();

                addObject.put("task_id",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_id")));
                addObject.put("task_chk_id",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_chk_id")));
                addObject.put("ch_store_id",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("ch_store_id")));
                addObject.put("task_proc_det_id",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_proc_det_id")));
                addObject.put("task_chk_is_del",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_chk_is_del")));
                addObject.put("task_chk_created_date",addTaskCheckinJsonCursor.getString(addTaskCheckinJsonCursor.getColumnIndex("task_chk_created_date")));
                addObject.put("task_chk_created_user",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_chk_created_user")));
                addObject.put("task_chk_edited_date",addTaskCheckinJsonCursor.getString(addTaskCheckinJsonCursor.getColumnIndex("task_chk_edited_date")));
                addObject.put("task_chk_edited_user",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_chk_edited_user")));
                addObject.put("task_chk_is_online",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_chk_is_online")));
                // task_chk_distance goes out as an integer, while task_chk_current_coord,
                // task_chk_type, task_chk_altitude and task_chk_position_type go out as text,
                // exactly as read with getInt and getString. Changing a getter here changes the
                // JSON type the server receives.
                addObject.put("task_chk_distance",addTaskCheckinJsonCursor.getInt(addTaskCheckinJsonCursor.getColumnIndex("task_chk_distance")));
                addObject.put("task_chk_current_coord",addTaskCheckinJsonCursor.getString(addTaskCheckinJsonCursor.getColumnIndex("task_chk_current_coord")));
                addObject.put("task_chk_type",addTaskCheckinJsonCursor.getString(addTaskCheckinJsonCursor.getColumnIndex("task_chk_type")));
                addObject.put("task_chk_altitude",addTaskCheckinJsonCursor.getString(addTaskCheckinJsonCursor.getColumnIndex("task_chk_altitude")));
                addObject.put("task_chk_position_type",addTaskCheckinJsonCursor.getString(addTaskCheckinJsonCursor.getColumnIndex("task_chk_position_type")));


                addJsonArray.put(addObject);
                addTaskCheckinJsonCursor.moveToNext();
            }
            // Closing the add cursor before the upd loop starts means only one of the two cursors
            // is still open during the second loop.
            addTaskCheckinJsonCursor.close();

            JSONObject updJsonObject = null;
            JSONArray updJsonArray = null;

            updJsonObject = new JSONObject();
            updJsonArray = new JSONArray();

            updJsonObject.put("op", "upd");

            editTaskCheckinJsonCursor.moveToFirst();
            // Each upd object has the same fifteen keys as an add object, so the server can tell
            // the two apart only by the envelope's op.
            for (int k = 0; k < editTaskCheckinJsonCursor.getCount(); k++) {

                JSONObject updObject = new JSONObject();

                updObject.put("task_id",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_id")));
                updObject.put("task_chk_id",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_chk_id")));
                updObject.put("ch_store_id",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("ch_store_id")));
                updObject.put("task_proc_det_id",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_proc_det_id")));
                updObject.put("task_chk_is_del",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_chk_is_del")));
                updObject.put("task_chk_created_date",editTaskCheckinJsonCursor.getString(editTaskCheckinJsonCursor.getColumnIndex("task_chk_created_date")));
                updObject.put("task_chk_created_user",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_chk_created_user")));
                updObject.put("task_chk_edited_date",editTaskCheckinJsonCursor.getString(editTaskCheckinJsonCursor.getColumnIndex("task_chk_edited_date")));
                updObject.put("task_chk_edited_user",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_chk_edited_user")));
                updObject.put("task_chk_is_online",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_chk_is_online")));
                updObject.put("task_chk_distance",editTaskCheckinJsonCursor.getInt(editTaskCheckinJsonCursor.getColumnIndex("task_chk_distance")));
                updObject.put("task_chk_current_coord",editTaskCheckinJsonCursor.getString(editTaskCheckinJsonCursor.getColumnIndex("task_chk_current_coord")));
                updObject.put("task_chk_type",editTaskCheckinJsonCursor.getString(editTaskCheckinJsonCursor.getColumnIndex("task_chk_type")));
                updObject.put("task_chk_altitude",editTaskCheckinJsonCursor.getString(editTaskCheckinJsonCursor.getColumnIndex("task_chk_altitude")));
                updObject.put("task_chk_position_type",editTaskCheckinJsonCursor.getString(editTaskCheckinJsonCursor.getColumnIndex("task_chk_position_type")));


                updJsonArray.put(updObject);
                editTaskCheckinJsonCursor.moveToNext();

            }
            editTaskCheckinJsonCursor.close();

            // The forms are attached last, then add and upd are appended in that order.
            addJsonObject.put("form", addJsonArray);
            updJsonObject.put("form", updJsonArray);

            jsonArray.put(addJsonObject);
            jsonArray.put(updJsonObject);


        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends survey_answer rows that are unsent, not online, not deleted and successful: a negative
     * surv_ans_id gives add and a positive one gives upd. Both cursors are read from first row to
     * last and closed here. The return value is never null; with no pending answers, the two
     * envelopes carry empty forms.
     */
    public static JSONArray createSurveyAnswerJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            // The SQL text is written out twice, once for the query and once for the log call; the
            // two must be kept identical by hand.
            Cursor addSurveyAnswerJsonCursor = DataSupport.findBySQL("SELECT * FROM survey_answer WHERE upload = 0 AND surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id < 0");
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM survey_answer WHERE upload = 0 AND surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id < 0");

            Cursor editSurveyAnswerJsonCursor = DataSupport.findBySQL("SELECT * FROM survey_answer WHERE upload = 0 AND surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id > 0");
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM survey_answer WHERE upload = 0 AND surv_ans_is_online = 0 AND surv_ans_is_del = 0 AND surv_ans_is_success = 1 AND surv_ans_id > 0");

            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            addJsonObject.put("op", "add");

            addSurveyAnswerJsonCursor.moveToFirst();
            for (int j = 0; j < addSurveyAnswerJsonCursor.getCount(); j++) {

                JSONObject addObject = new JSONObject();

                addObject.put("surv_ans_id",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_id")));
                addObject.put("surv_q_id",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_q_id")));
                // The answer is sent as both surv_ans_answer and surv_ans_text, exactly as stored,
                // with no merging or trimming.
                addObject.put("surv_ans_answer",addSurveyAnswerJsonCursor.getString(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_answer")));
                addObject.put("surv_ans_text",addSurveyAnswerJsonCursor.getString(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_text")));
                addObject.put("user_id",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("user_id")));
                addObject.put("task_id",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("task_id")));
                addObject.put("task_proc_det_id",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("task_proc_det_id")));
                addObject.put("surv_ans_is_del",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_is_del")));
                addObject.put("surv_ans_created_date",addSurveyAnswerJsonCursor.getString(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_created_date")));
                addObject.put("surv_ans_created_user",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_created_user")));
                addObject.put("surv_ans_edited_date",addSurveyAnswerJsonCursor.getString(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_edited_date")));
                // surv_ans_file_id links the answer to a file row, and it is sent as an integer
                // even when the answer has no file.
                addObject.put("surv_ans_file_id",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_file_id")));
                addObject.put("surv_ans_edited_user",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_edited_user")));
                addObject.put("surv_ans_is_online",addSurveyAnswerJsonCursor.getInt(addSurveyAnswerJsonCursor.getColumnIndex("surv_ans_is_online")));

                addJsonArray.put(addObject);
                // The cursor advances after each object is appended, so the form keeps the
                // cursor's row order.
                addSurveyAnswerJsonCursor.moveToNext();
            }
            addSurveyAnswerJsonCursor.close();

            JSONObject updJsonObject = null;
            JSONArray updJsonArray = null;

            updJsonObject = new JSONObject();
            updJsonArray = new JSONArray();

            updJsonObject.put("op", "upd");

            // The second cursor is positioned only after the first has been fully read and closed.
            editSurveyAnswerJsonCursor.moveToFirst();
            for (int k = 0; k < editSurveyAnswerJsonCursor.getCount(); k++) {

                JSONObject updObject = new JSONObject();

                updObject.put("surv_ans_id",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_id")));
                updObject.put("surv_q_id",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_q_id")));
                updObject.put("surv_ans_answer",editSurveyAnswerJsonCursor.getString(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_answer")));
                updObject.put("surv_ans_text",editSurveyAnswerJsonCursor.getString(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_text")));
                updObject.put("user_id",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("user_id")));
                updObject.put("task_id",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("task_id")));
                updObject.put("task_proc_det_id",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("task_proc_det_id")));
                updObject.put("surv_ans_is_del",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_is_del")));
                updObject.put("surv_ans_created_date",editSurveyAnswerJsonCursor.getString(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_created_date")));
                updObject.put("surv_ans_created_user",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_created_user")));
                updObject.put("surv_ans_edited_date",editSurveyAnswerJsonCursor.getString(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_edited_date")));
                updObject.put("surv_ans_file_id",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_file_id")));
                updObject.put("surv_ans_edited_user",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_edited_user")));
                updObject.put("surv_ans_is_online",editSurveyAnswerJsonCursor.getInt(editSurveyAnswerJsonCursor.getColumnIndex("surv_ans_is_online")));

                updJsonArray.put(updObject);
                editSurveyAnswerJsonCursor.moveToNext();

            }
            editSurveyAnswerJsonCursor.close();

            // When neither cursor had rows, both forms are empty arrays but the two envelopes are
            // still returned.
            addJsonObject.put("form", addJsonArray);
            updJsonObject.put("form", updJsonArray);

            jsonArray.put(addJsonObject);
            jsonArray.put(updJsonObject);

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends product orders whose upload is not 1 and that are not deleted, with one envelope per
     * order. A negative product_order_id gives add and a positive one gives upd, and every add
     * envelope comes before every upd envelope. Each form is the order object itself, with a
     * product_order_detail array holding the order's non-deleted detail lines. The method returns
     * null when neither list has a row.
     */
    public static JSONArray createProductOrderJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            // The filter is upload != 1 rather than upload = 0, so orders in any upload state
            // other than 1 (for example 2) are picked up again on every call until that column
            // becomes 1.
            List<product_order> addProductOrderJsonProductOrderList =  DataSupport.where("upload != 1 AND product_order_id < 0 AND product_order_is_del = 0").find(product_order.class);
            List<product_order> editProductOrderJsonProductOrderList =  DataSupport.where("upload != 1 AND product_order_id > 0 AND product_order_is_del = 0").find(product_order.class);

            // Either list being non-empty is enough; an empty add list simply produces no add
            // envelopes, because each envelope here belongs to one order.
            if (editProductOrderJsonProductOrderList.size() > 0 || addProductOrderJsonProductOrderList.size() > 0) {



                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;
                JSONObject addJsonObject1 = null;
                for (int i = 0; i < addProductOrderJsonProductOrderList.size(); i++) {

                    // A new envelope and a new detail array are made for each order, so lines from
                    // one order never leak into another order's form.
                    addJsonObject1 = new JSONObject();
                    addJsonObject1.put("op", "add");
                    addJsonArray = new JSONArray();

                    // The detail query ignores the lines' own upload column, so every non-deleted
                    // line of the order is resent whenever the order qualifies. The order id is
                    // concatenated as a number; a negative id therefore reads as product_order_id
                    // = -4.
                    List<product_order_detail> productOrderDetailAddToOrderList = DataSupport.where("product_order_detail_is_del=0 AND product_order_id = " + addProductOrderJsonProductOrderList.get(i).getProduct_order_id()).find(product_order_detail.class);

                    addJsonObject = new JSONObject();
                    addJsonObject.put("product_order_id", addProductOrderJsonProductOrderList.get(i).getProduct_order_id());
                    addJsonObject.put("user_id", addProductOrderJsonProductOrderList.get(i).getUser_id());
                    addJsonObject.put("product_order_type", addProductOrderJsonProductOrderList.get(i).getProduct_order_type());
                    addJsonObject.put("ch_id", addProductOrderJsonProductOrderList.get(i).getCh_id());
                    addJsonObject.put("ch_store_id", addProductOrderJsonProductOrderList.get(i).getCh_store_id());
                    addJsonObject.put("cust_id", addProductOrderJsonProductOrderList.get(i).getCust_id());
                    addJsonObject.put("ch_destination_id", addProductOrderJsonProductOrderList.get(i).getCh_destination_id());
                    addJsonObject.put("ch_store_destination_id", addProductOrderJsonProductOrderList.get(i).getCh_store_destination_id());
                    addJsonObject.put("cust_destination_id", addProductOrderJsonProductOrderList.get(i).getCust_destination_id());
                    addJsonObject.put("product_order_date", addProductOrderJsonProductOrderList.get(i).getProduct_order_date());
                    addJsonObject.put("product_order_is_del", addProductOrderJsonProductOrderList.get(i).getProduct_order_is_del());
                    addJsonObject.put("product_order_created_date", addProductOrderJsonProductOrderList.get(i).getProduct_order_created_date());
                    addJsonObject.put("product_order_created_user", addProductOrderJsonProductOrderList.get(i).getProduct_order_created_user());
                    addJsonObject.put("product_order_edited_date", addProductOrderJsonProductOrderList.get(i).getProduct_order_edited_date());
                    addJsonObject.put("product_order_edited_user", addProductOrderJsonProductOrderList.get(i).getProduct_order_edited_user());
                    addJsonObject.put("product_order_status", addProductOrderJsonProductOrderList.get(i).getProduct_order_status());
                    addJsonObject.put("product_order_currency_type_id", addProductOrderJsonProductOrderList.get(i).getProduct_order_currency_type_id());
                    addJsonObject.put("product_order_tax_type_id", addProductOrderJsonProductOrderList.get(i).getProduct_order_tax_type_id());
                    addJsonObject.put("product_order_price_term_id", addProductOrderJsonProductOrderList.get(i).getProduct_order_price_term_id());
                    addJsonObject.put("product_order_payment_term_id", addProductOrderJsonProductOrderList.get(i).getProduct_order_payment_term_id());
                    addJsonObject.put("product_order_other_term", addProductOrderJsonProductOrderList.get(i).getProduct_order_other_term());
                    addJsonObject.put("recpt_detail_no", addProductOrderJsonProductOrderList.get(i).getRecpt_detail_no());
                    addJsonObject.put("product_order_return_user_id", addProductOrderJsonProductOrderList.get(i).getProduct_order_return_user_id());
                    addJsonObject.put("product_order_memo", addProductOrderJsonProductOrderList.get(i).getProduct_order_memo());
                    addJsonObject.put("product_order_return_date", addProductOrderJsonProductOrderList.get(i).getProduct_order_return_date());
                    addJsonObject.put("product_order_receipt_date", addProductOrderJsonProductOrderList.get(i).getProduct_order_receipt_date());
                    addJsonObject.put("product_order_annex", addProductOrderJsonProductOrderList.get(i).getProduct_order_annex());
                    addJsonObject.put("is_invoice", addProductOrderJsonProductOrderList.get(i).getIs_invoice());

                    // An order without non-deleted lines gets no product_order_detail key.
                    // Example: order -4 with lines a and b gives {op:add,
                    // form:{product_order_id:-4, …, product_order_detail:[a,b]}}.
                    if (productOrderDetailAddToOrderList != null && productOrderDetailAddToOrderList.size() > 0) {

                        JSONObject addJsonObjectDetail = null;
                        for (int j = 0; j < productOrderDetailAddToOrderList.size(); j++) {

                            addJsonObjectDetail = new JSONObject();
                            addJsonObjectDetail.put("product_order_detail_id", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_id());
                            addJsonObjectDetail.put("product_order_id", productOrderDetailAddToOrderList.get(j).getProduct_order_id());
                            addJsonObjectDetail.put("product_order_status_id", productOrderDetailAddToOrderList.get(j).getProduct_order_status_id());
                            addJsonObjectDetail.put("product_id", productOrderDetailAddToOrderList.get(j).getProduct_id());
                            addJsonObjectDetail.put("product_order_detail_unit_price", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_unit_price());
                            addJsonObjectDetail.put("product_order_detail_num", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_num());
                            addJsonObjectDetail.put("product_order_detail_price", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_price());
                            addJsonObjectDetail.put("given_num", productOrderDetailAddToOrderList.get(j).getgiven_num());
                            // The key is sent with exactly this spelling, including its capital P,
                            // so any code reading the payload must use the same key.
                            addJsonObjectDetail.put("Product_order_detail_total_price", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_total_price());
                            addJsonObjectDetail.put("product_order_detail_expiration", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_expiration());
                            addJsonObjectDetail.put("promotion_id", productOrderDetailAddToOrderList.get(j).getPromotion_id());
                            addJsonObjectDetail.put("product_order_detail_type", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_type());
                            addJsonObjectDetail.put("product_order_detail_subid", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_subid());
                            addJsonObjectDetail.put("product_order_detail_created_date", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_created_date());
                            addJsonObjectDetail.put("product_order_detail_created_user", productOrderDetailAddToOrderList.get(j).getProduct_order_detail_created_user());

                            addJsonArray.put(addJsonObjectDetail);

                            // Re-putting the array on each pass only rebinds the key to the same
                            // array, so the final form holds all of the order's lines.
                            addJsonObject.put("product_order_detail", addJsonArray);

                        }
                    }

                    addJsonObject1.put("form", addJsonObject);
                    // Each order is appended as soon as its form is complete, so the add envelopes
                    // keep the list's order and all come before any upd envelope.
                    jsonArray.put(addJsonObject1);


                }

                JSONObject editJsonObject = null;
                JSONArray editJsonArray = null;
                JSONObject editJsonObject1 = null;
                for (int i = 0; i < editProductOrderJsonProductOrderList.size(); i++) {

                    // Edited orders are handled the same way, one envelope each, appended after
                    // the last add envelope.
                    editJsonObject1 = new JSONObject();
                    editJsonObject1.put("op", "upd");
                    editJsonArray = new JSONArray();

                    // The detail lines of an edited order use the same filter as those of a new
                    // one: every non-deleted line, whatever its upload state.
                    List<product_order_detail> productOrderDetailEditToOrderList = DataSupport.where("product_order_detail_is_del=0 AND product_order_id = " + editProductOrderJsonProductOrderList.get(i).getProduct_order_id()).find(product_order_detail.class);

                    editJsonObject = new JSONObject();
                    editJsonObject.put("product_order_id", editProductOrderJsonProductOrderList.get(i).getProduct_order_id());
                    editJsonObject.put("user_id", editProductOrderJsonProductOrderList.get(i).getUser_id());
                    editJsonObject.put("product_order_type", editProductOrderJsonProductOrderList.get(i).getProduct_order_type());
                    editJsonObject.put("ch_id", editProductOrderJsonProductOrderList.get(i).getCh_id());
                    editJsonObject.put("ch_store_id", editProductOrderJsonProductOrderList.get(i).getCh_store_id());
                    editJsonObject.put("cust_id", editProductOrderJsonProductOrderList.get(i).getCust_id());
                    editJsonObject.put("ch_destination_id", editProductOrderJsonProductOrderList.get(i).getCh_destination_id());
                    editJsonObject.put("ch_store_destination_id", editProductOrderJsonProductOrderList.get(i).getCh_store_destination_id());
                    editJsonObject.put("cust_destination_id", editProductOrderJsonProductOrderList.get(i).getCust_destination_id());
                    editJsonObject.put("product_order_date", editProductOrderJsonProductOrderList.get(i).getProduct_order_date());
                    editJsonObject.put("product_order_is_del", editProductOrderJsonProductOrderList.get(i).getProduct_order_is_del());
                    editJsonObject.put("product_order_created_date", editProductOrderJsonProductOrderList.get(i).getProduct_order_created_date());
                    editJsonObject.put("product_order_created_user", editProductOrderJsonProductOrderList.get(i).getProduct_order_created_user());
                    editJsonObject.put("product_order_edited_date", editProductOrderJsonProductOrderList.get(i).getProduct_order_edited_date());
                    editJsonObject.put("product_order_edited_user", editProductOrderJsonProductOrderList.get(i).getProduct_order_edited_user());
                    editJsonObject.put("product_order_status", editProductOrderJsonProductOrderList.get(i).getProduct_order_status());
                    editJsonObject.put("product_order_currency_type_id", editProductOrderJsonProductOrderList.get(i).getProduct_order_currency_type_id());
                    editJsonObject.put("product_order_tax_type_id", editProductOrderJsonProductOrderList.get(i).getProduct_order_tax_type_id());
                    editJsonObject.put("product_order_price_term_id", editProductOrderJsonProductOrderList.get(i).getProduct_order_price_term_id());
                    editJsonObject.put("product_order_payment_term_id", editProductOrderJsonProductOrderList.get(i).getProduct_order_payment_term_id());
                    editJsonObject.put("product_order_other_term", editProductOrderJsonProductOrderList.get(i).getProduct_order_other_term());
                    editJsonObject.put("recpt_detail_no", editProductOrderJsonProductOrderList.get(i).getRecpt_detail_no());
                    editJsonObject.put("product_order_return_user_id", editProductOrderJsonProductOrderList.get(i).getProduct_order_return_user_id());
                    editJsonObject.put("product_order_memo", editProductOrderJsonProductOrderList.get(i).getProduct_order_memo());
                    editJsonObject.put("product_order_return_date", editProductOrderJsonProductOrderList.get(i).getProduct_order_return_date());
                    editJsonObject.put("product_order_receipt_date", editProductOrderJsonProductOrderList.get(i).getProduct_order_receipt_date());
                    editJsonObject.put("product_order_annex", editProductOrderJsonProductOrderList.get(i).getProduct_order_annex());
                    editJsonObject.put("is_invoice", editProductOrderJsonProductOrderList.get(i).getIs_invoice());


                    // An edited order with no remaining lines is sent without the
                    // product_order_detail key rather than with an empty array.
                    if (productOrderDetailEditToOrderList != null && productOrderDetailEditToOrderList.size() > 0) {

                        JSONObject editJsonObjectDetail = null;
                        for (int j = 0; j < productOrderDetailEditToOrderList.size(); j++) {

                            editJsonObjectDetail = new JSONObject();
                            editJsonObjectDetail.put("product_order_detail_id", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_id());
                            editJsonObjectDetail.put("product_order_id", productOrderDetailEditToOrderList.get(j).getProduct_order_id());
                            editJsonObjectDetail.put("product_order_status_id", productOrderDetailEditToOrderList.get(j).getProduct_order_status_id());
                            editJsonObjectDetail.put("product_id", productOrderDetailEditToOrderList.get(j).getProduct_id());
                            editJsonObjectDetail.put("product_order_detail_unit_price", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_unit_price());
                            editJsonObjectDetail.put("product_order_detail_num", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_num());
                            editJsonObjectDetail.put("product_order_detail_price", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_price());
                            editJsonObjectDetail.put("given_num", productOrderDetailEditToOrderList.get(j).getgiven_num());
                            editJsonObjectDetail.put("Product_order_detail_total_price", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_total_price());
                            editJsonObjectDetail.put("product_order_detail_expiration", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_expiration());
                            editJsonObjectDetail.put("promotion_id", productOrderDetailEditToOrderList.get(j).getPromotion_id());
                            editJsonObjectDetail.put("product_order_detail_type", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_type());
                            editJsonObjectDetail.put("product_order_detail_subid", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_subid());
                            editJsonObjectDetail.put("product_order_detail_created_date", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_created_date());
                            editJsonObjectDetail.put("product_order_detail_created_user", productOrderDetailEditToOrderList.get(j).getProduct_order_detail_created_user());

                            editJsonArray.put(editJsonObjectDetail);

                            editJsonObject.put("product_order_detail", editJsonArray);

                        }
                    }

                    editJsonObject1.put("form", editJsonObject);
                    jsonArray.put(editJsonObject1);


                }



            } else {
                return null;
            }

        }catch (Exception e){
            // Orders appended before a failure stay in jsonArray and are returned; the failing
            // order and all later ones are missing.
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Collects undeleted monitor_log rows with a negative id whose upload is not 1 into one add
     * envelope, and marks each collected row as uploaded while it builds the payload. Because of
     * that marking, a second call returns null for the same rows even if the first payload was
     * never delivered. The method returns null when nothing qualifies.
     */
    public static JSONArray createMonitorLogJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // The query has no ORDER BY, so the form follows the table's natural row order.
            List<monitor_log> addMonitorLogJsonMonitorLogList = DataSupport.where("upload != 1 AND monitor_log_id < 0 AND monitor_log_is_del = 0").find(monitor_log.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM monitor_log WHERE upload != 1 AND monitor_log_id < 0 AND monitor_log_is_del = 0");
            if (addMonitorLogJsonMonitorLogList.size() > 0 ) {



              JSONObject addJsonObject = null;
              JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                for (int j = 0; j < addMonitorLogJsonMonitorLogList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    // The system uptime and datetime fields sit alongside the created and edited
                    // audit fields, and all of them are copied exactly as stored.
                    addObject.put("monitor_log_id",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_id());
                    addObject.put("monitor_log_system_up_time",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_system_up_time());
                    addObject.put("monitor_log_system_datetime",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_system_datetime());
                    addObject.put("monitor_log_type",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_type());
                    addObject.put("user_id",addMonitorLogJsonMonitorLogList.get(j).getUser_id());
                    addObject.put("task_id",addMonitorLogJsonMonitorLogList.get(j).getTask_id());
                    addObject.put("monitor_log_is_del",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_is_del());
                    addObject.put("monitor_log_created_date",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_created_date());
                    addObject.put("monitor_log_created_user",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_created_user());
                    addObject.put("monitor_log_edited_date",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_edited_date());
                    addObject.put("monitor_log_edited_user",addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_edited_user());

                    addJsonArray.put(addObject);

                    monitor_log log = new monitor_log();
                    log.setUpload(1);
                    log.updateAll("monitor_log_id = " + addMonitorLogJsonMonitorLogList.get(j).getMonitor_log_id());

                }

                // The form is attached only after every row has been both serialized and marked.
                addJsonObject.put("form",addJsonArray);
                jsonArray.put(addJsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends every product_info_collect row with upload 0 and a negative id as one add envelope;
     * there is no upd envelope and no deletion filter. A row marked deleted is therefore sent with
     * product_info_collect_is_del as stored. The method returns null when no row qualifies.
     */
    public static JSONArray createProductInfoCollectJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Only negative ids are selected, so edits to rows that already have a positive id are
            // never sent by this method.
            List<product_info_collect> addProductInfoCollectJsonList = DataSupport.where("upload=0 AND product_info_collect_id < 0").find(product_info_collect.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM product_info_collect WHERE upload=0 AND product_info_collect_id < 0");
            if (addProductInfoCollectJsonList.size() > 0) {


                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                for (int j = 0; j < addProductInfoCollectJsonList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("product_info_collect_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_id());
                    addObject.put("ch_id",addProductInfoCollectJsonList.get(j).getCh_id());
                    addObject.put("ch_store_id",addProductInfoCollectJsonList.get(j).getCh_store_id());
                    // Competitor, sale type, gifts, furnishings and spend ids are sent as the raw
                    // stored values; no lookup of their names happens here.
                    addObject.put("product_info_collect_competitor_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_competitor_id());
                    addObject.put("product_info_collect_survey_date",addProductInfoCollectJsonList.get(j).getProduct_info_collect_survey_date());
                    addObject.put("product_info_collect_type_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_type_id());
                    addObject.put("product_info_collect_name",addProductInfoCollectJsonList.get(j).getProduct_info_collect_name());
                    addObject.put("product_info_collect_info",addProductInfoCollectJsonList.get(j).getProduct_info_collect_info());
                    addObject.put("product_info_collect_price",addProductInfoCollectJsonList.get(j).getProduct_info_collect_price());
                    addObject.put("product_info_collect_sale_type_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_type_id());
                    addObject.put("product_info_collect_sale_gifts_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_gifts_id());
                    addObject.put("product_info_collect_sale_furnishings_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_furnishings_id());
                    addObject.put("product_info_collect_sale_spend_id",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_spend_id());
                    addObject.put("product_info_collect_dmorstore",addProductInfoCollectJsonList.get(j).getProduct_info_collect_dmorstore());
                    // The sale start and end dates and the sale price and quantity are copied
                    // without any range check, so an end date before the start date goes out
                    // unchanged.
                    addObject.put("product_info_collect_sale_start_date",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_start_date());
                    addObject.put("product_info_collect_sale_end_date",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_end_date());
                    addObject.put("product_info_collect_sale_price",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_price());
                    addObject.put("product_info_collect_sale_quantity",addProductInfoCollectJsonList.get(j).getProduct_info_collect_sale_quantity());
                    addObject.put("product_info_collect_is_del",addProductInfoCollectJsonList.get(j).getProduct_info_collect_is_del());
                    addObject.put("product_info_collect_created_user",addProductInfoCollectJsonList.get(j).getProduct_info_collect_created_user());
                    addObject.put("product_info_collect_created_date",addProductInfoCollectJsonList.get(j).getProduct_info_collect_created_date());
                    addObject.put("product_info_collect_edited_user",addProductInfoCollectJsonList.get(j).getProduct_info_collect_edited_user());
                    addObject.put("product_info_collect_edited_date",addProductInfoCollectJsonList.get(j).getProduct_info_collect_edited_date());

                    addJsonArray.put(addObject);

                }

                // Example: two qualifying rows give [{op:add, form:[row1,row2]}].
                addJsonObject.put("form",addJsonArray);
                jsonArray.put(addJsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends product_expiration rows that are unsent, not online, not deleted and successful, split
     * by the sign of product_expiration_id into add and upd. The method never returns null: both
     * envelopes are always built, with empty forms when nothing matches.
     */
    public static JSONArray createProductExpirationJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            // The success flag must be 1 for a row to be picked up, so records still being entered
            // (flag 0) stay local until that flag is set.
            List<product_expiration> addProductExpirationJsonPe = DataSupport.where("upload = 0 AND product_expiration_is_online = 0 AND product_expiration_is_del = 0 AND product_expiration_is_success = 1 AND product_expiration_id < 0").find(product_expiration.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM product_expiration WHERE upload = 0 AND product_expiration_is_online = 0 AND product_expiration_is_del = 0 AND product_expiration_is_success = 1 AND product_expiration_id < 0");

            List<product_expiration> updProductExpirationJsonPe = DataSupport.where("upload = 0 AND product_expiration_is_online = 0 AND product_expiration_is_del = 0 AND product_expiration_is_success = 1 AND product_expiration_id > 0").find(product_expiration.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM product_expiration WHERE upload = 0 AND product_expiration_is_online = 0 AND product_expiration_is_del = 0 AND product_expiration_is_success = 1 AND product_expiration_id > 0");



            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            addJsonObject.put("op", "add");

            // The size test only skips an empty loop; the add envelope is attached afterwards
            // either way.
            if (addProductExpirationJsonPe.size() > 0){
                for (int i = 0; i < addProductExpirationJsonPe.size(); i++){

                    JSONObject addProductExpirationObject = new JSONObject();

                    addProductExpirationObject.put("product_expiration_id",addProductExpirationJsonPe.get(i).getProduct_expiration_id());
                    addProductExpirationObject.put("task_id",addProductExpirationJsonPe.get(i).getTask_id());
                    addProductExpirationObject.put("task_proc_det_id",addProductExpirationJsonPe.get(i).getTask_proc_det_id());
                    addProductExpirationObject.put("product_id",addProductExpirationJsonPe.get(i).getProduct_id());
                    addProductExpirationObject.put("ch_store_id",addProductExpirationJsonPe.get(i).getCh_store_id());
                    // The expiration date and count are sent per product and store, together with
                    // task_id and task_proc_det_id, so each object ties one count to one task
                    // step.
                    addProductExpirationObject.put("product_expiration_expiration_date",addProductExpirationJsonPe.get(i).getProduct_expiration_expiration_date());
                    addProductExpirationObject.put("product_expiration_count",addProductExpirationJsonPe.get(i).getProduct_expiration_count());
                    addProductExpirationObject.put("product_expiration_created_user",addProductExpirationJsonPe.get(i).getProduct_expiration_created_user());
                    addProductExpirationObject.put("product_expiration_created_date",addProductExpirationJsonPe.get(i).getProduct_expiration_created_date());
                    addProductExpirationObject.put("product_expiration_edited_user",addProductExpirationJsonPe.get(i).getProduct_expiration_edited_user());
                    addProductExpirationObject.put("product_expiration_edited_date",addProductExpirationJsonPe.get(i).getProduct_expiration_edited_date());
                    // The object repeats the online, is_del and success flags even though the
                    // query fixed them at 0, 0 and 1.
                    addProductExpirationObject.put("product_expiration_is_online",addProductExpirationJsonPe.get(i).getProduct_expiration_is_online());
                    addProductExpirationObject.put("product_expiration_is_del",addProductExpirationJsonPe.get(i).getProduct_expiration_is_del());
                    addProductExpirationObject.put("product_expiration_is_success",addProductExpirationJsonPe.get(i).getProduct_expiration_is_success());

                    addJsonArray.put(addProductExpirationObject);

                }
            }

            JSONObject updJsonObject = null;
            JSONArray updJsonArray = null;

            updJsonObject = new JSONObject();
            updJsonArray = new JSONArray();

            updJsonObject.put("op", "upd");

            // The upd branch serializes exactly the same fourteen keys as the add branch.
            if (updProductExpirationJsonPe.size() > 0){

                for (int j = 0; j < updProductExpirationJsonPe.size(); j++){

                    JSONObject updProductExpirationObject = new JSONObject();

                    updProductExpirationObject.put("product_expiration_id",updProductExpirationJsonPe.get(j).getProduct_expiration_id());
                    updProductExpirationObject.put("task_id",updProductExpirationJsonPe.get(j).getTask_id());
                    updProductExpirationObject.put("task_proc_det_id",updProductExpirationJsonPe.get(j).getTask_proc_det_id());
                    updProductExpirationObject.put("product_id",updProductExpirationJsonPe.get(j).getProduct_id());
                    updProductExpirationObject.put("ch_store_id",updProductExpirationJsonPe.get(j).getCh_store_id());
                    updProductExpirationObject.put("product_expiration_expiration_date",updProductExpirationJsonPe.get(j).getProduct_expiration_expiration_date());
                    updProductExpirationObject.put("product_expiration_count",updProductExpirationJsonPe.get(j).getProduct_expiration_count());
                    updProductExpirationObject.put("product_expiration_created_user",updProductExpirationJsonPe.get(j).getProduct_expiration_created_user());
                    updProductExpirationObject.put("product_expiration_created_date",updProductExpirationJsonPe.get(j).getProduct_expiration_created_date());
                    updProductExpirationObject.put("product_expiration_edited_user",updProductExpirationJsonPe.get(j).getProduct_expiration_edited_user());
                    updProductExpirationObject.put("product_expiration_edited_date",updProductExpirationJsonPe.get(j).getProduct_expiration_edited_date());
                    updProductExpirationObject.put("product_expiration_is_online",updProductExpirationJsonPe.get(j).getProduct_expiration_is_online());
                    updProductExpirationObject.put("product_expiration_is_del",updProductExpirationJsonPe.get(j).getProduct_expiration_is_del());
                    updProductExpirationObject.put("product_expiration_is_success",updProductExpirationJsonPe.get(j).getProduct_expiration_is_success());

                    updJsonArray.put(updProductExpirationObject);

                }
            }

            // Example: one new and two edited rows give [{op:add, form:[n1]}, {op:upd,
            // form:[e1,e2]}].
            addJsonObject.put("form", addJsonArray);
            updJsonObject.put("form", updJsonArray);

            jsonArray.put(addJsonObject);
            jsonArray.put(updJsonObject);


        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends product_shelves rows that are unsent, not online, not deleted and successful: a
     * negative product_shelves_id goes to add and a positive one goes to upd. The method always
     * returns the two envelopes, never null, with empty forms when nothing matches.
     */
    public static JSONArray createProductShelvesJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            // The filter matches the one in createProductExpirationJson column for column, apart
            // from the table prefix.
            List<product_shelves> addProductShelvesJsonPe = DataSupport.where("upload = 0 AND product_shelves_is_online = 0 AND product_shelves_is_del = 0 AND product_shelves_is_success = 1 AND product_shelves_id < 0").find(product_shelves.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM product_shelves WHERE upload = 0 AND product_shelves_is_online = 0 AND product_shelves_is_del = 0 AND product_shelves_is_success = 1 AND product_shelves_id < 0");

            List<product_shelves> updProductShelvesJsonPe = DataSupport.where("upload = 0 AND product_shelves_is_online = 0 AND product_shelves_is_del = 0 AND product_shelves_is_success = 1 AND product_shelves_id > 0").find(product_shelves.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM product_shelves WHERE upload = 0 AND product_shelves_is_online = 0 AND product_shelves_is_del = 0 AND product_shelves_is_success = 1 AND product_shelves_id > 0");



            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            addJsonObject.put("op", "add");

            if (addProductShelvesJsonPe.size() > 0){
                for (int i = 0; i < addProductShelvesJsonPe.size(); i++){

                    JSONObject addProductShelvesObject = new JSONObject();

                    addProductShelvesObject.put("product_shelves_id",addProductShelvesJsonPe.get(i).getProduct_shelves_id());
                    addProductShelvesObject.put("task_id",addProductShelvesJsonPe.get(i).getTask_id());
                    addProductShelvesObject.put("task_proc_det_id",addProductShelvesJsonPe.get(i).getTask_proc_det_id());
                    addProductShelvesObject.put("product_id",addProductShelvesJsonPe.get(i).getProduct_id());
                    addProductShelvesObject.put("ch_store_id",addProductShelvesJsonPe.get(i).getCh_store_id());
                    // product_shelves_tags is copied as stored, so whatever format the column
                    // holds reaches the server unchanged.
                    addProductShelvesObject.put("product_shelves_tags",addProductShelvesJsonPe.get(i).getProduct_shelves_tags());
                    addProductShelvesObject.put("product_shelves_count",addProductShelvesJsonPe.get(i).getProduct_shelves_count());
                    addProductShelvesObject.put("product_shelves_remark",addProductShelvesJsonPe.get(i).getProduct_shelves_remark());
                    addProductShelvesObject.put("product_shelves_created_user",addProductShelvesJsonPe.get(i).getProduct_shelves_created_user());
                    addProductShelvesObject.put("product_shelves_created_date",addProductShelvesJsonPe.get(i).getProduct_shelves_created_date());
                    addProductShelvesObject.put("product_shelves_edited_user",addProductShelvesJsonPe.get(i).getProduct_shelves_edited_user());
                    addProductShelvesObject.put("product_shelves_edited_date",addProductShelvesJsonPe.get(i).getProduct_shelves_edited_date());
                    addProductShelvesObject.put("product_shelves_is_online",addProductShelvesJsonPe.get(i).getProduct_shelves_is_online());
                    addProductShelvesObject.put("product_shelves_is_del",addProductShelvesJsonPe.get(i).getProduct_shelves_is_del());
                    addProductShelvesObject.put("product_shelves_is_success",addProductShelvesJsonPe.get(i).getProduct_shelves_is_success());


                    // Objects are appended in query order; no ORDER BY is given.
                    addJsonArray.put(addProductShelvesObject);

                }
            }

            JSONObject updJsonObject = null;
            JSONArray updJsonArray = null;

            updJsonObject = new JSONObject();
            updJsonArray = new JSONArray();

            updJsonObject.put("op", "upd");

            // The upd objects carry the same fifteen keys as the add objects.
            if (updProductShelvesJsonPe.size() > 0){

                for (int j = 0; j < updProductShelvesJsonPe.size(); j++){

                    JSONObject updProductShelvesObject = new JSONObject();

                    updProductShelvesObject.put("product_shelves_id",updProductShelvesJsonPe.get(j).getProduct_shelves_id());
                    updProductShelvesObject.put("task_id",updProductShelvesJsonPe.get(j).getTask_id());
                    updProductShelvesObject.put("task_proc_det_id",updProductShelvesJsonPe.get(j).getTask_proc_det_id());
                    updProductShelvesObject.put("product_id",updProductShelvesJsonPe.get(j).getProduct_id());
                    updProductShelvesObject.put("ch_store_id",updProductShelvesJsonPe.get(j).getCh_store_id());
                    updProductShelvesObject.put("product_shelves_tags",updProductShelvesJsonPe.get(j).getProduct_shelves_tags());
                    updProductShelvesObject.put("product_shelves_count",updProductShelvesJsonPe.get(j).getProduct_shelves_count());
                    updProductShelvesObject.put("product_shelves_remark",updProductShelvesJsonPe.get(j).getProduct_shelves_remark());
                    updProductShelvesObject.put("product_shelves_created_user",updProductShelvesJsonPe.get(j).getProduct_shelves_created_user());
                    updProductShelvesObject.put("product_shelves_created_date",updProductShelvesJsonPe.get(j).getProduct_shelves_created_date());
                    updProductShelvesObject.put("product_shelves_edited_user",updProductShelvesJsonPe.get(j).getProduct_shelves_edited_user());
                    updProductShelvesObject.put("product_shelves_edited_date",updProductShelvesJsonPe.get(j).getProduct_shelves_edited_date());
                    updProductShelvesObject.put("product_shelves_is_online",updProductShelvesJsonPe.get(j).getProduct_shelves_is_online());
                    updProductShelvesObject.put("product_shelves_is_del",updProductShelvesJsonPe.get(j).getProduct_shelves_is_del());
                    updProductShelvesObject.put("product_shelves_is_success",updProductShelvesJsonPe.get(j).getProduct_shelves_is_success());

                    updJsonArray.put(updProductShelvesObject);

                }
            }

            // Both forms are attached last, then add is appended before upd.
            addJsonObject.put("form", addJsonArray);
            updJsonObject.put("form", updJsonArray);

            jsonArray.put(addJsonObject);
            jsonArray.put(updJsonObject);


        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }


    /**
     * Sends every task_ba_checkin row with upload 0 as one add envelope, whatever the sign of
     * task_ba_checkin_id. There is no upd envelope and no deletion or success filter. The method
     * returns null when no row is pending.
     */
    public static JSONArray createTaskBaCheckinJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Because the id sign is not tested, an edited row with a positive id also goes out
            // under op add once its upload is 0.
            List<task_ba_checkin> addTaskBaCheckinList = DataSupport.where("upload=0").find(task_ba_checkin.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM task_ba_checkin WHERE upload=0");
            if (addTaskBaCheckinList.size() > 0) {


                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                for (int j = 0; j < addTaskBaCheckinList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("task_ba_checkin_id",addTaskBaCheckinList.get(j).getTask_ba_checkin_id());
                    addObject.put("task_ba_item_id",addTaskBaCheckinList.get(j).getTask_ba_item_id());
                    addObject.put("task_ba_checkin_type",addTaskBaCheckinList.get(j).getTask_ba_checkin_type());
                    addObject.put("user_id",addTaskBaCheckinList.get(j).getUser_id());
                    addObject.put("task_id",addTaskBaCheckinList.get(j).getTask_id());
                    addObject.put("task_proc_det_id",addTaskBaCheckinList.get(j).getTask_proc_det_id());
                    // The check-in date and time are sent as separate fields, next to the created
                    // and edited audit fields.
                    addObject.put("task_ba_checkin_date",addTaskBaCheckinList.get(j).getTask_ba_checkin_date());
                    addObject.put("task_ba_checkin_time",addTaskBaCheckinList.get(j).getTask_ba_checkin_time());
                    addObject.put("task_ba_checkin_created_date",addTaskBaCheckinList.get(j).getTask_ba_checkin_created_date());
                    addObject.put("task_ba_checkin_created_user",addTaskBaCheckinList.get(j).getTask_ba_checkin_created_user());
                    addObject.put("task_ba_checkin_edited_date",addTaskBaCheckinList.get(j).getTask_ba_checkin_edited_date());
                    addObject.put("task_ba_checkin_edited_user",addTaskBaCheckinList.get(j).getTask_ba_checkin_edited_user());


                    addJsonArray.put(addObject);

                }

                // Example: three pending check-ins give [{op:add, form:[c1,c2,c3]}].
                addJsonObject.put("form", addJsonArray);
                jsonArray.put(addJsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends every work row with upload 0 as one add envelope, with no id-sign, deletion or success
     * filter. The method returns null when no row is pending.
     */
    public static JSONArray createWorkJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Only the upload column decides what is sent, so a row goes out again on every call
            // until something sets its upload away from 0.
            List<work> addWorkJsonList = DataSupport.where("upload=0").find(work.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM work WHERE upload=0");
            if (addWorkJsonList.size() > 0) {


                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                for (int j = 0; j < addWorkJsonList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("work_id",addWorkJsonList.get(j).getWork_id());
                    addObject.put("work_type_id",addWorkJsonList.get(j).getWork_type_id());
                    addObject.put("work_type_code",addWorkJsonList.get(j).getWork_type_code());
                    addObject.put("work_status",addWorkJsonList.get(j).getWork_status());
                    addObject.put("user_id",addWorkJsonList.get(j).getUser_id());
                    addObject.put("work_type_kind",addWorkJsonList.get(j).getWork_type_kind());
                    addObject.put("work_kind_id",addWorkJsonList.get(j).getWork_kind_id());
                    // work_coord, work_date and work_timestamp are copied as stored, so the server
                    // receives the position and time values exactly as they were saved locally.
                    addObject.put("work_coord",addWorkJsonList.get(j).getWork_coord());
                    addObject.put("work_date",addWorkJsonList.get(j).getWork_date());
                    addObject.put("work_timestamp",addWorkJsonList.get(j).getWork_timestamp());
                    addObject.put("work_is_del",addWorkJsonList.get(j).getWork_is_del());
                    addObject.put("work_created_date",addWorkJsonList.get(j).getWork_created_date());
                    addObject.put("work_created_user",addWorkJsonList.get(j).getWork_created_user());
                    addObject.put("work_edited_date",addWorkJsonList.get(j).getWork_edited_date());
                    addObject.put("work_edited_user",addWorkJsonList.get(j).getWork_edited_user());



                    addJsonArray.put(addObject);

                }

                // The single envelope holds all pending work rows in query order.
                addJsonObject.put("form", addJsonArray);
                jsonArray.put(addJsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends avm_time_manager rows whose upload is 2 as one add envelope. Rows with upload 0 are
     * not picked up here, and the id sign is not tested. No LogUtils.DBLog call accompanies this
     * query. The method returns null when no row has upload 2.
     */
    public static JSONArray createAvmTimeManagerJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Only the value 2 qualifies, so a row enters this payload only after other code has
            // set that value.
            List<avm_time_manager> addAvmTimeManagerJsonList = DataSupport.where("upload=2").find(avm_time_manager.class);
            if (addAvmTimeManagerJsonList.size() > 0) {


                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                for (int j = 0; j < addAvmTimeManagerJsonList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("avm_time_manager_id",addAvmTimeManagerJsonList.get(j).getAvm_time_manager_id());
                    addObject.put("task_id",addAvmTimeManagerJsonList.get(j).getTask_id());
                    // The start and end times are copied as stored, without any check that the end
                    // comes after the start.
                    addObject.put("avm_str_time",addAvmTimeManagerJsonList.get(j).getAvm_str_time());
                    addObject.put("avm_end_time",addAvmTimeManagerJsonList.get(j).getAvm_end_time());
                    addObject.put("avm_time_is_del",addAvmTimeManagerJsonList.get(j).getAvm_time_is_del());
                    addObject.put("avm_time_created_date",addAvmTimeManagerJsonList.get(j).getAvm_time_created_date());
                    addObject.put("avm_time_created_user",addAvmTimeManagerJsonList.get(j).getAvm_time_created_user());
                    addObject.put("avm_time_edited_date",addAvmTimeManagerJsonList.get(j).getAvm_time_edited_date());
                    addObject.put("avm_time_edited_user",addAvmTimeManagerJsonList.get(j).getAvm_time_edited_user());

                    addJsonArray.put(addObject);

                }

                // Example: two rows with upload 2 give [{op:add, form:[r1,r2]}].
                addJsonObject.put("form", addJsonArray);
                jsonArray.put(addJsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends dispatch_order rows with upload 0 and dispatch_order_is_success 1 as a single upd
     * envelope; this method never builds an add envelope. Neither the id sign nor the deletion and
     * online flags are tested, and the flags travel inside each object instead. The method returns
     * null when nothing qualifies.
     */
    public static JSONArray createDispatchOrderJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            List<dispatch_order> editDispatchOrderList = DataSupport.where("upload = 0 AND dispatch_order_is_success = 1").find(dispatch_order.class);
            if (editDispatchOrderList.size() > 0) {


                JSONObject jsonObject = null;
                JSONArray jsonArray1 = null;

                jsonObject = new JSONObject();
                jsonArray1 = new JSONArray();

                // Every dispatch order goes out under op upd, so the form is treated as a list of
                // changes to orders that already exist on the receiving side.
                jsonObject.put("op", "upd");

                for (int j = 0; j < editDispatchOrderList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("dispatch_order_id", editDispatchOrderList.get(j).getDispatch_order_id());
                    addObject.put("orderid", editDispatchOrderList.get(j).getOrderid());
                    addObject.put("orderno", editDispatchOrderList.get(j).getOrderno());
                    addObject.put("sale_point_name", editDispatchOrderList.get(j).getSale_point_name());
                    addObject.put("stockid", editDispatchOrderList.get(j).getStockid());
                    addObject.put("stockdescription", editDispatchOrderList.get(j).getStockdescription());
                    addObject.put("IDNumber", editDispatchOrderList.get(j).getIDNumber());
                    addObject.put("member_code", editDispatchOrderList.get(j).getMember_code());
                    addObject.put("member_name", editDispatchOrderList.get(j).getMember_name());
                    addObject.put("employee_no", editDispatchOrderList.get(j).getEmployee_no());
                    addObject.put("employee_name", editDispatchOrderList.get(j).getEmployee_name());
                    // qty, attend_qty, serve_amount and subtotal_serve_amount are copied without
                    // recomputation, so any total has to be correct in the row before this call.
                    addObject.put("qty", editDispatchOrderList.get(j).getQty());
                    addObject.put("stockcategoryid", editDispatchOrderList.get(j).getStockcategoryid());
                    addObject.put("status", editDispatchOrderList.get(j).getStatus());
                    addObject.put("order_date", editDispatchOrderList.get(j).getOrder_date());
                    // The start and end times travel as separate hour and minute fields rather
                    // than as one time value.
                    addObject.put("order_start_hour", editDispatchOrderList.get(j).getOrder_start_hour());
                    addObject.put("order_start_minute", editDispatchOrderList.get(j).getOrder_start_minute());
                    addObject.put("order_end_hour", editDispatchOrderList.get(j).getOrder_end_hour());
                    addObject.put("order_end_minute", editDispatchOrderList.get(j).getOrder_end_minute());
                    addObject.put("member_level_name", editDispatchOrderList.get(j).getMember_level_name());
                    addObject.put("cms_level_name", editDispatchOrderList.get(j).getCms_level_name());
                    addObject.put("disability_level_name", editDispatchOrderList.get(j).getDisability_level_name());
                    addObject.put("description", editDispatchOrderList.get(j).getDescription());
                    addObject.put("attend_qty", editDispatchOrderList.get(j).getAttend_qty());
                    addObject.put("serve_amount", editDispatchOrderList.get(j).getServe_amount());
                    addObject.put("subtotal_serve_amount", editDispatchOrderList.get(j).getSubtotal_serve_amount());
                    addObject.put("start_address_zip", editDispatchOrderList.get(j).getStart_address_zip());
                    addObject.put("start_address_county", editDispatchOrderList.get(j).getStart_address_county());
                    addObject.put("start_address_city", editDispatchOrderList.get(j).getStart_address_city());
                    addObject.put("start_address_street", editDispatchOrderList.get(j).getStart_address_street());
                    addObject.put("arrival_address_zip", editDispatchOrderList.get(j).getArrival_address_zip());
                    addObject.put("arrival_address_county", editDispatchOrderList.get(j).getArrival_address_county());
                    addObject.put("arrival_address_city", editDispatchOrderList.get(j).getArrival_address_city());
                    addObject.put("arrival_address_street", editDispatchOrderList.get(j).getArrival_address_street());
                    addObject.put("vehicle_number", editDispatchOrderList.get(j).getVehicle_number());
                    addObject.put("create_user_id", editDispatchOrderList.get(j).getCreate_user_id());
                    addObject.put("create_user_name", editDispatchOrderList.get(j).getCreate_user_name());
                    addObject.put("dispatch_order_created_date", editDispatchOrderList.get(j).getDispatch_order_created_date());
                    addObject.put("dispatch_order_created_user", editDispatchOrderList.get(j).getDispatch_order_created_user());
                    addObject.put("dispatch_order_edited_date", editDispatchOrderList.get(j).getDispatch_order_edited_date());
                    addObject.put("dispatch_order_edited_user", editDispatchOrderList.get(j).getDispatch_order_edited_user());
                    // The task link fields (task_been_created, task_status, task_stop_reason,
                    // task_id) are sent together with the order, so one upd carries both the order
                    // data and the state of its task.
                    addObject.put("task_been_created", editDispatchOrderList.get(j).getTask_been_created());
                    addObject.put("task_status", editDispatchOrderList.get(j).getTask_status());
                    addObject.put("task_stop_reason", editDispatchOrderList.get(j).getTask_stop_reason());
                    addObject.put("task_id", editDispatchOrderList.get(j).getTask_id());
                    addObject.put("dispatch_order_is_online", editDispatchOrderList.get(j).getDispatch_order_is_online());
                    addObject.put("dispatch_order_is_del", editDispatchOrderList.get(j).getDispatch_order_is_del());
                    // Arrival latitude and longitude are the only coordinates sent; the start
                    // address goes out only as zip, county, city and street text.
                    addObject.put("arrival_latitude", editDispatchOrderList.get(j).getArrival_latitude());
                    addObject.put("arrival_longitude", editDispatchOrderList.get(j).getArrival_longitude());

                    jsonArray1.put(addObject);

                }

                // Example: two qualifying orders give [{op:upd, form:[o1,o2]}].
                jsonObject.put("form", jsonArray1);
                jsonArray.put(jsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends commodity_answer rows that are unsent, not online, not deleted, successful and have a
     * negative id, as one add envelope. Rows with positive ids are not sent by this method. The
     * method returns null when none qualify.
     */
    public static JSONArray createCommodityAnswerJson(){
        JSONArray jsonArray = new JSONArray();
        try{

            List<commodity_answer> addCommodityAnswerJsonCa = DataSupport.where("upload = 0 AND commodity_answer_is_online = 0 AND commodity_answer_is_del = 0 AND commodity_answer_is_success = 1 AND commodity_answer_id < 0").find(commodity_answer.class);
            LogUtils.DBLog(DateUtils.getDateTime(), "SELECT * FROM commodity_answer WHERE upload = 0 AND commodity_answer_is_online = 0 AND commodity_answer_is_del = 0 AND commodity_answer_is_success = 1 AND commodity_answer_id < 0");

            if (addCommodityAnswerJsonCa.size() > 0) {
                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                // Inside this branch the list is known to be non-empty, so this second check
                // always passes.
                if(addCommodityAnswerJsonCa.size() > 0){
                    for (int i = 0; i < addCommodityAnswerJsonCa.size(); i++){

                        JSONObject addCommodityAnswerJsonObject = new JSONObject();

                        addCommodityAnswerJsonObject.put("commodity_answer_id",addCommodityAnswerJsonCa.get(i).getCommodity_answer_id());
                        addCommodityAnswerJsonObject.put("purchase_order_id",addCommodityAnswerJsonCa.get(i).getPurchase_order_id());
                        addCommodityAnswerJsonObject.put("task_id",addCommodityAnswerJsonCa.get(i).getTask_id());
                        addCommodityAnswerJsonObject.put("task_proc_det_id",addCommodityAnswerJsonCa.get(i).getTask_proc_det_id());
                        addCommodityAnswerJsonObject.put("commodity_id",addCommodityAnswerJsonCa.get(i).getCommodity_id());
                        addCommodityAnswerJsonObject.put("commodity_type_id",addCommodityAnswerJsonCa.get(i).getCommodity_type_id());
                        // commodity_answer_json is placed as a string value, so a JSON document
                        // stored in it is sent as text inside the outer object rather than as a
                        // nested object.
                        addCommodityAnswerJsonObject.put("commodity_answer_json",addCommodityAnswerJsonCa.get(i).getCommodity_answer_json());
                        addCommodityAnswerJsonObject.put("commodity_answer_is_del",addCommodityAnswerJsonCa.get(i).getCommodity_answer_is_del());
                        addCommodityAnswerJsonObject.put("commodity_answer_created_user",addCommodityAnswerJsonCa.get(i).getCommodity_answer_created_user());
                        addCommodityAnswerJsonObject.put("commodity_answer_created_date",addCommodityAnswerJsonCa.get(i).getCommodity_answer_created_date());
                        addCommodityAnswerJsonObject.put("commodity_answer_edited_user",addCommodityAnswerJsonCa.get(i).getCommodity_answer_edited_user());
                        addCommodityAnswerJsonObject.put("commodity_answer_edited_date",addCommodityAnswerJsonCa.get(i).getCommodity_answer_edited_date());
                        addJsonArray.put(addCommodityAnswerJsonObject);

                    }
                }

                // Example: answers -1 and -2 give [{op:add, form:[a-1, a-2]}].
                addJsonObject.put("form", addJsonArray);

                jsonArray.put(addJsonObject);

            }else {
                return null;
            }

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }


    /**
     * Serializes the current row of an add cursor and of an upd cursor into at most one task image
     * object each. Neither cursor is moved or closed here, so the caller positions each cursor and
     * calls once per row. The result always holds [add, upd], with an empty form for an empty
     * cursor, and is never null.
     */
    public static JSONArray createTaskImgJson(Cursor addTaskImgJsonCursor, Cursor updTaskImgJsonCursor, int i){
        JSONArray jsonArray = new JSONArray();
        try{
            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

               JSONObject addObject = new JSONObject();

            // Only an empty cursor is skipped. A non-empty cursor must already be on a row, or the
            // first read fails and the catch leaves the result empty.
            if(addTaskImgJsonCursor.getCount() > 0){

                // Column names must match the caller's select list, because getColumnIndex returns
                // -1 for any name the cursor lacks.
                addObject.put("task_id",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_id")));
                addObject.put("task_img_id",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_img_id")));
                addObject.put("task_img_name",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_name")));
                addObject.put("task_img_uri",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_uri")));
                addObject.put("task_img_ext",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_ext")));

                // A NULL explanation becomes an empty string. org.json's put with a null value
                // removes the key instead of storing it, so the substitution keeps task_img_explan
                // present in every object. Other text columns get no such substitution, so when
                // getString gives null for one of them, its key is left out.
                if(addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_explan")) == null){
                    addObject.put("task_img_explan","");
                }else {
                    addObject.put("task_img_explan",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_explan")));
                }

                addObject.put("task_img_year",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_year")));
                addObject.put("task_img_month",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_month")));
                addObject.put("task_proc_det_id",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_proc_det_id")));
                addObject.put("task_img_is_del",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_img_is_del")));
                addObject.put("task_img_created_date",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_created_date")));
                addObject.put("task_img_created_user",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_img_created_user")));
                addObject.put("task_img_edited_date",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_edited_date")));
                addObject.put("task_img_edited_user",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_img_edited_user")));
                addObject.put("task_img_is_online",addTaskImgJsonCursor.getInt(addTaskImgJsonCursor.getColumnIndex("task_img_is_online")));
                // task_img_exif is sent as text exactly as stored; nothing in this method parses
                // it.
                addObject.put("task_img_exif",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_exif")));
                addObject.put("task_img_selected_date",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_img_selected_date")));
                // task_tag_id is read as a string here, just as in createTaskMessageJson.
                addObject.put("task_tag_id",addTaskImgJsonCursor.getString(addTaskImgJsonCursor.getColumnIndex("task_tag_id")));

                addJsonArray.put(addObject);

            }

                JSONObject editJsonObject = null;
                JSONArray editJsonArray = null;

                editJsonObject = new JSONObject();
                editJsonArray = new JSONArray();

                editJsonObject.put("op", "upd");

                JSONObject editObject = new JSONObject();

                // The upd branch reads the same columns from the second cursor, including the same
                // empty-string handling for the explanation.
                if (updTaskImgJsonCursor.getCount() > 0) {

                    editObject.put("task_id",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_id")));
                    editObject.put("task_img_id",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_img_id")));
                    editObject.put("task_img_name",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_name")));
                    editObject.put("task_img_uri",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_uri")));
                    editObject.put("task_img_ext",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_ext")));

                    if(updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_explan")) == null){
                        editObject.put("task_img_explan","");
                    }else {
                        editObject.put("task_img_explan",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_explan")));
                    }

                    editObject.put("task_img_year",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_year")));
                    editObject.put("task_img_month",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_month")));
                    editObject.put("task_proc_det_id",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_proc_det_id")));
                    editObject.put("task_img_is_del",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_img_is_del")));
                    editObject.put("task_img_created_date",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_created_date")));
                    editObject.put("task_img_created_user",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_img_created_user")));
                    editObject.put("task_img_edited_date",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_edited_date")));
                    editObject.put("task_img_edited_user",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_img_edited_user")));
                    editObject.put("task_img_is_online",updTaskImgJsonCursor.getInt(updTaskImgJsonCursor.getColumnIndex("task_img_is_online")));
                    editObject.put("task_img_exif",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_exif")));
                    editObject.put("task_img_selected_date",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_img_selected_date")));
                    editObject.put("task_tag_id",updTaskImgJsonCursor.getString(updTaskImgJsonCursor.getColumnIndex("task_tag_id")));

                    editJsonArray.put(editObject);

                }

                // The forms are attached after both branches. Example: an add cursor on one row
                // and an empty upd cursor give [{op:add, form:[img]}, {op:upd, form:[]}].
                addJsonObject.put("form",addJsonArray);
                editJsonObject.put("form",editJsonArray);

                jsonArray.put(addJsonObject);
                jsonArray.put(editJsonObject);

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Serializes the current row of each product order image cursor into at most one add object
     * and one upd object, leaving both cursors unmoved and open. Every column is read with
     * getString, so ids, flags and user numbers reach the server as JSON strings. The result is
     * never null; it always holds [add, upd].
     */
    public static JSONArray createProductImgJson(Cursor addProductImgJsonCursor, Cursor updProductImgJsonCursor, int i){
        JSONArray jsonArray = new JSONArray();
        try{

            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                JSONObject addObject = new JSONObject();

            // A cursor that is non-empty but not positioned on a row makes the reads fail, and the
            // catch then returns the empty array.
            if(addProductImgJsonCursor.getCount() > 0){

                // Reading product_order_detail_id and product_order_img_id with getString turns
                // numeric values into text, for example 15 becomes "15".
                addObject.put("product_order_detail_id",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_detail_id")));
                addObject.put("product_order_img_id",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_id")));
                addObject.put("product_order_img_name",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_name")));
                addObject.put("product_order_img_uri",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_uri")));
                addObject.put("product_order_img_ext",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_ext")));

                // The explanation gets an empty string when it is NULL, so its key survives
                // org.json's rule that putting null removes a key.
                if(addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_explan")) == null){
                    addObject.put("product_order_img_explan","");
                }else {
                    addObject.put("product_order_img_explan",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_explan")));
                }

                addObject.put("product_order_img_year",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_year")));
                addObject.put("product_order_img_month",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_month")));
                addObject.put("product_order_img_is_del",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_is_del")));
                addObject.put("product_order_img_created_date",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_created_date")));
                addObject.put("product_order_img_created_user",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_created_user")));
                addObject.put("product_order_img_edited_date",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_edited_date")));
                addObject.put("product_order_img_edited_user",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_edited_user")));
                addObject.put("product_order_img_exif",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_exif")));
                addObject.put("product_order_img_selected_date",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_selected_date")));
                // The row's own upload column is copied into the payload, unlike in the task image
                // builder, which does not send it.
                addObject.put("upload",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("upload")));
                addObject.put("product_order_img_compression",addProductImgJsonCursor.getString(addProductImgJsonCursor.getColumnIndex("product_order_img_compression")));


                addJsonArray.put(addObject);

            }

                JSONObject editJsonObject = null;
                JSONArray editJsonArray = null;

                editJsonObject = new JSONObject();
                editJsonArray = new JSONArray();

                editJsonObject.put("op", "upd");

                JSONObject editObject = new JSONObject();

                // The edit branch mirrors the add branch key for key, and uses getString
                // throughout as well.
                if (updProductImgJsonCursor.getCount() > 0) {
                    editObject.put("product_order_detail_id",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_detail_id")));
                    editObject.put("product_order_img_id",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_id")));
                    editObject.put("product_order_img_name",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_name")));
                    editObject.put("product_order_img_uri",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_uri")));
                    editObject.put("product_order_img_ext",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_ext")));

                    if(updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_explan")) == null){
                        editObject.put("product_order_img_explan","");
                    }else {
                        editObject.put("product_order_img_explan",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_explan")));
                    }

                    editObject.put("product_order_img_year",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_year")));
                    editObject.put("product_order_img_month",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_month")));
                    editObject.put("product_order_img_is_del",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_is_del")));
                    editObject.put("product_order_img_created_date",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_created_date")));
                    editObject.put("product_order_img_created_user",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_created_user")));
                    editObject.put("product_order_img_edited_date",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_edited_date")));
                    editObject.put("product_order_img_edited_user",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_edited_user")));
                    editObject.put("product_order_img_exif",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_exif")));
                    editObject.put("product_order_img_selected_date",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_selected_date")));
                    editObject.put("upload",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("upload")));
                    editObject.put("product_order_img_compression",updProductImgJsonCursor.getString(updProductImgJsonCursor.getColumnIndex("product_order_img_compression")));


                    editJsonArray.put(editObject);

                }

                // Both envelopes are appended even when both cursors are empty, unlike
                // createSignatureImgJson, which returns null in that case.
                addJsonObject.put("form",addJsonArray);
                editJsonObject.put("form",editJsonArray);

                jsonArray.put(addJsonObject);
                jsonArray.put(editJsonObject);


        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Serializes the current row of each signature image cursor into at most one add object and
     * one upd object, with every value read as a string. It returns null only when both cursors
     * are empty; otherwise it returns [add, upd], where an empty cursor contributes an empty form.
     * Neither cursor is moved or closed.
     */
    public static JSONArray createSignatureImgJson(Cursor addSignatureImgJsonCursor, Cursor updSignatureImgJsonCursor, int i){
        JSONArray jsonArray = new JSONArray();
        try{

            // Unlike the task image and product image builders, this outer test gives null, not
            // two empty envelopes, when neither cursor has a row.
            if (addSignatureImgJsonCursor.getCount() != 0 || updSignatureImgJsonCursor.getCount() != 0){

                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                JSONObject addObject = new JSONObject();

                if(addSignatureImgJsonCursor.getCount() > 0){

                    // Example: a row with product_order_signature_image_id 8 sends "8", because
                    // the value is read with getString.
                    addObject.put("product_order_signature_image_id",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_id")));
                    addObject.put("product_order_id",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_id")));
                    // The image type, year, month, name and extension go out as separate fields;
                    // the payload carries no image data.
                    addObject.put("product_order_signature_image_type",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_type")));
                    addObject.put("product_order_signature_image_year",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_year")));
                    addObject.put("product_order_signature_image_month",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_month")));
                    addObject.put("product_order_signature_image_name",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_name")));
                    addObject.put("product_order_signature_image_ext",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_ext")));
                    addObject.put("product_order_signature_image_selected_date",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_selected_date")));
                    addObject.put("product_order_signature_image_is_del",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_is_del")));
                    addObject.put("product_order_signature_image_created_user",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_created_user")));
                    addObject.put("product_order_signature_image_created_date",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_created_date")));
                    addObject.put("product_order_signature_image_edited_user",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_edited_user")));
                    addObject.put("product_order_signature_image_edited_date",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_edited_date")));
                    // The stored upload value is copied into the object, so the server receives
                    // the local upload state as text.
                    addObject.put("upload",addSignatureImgJsonCursor.getString(addSignatureImgJsonCursor.getColumnIndex("upload")));

                    addJsonArray.put(addObject);

                }

                JSONObject editJsonObject = null;
                JSONArray editJsonArray = null;

                editJsonObject = new JSONObject();
                editJsonArray = new JSONArray();

                editJsonObject.put("op", "upd");

                JSONObject editObject = new JSONObject();

                // An empty upd cursor leaves its form empty while the add envelope still carries
                // its row.
                if (updSignatureImgJsonCursor.getCount() > 0) {

                    editObject.put("product_order_signature_image_id",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_id")));
                    editObject.put("product_order_id", updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_id")));
                    editObject.put("product_order_signature_image_type",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_type")));
                    editObject.put("product_order_signature_image_year",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_year")));
                    editObject.put("product_order_signature_image_month",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_month")));
                    editObject.put("product_order_signature_image_name",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_name")));
                    editObject.put("product_order_signature_image_ext",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_ext")));
                    editObject.put("product_order_signature_image_selected_date",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_selected_date")));
                    editObject.put("product_order_signature_image_is_del",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_is_del")));
                    editObject.put("product_order_signature_image_created_user",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_created_user")));
                    editObject.put("product_order_signature_image_created_date",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_created_date")));
                    editObject.put("product_order_signature_image_edited_user",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_edited_user")));
                    editObject.put("product_order_signature_image_edited_date",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("product_order_signature_image_edited_date")));
                    editObject.put("upload",updSignatureImgJsonCursor.getString(updSignatureImgJsonCursor.getColumnIndex("upload")));

                    editJsonArray.put(editObject);

                }

                // The envelopes are appended add first, then upd.
                addJsonObject.put("form",addJsonArray);
                editJsonObject.put("form",editJsonArray);

                jsonArray.put(addJsonObject);
                jsonArray.put(editJsonObject);

            }else {
                return null;
            }

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Serializes the current row of each survey answer image cursor into at most one add object
     * and one upd object, without moving or closing the cursors. Ids and flags are read as
     * integers, except surv_ans_id, which is read as a string. The result always holds [add, upd]
     * and is never null.
     */
    public static JSONArray createSurveyAnswerImgJson(Cursor addSurveyAnswerImgJsonCursor, Cursor updSurveyAnswerImgJsonCursor, int i){
        JSONArray jsonArray = new JSONArray();
        try{

            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                JSONObject addObject = new JSONObject();

            // Only emptiness is checked, so a non-empty cursor must already be on the row to send.
            if(addSurveyAnswerImgJsonCursor.getCount() > 0){

                addObject.put("task_id",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("task_id")));
                addObject.put("survey_answer_image_id",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_id")));
                addObject.put("survey_answer_image_name",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_name")));
                addObject.put("survey_answer_image_ext",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_ext")));

                // When the explanation is NULL, an empty string is sent, which keeps the key
                // present, because org.json removes a key when the value put is null.
                if(addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_explan")) == null){
                    addObject.put("survey_answer_image_explan","");
                }else {
                    addObject.put("survey_answer_image_explan",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_explan")));
                }

                addObject.put("survey_answer_image_year",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_year")));
                addObject.put("survey_answer_image_month",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_month")));
                addObject.put("survey_answer_image_is_del",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_is_del")));
                addObject.put("survey_answer_image_created_date",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_created_date")));
                addObject.put("survey_answer_image_created_user",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_created_user")));
                addObject.put("survey_answer_image_edited_date",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_edited_date")));
                addObject.put("survey_answer_image_edited_user",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_edited_user")));
                addObject.put("survey_answer_image_is_online",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_is_online")));
                addObject.put("survey_answer_image_selected_date",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_selected_date")));
                // surv_ans_id goes out as text while surv_q_opts_id goes out as a number,
                // following getString and getInt respectively.
                addObject.put("surv_ans_id",addSurveyAnswerImgJsonCursor.getString(addSurveyAnswerImgJsonCursor.getColumnIndex("surv_ans_id")));
                addObject.put("surv_q_opts_id",addSurveyAnswerImgJsonCursor.getInt(addSurveyAnswerImgJsonCursor.getColumnIndex("surv_q_opts_id")));

                addJsonArray.put(addObject);

            }

                JSONObject editJsonObject = null;
                JSONArray editJsonArray = null;

                editJsonObject = new JSONObject();
                editJsonArray = new JSONArray();

                editJsonObject.put("op", "upd");

                JSONObject editObject = new JSONObject();

                // The upd object uses the same keys and the same read methods as the add object.
                if (updSurveyAnswerImgJsonCursor.getCount() > 0) {
                    editObject.put("task_id",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("task_id")));
                    editObject.put("survey_answer_image_id",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_id")));
                    editObject.put("survey_answer_image_name",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_name")));
                    editObject.put("survey_answer_image_ext",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_ext")));

                    if(updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_explan")) == null){
                        editObject.put("survey_answer_image_explan","");
                    }else {
                        editObject.put("survey_answer_image_explan",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_explan")));
                    }

                    editObject.put("survey_answer_image_year",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_year")));
                    editObject.put("survey_answer_image_month",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_month")));
                    editObject.put("survey_answer_image_is_del",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_is_del")));
                    editObject.put("survey_answer_image_created_date",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_created_date")));
                    editObject.put("survey_answer_image_created_user",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_created_user")));
                    editObject.put("survey_answer_image_edited_date",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_edited_date")));
                    editObject.put("survey_answer_image_edited_user",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_edited_user")));
                    editObject.put("survey_answer_image_is_online",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_is_online")));
                    editObject.put("survey_answer_image_selected_date",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("survey_answer_image_selected_date")));
                    editObject.put("surv_ans_id",updSurveyAnswerImgJsonCursor.getString(updSurveyAnswerImgJsonCursor.getColumnIndex("surv_ans_id")));
                    editObject.put("surv_q_opts_id",updSurveyAnswerImgJsonCursor.getInt(updSurveyAnswerImgJsonCursor.getColumnIndex("surv_q_opts_id")));

                    editJsonArray.put(editObject);

                }

                // Example: two empty cursors still give [{op:add, form:[]}, {op:upd, form:[]}].
                addJsonObject.put("form",addJsonArray);
                editJsonObject.put("form",editJsonArray);

                jsonArray.put(addJsonObject);
                jsonArray.put(editJsonObject);


        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Serializes the current row of each product info collect image cursor into at most one add
     * object and one upd object, reading every value as a string. It returns null when both
     * cursors are empty; otherwise it returns [add, upd]. The cursors are left where the caller
     * put them and are not closed.
     */
    public static JSONArray createProductInfoImgJson(Cursor addProductInfoImgJsonCursor, Cursor updProductInfoImgJsonCursor, int i){
        JSONArray jsonArray = new JSONArray();
        try{
            // At least one cursor must have a row; otherwise the else branch returns null before
            // any envelope is made.
            if (addProductInfoImgJsonCursor.getCount() != 0 || updProductInfoImgJsonCursor.getCount() != 0){

                JSONObject addJsonObject = null;
                JSONArray addJsonArray = null;

                addJsonObject = new JSONObject();
                addJsonArray = new JSONArray();

                addJsonObject.put("op", "add");

                JSONObject addObject = new JSONObject();

                if(addProductInfoImgJsonCursor.getCount() > 0){

                    // The image id and the owning product_info_collect_id are both sent as text,
                    // for example -2 becomes "-2".
                    addObject.put("product_info_collect_img_id",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_id")));
                    addObject.put("product_info_collect_id",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_id")));
                    addObject.put("product_info_collect_img_year",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_year")));
                    addObject.put("product_info_collect_img_month",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_month")));
                    addObject.put("product_info_collect_img_name",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_name")));
                    addObject.put("product_info_collect_img_ext",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_ext")));
                    addObject.put("product_info_collect_img_exif",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_exif")));
                    addObject.put("product_info_collect_img_selected_date",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_selected_date")));
                    addObject.put("product_info_collect_img_is_del",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_is_del")));
                    addObject.put("product_info_collect_img_created_user",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_created_user")));
                    addObject.put("product_info_collect_img_created_date",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_created_date")));
                    addObject.put("product_info_collect_img_edited_user",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_edited_user")));
                    addObject.put("product_info_collect_img_edited_date",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_edited_date")));
                    // The local upload value rides along in the object as a string.
                    addObject.put("upload",addProductInfoImgJsonCursor.getString(addProductInfoImgJsonCursor.getColumnIndex("upload")));

                    addJsonArray.put(addObject);

                }

                JSONObject editJsonObject = null;
                JSONArray editJsonArray = null;

                editJsonObject = new JSONObject();
                editJsonArray = new JSONArray();

                editJsonObject.put("op", "upd");

                JSONObject editObject = new JSONObject();

                // The upd object lists exif before ext. Since JSON object keys carry no order, the
                // payload holds the same fields as the add object.
                if (updProductInfoImgJsonCursor.getCount() > 0) {
                    editObject.put("product_info_collect_img_id",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_id")));
                    editObject.put("product_info_collect_id",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_id")));
                    editObject.put("product_info_collect_img_year",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_year")));
                    editObject.put("product_info_collect_img_month",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_month")));
                    editObject.put("product_info_collect_img_name",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_name")));
                    editObject.put("product_info_collect_img_exif",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_exif")));
                    editObject.put("product_info_collect_img_ext",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_ext")));
                    editObject.put("product_info_collect_img_selected_date",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_selected_date")));
                    editObject.put("product_info_collect_img_is_del",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_is_del")));
                    editObject.put("product_info_collect_img_created_user",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_created_user")));
                    editObject.put("product_info_collect_img_created_date",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_created_date")));
                    editObject.put("product_info_collect_img_edited_user",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_edited_user")));
                    editObject.put("product_info_collect_img_edited_date",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("product_info_collect_img_edited_date")));
                    editObject.put("upload",updProductInfoImgJsonCursor.getString(updProductInfoImgJsonCursor.getColumnIndex("upload")));

                    editJsonArray.put(editObject);

                }

                // The forms are attached and appended add first, then upd.
                addJsonObject.put("form",addJsonArray);
                editJsonObject.put("form",editJsonArray);

                jsonArray.put(addJsonObject);
                jsonArray.put(editJsonObject);
            }else {
                return null;
            }

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Serializes the current row of one task record file cursor into a single add envelope, with
     * every value read as a string. It returns null when the cursor is empty and does not move or
     * close it. There is no upd envelope.
     */
    public static JSONArray createRecordFileJson(Cursor addTaskRecordFileJsonCursor){
        JSONArray jsonArray = new JSONArray();
        try{

            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            // The envelope and row object are built before the emptiness test, but the early
            // return below discards them when the cursor has no rows.
            addJsonObject.put("op", "add");

            JSONObject addObject = new JSONObject();

            // An empty cursor gives null here, so the caller must check for null before sending,
            // just as with the table-query builders.
            if (addTaskRecordFileJsonCursor.getCount() == 0){
                return null;
            }

            if(addTaskRecordFileJsonCursor.getCount() > 0){

                // The cursor must be on a row. If it is not, the reads throw, the catch runs, and
                // an empty array is returned instead of null.
                addObject.put("task_record_id",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_id")));
                addObject.put("task_id",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_id")));
                addObject.put("task_record_status",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_status")));
                addObject.put("task_proc_det_id",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_proc_det_id")));
                // Every occurrence of ".amr" in the stored name is removed. Example: "rec_01.amr"
                // is sent as "rec_01". If the stored name is NULL, the replace call throws, and
                // the method then returns an empty array.
                addObject.put("task_record_name",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_name")).replace(".amr",""));
                addObject.put("task_record_year",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_year")));
                addObject.put("task_record_month",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_month")));
                addObject.put("task_record_is_del",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_is_del")));
                addObject.put("task_record_created_date",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_created_date")));
                addObject.put("task_record_created_user",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_created_user")));
                addObject.put("task_record_edited_date",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_edited_date")));
                addObject.put("task_record_edited_user",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("task_record_edited_user")));
                // The stored upload value is sent as text along with the record's status and audit
                // fields.
                addObject.put("upload",addTaskRecordFileJsonCursor.getString(addTaskRecordFileJsonCursor.getColumnIndex("upload")));

                addJsonArray.put(addObject);

            }

            // Example: a cursor on one record gives [{op:add, form:[record]}].
            addJsonObject.put("form",addJsonArray);

            jsonArray.put(addJsonObject);

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Serializes the current row of one survey secret record file cursor into a single add
     * envelope, reading every value as a string. An empty cursor gives null; the cursor is neither
     * moved nor closed. There is no upd envelope.
     */
    public static JSONArray createSurveySecretRecordFileJson(Cursor addSurveySecretRecordFileJsonCursor){
        JSONArray jsonArray = new JSONArray();
        try{

            JSONObject addJsonObject = null;
            JSONArray addJsonArray = null;

            addJsonObject = new JSONObject();
            addJsonArray = new JSONArray();

            addJsonObject.put("op", "add");

            JSONObject addObject = new JSONObject();

            // The null return for an empty cursor comes before any reads, so the branch below only
            // ever runs on a cursor with rows.
            if (addSurveySecretRecordFileJsonCursor.getCount() == 0){
                return null;
            }

            if(addSurveySecretRecordFileJsonCursor.getCount() > 0){

                // The cursor must sit on a row, because an unpositioned cursor makes these reads
                // throw and the method then returns an empty array.
                addObject.put("survey_secret_record_file_id",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_id")));
                addObject.put("task_id",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("task_id")));
                addObject.put("surv_id",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("surv_id")));
                addObject.put("task_proc_det_id",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("task_proc_det_id")));
                addObject.put("survey_secret_record_file_status",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_status")));
                // ".amr" is stripped from the file name wherever it occurs. Example: "s12.amr"
                // becomes "s12". A NULL name throws here, and the array returned is then empty.
                addObject.put("survey_secret_record_file_name",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_name")).replace(".amr",""));
                addObject.put("survey_secret_record_file_year",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_year")));
                addObject.put("survey_secret_record_file_month",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_month")));
                addObject.put("survey_secret_record_file_is_del",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_is_del")));
                addObject.put("survey_secret_record_file_created_date",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_created_date")));
                addObject.put("survey_secret_record_file_created_user",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_created_user")));
                addObject.put("survey_secret_record_file_edited_date",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_edited_date")));
                // Putting the same key again replaces its value with the same string, so the
                // object still holds one edited-date entry.
                addObject.put("survey_secret_record_file_edited_date",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_edited_date")));
                addObject.put("survey_secret_record_file_edited_user",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("survey_secret_record_file_edited_user")));
                addObject.put("upload",addSurveySecretRecordFileJsonCursor.getString(addSurveySecretRecordFileJsonCursor.getColumnIndex("upload")));

                addJsonArray.put(addObject);

            }

            // The single add envelope wraps a form array of at most one object.
            addJsonObject.put("form",addJsonArray);

            jsonArray.put(addJsonObject);

        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends every opportunity row with a negative id, and only its id and audit fields, in one
     * envelope. The envelope has a form but no op key, and the query has no upload filter. The
     * same rows are therefore sent on every call for as long as their ids stay negative. The
     * method returns null when no such row exists.
     */
    public static JSONArray createNewOpportunityJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // With no upload column in the filter, the only thing that removes a row from this
            // payload is its opportunity_id ceasing to be negative.
            List<opportunity> newOpportunityList = DataSupport.where("opportunity_id < 0 ").find(opportunity.class);
            if (newOpportunityList.size() > 0) {


                JSONObject jsonObject = null;
                JSONArray jsonArray1 = null;

                // The wrapper object gets only a form key, unlike the table builders above, so the
                // receiver cannot tell add from upd through an op value here.
                jsonObject = new JSONObject();
                jsonArray1 = new JSONArray();



                for (int j = 0; j < newOpportunityList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    // Only five fields per opportunity are sent, namely the id and the created and
                    // edited user and date; other columns of the row are not included.
                    addObject.put("opportunity_id",newOpportunityList.get(j).getOpportunity_id());
                    addObject.put("opportunity_created_user",newOpportunityList.get(j).getOpportunity_created_user());
                    addObject.put("opportunity_created_date",newOpportunityList.get(j).getOpportunity_created_date());
                    addObject.put("opportunity_edited_user",newOpportunityList.get(j).getOpportunity_edited_user());
                    addObject.put("opportunity_edited_date",newOpportunityList.get(j).getOpportunity_edited_date());

                    jsonArray1.put(addObject);

                }

                // Example: opportunities -1 and -3 give [{form:[o-1, o-3]}].
                jsonObject.put("form", jsonArray1);
                jsonArray.put(jsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends every opportunity_record row with a negative id in one envelope that has a form but no
     * op key. With no upload filter, the rows are resent on each call until their ids are no
     * longer negative. The method returns null when none exist.
     */
    public static JSONArray createNewOpportunityRecordJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // Rows are picked by id sign alone, in query order.
            List<opportunity_record> opportunity_recordList = DataSupport.where("opportunity_record_id < 0 ").find(opportunity_record.class);
            if (opportunity_recordList.size() > 0) {

                JSONObject jsonObject = null;
                JSONArray jsonArray1 = null;

                jsonObject = new JSONObject();
                jsonArray1 = new JSONArray();

                for (int j = 0; j < opportunity_recordList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("opportunity_record_id",opportunity_recordList.get(j).getOpportunity_record_id());
                    addObject.put("opportunity_record_name",opportunity_recordList.get(j).getOpportunity_record_name());
                    // opportunity_total_price is sent as stored and is not recomputed from the
                    // detail lines sent by createNewOpportunityRecordDetailJson.
                    addObject.put("opportunity_total_price",opportunity_recordList.get(j).getOpportunity_total_price());
                    // Each record carries its opportunity_id, which can be negative when the
                    // parent opportunity is itself still local and is sent through
                    // createNewOpportunityJson.
                    addObject.put("opportunity_id",opportunity_recordList.get(j).getOpportunity_id());
                    addObject.put("cust_id",opportunity_recordList.get(j).getCust_id());
                    addObject.put("user_id",opportunity_recordList.get(j).getUser_id());
                    addObject.put("project_id",opportunity_recordList.get(j).getProject_id());
                    addObject.put("opportunity_status_reason_id",opportunity_recordList.get(j).getOpportunity_status_reason_id());
                    // The deal month and year travel as separate fields next to the start date.
                    addObject.put("opportunity_record_deal_month",opportunity_recordList.get(j).getOpportunity_record_deal_month());
                    addObject.put("opportunity_record_deal_year",opportunity_recordList.get(j).getOpportunity_record_deal_year());
                    addObject.put("opportunity_record_start_date",opportunity_recordList.get(j).getOpportunity_record_start_date());
                    addObject.put("opportunity_record_created_date",opportunity_recordList.get(j).getOpportunity_record_created_date());
                    addObject.put("opportunity_record_created_user",opportunity_recordList.get(j).getOpportunity_record_created_user());
                    addObject.put("opportunity_record_edited_date",opportunity_recordList.get(j).getOpportunity_record_edited_date());
                    addObject.put("opportunity_record_edited_user",opportunity_recordList.get(j).getOpportunity_record_edited_user());

                    jsonArray1.put(addObject);

                }

                // Example: records -1 and -2 give [{form:[r-1, r-2]}].
                jsonObject.put("form", jsonArray1);
                jsonArray.put(jsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }

    /**
     * Sends every opportunity_record_detail row with a negative id in one envelope that has a form
     * but no op key. The rows carry only the link, model, price, quantity and total fields. The
     * method returns null when no such row exists, and otherwise sends the same rows on each call
     * while their ids stay negative.
     */
    public static JSONArray createNewOpportunityRecordDetailJson(){
        JSONArray jsonArray = new JSONArray();
        try{
            // No upload or deletion filter applies, so only the id sign limits which detail rows
            // are sent.
            List<opportunity_record_detail> opportunity_record_detailList = DataSupport.where("opportunity_record_detail_id < 0 ").find(opportunity_record_detail.class);
            if (opportunity_record_detailList.size() > 0) {

                JSONObject jsonObject = null;
                JSONArray jsonArray1 = null;

                jsonObject = new JSONObject();
                jsonArray1 = new JSONArray();

                for (int j = 0; j < opportunity_record_detailList.size(); j++) {

                    JSONObject addObject = new JSONObject();

                    addObject.put("opportunity_record_detail_id",opportunity_record_detailList.get(j).getOpportunity_record_detail_id());
                    // opportunity_record_id links each line to its record, and that id can itself
                    // be negative when the record was created through
                    // createNewOpportunityRecordJson's rows.
                    addObject.put("opportunity_record_id",opportunity_record_detailList.get(j).getOpportunity_record_id());
                    addObject.put("opportunity_model_id",opportunity_record_detailList.get(j).getOpportunity_model_id());
                    // Price, quantity and total are each copied as stored. Example: price 100 and
                    // quantity 3 are sent alongside whatever total the row holds, with no
                    // multiplication done here.
                    addObject.put("opportunity_model_price",opportunity_record_detailList.get(j).getOpportunity_model_price());
                    addObject.put("opportunity_model_num",opportunity_record_detailList.get(j).getOpportunity_model_num());
                    addObject.put("opportunity_model_total",opportunity_record_detailList.get(j).getOpportunity_model_total());

                    jsonArray1.put(addObject);

                }

                // Example: detail lines -5 and -6 give [{form:[d-5, d-6]}].
                jsonObject.put("form", jsonArray1);
                jsonArray.put(jsonObject);

            } else {
                return null;
            }
        }catch (Exception e){
            DebugUtil.c(e);
        }

        DebugUtil.d(jsonArray.toString());

        return jsonArray;
    }
}
