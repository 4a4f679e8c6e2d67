/*
 * Maps an integer screen code to a new fragment and shows it in one of the host's container views
 * through the given FragmentManager. Callers pick a code from the public int constants and may
 * pass a Bundle, which becomes the fragment's arguments. They get back the fragment that was
 * placed, or null for a code no branch handles. Every handled code pushes its transaction on the
 * back stack, so the Back key undoes it, and commits with state loss allowed. The String constants
 * are key names that callers and fragments can share inside that Bundle.
 */
package com.norvavo.salesking.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvavo.salesking.R;
import com.norvavo.salesking.fragment.Fragment_AlbumsPreview;
import com.norvavo.salesking.fragment.Fragment_ApplyAlbumsPreview;
import com.norvavo.salesking.fragment.Fragment_CheckCustomerContent;
import com.norvavo.salesking.fragment.Fragment_CheckCustomerList;
import com.norvavo.salesking.fragment.Fragment_CheckTaskList;
import com.norvavo.salesking.fragment.Fragment_CustomerTask;
import com.norvavo.salesking.fragment.Fragment_CustomerTaskContent;
import com.norvavo.salesking.fragment.Fragment_DownloadFile;
import com.norvavo.salesking.fragment.Fragment_OpenFile;
import com.norvavo.salesking.fragment.Fragment_OrderAlbumsPreview;
import com.norvavo.salesking.fragment.Fragment_ProductAlbumsPreview;
import com.norvavo.salesking.fragment.Fragment_PunchContent;
import com.norvavo.salesking.fragment.Fragment_PunchList;
import com.norvavo.salesking.fragment.Fragment_Reciprocation;
import com.norvavo.salesking.fragment.Fragment_SurveyAlbumsPreview;
import com.norvavo.salesking.fragment.dispatch.Fragment_AppointmentSurveyAlbumsPreview;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchContent;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchList;
import com.norvavo.salesking.fragment.dispatch.Fragment_DispatchPunch;
import com.norvavo.salesking.fragment.dispatch.Fragment_GetHistoryResult;
import com.norvavo.salesking.fragment.dispatch.Fragment_GetHistoryResultDetail;

/**
 * Holds only static constants and one static method, so it is used without creating an instance.
 */
public class FragmentUtils {

    // 待辦事項Bundle
    public final static String BUNDLE_PHOTO_TAG              = "tag";
    /**
     * All the keys below share one Bundle namespace, so each string must stay distinct or a later
     * put would overwrite an earlier value.
     */
    public final static String BUNDLE_PHOTO_NOTE             = "note";
    public final static String BUNDLE_PHOTO_URI              = "uri";
    public final static String BUNDLE_GET_MACHINE_ID         = "machine_id";  // 掃描後取得的機台編號
    public final static String BUNDLE_DISPATCH_ID            = "dispatch_id";  // 掃描後取得的工單編號
    public final static String BUNDLE_D_DISPATCH_STORE_ID   = "d_dispatch_store_id";  // 掃描後取得的客戶資料
    public final static String BUNDLE_GET_DISPATCH_HISTORY_JSONARRAY = "get_dispatch_history_jsonarray";  // 取得歷史紀錄
    public final static String BUNDLE_DISPATCH_ARRIVAL_DATE  = "dispatch_arrival_date";  // 取得工單接收時間

    // 各功能的Frame Layout
    public static final int LAYOUT_TASK     = R.id.taskFrameLayout;
    /**
     * Container view ids: each one must exist in the view hierarchy of the host whose
     * FragmentManager is passed to loadFragment, because the transaction places the fragment into
     * that view.
     */
    public static final int LAYOUT_CHECK    = R.id.checkFrameLayout;
    public static final int LAYOUT_EPAPER   = R.id.epaperFrameLayout;
    public static final int LAYOUT_PUSHMSG  = R.id.pushmsgFrameLayout;
    public static final int LAYOUT_APPLY    = R.id.flApply;
    public static final int LAYOUT_PRODUCT  = R.id.flProduct;
    /**
     * Resolves to flSignature and hosts both survey album previews, PHOTO_SRUVEY_PREVIEW and
     * PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW.
     */
    public static final int LAYOUT_SURVEY   = R.id.flSignature;
    public static final int LAYOUT_Signature   = R.id.flOrderSignature;

    /**
     * Hosts the order album preview opened by PHOTO_ORDER_PREVIEW.
     */
    public static final int LAYOUT_ORDER   = R.id.orderFrameLayout;

    /**
     * loadFragment compares tag with == in a fixed if-else order, so every screen code across all
     * groups must be distinct or the earlier branch would take the call.
     */
    public static final int PHOTO_PREVIEW = 501;
    public static final int PHOTO_ORDER_PREVIEW = 502;
    public static final int PHOTO_SRUVEY_PREVIEW = 503;
    public static final int PHOTO_APPLY_PREVIEW = 505;
    public static final int PHOTO_PRODUCT_PREVIEW = 506;

    /**
     * Group bases sit on hundreds, and the public codes of a group count up from base plus one;
     * for example, 200 is followed by 201 to 208.
     */
    private final static int TODAYTASK              = 200; // 處理類型：今日工單
    /**
     * TODAYTASK_CONTENT and TODAYTASK_CUSTOMERCONTENT open the same Fragment_CustomerTaskContent
     * class; the first replaces the container's contents, the second adds on top with tag
     * "taskContent".
     */
    public final static int TODAYTASK_CONTENT   = 201; // 工單明細
    /**
     * Shown with add, not replace, under tag "punchList", so the fragment below it stays in
     * LAYOUT_TASK.
     */
    public final static int TODAYTASK_CONTENTPUNCHLIST   = 202; // 待辦事項DS的的打卡
    public final static int TODAYTASK_CONTENTPUNCHCONTENT   = 203; // 打卡動態
    public final static int TODAYTASK_CUSTOMER   = 204; // 客戶
    public final static int TODAYTASK_CUSTOMERCONTENT   = 205; // 客戶明細
    /**
     * Code 206 opens Fragment_Reciprocation in LAYOUT_TASK.
     */
    public final static int TODAYTASK_CONTENTPUNCHLIST1   = 206; // 越工單報名打卡
    public final static int TODAYTASK_DOWNLOADFILE   = 207;  // 待辦事項DS的下載附件
    public final static int TODAYTASK_OPENFILE        = 208;  // 待辦事項DS的開啟附件

    private final static int CHECKTASK              = 400; // 處理類型：易送審核
    /**
     * No branch in loadFragment handles 401, so passing it returns null and shows nothing.
     */
    public final static int CHECKTASK_SELECT    = 401; // 可用工單選單
    public final static int CHECKTASK_LIST      = 402; // 工單
    public final static int CHECKTASKCUSTOMER_LIST   = 403; // 檢視客戶列表
    public final static int CHECKTASKCUSTOMER_CONTENT   = 404; // 檢視客戶內容
    public final static int CHECKTASKCUSTOMER_DOWNLOADFILE   = 405; // 跳至 Fragment_DownloadFile > 下載檔案
    public final static int CHECK_OPENFILE        = 406;  // 跳至 Fragment_OpenFile > 下載檔案後開啟檔案

    private final static int EPAPER                 = 600; // 處理類型：電子報
    /**
     * Opens Fragment_OpenFile in LAYOUT_EPAPER; the same fragment class also serves the push, task
     * and check open-file codes in their own containers.
     */
    public  final static int EPAPER_OPENEPAPER      = 601; // 開啟電子報

    private final static int PUSHMSG                = 700; // 處理類型：推播通知
    /**
     * Both push codes place their fragment in LAYOUT_PUSHMSG.
     */
    public final static int PUSHMSG_DOWNLOADFILE  = 701; // 下載檔案
    public final static int PUSH_OPENFILE        = 702;  // 開啟檔案

    private final static int PHOTO                  = 500; // 照片預覽

    // 今日工單
    public final static int TODAYDISPATCH_LIST  = 801; // 今日工單Fragment 對應 LAYOUT_TASK
    /**
     * Codes 801 to 806 place their fragment in LAYOUT_TASK with a string tag, except 804, which
     * uses LAYOUT_SURVEY without a tag.
     */
    public final static int DISPATCH_PUNCH      = 802; // 今日工單 打卡動態
    public final static int DISPATCH_CONTENT    = 803; // 今日工單 工單明細內容
    public final static int PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW = 804; // 今日工單 表單預覽
    public final static int DISPATCH_GET_HISTORY_RESULT = 805; // 今日工單 點選瀏覽歷史列表
    public final static int DISPATCH_GET_HISTORY_RESULT_DETAIL = 806; // 今日工單 瀏覽歷史單筆詳細內容



    /**
     * @param bundle 資料Bundle
     * @param tag  PHOTO_PREVIEW           :照片列表預覽模式
     *             CHECKTASK_LIST          :易送審核工單列表
     *             TODAYTASK_CONTENT       :今日待辦事項工單明細
     *             TODAYTASK_CUSTOMER      :今日待辦事項客戶列表模式
     *             TODAYTASK_CUSTOMERCONTENT :今日待辦事項客戶內容模式
     *             TODAYTASK_CONTENTPUNCHLIST :待辦事項DS點選"任務打卡"上午/下班
     *             TODAYTASK_CONTENTPUNCHCONTENT  :待辦事項DS任務打卡點選"已打卡"文字的內容
     *             TODAYTASK_DOWNLOADFILE  :待辦事項DS的下載附件
     *             TODAYTASK_OPENFILE      :待辦事項DS的開啟附件
     *             CHECKTASKCUSTOMER_DOWNLOADFILE  :易送審核客戶內容 - 於面談說明區點擊"下載檔案"，跳至Fragment_DownloadFile
     *             CHECK_OPENFILE                  :易送審核客戶內容 - 下載檔案後點"檔名"，開啟檔案，跳至Fragment_OpenFile
     *             CHECKTASKCUSTOMER_CONTENT       :易送審核客戶內容
     *             EPAPER_OPENEPAPER         :電子報模式
     *             PUSHMSG_DOWNLOADFILE:推播來的下載檔案
     *             PUSH_OPENFILE  :推播來的下載完後開啟檔案
     *             PHOTO_PRODUCT_PREVIEW   :商品管理
     *             TODAYDISPATCH_LIST  :今日工單
     *             DISPATCH_PUNCH: 今日工單 的打卡動態
     *             DISPATCH_CONTENT: 今日工單 的工單明細內容
     *             DISPATCH_GET_HISTORY_RESULT : 今日工單 點選瀏覽歷史列表
     *             DISPATCH_GET_HISTORY_RESULT_DETAIL : 今日工單 點選瀏覽歷史紀錄詳細內容
     * @return Fragment 切換成該Fragment回傳，未知的tag回傳null
     */
    public static Fragment loadFragment(FragmentManager fragmentManager, Bundle bundle, int tag){

        // One transaction starts on each call; a matching branch configures and commits it, while
        // an unmatched tag falls through to return null and nothing is committed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 檢視產品管理(見證留言)
        if (tag == PHOTO_APPLY_PREVIEW) {

            // A fresh instance is created on each call, so opening the same code twice stacks a
            // second copy instead of reusing the first.
            final Fragment_ApplyAlbumsPreview layout = new Fragment_ApplyAlbumsPreview();
            // A null bundle leaves the fragment with no arguments, so getArguments() inside it
            // returns null; a given bundle is attached here, before the fragment is added.
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            // replace removes the fragments currently in LAYOUT_APPLY and adds this one;
            // commitAllowingStateLoss lets the commit go through even after the host has saved its
            // state, but then the change can be lost if that saved state is restored.
            transaction.replace(LAYOUT_APPLY, layout).commitAllowingStateLoss();
            // The commit is scheduled, not run at once, so the returned fragment may not be
            // attached yet when the caller receives it.
            return layout;

        }
        // 檢視產品管理(上架商品)
        else if (tag == PHOTO_PRODUCT_PREVIEW) {

            // Product preview goes into its own container, LAYOUT_PRODUCT.
            final Fragment_ProductAlbumsPreview layout = new Fragment_ProductAlbumsPreview();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_PRODUCT, layout).commitAllowingStateLoss();
            return layout;

        }
        // 電子報
        else if (tag == EPAPER_OPENEPAPER) {

            // The container, not the class, decides where this open-file screen appears.
            final Fragment_OpenFile layout = new Fragment_OpenFile();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_EPAPER, layout).commitAllowingStateLoss();
            return layout;

        }
        // 推播通知 - 下載檔案
        else if (tag == PUSHMSG_DOWNLOADFILE) {

            // Download screen reached from a push message, shown in LAYOUT_PUSHMSG.
            final Fragment_DownloadFile layout = new Fragment_DownloadFile();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_PUSHMSG, layout).commitAllowingStateLoss();
            return layout;

        }
        // 推播通知 - 下載後開啟檔案
        else if ( (tag == PUSH_OPENFILE) ){

            // Opens the file after a push download, in the same LAYOUT_PUSHMSG container as the
            // download screen.
            final Fragment_OpenFile layout = new Fragment_OpenFile();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_PUSHMSG, layout).commitAllowingStateLoss();
            return layout;

        }

        // 今日待辦事項
        else if ( (tag == TODAYTASK_OPENFILE) ){
            // Task-area open-file screen; same flow as the push pair, but in LAYOUT_TASK.
            final Fragment_OpenFile layout = new Fragment_OpenFile();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_TASK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if(tag == TODAYTASK_DOWNLOADFILE){
            // Task-area download screen in LAYOUT_TASK.
            final Fragment_DownloadFile layout = new Fragment_DownloadFile();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_TASK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if ( (tag == TODAYTASK_CONTENTPUNCHLIST1) ){
            // Code 206 is the only code that reaches Fragment_Reciprocation.
            final Fragment_Reciprocation layout = new Fragment_Reciprocation();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_TASK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if (tag== TODAYTASK_CONTENT){

            // Here the back-stack call comes before setArguments; the order inside a branch does
            // not matter, because nothing takes effect until commit.
            final Fragment_CustomerTaskContent layout = new Fragment_CustomerTaskContent();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);
            transaction.replace(LAYOUT_TASK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if (tag== TODAYTASK_CUSTOMERCONTENT){

            // Same class as TODAYTASK_CONTENT, but added rather than replaced, so the list
            // underneath keeps its state and Back removes only this layer.
            final Fragment_CustomerTaskContent layout = new Fragment_CustomerTaskContent();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);
            // The "taskContent" tag lets callers find this instance with findFragmentByTag.
            transaction.add(LAYOUT_TASK, layout, "taskContent").commitAllowingStateLoss();
            return layout;

        }
        else if (tag == TODAYTASK_CUSTOMER){

            // Customer list in LAYOUT_TASK, findable by tag "customerTask".
            final Fragment_CustomerTask layout = new Fragment_CustomerTask();
            transaction.addToBackStack(null);
            if (bundle != null)
                layout.setArguments(bundle);
            transaction.replace(LAYOUT_TASK, layout, "customerTask").commitAllowingStateLoss();
            return layout;

        }
        else if (tag == TODAYTASK_CONTENTPUNCHCONTENT){

            // Punch detail screen; it replaces the container, unlike the punch list, which is
            // added.
            final Fragment_PunchContent layout = new Fragment_PunchContent();
            if (bundle != null)
                layout.setArguments(bundle);

            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_TASK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if (tag== TODAYTASK_CONTENTPUNCHLIST){

            final Fragment_PunchList layout = new Fragment_PunchList();
            if (bundle != null)
                layout.setArguments(bundle);

            transaction.addToBackStack(null);
            // add keeps the fragment below in place; the "punchList" tag identifies this layer for
            // lookups.
            transaction.add(LAYOUT_TASK, layout,"punchList").commitAllowingStateLoss();
            return layout;
        }

        // 易送審核
        else if ((tag == CHECKTASKCUSTOMER_DOWNLOADFILE)){
            // Check-area codes all target LAYOUT_CHECK and carry no tag.
            final Fragment_DownloadFile layout = new Fragment_DownloadFile();
            if (bundle != null)
                layout.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_CHECK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if ((tag == CHECK_OPENFILE)){
            final Fragment_OpenFile layout = new Fragment_OpenFile();
            if (bundle != null)
                layout.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_CHECK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if ((tag == CHECKTASKCUSTOMER_CONTENT)){
            // Customer detail for the check area; its arguments come only from the bundle passed
            // in.
            final Fragment_CheckCustomerContent layout = new Fragment_CheckCustomerContent();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            if (bundle != null)
                layout.setArguments(bundle);
            transaction.replace(LAYOUT_CHECK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if(tag == CHECKTASKCUSTOMER_LIST){
            // Customer list for the check area.
            final Fragment_CheckCustomerList layout = new Fragment_CheckCustomerList();
            if (bundle != null)
                layout.setArguments(bundle);
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_CHECK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if (tag == CHECKTASK_LIST){
            // Check task list; like the others it is pushed on the back stack, so Back returns to
            // the previous check screen.
            final Fragment_CheckTaskList layout = new Fragment_CheckTaskList();

            if (bundle != null)
                layout.setArguments(bundle);

            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_CHECK, layout).commitAllowingStateLoss();
            return layout;
        }
        // 照片
        else if (tag == PHOTO_PREVIEW) {
            // The general photo preview uses LAYOUT_TASK, not a photo-specific container.
            final Fragment_AlbumsPreview layout = new Fragment_AlbumsPreview();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_TASK, layout).commitAllowingStateLoss();
            return layout;
        }
        else if (tag == PHOTO_ORDER_PREVIEW) {

            // Order album preview, shown in LAYOUT_ORDER.
            final Fragment_OrderAlbumsPreview layout = new Fragment_OrderAlbumsPreview();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_ORDER, layout).commitAllowingStateLoss();

            return layout;
        }
        else  if(tag == PHOTO_SRUVEY_PREVIEW){

            // Survey album preview, shown in LAYOUT_SURVEY.
            final Fragment_SurveyAlbumsPreview layout = new Fragment_SurveyAlbumsPreview();
            if (bundle != null)
                layout.setArguments(bundle);
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_SURVEY, layout).commitAllowingStateLoss();
            return layout;

        }

        // 今日工單
        else if (tag == TODAYDISPATCH_LIST) {
            // Dispatch list; the "dispatchList" tag lets other code find it after later screens
            // are pushed over it.
            final Fragment_DispatchList layout = new Fragment_DispatchList();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);
            transaction.replace(LAYOUT_TASK, layout, "dispatchList").commitAllowingStateLoss(); // "dispatchList" 識別用
            return layout;
        }
        else if (tag == DISPATCH_CONTENT) {
            // Dispatch detail, tag "dispatchContent".
            final Fragment_DispatchContent layout = new Fragment_DispatchContent();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);
            transaction.replace(LAYOUT_TASK, layout, "dispatchContent").commitAllowingStateLoss(); // "dispatchContent" 識別用
            return layout;
        }
        else if (tag == DISPATCH_PUNCH) {
            // Dispatch punch screen, tag "dispatchPunch".
            final Fragment_DispatchPunch layout = new Fragment_DispatchPunch();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);
            transaction.replace(LAYOUT_TASK, layout, "dispatchPunch").commitAllowingStateLoss(); // "dispatchPunch" 識別用
            return layout;
        }
        else if (tag == PHOTO_DISPATCH_APPOINTMENT_SRUVEY_PREVIEW) {
            // The appointment survey preview shares LAYOUT_SURVEY with PHOTO_SRUVEY_PREVIEW;
            // whichever is opened later replaces the other.
            final Fragment_AppointmentSurveyAlbumsPreview layout = new Fragment_AppointmentSurveyAlbumsPreview();

            if (bundle != null)
                layout.setArguments(bundle);

            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);
            transaction.replace(LAYOUT_SURVEY, layout).commitAllowingStateLoss();
            return layout;
        }
        else if (tag == DISPATCH_GET_HISTORY_RESULT) {
            // History list, tag "dispatchGetHistoryResult".
            final Fragment_GetHistoryResult layout = new Fragment_GetHistoryResult();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);

            transaction.replace(LAYOUT_TASK, layout, "dispatchGetHistoryResult").commitAllowingStateLoss(); // "dispatchGetHistoryResult" 識別用
            return layout;
        }
        else if (tag == DISPATCH_GET_HISTORY_RESULT_DETAIL) {
            // Single history entry, tag "dispatchGetHistoryResultDetail"; Back returns to the
            // history list.
            final Fragment_GetHistoryResultDetail layout = new Fragment_GetHistoryResultDetail();
            // 將目前的軌跡記錄下來，按下返回鍵就可以回到上一個Fragment
            transaction.addToBackStack(null);

            if (bundle != null)
                layout.setArguments(bundle);

            transaction.replace(LAYOUT_TASK, layout, "dispatchGetHistoryResultDetail").commitAllowingStateLoss(); // "dispatchGetHistoryResultDetail" 識別用
            return layout;
        }

        // Reached for any code without a branch, such as 401 or the private group bases; callers
        // must handle null.
        return null;

    }

}
