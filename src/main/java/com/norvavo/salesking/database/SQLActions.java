/*
 * Static helpers that read, update and delete rows of the app's local tables through LitePal's
 * DataSupport, plus two instance methods that only build SQL text. Most selectors pass a
 * caller-written WHERE clause, and sometimes a column list, to DataSupport and return typed model
 * lists. The product_expiration, product_shelves, avm_time_manager and product_info_collect_img
 * helpers instead run raw SQL through findBySQL and return a Cursor, which the caller then owns
 * and must close. Several fixed queries filter on an *_is_del = 0 column, so soft-deleted rows are
 * hidden. The expiration and shelves pairs split rows by their is_success or is_online flags. No
 * state is shared between calls.
 */
package com.norvavo.salesking.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.norvavo.salesking.database.table.avm;
import com.norvavo.salesking.database.table.avm_time_manager;
import com.norvavo.salesking.database.table.avm_value_subject;
import com.norvavo.salesking.database.table.channel_store;
import com.norvavo.salesking.database.table.channel_store_category;
import com.norvavo.salesking.database.table.delivery_route;
import com.norvavo.salesking.database.table.epaper;
import com.norvavo.salesking.database.table.product;
import com.norvavo.salesking.database.table.product_expiration;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.database.table.product_order_signature_image;
import com.norvavo.salesking.database.table.product_shelves;
import com.norvavo.salesking.database.table.push_file;
import com.norvavo.salesking.database.table.survey_answer;
import com.norvavo.salesking.database.table.survey_answer_file;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.database.table.survey_secret_record_file;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_ba_item;
import com.norvavo.salesking.database.table.task_checkin;
import com.norvavo.salesking.database.table.task_file;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.database.table.work_type;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 查询与删除语句
 */
public class SQLActions {
    private static final String TAG = "SQLActions";

    /**
     * @param model     選擇的Model
     * @param condition 刪除條件(null則為全部刪除)
     */
    public static void deleteAll(Class<?> model, String... condition) {
        // The varargs go straight to LitePal: the first string is the WHERE clause, which may hold
        // ? placeholders, and the remaining strings are the values bound to them in order.
        DataSupport.deleteAll(model, condition);
    }

    /***
     * @param model     選擇更新的Model
     * @param values    更新資訊
     * @param condition 更新的條件
     */
    public static void updateAll(Class<?> model, ContentValues values, String... condition) {
        // The condition has the same format as in deleteAll; each column-to-value pair in values
        // is written to every row the condition matches.
        DataSupport.updateAll(model, values, condition);
    }

    public String resetData(String tableName) {
        // The DELETE text is only built and logged with a timestamp, not run; the caller must
        // execute it. tableName is inserted unquoted, so it must be a bare table name, e.g. "task"
        // gives DELETE FROM task.
        String sql = "DELETE FROM " + tableName;
        LogUtils.DBLog(DateUtils.getDateTime(), sql);
        return sql;
    }

    public String clearTable(String tableName) {
        // Builds DROP TABLE text without running or logging it, unlike resetData; executing it
        // removes the table's schema as well as its rows.
        return "DROP TABLE " + tableName;
    }

    /**
     * 按條件抓取SurveyAnswerImageCP的圖片URI
     *
     * @param condition 條件語法
     * @return Model
     */
    public static List<survey_answer_image_CP> selectSurveyAnswerImageCP(String condition) {
        // Only the URI column is loaded, so the other fields of each returned model keep their
        // default values; condition is a raw WHERE fragment with no bound arguments.
        return DataSupport.select("survey_answer_image_uri")
                .where(condition)
                .find(survey_answer_image_CP.class);
    }

    /**
     * 抓取所有SurveyAnswerImageCP的圖片URI
     *
     * @return
     */
    public static List<survey_answer_image_CP> selectSurveyAnswerImageCPUri() {
        // Same projection as the conditional overload but with no WHERE, so a URI comes back for
        // every row in the table.
        return DataSupport.select("survey_answer_image_uri")
                .find(survey_answer_image_CP.class);
    }

    /***
     * 讀取是否有E-paper資料
     *
     * @return
     */
    public static List<epaper> selectEpaper(String taskId) {
        // taskId is appended verbatim after the is_del filter, so it must be empty or begin with a
        // connector: " AND task_id = 5" gives "epaper_is_del = 0  AND task_id = 5 ORDER BY
        // epaper_id ASC". The ORDER BY travels inside the where string and so ends up after the
        // WHERE clause.
        return DataSupport.where("epaper_is_del = 0 " + taskId + " ORDER BY epaper_id ASC").find(epaper.class);
    }

    /**
     * 按條件查詢product_expiration
     *
     * @return 以Cursor方式回傳，依product_id分組計數
     */
    public static Cursor selectExpiration(int taskId, int procDetId, int isSuccess) {
        // Each result row is one product_id, with the count of non-null expiration dates in column
        // 0 and the id in column 1. product_expiration_id is not aggregated, so SQLite takes it
        // from one row of the group. Example: three matching rows for product 7 give a single row
        // (3, 7, one of their ids).
        Cursor cursors = DataSupport.findBySQL("SELECT Count(product_expiration_expiration_date) ," +
                "product_id,product_expiration_id  FROM product_expiration  WHERE task_id= '" + taskId + "'" +
                " AND task_proc_det_id = '" + procDetId + "'" +
                " AND product_expiration_is_del = 0  " +
                " AND product_expiration_is_success = '" + isSuccess + " ' " +
                " GROUP BY product_id");
        return cursors;
    }

    /**
     * 按條件查詢product_expiration
     *
     * @return 以Cursor方式回傳，依product_id分組計數
     */
    public static Cursor selectExpiration(int taskId, int procDetId) {
        // Same grouping as the overload above, but it keeps only rows with
        // product_expiration_is_online = 1 and ignores the success flag.
        Cursor cursors = DataSupport.findBySQL("SELECT Count(product_expiration_expiration_date) ," +
                "product_id,product_expiration_id  FROM product_expiration  WHERE task_id= '" + taskId + "'" +
                " AND task_proc_det_id = '" + procDetId + "' "+
                " AND product_expiration_is_del = 0 "+
                " AND product_expiration_is_online = 1"+
                " GROUP BY product_id");
        return cursors;
    }


    /**
     * 按條件查詢 product_shelves
     *
     * @return 以Cursor方式回傳product_id、product_shelves_id、數量與備註
     */
    public static Cursor selectShelves(int taskId, int procDetId, int isSuccess) {
        // No grouping here: one row is returned per matching shelves record, in the column order
        // product_id, product_shelves_id, count, remark, so callers can read the columns by
        // indexes 0 to 3.
        Cursor cursors = DataSupport.findBySQL("SELECT product_id,product_shelves_id,product_shelves_count,product_shelves_remark  FROM product_shelves  WHERE task_id= '" + taskId + "' " +
                "AND task_proc_det_id = '" + procDetId + "' " +
                "AND product_shelves_is_del = 0   " +
                "AND product_shelves_is_success = '" + isSuccess + "' "
        );
        return cursors;
    }


    /**
     * 按條件查詢 product_shelves
     *
     * @return 以Cursor方式回傳product_id、product_shelves_id、數量與備註
     */
    public static Cursor selectShelves(int taskId, int procDetId) {
        // Counterpart of the overload above that selects rows with product_shelves_is_online = 1,
        // whatever their success flag.
        Cursor cursors = DataSupport.findBySQL("SELECT product_id,product_shelves_id,product_shelves_count,product_shelves_remark  FROM product_shelves  WHERE task_id= '" + taskId + "' " +
                "AND task_proc_det_id = '" + procDetId + "' " +
                "AND product_shelves_is_del = 0 "+
                "AND product_shelves_is_online = 1"
        );
        return cursors;
    }

    /**
     * 查詢Task
     *
     * @param condition
     * @return task Model
     */
    public static List<task> selectTask(String condition) {
        // condition is a raw WHERE fragment with no bound arguments, and no task_is_del filter is
        // added, unlike the int overload.
        return DataSupport.where(condition).find(task.class);
    }

    /**
     * 查詢單一Task
     *
     * @param taskId
     * @return 单个 task
     */
    public static List<task> selectTask(int taskId) {
        // The result is a list, empty when no non-deleted task has this id, so callers must check
        // its size before taking an element.
        return DataSupport.where("task_id= '" + taskId + "' "+
                " AND task_is_del = 0 ").find(task.class);
    }

    //  刪除該task的product_expiration資料(只刪未上線且未成功的資料)
    public static void deleteTask(int taskId, int procDetId) {
        // Rows with either is_online or is_success equal to 1 are kept, so a later
        // selectExpiration(taskId, procDetId) still returns the online rows.
        DataSupport.deleteAll(product_expiration.class, "task_id= '" + taskId + "'" +
                " AND task_proc_det_id = '" + procDetId + "' "+
                " AND product_expiration_is_online = 0 "+
                " AND product_expiration_is_success = 0");
    }

    //  刪除該task的shelves資料(只刪未上線且未成功的資料)
    public static void deleteShelves(int taskId, int procDetId) {
        // Same rule as deleteTask: online or successful shelves rows survive, so
        // selectShelves(taskId, procDetId) still finds the online ones.
        DataSupport.deleteAll(product_shelves.class, "task_id= '" + taskId + "'" +
                " AND task_proc_det_id = '" + procDetId + "' "+
                " AND product_shelves_is_online = 0 "+
                " AND product_shelves_is_success = 0");
    }


    /***
     * 取出最近編輯且未結束的avm_time_manager資料
     * @return
     */
    public static Cursor selectAvmTimeManager() {
        // An empty-string avm_end_time marks a record as unfinished, and rows whose end time is
        // NULL do not match. Ordering by edited date descending with LIMIT 1 leaves at most one
        // row, the most recently edited open record, or an empty Cursor when there is none.
        return DataSupport.findBySQL("SELECT task_id,avm_time_manager_id,avm_str_time," +
                "avm_time_edited_date " +
                "FROM avm_time_manager " +
                "WHERE avm_time_is_del = 0 AND avm_end_time = '' " +
                "ORDER BY avm_time_edited_date DESC LIMIT 1 ");
    }

    /**
     * 查詢returnfrom不為1的下訂照片URI
     *
     * @return product_order_img
     */
    public static List<product_order_img> selectProductOrderImg() {
        // returnfrom is compared as text, and rows where it is NULL are also excluded, because !=
        // against NULL is never true in SQL.
        return DataSupport.select("product_order_img_uri")
                .where("returnfrom != '1' ")
                .find(product_order_img.class);
    }


    /**
     * 查詢TaskImg
     *
     * @param taskId
     * @param procDetId
     * @return
     */
    public static List<task_img> selectTaskImg(String taskId, String procDetId) {
        // Unlike most helpers here, the two ids are bound through ? placeholders, so they are
        // passed as strings and need no quoting.
        return DataSupport.select("task_tag_id,task_img_explan,task_img_uri")
                .where("task_id = ? AND task_proc_det_id = ?", taskId, procDetId)
                .find(task_img.class);
    }


    /**
     * 取出Delivery
     *
     * @param taskCount
     * @return
     */
    public static List<delivery_route> selectDelivery(int taskCount) {
        // taskCount is compared with delivery_route_day, and non-deleted rows come back in
        // ascending delivery_route_seq order.
        return DataSupport.where("delivery_route_day = " + taskCount +
                " AND delivery_route_is_del = 0 " +
                "ORDER BY delivery_route_seq ASC").find(delivery_route.class);
    }

    /**
     * 查詢upload不為0的表单照片URI
     *
     * @return
     */
    public static List<product_info_collect_img> selectProductInfoCollectImg() {
        // The extra spaces around the column and the clause make no difference to the SQL; as in
        // selectProductOrderImg, rows whose upload is NULL are also left out.
        return DataSupport.select(" product_info_collect_img_uri ")
                .where(" upload != '0' ")
                .find(product_info_collect_img.class);
    }

    /**
     * 选择创建的表单的表单照片
     *
     * @param InfoCollectId 表单ID
     * @return
     */
    public static Cursor selectProductInfoCollectImg(String InfoCollectId) {
        // Every column is returned. The id is concatenated unquoted, so it must be numeric text
        // for the comparison to parse.
        Cursor cursors = DataSupport.findBySQL("SELECT * FROM product_info_collect_img " +
                "WHERE product_info_collect_id = " + InfoCollectId + " ");
        return cursors;
    }

    /**
     * 查詢副檔
     *
     * @param condition
     * @return
     */
    public static List<push_file> selectPushFile(String... condition) {
        // The condition follows LitePal's where format: the first element is the clause with ?
        // placeholders and the rest are its arguments. The other varargs selectors below use the
        // same format.
        return DataSupport.where(condition).find(push_file.class);
    }


    /**
     * 查詢Survey副檔
     *
     * @param condition
     * @return
     */
    public static List<survey_secret_record_file> selectSurveySecretRecordFile(String... condition) {
        return DataSupport.where(condition).find(survey_secret_record_file.class);
    }

    /**
     * 查詢worktype
     *
     * @param condition
     * @return
     */
    public static List<work_type> selectWorkType(String... condition) {
        return DataSupport.where(condition).find(work_type.class);
    }

    /**
     * 查詢checking
     *
     * @param condition
     * @return
     */
    public static List<task_checkin> selectCheckin(String... condition) {
        return DataSupport.where(condition).find(task_checkin.class);
    }

    /**
     * 查詢Channel store
     *
     * @param condition
     * @return
     */
    public static List<channel_store> selectChannelStore(String condition) {
        return DataSupport.where(condition).find(channel_store.class);
    }

    /**
     * 查詢TaskId tag
     *
     * @param condition
     * @return
     */
    public static List<task_tag> selectTaskTag(String... condition) {
        return DataSupport.where(condition).find(task_tag.class);
    }

    /**
     * 查詢order_signature
     *
     * @param condition
     * @return
     */
    public static List<product_order_signature_image> selectOrderSignature(String... condition) {
        return DataSupport.where(condition).find(product_order_signature_image.class);
    }

    /**
     * 调查答案
     */
    public static List<survey_answer> selectSurveyAnswer(String countIS,String... condition){
        // countIS becomes the select projection, so only the named column is filled in each
        // returned survey_answer; the condition filters the rows as in selectPushFile.
        return DataSupport.select(countIS).where(condition).find(survey_answer.class);
    }

    /**
     * 查詢Survey answer file
     * @return
     */
    public static List<survey_answer_file> selectSurveyAnswerFile(String column,String... condition){
        // Same column-plus-condition pattern as the selectors that follow: select limits which
        // fields are loaded and where filters the rows, with no soft-delete filter added.
        return DataSupport.select(column).where(condition).find(survey_answer_file.class);
    }

    /**
     * 查詢訊息
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<task_message> selectTaskMessage(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(task_message.class);
    }

    /**
     * 查詢AvmTimeManager
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<avm_time_manager> selectAvmTimeManager(String column, String... condition) {
        // This overload of the parameterless selectAvmTimeManager returns models instead of a
        // Cursor and applies only the caller's condition, with no open-record filter, ordering or
        // limit.
        return DataSupport.select(column).where(condition).find(avm_time_manager.class);
    }

    /**
     * 查詢TaskFile
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<task_file> selectTaskFile(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(task_file.class);
    }


    /**
     * 查詢TaskBAItem
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<task_ba_item> selectTaskBAItem(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(task_ba_item.class);
    }


    /**
     * 查詢TaskBACheckin
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<task_ba_checkin> selectTaskBACheckin(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(task_ba_checkin.class);
    }


    /**
     * 查詢TaskProcessDetail
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<task_process_detail> selectTaskProcessDetail(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(task_process_detail.class);
    }


    /**
     * 查詢Avm
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<avm> selectAvm(String column, String... condition) {
        // Rows of the avm table are projected to the given column; which rows count as current
        // depends entirely on the caller's condition.
        return DataSupport.select(column).where(condition).find(avm.class);
    }


    /**
     * 查詢Product
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<product> selectProduct(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(product.class);
    }


    /**
     * 查詢ValueSubject
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<avm_value_subject> selectAvmValueSubject(String column, String... condition) {
        return DataSupport.select(column).where(condition).find(avm_value_subject.class);
    }


    /**
     * 查詢Category
     *
     * @param column
     * @param condition
     * @return
     */
    public static List<channel_store_category> selectCategory(String column, String... condition) {
        // channel_store_category rows are loaded with the given column projection; unlike
        // selectChannelStore, this helper also takes a projection and bound arguments.
        return DataSupport.select(column).where(condition).find(channel_store_category.class);
    }


}
