/*
 * Android screen that turns one purchase order stored in the local database into a paged form,
 * with one page per commodity type, and walks the user through the pages with Previous, Next and
 * Done buttons. onCreate binds the views and loads style and config. onStart reads the ids from
 * the launching Intent and builds the pages once. The click handler and the page-change listener
 * share CurrentPosition, ProgressCount and the progress bar to keep the buttons in step. Unless
 * Type is 1, the page being left has its answers saved. Done marks the task process detail
 * finished, raises the task's completion count, records a "leave" geofence if none exists,
 * enqueues the geofence setup service and closes the screen.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.Base64Utils;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.QuestionPageAdapter;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.commodity_type;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.purchase_order;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.fragment.Fragment_PurchaseOrder;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PurchaseOrderActivity extends InitActivity {

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.vpQuest)
    ViewPager vpQuest;
    @BindView(R.id.btnPrevQuest)
    CustomButton btnPrevQuest;
    @BindView(R.id.btnNextQuest)
    CustomButton btnNextQuest;
    @BindView(R.id.btnQuestDone)
    CustomButton btnQuestDone;

    @BindView(R.id.spaceMiddle)
    Space spaceMiddle;

    /**
     * These keys are read from the launching Intent and also reused as Bundle keys in each page's
     * arguments. ITaskId, IType and IIsCheck are read as ints, while ITaskProcDetId and
     * IPurchaseOrderId arrive as strings and are parsed.
     */
    public static final String ITaskId = "task_id";
    public static final String ITaskProcDetId = "task_proc_det_id";
    public static final String IPurchaseOrderId = "purchase_order_id";
    public static final String IType = "type";
    public static final String IIsCheck = "isCheck";
    public static final String ILoop = "loop";
    /**
     * onStart runs every time the activity comes back to the foreground. Without this flag,
     * FragmentList would gain a duplicate set of pages on each return.
     */
    boolean isLoad = false;
    private int Type, IsCheck;
    /**
     * This is the index of the last selected page. The listener compares each new index against it
     * to tell a forward move from a backward one.
     */
    private int CurrentPosition = 0;
    /**
     * This is the page count, taken from the adapter. It is compared with the progress bar and
     * with the target index to decide when Done appears.
     */
    private int ProgressCount;
    private int TaskId = 0;
    private int ProcDetId = 0;
    private int PurchaseOrderId = 0;
    private FormUtil.TaskForm TaskForm;
    List<Fragment> FragmentList;
    QuestionPageAdapter adapter;
    /**
     * This value is fixed to "leave". It is used both in the lookup query and inside the generated
     * geofence id, so the two stay matched.
     */
    private String geofenceType = "leave";
    private CompanyConfig companyConfig;
    private CompanyStyle companyStyle;
    private TimeWork timeWork;
    private UploadInfo uploadInfo;
    private UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into the inherited content_frame container, so ButterKnife.bind
        // must come after this call or the bound views would be null.
        getLayoutInflater().inflate(R.layout.activity_purchase_order, content_frame);
        ButterKnife.bind(this);

        ivSyncData.setVisibility(View.GONE);

        LogUtils.SYNCLog(DateUtils.getDateTime(), PurchaseOrderActivity.class.getName());

        // This title is only a default. loadPurchaseOrder replaces it with the report name when
        // the order row is found.
        tvMsgText.setText("建議訂購單");
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        // TaskForm supplies the task_proc_det_id used when Done is pressed, which is separate from
        // the ProcDetId taken from the Intent.
        TaskForm = new FormUtil(this).getTaskForm();

        FragmentList = new ArrayList<>();
        // This call needs both the bound views and companyStyle, so it must come after each of
        // them.
        changeComStyle();
        uploadInfo = new UploadInfo(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the previous value, which starts at 0. A non-numeric string
            // makes Integer.parseInt throw NumberFormatException.
            String ProcDetIdStr = intent.getStringExtra(ITaskProcDetId);
            if (ProcDetIdStr != null) {
                ProcDetId = Integer.parseInt(ProcDetIdStr);
            }
            String PurchaseOrderIdStr = intent.getStringExtra(IPurchaseOrderId);
            if (PurchaseOrderIdStr != null) {
                PurchaseOrderId = Integer.parseInt(PurchaseOrderIdStr);
            }
            TaskId = intent.getIntExtra(ITaskId, 0);
            Type = intent.getIntExtra(IType, 0);
            IsCheck = intent.getIntExtra(IIsCheck, 0);

            if (!isLoad) loadPurchaseOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Color.parseColor throws IllegalArgumentException if a stored style string is not a valid
     * colour.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            setCusBtn(btnNextQuest);
            setCusBtn(btnPrevQuest);
            setCusBtn(btnQuestDone);
        }
    }

    private void loadPurchaseOrder() {
        List<purchase_order> PurchaseOrderList = DataSupport.where(" purchase_order_id =" + PurchaseOrderId).find(purchase_order.class);
        if (PurchaseOrderList != null && PurchaseOrderList.size() != 0) {
            tvMsgText.setText(PurchaseOrderList.get(0).getPurchase_order_report_name());
            // Types are sorted by commodity_type_que in descending order, so the type with the
            // highest value becomes the first page.
            List<commodity_type> CommodityTypeList = DataSupport.where(" purchase_order_id =" + PurchaseOrderId + " ORDER BY commodity_type_que DESC").find(commodity_type.class);
            if (CommodityTypeList != null && CommodityTypeList.size() != 0) {
                // This is the 1-based position passed to each page. For example, three types get
                // 1, 2 and 3 in display order.
                int i = 1;
                for (commodity_type Commodity_type : CommodityTypeList) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(ITaskId, TaskId);
                    bundle.putInt(ITaskProcDetId, ProcDetId);
                    bundle.putInt(IPurchaseOrderId, PurchaseOrderId);
                    bundle.putInt("commodity_type_id", Commodity_type.getCommodity_type_id());
                    bundle.putString("commodity_type_name", Commodity_type.getCommodity_type_name());
                    bundle.putInt(IType, Type);
                    bundle.putInt(ILoop, i); //子商品種類循環順序
                    i++;

                    Fragment_PurchaseOrder fragment_purchaseorder = new Fragment_PurchaseOrder();
                    fragment_purchaseorder.setArguments(bundle);
                    FragmentList.add(fragment_purchaseorder);
                }
            }
        }

        // The adapter is built even when no order or no types were found; ProgressCount is then 0.
        adapter = new QuestionPageAdapter(fm, FragmentList);

        isLoad = true;

        vpQuest.setAdapter(adapter);
        vpQuest.addOnPageChangeListener(pageChangeListener);

        if (adapter != null) {
            ProgressCount = adapter.getCount();
        }

        progressBar.setMax(ProgressCount);

        // With one page, only Done is shown. With zero pages the max is 0, so the else branch runs
        // and shows Next at position 0.
        if (progressBar.getMax() == 1) {
            btnQuestDone.setVisibility(View.VISIBLE);
            btnNextQuest.setVisibility(View.GONE);
            btnPrevQuest.setVisibility(View.GONE);
        } else {
            if (CurrentPosition == 0) {
                btnQuestDone.setVisibility(View.GONE);
                btnNextQuest.setVisibility(View.VISIBLE);
                btnPrevQuest.setVisibility(View.GONE);
                spaceMiddle.setVisibility(View.GONE);
            }
        }
        // The progress value tracks the 1-based number of the current page, starting at 1 for the
        // first page.
        progressBar.setProgress(1);

    }

    @OnClick({R.id.btnPrevQuest, R.id.btnNextQuest, R.id.btnQuestDone})
    void onClick(View view) {

        int CurrentItem = vpQuest.getCurrentItem();
        switch (view.getId()) {
            case R.id.btnNextQuest:
                // When Type is 1, no answers are saved, whether on navigation or on Done.
                if (Type != 1) saveAnswer(CurrentItem);
                if (CurrentItem <= ProgressCount) {
                    vpQuest.setCurrentItem(CurrentItem + 1);
                    // Done replaces Next once the target is the last index. For example, with 4
                    // pages, moving from index 2 to 3 shows Done.
                    if (CurrentItem + 1 == ProgressCount - 1) {
                        btnQuestDone.setVisibility(View.VISIBLE);
                        btnNextQuest.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.btnPrevQuest:
                if (Type != 1) saveAnswer(CurrentItem);
                if (CurrentItem >= 0) {
                    vpQuest.setCurrentItem(CurrentItem - 1);
                    btnQuestDone.setVisibility(View.GONE);
                    btnNextQuest.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnQuestDone:
                // The button is disabled first, so repeated taps before finish cannot raise the
                // completion count twice.
                btnQuestDone.setEnabled(false);
                if (Type != 1)
                    saveAnswer(CurrentItem);

                int count = 0;
                // count ends as the completion count of the last matching row. If no row matches,
                // it stays 0.
                List<task> Task = SQLActions.selectTask("task_id = " + TaskId);
                for (int i = 0; i < Task.size(); i++) {
                    count = Task.get(i).getTask_complete_count();
                }

                task_process_detail TaskProcessDetail = new task_process_detail();
                TaskProcessDetail.setTask_isdone(1);
                // This writes task_isdone = 1 only to rows matching the process detail id from
                // TaskForm. A non-numeric id throws here, outside the try block below.
                TaskProcessDetail.updateAll("task_proc_det_id = " + Integer.parseInt(TaskForm.task_proc_det_id));

                task Task2 = new task();
                // The new count is the previous count plus one; for example, 2 becomes 3.
                Task2.setTask_complete_count(count + 1);
                Task2.updateAll("task_id = " + TaskId);

                // 設定離開範圍
                try {
                    // The geofence step runs only when Play services are available. Any exception
                    // in this block is swallowed so that finish still runs.
                    if (AppUtils.checkPlayServices(this)) {
                        timeWork = new TimeWork(getBaseContext());
                        List<geofence_manager> Geofence_manager = DataSupport
                                .where("geofence_is_del = 0 and task_id = ? and geofence_type = ?", String.valueOf(TaskId), geofenceType)
                                .find(geofence_manager.class);
                        boolean hasGeofence = false;
                        if (Geofence_manager != null && Geofence_manager.size() > 0) hasGeofence = true;

                        if (!hasGeofence) {
                            geofence_manager Geofence_manager2 = new geofence_manager();
                            // The id is "<TaskId>_leave" (for example "15_leave"), encoded as
                            // URL-safe Base64 without padding. The same task therefore always
                            // yields the same id.
                            String IdStr = String.valueOf(TaskId + "_" + geofenceType);
                            String Id = Base64Utils.encodeUrlSafeNoPadding(IdStr.getBytes(Charset.defaultCharset()));
                            Geofence_manager2.setGeofence_id(Id);
                            Geofence_manager2.setGeofence_type(geofenceType);
                            Geofence_manager2.setTask_id(TaskId);
                            Geofence_manager2.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                            // Coordinates come from TimeWork preferences as strings. If either is
                            // missing or invalid, parseDouble throws and both the save and the
                            // service start are skipped.
                            Geofence_manager2.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                            Geofence_manager2.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                            Geofence_manager2.setGeofence_str_date(DateUtils.getDateTime());
                            Geofence_manager2.setGeofence_is_del(0);
                            Geofence_manager2.save();
                        }

                        //start service
                        Intent GeofenceIntent = new Intent(getBaseContext(), GeofenceSetupJobIntentService.class);
                        // The service is enqueued whether or not a new row was saved, so an
                        // existing geofence is set up again as well.
                        GeofenceSetupJobIntentService.enqueueWork(getBaseContext(), GeofenceIntent);
                    }
                } catch (Exception e) {
                }

                finish();
                break;
        }
    }

    /**
     * FragmentList is indexed in the same order as the adapter, so a ViewPager index maps straight
     * to its page. An out-of-range index or a failure inside saveAnswerContent is swallowed.
     */
    private void saveAnswer(int CurrentItem) {
        try {
            Fragment F;
            if (FragmentList != null && FragmentList.size() != 0) {
                F = FragmentList.get(CurrentItem);
                if (F instanceof Fragment_PurchaseOrder) {
                    ((Fragment_PurchaseOrder) F).saveAnswerContent();
                }
            }
        } catch (Exception e) {
        }
    }

    //region Listeners
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int CurrentItem) {

            // On a forward move, the page being left (CurrentPosition) is saved rather than the
            // new one. Swipes rely on this, while a Next click has already saved that page once.
            if (CurrentPosition < CurrentItem) {
                if (Type != 1)
                    saveAnswer(CurrentPosition);

                progressBar.incrementProgressBy(+1);
                // Progress equal to the page count means the last page. For example, with 4 pages,
                // reaching index 3 brings progress to 4 and shows Done.
                if (progressBar.getProgress() == ProgressCount) {
                    btnQuestDone.setVisibility(View.VISIBLE);
                    btnNextQuest.setVisibility(View.GONE);
                } else {
                    btnNextQuest.setVisibility(View.VISIBLE);
                    btnPrevQuest.setVisibility(View.VISIBLE);
                    spaceMiddle.setVisibility(View.VISIBLE);
                }
            } else if (CurrentPosition > CurrentItem) {
                if (Type != 1)
                    saveAnswer(CurrentPosition);

                progressBar.incrementProgressBy(-1);
                if (progressBar.getProgress() >= 0) {
                    btnQuestDone.setVisibility(View.GONE);
                    btnNextQuest.setVisibility(View.VISIBLE);
                }
                // Progress back at 1 means the first page, so Previous and the middle spacer are
                // hidden.
                if (progressBar.getProgress() == 1) {
                    btnQuestDone.setVisibility(View.GONE);
                    btnNextQuest.setVisibility(View.VISIBLE);
                    btnPrevQuest.setVisibility(View.GONE);
                    spaceMiddle.setVisibility(View.GONE);
                }
            }

            // The position is stored after handling, so the next selection compares against this
            // page.
            CurrentPosition = CurrentItem;
        }
    };
    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
