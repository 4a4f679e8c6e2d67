/*
 * Builds a screen where the user picks a task process, task tags, a search type and optionally a
 * project, then sends those choices with the stored user's company and id to GetTaskAPI. onCreate
 * inflates and binds the layout, shows or hides sections by company config switches and applies
 * company colours. It then fills the tag spinner and the process spinner from the local database.
 * Picking a process in editProc sets taskMatterId and, for type 4 or 10 entries, survId or
 * purchaseOrderId, while the project dialog sets project_id. These fields stay empty strings until
 * set and are read only when the OK button is pressed.
 */
package com.norvavo.salesking.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavanix.multispinnerfilter.KeyPairBoolData;
import com.quavanix.multispinnerfilter.MultiSpinnerSearch;
import com.quavanix.multispinnerfilter.SpinnerListener;
import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.GetTaskAPI;
import com.norvavo.salesking.api.Interface.MapInterface;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.GPSUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.StringUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

public class CheckTaskActivity extends InitActivity {

    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.llCheckBackground)
    LinearLayout llCheckBackground;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.llProject)
    LinearLayout llProject;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.openProcDatasDialog)
    MultiSpinnerSearch openProcDatasDialog;
    @BindView(R.id.openTag)
    MultiSpinnerSearch openTag;
    @BindView(R.id.btnCheckTaskOk)
    CustomButton btnCheckTaskOk;
    @BindView(R.id.spSeaerch_Type)
    Spinner spSeaerch_Type;

    private CompanyConfig config;
    private CompanyStyle companyStyle;
    private SearchListDialog projectDialog;
    private UserInfo userInfo;

    /**
     * Process spinner entries. closeItems holds a second set of equal but separate objects, built
     * in the same loop and order, and both lists are handed to the spinner together.
     */
    final List<KeyPairBoolData> listItems = new ArrayList<>();
    final List<KeyPairBoolData> closeItems = new ArrayList<>();

    /**
     * Tag spinner entries, built in the same paired way as listItems and closeItems.
     */
    final List<KeyPairBoolData> listTagItems = new ArrayList<>();
    final List<KeyPairBoolData> closeTagItems = new ArrayList<>();

    /**
     * Each id is an empty string until chosen and is passed to GetTaskAPI as it stands, so an
     * unchosen filter goes out empty.
     */
    private String project_id = "";
    private String taskTagId = "";
    private String taskMatterId = "";
    /**
     * Only filled when a type 4 entry is picked.
     */
    private String survId = "";
    /**
     * Only filled when a type 10 entry is picked.
     */
    private String purchaseOrderId = "";
    private String searchType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited content_frame, and ButterKnife.bind must come after
        // this, since the bound views exist only once inflated.
        getLayoutInflater().inflate(R.layout.activity_checktask, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.check_task));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), CheckTaskActivity.class.getName());
        companyStyle = new CompanyStyle(CheckTaskActivity.this);
        config = new CompanyConfig(CheckTaskActivity.this);
        userInfo = new UserInfo(CheckTaskActivity.this);

        ArrayAdapter<CharSequence> searchListAdapter = ArrayAdapter.createFromResource(CheckTaskActivity.this, R.array.Seaerch_Type, android.R.layout.simple_list_item_1);
        spSeaerch_Type.setAdapter(searchListAdapter);

        // Each switch shows its section only when the config value is exactly 1. Any other value
        // hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        if (config.getConfigInt("com_project_switch") == 1) {
            llProject.setVisibility(View.VISIBLE);
        } else {
            llProject.setVisibility(View.GONE);
        }

        if (config.getConfigInt("com_tag_switch") == 1) {
            llTag.setVisibility(View.VISIBLE);
        } else {
            llTag.setVisibility(View.GONE);
        }

        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_checktask);
        setMsgText(config.getConfig("com_dashBoard"), "com_check_task_switch", tvMsgText, getString(R.string.check_task));
        changeComStyle();

        // Tags load before processes, and both read the local database synchronously inside
        // onCreate.
        loadQuestContent();

        openProcDatasDialog.setCancelable(false);
        loadProcData();
    }

    // Fills the process spinner from the task process table
    private void loadProcData() {
        // Each row becomes zero or more entries according to its task_matter_type_id. Types 3, 5
        // and 9 give one entry named after the matter. Types 4 and 10 give one entry per row of
        // today's survey or purchase order query. Any other type gives none. task_matter_id must
        // parse as an integer for Integer.valueOf.
        Cursor cursor = DBActions.selectTaskProcessCustom();
        if(cursor != null && cursor.getCount()>0) {
            try {
                // Both lists are cleared only when the query returns rows, so an empty result
                // keeps whatever an earlier call left in them.
                listItems.clear();
                closeItems.clear();
                if (cursor.moveToFirst()) {
                    do {
                        String taskMatterName = cursor.getString(cursor.getColumnIndex("task_matter_name"));
                        String task_matter_id = cursor.getString(cursor.getColumnIndex("task_matter_id"));
                        int task_matter_type_id = cursor.getInt(cursor.getColumnIndex("task_matter_type_id"));
                        // Type 4: one entry per survey of today
                        if (task_matter_type_id == 4) {
                            // The date is year-month-day joined by dashes, taken from the device
                            // clock in the default time zone, and passed to selectTaskSurvey.
                            String date = new SimpleDateFormat("yyyy'-'MM'-'dd").format(Calendar.getInstance().getTime());
                            Cursor cursorSurv = DBActions.selectTaskSurvey(date);
                            if (cursorSurv != null && cursorSurv.getCount() > 0) {
                                if (cursorSurv.moveToFirst()) {
                                    do {
                                        String surv_name = cursorSurv.getString(cursorSurv.getColumnIndex("surv_name"));
                                        int surv_id = cursorSurv.getInt(cursorSurv.getColumnIndex("surv_id"));

                                        // A survey entry shows the survey name but keeps the
                                        // matter's id and type 4. The survey id is attached
                                        // through setSurvId so editProc can read it back.
                                        KeyPairBoolData procData = new KeyPairBoolData(surv_name, Integer.valueOf(task_matter_id), task_matter_type_id, false, false, "");
                                        procData.setSurvId(surv_id);
                                        listItems.add(procData);

                                        KeyPairBoolData closeProcData = new KeyPairBoolData(surv_name, Integer.valueOf(task_matter_id), task_matter_type_id, false, false, "");
                                        closeProcData.setSurvId(surv_id);
                                        closeItems.add(closeProcData);
                                    } while (cursorSurv.moveToNext());
                                    cursorSurv.close();
                                }
                            }
                        } else if (task_matter_type_id == 10) {
                            // Type 10: one entry per purchase order of today
                            String date = new SimpleDateFormat("yyyy'-'MM'-'dd").format(Calendar.getInstance().getTime());
                            Cursor cursorPurchaseOrder = DBActions.selectTaskPurchaseOrder(date);
                            if (cursorPurchaseOrder != null && cursorPurchaseOrder.getCount() > 0) {
                                if (cursorPurchaseOrder.moveToFirst()) {
                                    do {
                                        String purchase_order_app_name = cursorPurchaseOrder.getString(cursorPurchaseOrder.getColumnIndex("purchase_order_app_name"));
                                        int purchase_order_id = cursorPurchaseOrder.getInt(cursorPurchaseOrder.getColumnIndex("purchase_order_id"));

                                        // Same pattern as type 4: the purchase order's app name is
                                        // the label, and its id is attached through
                                        // setPurchaseOrderId.
                                        KeyPairBoolData procData = new KeyPairBoolData(purchase_order_app_name, Integer.valueOf(task_matter_id), task_matter_type_id, false, false, "");
                                        procData.setPurchaseOrderId(purchase_order_id);
                                        listItems.add(procData);

                                        KeyPairBoolData closeProcData = new KeyPairBoolData(purchase_order_app_name, Integer.valueOf(task_matter_id), task_matter_type_id, false, false, "");
                                        closeProcData.setPurchaseOrderId(purchase_order_id);
                                        closeItems.add(closeProcData);
                                    } while (cursorPurchaseOrder.moveToNext());
                                    cursorPurchaseOrder.close();
                                }
                            }
                        } else if (task_matter_type_id == 3 || task_matter_type_id == 5 || task_matter_type_id == 9) {
                            KeyPairBoolData procData = new KeyPairBoolData(taskMatterName, Integer.valueOf(task_matter_id), task_matter_type_id, false, false, "");
                            listItems.add(procData);

                            KeyPairBoolData closeProcData = new KeyPairBoolData(taskMatterName, Integer.valueOf(task_matter_id), task_matter_type_id, false, false, "");
                            closeItems.add(closeProcData);
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
        }
        // With no entries the method returns before setItems and setLimit, so the spinner gets
        // neither items nor a limit.
        if (listItems.size() == 0){
            return;
        }
        // Every selection change is routed to editProc, which records the chosen ids.
        openProcDatasDialog.setItems(
                listItems,
                closeItems,
                -1,
                new SpinnerListener() {

                    @Override
                    public void onItemsSelected(List<KeyPairBoolData> items) {
                        editProc(items);
                    }
                });

        // Set a OnLimitListener for getting callbacks of limit exceeded.
        openProcDatasDialog.setLimit(1, new MultiSpinnerSearch.LimitExceedListener() {
            @Override
            public void onLimitListener(KeyPairBoolData data) {
                Toast.makeText(activity,
                        "\u9650\u5236\u55ae\u9078", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets all three ids to empty, then takes them from the selected entries. If several are
     * selected, the last one in list order wins. Example: a selected entry with matter id 12, type
     * 4 and survey id 55 gives taskMatterId "12", survId "55" and purchaseOrderId "". With nothing
     * selected, all three stay empty.
     */
    private void editProc(List<KeyPairBoolData> data) {
        taskMatterId = survId = purchaseOrderId = "";
        for (KeyPairBoolData item : data) {
            if (item.isSelected()) {
                taskMatterId = String.valueOf(item.getTask_matter_id());
                if (StringUtils.nullIfEmpty(String.valueOf(item.getTask_matter_type_id())) != null) {
                    // Types are compared as strings. Only 4 and 10 carry an extra id, and any
                    // other type leaves survId and purchaseOrderId empty.
                    if ("4".equals(String.valueOf(item.getTask_matter_type_id()))) {
                        survId = String.valueOf(item.getSurvId());
                    } else if ("10".equals(String.valueOf(item.getTask_matter_type_id()))) {
                        purchaseOrderId = String.valueOf(item.getPurchaseOrderId());
                    }
                }
            }
        }
        // The list is handed back to the spinner only after the ids are recorded.
        openProcDatasDialog.updateItems(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTimeMsg();
    }

    /**
     * Fills the tag spinner from DBActions.getSeaerchType. setItems is called first with an empty
     * listener, and the loop then fills those same two list instances in place. The chosen tags
     * are read later through getSelectedIds in the OK handler. Each tag entry uses 0 for matter id
     * and type and keeps its own id through setTagId.
     */
    private void loadQuestContent() {
        Cursor cursor = DBActions.getSeaerchType();
        openTag.setItems(
                listTagItems,
                closeTagItems,
                -1,
                new SpinnerListener() {

                    @Override
                    public void onItemsSelected(List<KeyPairBoolData> items) {
                    }
                });
        if (cursor != null) {
            try {
                // removing data of previous spinner list
                listTagItems.clear();
                closeTagItems.clear();
                if (cursor.moveToFirst()) {
                    do {
                        int task_tag_id = cursor.getInt(cursor.getColumnIndex("task_tag_id"));
                        String task_tag_name = cursor.getString(cursor.getColumnIndex("task_tag_name"));
                        KeyPairBoolData listData = new KeyPairBoolData(task_tag_name, 0, 0, false, false, "");
                        listData.setTagId(task_tag_id);
                        listTagItems.add(listData);

                        KeyPairBoolData closeData = new KeyPairBoolData(task_tag_name, 0, 0, false, false, "");
                        closeData.setTagId(task_tag_id);
                        closeTagItems.add(closeData);
                    } while (cursor.moveToNext());
                }
            } finally {
                // Closed in finally, so the cursor is released even if a column lookup throws.
                cursor.close();
            }
        }
    }

    /*** Joins the tag ids, each followed by a comma.
     * @param taskTags
     * @return the joined ids
     */
    private String handleTaskTags(List<Integer> taskTags) {
        StringBuffer contents = new StringBuffer("");
        // Example: ids [3, 7] give "3,7," and an empty list gives an empty string. A null list
        // throws.
        for(int i=0;i<taskTags.size();i++){
            contents.append(taskTags.get(i));
            if(i <= taskTags.size()-1) {
                contents.append(",");
            }
        }
        return contents.toString();
    }

    /**
     * Applies the company colour scheme. Every style value must be a colour string that
     * Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException. The four
     * footer texts share font_color_footer.
     */
    private void changeComStyle() {
        setCusBtn(btnCheckTaskOk);
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llCheckBackground.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));

        }
    }

    /**
     * Opens the project search dialog.
     */
    @OnClick({R.id.etProjectName})
    public void onClick() {
        // The callback copies the id held in etProjectName's R.id.tag_id tag into project_id.
        // Until it runs, project_id stays empty.
        projectDialog = new SearchListDialog(CheckTaskActivity.this, etProjectName, false, new DialogCallBack() {
            @Override
            public void getId() {
                project_id = (String) etProjectName.getTag(R.id.tag_id);
            }
        });
        // PROJECT selects which list the dialog searches. The empty string is its initial query.
        projectDialog.showDialog(SearchListDialog.PROJECT, "");
    }

    /**
     * Logs a click event and stops with a dialog when offline. Otherwise it starts a GPS lookup
     * that saves the country into companyStyle. Only if the stored user info passes checkUserInfo
     * does it gather the filters and run GetTaskAPI. If that check fails, nothing is sent and no
     * message is shown.
     */
    @OnClick(R.id.btnCheckTaskOk)
    public void onClick(View v) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.check_task))
                .setAction("click")
                .setLabel("\u78ba\u5b9a")
                .setValue(1L).build());
        if (!checkNetworkStatus(CheckTaskActivity.this)) {
            showDialog(CheckTaskActivity.this);
            return;
        }
        // Stores the current country from the GPS lookup
        GPSUtils gpsUtils = new GPSUtils(CheckTaskActivity.this);
        gpsUtils.initGPS(new MapInterface.getGPS() {
            @Override
            public void get(String... parameter) {
                if (parameter.length > 1) {
                    String nowCountry = parameter[3];
                    companyStyle.setStyle("NowCountry", nowCountry);
                }
            }
        });
        if (userInfo.checkUserInfo()) {
            String com_ename = userInfo.getUserInfo("com_ename");
            String user_id = userInfo.getUserInfo("user_id");

            // Selected tag ids become a comma-terminated string, for example "3,7,".
            taskTagId = handleTaskTags(openTag.getSelectedIds("get_tag_id"));

            // The search type is sent as the spinner position, so the first entry of Seaerch_Type
            // sends "0" and the third sends "2".
            searchType = String.valueOf(spSeaerch_Type.getSelectedItemPosition());

            // Each press creates a new cached thread pool to run the request. The filter fields go
            // in as they stand, empty when unchosen.
            new GetTaskAPI(CheckTaskActivity.this, com_ename, user_id, taskTagId, searchType, project_id, taskMatterId, survId, purchaseOrderId)
                    .executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(CheckTaskActivity.this);
    }
}
