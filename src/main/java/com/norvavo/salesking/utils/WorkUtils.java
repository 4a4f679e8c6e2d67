/*
 * Holds interface-id string constants and helpers for task work saved on the device. InsertWork
 * saves a new work row. getTitle builds display text from a task's customer content rows.
 * taskUndone walks the non-deleted process-detail rows of a task and asks checkTask whether each
 * item has its required local data. checkTask branches on the item's matter type id and queries
 * the matching local table or DBActions/DAOFactory helper. In most branches it marks an item
 * incomplete only when the data is missing and GetTaskMetterName also returns a row for the
 * matter.
 */
package com.norvavo.salesking.utils;

import android.database.Cursor;

import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.work;
import com.norvavo.salesking.pojo.TaskContentItem;

import org.litepal.crud.DataSupport;

public class WorkUtils {
    public static final String ProductOrderId = "product_order_id";
    public static final String ApplyFormId = "apply_form_id";
    public static final String TaskId = "task_id";
    public static final String PushHistId = "push_hist_id";
    public static final String EpaperId = "epaper_id";
    /**
     * interface id
     *
     */
    //首页
    public static final String Main = "2000";
    //接收推播消息
    public static final String PushMsg = "2013";
    //今日任务
    public static final String TodyTask = "2001";
    //新下派
    public static final String NewTask = "2002";
    //查看履约情况
    public static final String CheckTask = "2003";
    //上传
    public static final String Upload = "2004";
    //工作报表
    public static final String Work = "2005";
    //提货申请&提货单查看
    public static final String AddApply = "2006";
    //提货清单
    public static final String Order = "2007";
    //提货清单明细
    public static final String OrderInfo = "2008";
    //最近7天问卷
    public static final String ProductServey = "2009";
    //新增竞商
    public static final String AddCompetitor = "2010";
    //商圈产能查询
    public static final String ProdtraceAbility = "2011";
    //ebook列表
    public static final String EBook = "2012";
    //新增客戶
    public static final String AddCustomer = "2014";
    //拜访内容
    public static final String TaskContent = "1000";
    //拜访内容发布
    public static final String TaskContentSend = "1001";
    //报到
    public static final String Punch = "1002";
    //照片选取
    public static final String PhotoSelect = "1003";
    //互动
    public static final String Reciprocation = "1004";
    //问卷
    public static final String Survey = "1005";
    //效期
    public static final String Expiration = "1006";
    //錄音
    public static final String Recoder = "1007";
    //上架
    public static final String Shelves = "1007";
    //关于SaleSking
    public static final String AboutSalesking = "2021";
    //帐户管理
    public static final String Account = "2020";
    //工作时长
    public static final String HourReport = "2016";
    //报表
    public static final String Report = "2015";
    //客戶管理
    public static final String CustomerManagement = "4000";
    //商品配送
    public static final String ProductDeliver = "2017";
    //商品查询
    public static final String ProductSerch = "2018";

    //下单答复
    public static final String OrderGutc = "2031";
    //发布
    public static final String Issue="2019";
    //登入
    public static final String Login="2022";
    //远期订单答复
    public static final String QuestionReport="2023";
    //ubmSys
    public static final String Ubmsys="2024";
    //月业绩摘要
    public static final String ReportMonth ="2025";
    //陳列調查results
    public static final String DisplaySurvyReport="2026";
    //R.O.Sales
    public static final String SalesOrderSearch = "2027";
    //任务达成率
    public static final String TaskRateReach = "2028";
    //更新工作
    public static final String UpdateTask="2029";
    //周边客户信息查询
    public static final String NearbyCustomer="2030";
    //远期订单查询
    public static final String OrderList = "2032";
    //机会点追踪
    public static final String  Opportunity = "2033";
    //book shelf
    public static final String BookShelf = "3000";
    //push description
    public static final String PushDescription = "3001";
    //orderdata
    public static final String OrderData = "3002";
    //from list
    public static final String ReturnFrom = "3003";
    //TransferFrom list
    public static final String TransferFrom = "3004";
    //商品購物車
    public static final String FaceShare = "4000";
    //今日配車
    public static final String TodyDispatch = "4004";
    //車輛補登
    public static final String DispatchSupplement = "4005";
    //確認訂單
    public static final String addDispatch="4006";
    //車存登記
    public static final String getInventory="4007";

    /**
     * The dispatch constants here continue the 4004–4009 range. CustomerManagement and FaceShare
     * both hold "4000", and Recoder and Shelves both hold "1007", so those pairs cannot be told
     * apart by value.
     */
    public static final String dispatchhistory = "4008";
    //查看预约清单
    public static final String dispatchappointment = "4009";

    //dyhotOrderReport interface id add show check
    public static final String AddDyhotOrderReport = "4001";
    public static final String ShowDyhotOrderReport = "4003";
    public static final String CheckDyhotOrderReport = "4002";

    // Saves a local work record with a random negative id
    public static void InsertWork(int work_type_id, String work_type_code, int work_status, int user_id, String work_type_kind, int work_kind_id, String work_cood){
        work w = new work();
        // Math.random() lies in [0, 1), so the product plus 1 lies in [1, 100001) and the int cast
        // yields 1..100000. Negating gives -1..-100000; for example, 0.42 gives 42001 and then
        // -42001.
        w.setWork_id((int)((Math.random() * ((100000 - 1) + 1)) + 1)*-1);
        w.setWork_type_id(work_type_id);
        w.setWork_type_code(work_type_code);
        w.setWork_status(work_status);
        w.setUser_id(user_id);
        w.setWork_type_kind(work_type_kind);
        w.setWork_kind_id(work_kind_id);
        w.setWork_coord(work_cood);
        // The date, created and edited stamps each call DateUtils separately, so they can differ
        // if the clock moves between the calls.
        w.setWork_date(DateUtils.getDateTime());
        w.setWork_timestamp(DateUtils.getTimestamp());
        w.setWork_is_del(0);
        w.setWork_created_date(DateUtils.getDateTime());
        w.setWork_created_user(user_id);
        w.setWork_edited_date(DateUtils.getDateTime());
        w.setWork_edited_user(user_id);
        // Nothing is returned, so callers cannot learn the generated id from this method.
        w.save();
    }

    /**
     * Returns "" when the cursor is null or empty. Otherwise each row appends date + task_str_date
     * + " " + task_str_time + a newline, and then title + task_title. For example, date "D:" and
     * title "T:" with a row holding "a", "b" and "c" give "D:a b\nT:c".
     */
    public static String getTitle(String date, String title, int taskId) {
        String task_date = "";
        Cursor cs = DBActions.getCustomerContent(taskId);
        if(cs != null && cs.getCount() > 0) {
            // moveToFirst can fail even when the count is positive; in that case the empty string
            // is returned.
            if (!cs.moveToFirst()) return task_date;
            do {
                try {
                    String task_str_date = cs.getString(cs.getColumnIndex("task_str_date"));
                    String task_str_time = cs.getString(cs.getColumnIndex("task_str_time"));
                    String msg_title = cs.getString(cs.getColumnIndex("task_title"));
                    task_date= task_date+date + task_str_date + " " + task_str_time + "\n";
                    task_date=task_date+ title + msg_title;
                } catch (Exception e) {
                    DebugUtil.c(e);
                }
            } while(cs.moveToNext());
        }
        return task_date;
    }
     /**
      * Returns true as soon as one process-detail item of the task fails checkTask. Returns false
      * when every item passes or when there are no rows.
      */
     public static boolean taskUndone(int task_id){
         boolean taskFlage=false;
         // The nested subqueries resolve task_id to its task_proc_id through the task table and
         // then match it in task_process; only rows with task_proc_det_is_del 0 are read. task_id
         // is concatenated into the SQL as an int.
         Cursor cursor = DataSupport.findBySQL("SELECT task_matter_id,task_matter_type_id,surv_id,task_proc_det_id FROM task_process_detail WHERE task_proc_det_is_del = 0 " +
                 "AND task_proc_id = (SELECT task_proc_id FROM task_process WHERE task_proc_id = (SELECT task_proc_id FROM task WHERE task_id="+task_id+")) ");
         if(cursor.getCount() > 0 && cursor != null && cursor.moveToFirst()) {  do {
             int task= cursor.getInt(cursor.getColumnIndex("task_matter_id"));
             int task_matter_type_id= cursor.getInt(cursor.getColumnIndex("task_matter_type_id"));
             int surv_idi = cursor.getInt(cursor.getColumnIndex("surv_id"));
             int task_proc_det_id = cursor.getInt(cursor.getColumnIndex("task_proc_det_id"));
         // The item is built from string forms of the task id and the row's ids, plus a fixed "1";
         // checkTask reads the type, matter, survey and detail ids back through its getters.
         TaskContentItem mTaskContentItem = new TaskContentItem(""+task_id,task+"",task_matter_type_id+"",task_proc_det_id+"",surv_idi+"","","1","","");
         taskFlage = !checkTask(mTaskContentItem);
             // This break keeps taskFlage true; without it, a later complete item would overwrite
             // it with false.
             if(taskFlage)break;
         }while (cursor.moveToNext());
             }
         return taskFlage;
     }
    /**
     * Returns false when the item's matter type needs local data that is missing, and true
     * otherwise, including for type ids outside 1–10. The type id goes through Integer.parseInt,
     * which throws NumberFormatException for a non-numeric string. In every branch except 4 and 8,
     * missing data counts only if GetTaskMetterName returns a row, so a matter with no such row
     * counts as done.
     */
    public static boolean checkTask(TaskContentItem item){
       boolean flage =true;
        String task_id = item.getTaskId();
        String proc_det_id = item.getProcDetId();
        Cursor cursor;
        switch(Integer.parseInt(item.getTaskMatterTypeId())) {
            case 1:
                // Type 1: a null or empty GPS check-in cursor for this task and detail means no
                // check-in.
                cursor = DBActions.selectGPSCheckin(task_id, proc_det_id);// 需完成checkIn
                if(cursor == null || cursor.getCount() <= 0) {
                    cursor =  DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor!= null &&cursor.getCount()>0) {
                        flage = false;
                        break;
                    }
                }
                break;
            case 2:
                // Types 2 and 5 run the same task_img query. A detail with no image row where
                // task_img_is_online is 0 becomes a candidate for incomplete.
                cursor = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id="+task_id+" AND task_proc_det_id="+proc_det_id+" AND task_img_is_online = "
                        + "0");
                if(cursor.getCount() == 0) {
                    cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor != null  && cursor.getCount() > 0) {
                        flage = false;
                        break;
                    }
                }
                break;
            case 3:
                // Type 3: there is a gap when no message row exists, or when the first row's
                // content is the empty string.
                cursor = DataSupport.findBySQL("SELECT task_msg_id, task_msg_content FROM task_message WHERE task_id="+task_id+" AND task_proc_det_id="+proc_det_id);
                try {
                    DebugUtil.d("report cursor count = "+ cursor.getCount());
                    if(cursor.getCount() == 0) {
                        cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if(cursor != null&& cursor.getCount() > 0) {
                            flage = false;
                            break;
                        }
                    }
                    else if(cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("task_msg_content")).equals("")) {
                        cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                        if(cursor != null&& cursor.getCount() > 0) {
                            flage = false;
                            break;
                        }
                    }
                } catch(Exception e) {}
                break;
            case 4:
                // Type 4 compares the survey's question count with the answer count for this task
                // and detail. Both are read as strings from their "num" columns.
                Cursor cursor_surv_questions = DBActions.selectSurvCount(item.getSurvId());
                Cursor cursor_surv_ans = DBActions.selectSurvAnsCount(item.getTaskId(), item.getProcDetId());
                Cursor cursor_surv_ans_detail = DBActions.selectSurvAns(task_id, proc_det_id);
                // For example, "5" against "5" goes on to the per-answer check, while "5" against
                // "4" falls to the else branch and marks the survey incomplete.
                if(cursor_surv_questions.getString(cursor_surv_questions.getColumnIndex("num")).equals(cursor_surv_ans.getString(cursor_surv_ans.getColumnIndex("num")))) {
                    if(cursor_surv_ans_detail.getCount() == 0) {
                        flage = false;
                        break;
                    }
                    // The required type is looked up once per call. The answers are checked one by
                    // one only when it equals 1.
                    if(!cursor_surv_ans_detail.moveToFirst()) break;
                    int surv_req_type = DAOFactory.getSurveyLogModel().getSurveyRequiredTypeBySurvId(item.getSurvId());
                    do {
                        String ans = cursor_surv_ans_detail.getString(cursor_surv_ans_detail.getColumnIndex("surv_ans_answer"));
                        String surv_ans_file_id = cursor_surv_ans_detail.getString(cursor_surv_ans_detail.getColumnIndex("surv_ans_file_id"));
                        // With required type 1, an answer counts as missing when it is the empty
                        // string or contains "no_answer", whatever surv_ans_file_id holds.
                        if(surv_req_type == 1 && (	ans.equals("")||(ans.equals("") && surv_ans_file_id.equals(""))||ans.contains("no_answer")	)) {
                            flage = false;
                            // This break leaves only the do-while loop; the switch is exited by
                            // the break after the loop.
                            break;
                        }
                    } while(cursor_surv_ans_detail.moveToNext());
                }
                else{
                    flage =false;
                }
                break;
            case 5:
                cursor = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id="+task_id+" AND task_proc_det_id="+proc_det_id+" AND task_img_is_online = 0");
                if(cursor.getCount() == 0) {
                    cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor!= null && cursor.getCount() > 0) {
                        flage = false;
                        break;
                    }
                }
                break;
            case 6:
                // Type 6: a candidate for incomplete when no product_expiration row with
                // product_expiration_is_online 0 exists for this task and detail.
                cursor = DataSupport.findBySQL("SELECT * FROM product_expiration WHERE task_id="+task_id+" AND task_proc_det_id="+proc_det_id+" AND product_expiration_is_online = 0");
                if(cursor.getCount() == 0) {
                    cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor!= null &&cursor.getCount()>0) {
                        flage = false;
                        break;
                    }
                }
                break;
            case 7:
                // Type 7 parses the task and detail ids to int; a null recorder list is treated as
                // no recording.
                if(DBActions.gerRecoderList(Integer.parseInt(item.getTaskId()), Integer.parseInt(item.getProcDetId()), 0) == null)
                {
                    cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor!= null&& cursor.getCount()>0) {
                        flage = false;
                        break;
                    }
                }
                break;
            case 8://bachcekin
                // Type 8 is incomplete exactly when getBACheckinData returns false; the matter
                // name lookup is not consulted.
                if(DAOFactory.getTaskBaCheckinModel().getBACheckinData(item.getTaskId(), item.getProcDetId())){}else {
                    flage = false;
                    break;
                }
                break;
            case 9:
                // Type 9 applies the same pattern to product_shelves rows with
                // product_shelves_is_online 0.
                cursor = DataSupport.findBySQL("SELECT * FROM product_shelves WHERE task_id="+task_id+" AND task_proc_det_id="+proc_det_id+" AND product_shelves_is_online = 0");
                if(cursor.getCount() == 0) {
                    cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor!= null&& cursor.getCount()>0) {
                        flage = false;
                        break;
                    }
                }
                break;
            case 10:
                // Type 10 compares the commodity count for the purchase order with the answered
                // count. It becomes a candidate only when both cursors have rows and their num
                // values differ, for example 3 against 2. Equal counts, or either cursor being
                // empty, leave the item complete.
                Cursor cursor_commdity_count = DBActions.selectCommodityCount(item.getPurchaseOrderId());
                Cursor cursor_commdity_ans_count = DBActions.selectCommodityAnsCount(item.getTaskId(), item.getProcDetId());
                if(cursor_commdity_count.getCount()!=0 && cursor_commdity_ans_count.getCount()!=0 &&
                        cursor_commdity_count.getInt(cursor_commdity_count.getColumnIndex("num")) != cursor_commdity_ans_count.getInt(cursor_commdity_ans_count.getColumnIndex("num"))) {
                    cursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if(cursor != null &&cursor.getCount()>0){
                        flage = false;
                        break;
                    }
                }
                break;
        }
        return flage;
    }
}
