/*
 * Lets the user write a report for one task step, attach task tags, and then save it to the local
 * database. The fragment arguments seed the text, the task and step ids and the tag ids. When type
 * is 1 the screen is read-only. Drafts move through the "save_report" preferences: onPause writes
 * them, onResume restores them and onDestroy clears them. Tag state is held in three index-aligned
 * collections filled by loadTag: openTaskTagList, the adapter and openTaskTagIs_checked. The tag
 * dialog updates that state and writes the chosen ids into tvTagId, and saving reads them back
 * from there.
 */
package com.norvavo.salesking.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.Base64Utils;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.UpdateTaskActivity;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.geofence_manager;
import com.norvavo.salesking.database.table.task;
import com.norvavo.salesking.database.table.task_message;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.pojo.TaskTagDialogItem;
import com.norvavo.salesking.service.GeofenceSetupJobIntentService;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Hosts the report screen; bound views come from Fragment_Reciprocation_ViewBinding via
 * ButterKnife.bind in onCreateView.
 */
public class Fragment_Reciprocation extends BaseFragment {

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llRecBg)
    LinearLayout llRecBg;
    @BindView(R.id.etRecliprocation)
    EditText etRecliprocation;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.openTaskTagText)
    TextView openTaskTagText;
    @BindView(R.id.openTaskTagDialog)
    LinearLayout openTaskTagDialog;
    @BindView(R.id.tvTagId)
    TextView tvTagId;
    @BindView(R.id.btnCancelDone)
    CustomButton btnCancelDone;
    @BindView(R.id.btnSaveDone)
    CustomButton btnSaveDone;

    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    private SharedPreferences spSaveReportText;
    /**
     * Key under which the draft report text is stored in spSaveReportText.
     */
    private final String report = "report";
    /**
     * TagId holds comma-separated tag ids as received in arguments; TaskProcDetId identifies the
     * task step whose message is created or updated.
     */
    private String Report, TaskProcDetId = "", TagId;
    private int TaskId, Type;
    private CheckBox[] TaskTags;
    /**
     * Its item at index i is the same tag as openTaskTagList[i] and openTaskTagIs_checked[i],
     * because loadTag fills all three in one cursor pass.
     */
    private TaskTagDialogAdapter taskTagDialogAdapter;
    /**
     * Collects the selected tag ids in the positive-button handler; it is cleared at the start of
     * each confirm.
     */
    private StringBuffer sb = new StringBuffer("");
    private List<CharSequence> openTaskTagList = new ArrayList<>();
    /**
     * Stays null until loadTag finds at least one tag row; it is also handed to the dialog as the
     * initial check state.
     */
    private boolean openTaskTagIs_checked[] = null;
    private TimeWork timeWork;

    /**
     * Geofence type used both to look up an existing geofence row and to build its id on save.
     */
    private String geofenceType = "leave";

    public Fragment_Reciprocation() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reciprocation, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_Reciprocation.class.getName());
        companyStyle = new CompanyStyle(getActivity());
        companyConfig = new CompanyConfig(getActivity());
        spSaveReportText = getActivity().getSharedPreferences("save_report", 0);

        // All arguments are optional; without a bundle, Type and TaskId stay 0 and TagId stays
        // null.
        bundle = getArguments();
        if (bundle != null) {
            Type = bundle.getInt("type");
            Report = bundle.getString("myreport");
            TaskId = bundle.getInt("task_id");
            TaskProcDetId = bundle.getString("task_proc_det_id");
            TagId = bundle.getString("MyReportTagId");
            if (Report != null) {
                etRecliprocation.setText(Report);
            }
            if (TagId != null) {
                tvTagId.setText(TagId);
            }
        }

        if (companyConfig.getConfigInt("com_visit_reply_title_switch") == 1) {
            llTag.setVisibility(View.VISIBLE);
            taskTagDialogAdapter = new TaskTagDialogAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
            // Read-only mode skips loading tags, so the dialog list stays empty there.
            if (Type != 1) {
                loadTag();
                if (!TextUtils.isEmpty(TagId)) {
                    // The literal string "null" is treated like a missing value, as in
                    // parseTaskTag.
                    if (TagId != null && !TagId.equals("") && !TagId.equals("null")) {
                        String[] Tags = TagId.split(",");
                        // Pre-checks the dialog rows whose tag id appears in TagId. For example,
                        // "3,7" checks every adapter row whose id is 3 or 7; empty pieces from
                        // leading or doubled commas are skipped.
                        for (int i = 0; i < Tags.length; i++) {
                            if (!Tags[i].equals("")) {
                                // A non-numeric piece throws NumberFormatException here.
                                int tag = Integer.parseInt(Tags[i]);
                                for (int j = 0; j < taskTagDialogAdapter.getCount(); j++) {
                                    if (tag == ((TaskTagDialogItem) taskTagDialogAdapter.getItem(j)).getTask_tag_idItem())
                                        openTaskTagIs_checked[j] = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            llTag.setVisibility(View.GONE);
        }
        // Runs whether or not tags are enabled, so openTaskTagText always shows either the names
        // or the select-tag prompt.
        openTaskTagText.setText(parseTaskTag(TagId));

        if (Type == 1) {
            etRecliprocation.setFocusable(false);
            openTaskTagDialog.setEnabled(false);
            btnCancelDone.setVisibility(View.GONE);
            btnSaveDone.setVisibility(View.GONE);
        }
        tvMsgText.setText(getString(R.string.taskreport));
        changeComStyle();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty saved draft overrides the text taken from the "myreport" argument.
        String s = spSaveReportText.getString(report, null);
        if (!TextUtils.isEmpty(s)) {
            etRecliprocation.setText(s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String s = etRecliprocation.getText().toString().trim();
        s = chengeQuotationMarks(s);
        // Blank text is not written, so an earlier draft is kept when the field is emptied.
        if (!TextUtils.isEmpty(s)) {
            spSaveReportText.edit().putString(report, s).apply();
        }
    }

    /**
     * Fills the tag name list, the adapter and the checkbox array from the tag cursor, keeping the
     * same index in each. Nothing changes if the cursor is null or empty.
     */
    private void loadTag() {
        Cursor cursor = DBActions.selectTaskTag(2);
        if (cursor != null && cursor.getCount() > 0) {
            taskTagDialogAdapter.removeAll();
            openTaskTagList.clear();
            try {
                if (cursor.moveToFirst()) {
                    // One CheckBox is built per row, with the tag id stored as its view tag.
                    TaskTags = new CheckBox[cursor.getCount()];
                    int i = 0;
                    do {
                        CheckBox checkBox = new CheckBox(getActivity());
                        checkBox.setText(cursor.getString(cursor.getColumnIndex("task_tag_name")));
                        checkBox.setTag(cursor.getString(cursor.getColumnIndex("task_tag_id")));
                        openTaskTagList.add(cursor.getString(cursor.getColumnIndex("task_tag_name")));
                        TaskTagDialogItem taskTagDialogItem = new TaskTagDialogItem(cursor.getString(cursor.getColumnIndex("task_tag_name")),
                                Integer.valueOf(cursor.getString(cursor.getColumnIndex("task_tag_id"))));
                        taskTagDialogAdapter.add(taskTagDialogItem);
                        TaskTags[i] = checkBox;
                        i++;
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                DebugUtil.c(e);
            }
            // Resets every selection to unchecked with one slot per loaded name. onCreateView then
            // re-checks the ones found in TagId.
            openTaskTagIs_checked = new boolean[openTaskTagList.size()];
        }
    }

    @OnClick(R.id.openTaskTagDialog)
    public void onClick() {
        // Shows the names loaded by loadTag as a multi-choice dialog, starting from
        // openTaskTagIs_checked.
        CharSequence[] cs = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.reciprocation_public_select_tag));

        builder.setMultiChoiceItems(cs, openTaskTagIs_checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {

            }
        });
        builder.setPositiveButton(getActivity().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rebuilds the id string from scratch on every confirm.
                sb.delete(0, sb.length());
                ListView list = ((AlertDialog) dialog).getListView();

                int count = list.getCount();
                StringBuilder stringBuilder = new StringBuilder();
                // Walks the dialog rows in order. Names are joined with "," into stringBuilder,
                // and ids go into sb with a leading comma and a comma after each id except the
                // last row's. For example, with three rows whose ids are 3, 5 and 7, checking rows
                // 0 and 2 gives sb = ",3,7".
                for (int i = 0; i < count; i++) {
                    if (list.isItemChecked(i)) {
                        openTaskTagIs_checked[i] = true;
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        TaskTagDialogItem taskTagDialogItem = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                        stringBuilder.append(taskTagDialogItem.getTask_tag_nameItem().toString());
                        if (sb.length() == 0) {
                            sb.append(",");
                        }
                        sb.append(taskTagDialogItem.getTask_tag_idItem());
                        if (i < (list.getCount() - 1)) {
                            sb.append(",");
                        }
                    } else {
                        openTaskTagIs_checked[i] = false;
                    }
                }
                // With nothing checked, sb is empty too, so tvTagId is cleared and the prompt text
                // is shown.
                if (stringBuilder.toString().trim().equals("")) {
                    openTaskTagText.setText(getActivity().getString(R.string.reciprocation_public_select_tag));
                    stringBuilder.setLength(0);
                    tvTagId.setText(sb);
                } else {
                    openTaskTagText.setText(stringBuilder);
                    tvTagId.setText(sb);
                }
            }
        });
        builder.setNegativeButton(getActivity().getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick({R.id.btnCancelDone, R.id.btnSaveDone})
    public void onClick(View view) {
        // Cancel discards nothing stored and just pops back. The draft stays in preferences until
        // onDestroy.
        switch (view.getId()) {
            case R.id.btnCancelDone:
                fm.popBackStack();
                break;
            case R.id.btnSaveDone:
                // Disables Save for one second, so a second tap within that window is ignored.
                btnSaveDone.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSaveDone.setEnabled(true);
                    }
                }, 1000);

                // Register a "leave" geofence for this task at the stored work coordinates
                try {
                    // Geofence setup runs only when AppUtils.checkPlayServices passes. Any
                    // exception inside is swallowed, so the report is still saved.
                    if (AppUtils.checkPlayServices(getActivity())) {
                        timeWork = new TimeWork(getContext());
                        List<geofence_manager> geofence_managerList = DataSupport.where("geofence_is_del = 0 and task_id = ? and geofence_type = ?", String.valueOf(TaskId), geofenceType).find(geofence_manager.class);
                        // At most one non-deleted "leave" geofence is created per task; when one
                        // already exists, only the service is enqueued again.
                        boolean flag = geofence_managerList != null && geofence_managerList.size() > 0;
                        if (!flag) {
                            geofence_manager geofenceManager = new geofence_manager();
                            // Id is the URL-safe, unpadded Base64 of "<TaskId>_leave", so it is
                            // the same on every save for the same task.
                            geofenceManager.setGeofence_id(Base64Utils.encodeUrlSafeNoPadding((String.format("%s_%s", TaskId, geofenceType)).getBytes(Charset.defaultCharset())));
                            geofenceManager.setGeofence_type(geofenceType);
                            geofenceManager.setTask_id(TaskId);
                            geofenceManager.setRadiusInKm(companyConfig.getConfigInt("com_task_leave_distance"));
                            // Coordinates come from TimeWork strings. A missing or non-numeric
                            // value throws before save, and then the service is not enqueued
                            // either.
                            geofenceManager.setLng(Double.parseDouble(timeWork.getTimeWork("lng")));
                            geofenceManager.setLat(Double.parseDouble(timeWork.getTimeWork("lat")));
                            geofenceManager.setGeofence_str_date(DateUtils.getDateTime());
                            geofenceManager.setGeofence_is_del(0);
                            geofenceManager.save();
                        }

                        Intent startServiceIntent = new Intent(getContext(), GeofenceSetupJobIntentService.class);
                        GeofenceSetupJobIntentService.enqueueWork(getContext(), startServiceIntent);
                    }
                } catch (Exception e) {
                }

                // Assumes the stored user id is numeric; otherwise parseInt throws and nothing is
                // saved.
                int user_id = Integer.parseInt(getUserInfo("user_id"));
                if (companyConfig.getConfigInt("com_work_switch") == 1) {
                    WorkUtils.InsertWork(0, "1004", 1, user_id, "task_id", TaskId, "");
                }

                task_message taskMessage = new task_message();
                String content = etRecliprocation.getText().toString().trim();
                content = chengeQuotationMarks(content);
                // An existing message for this task and step means the report is being edited;
                // otherwise a new completion is recorded.
                List<task_message> sql = SQLActions.selectTaskMessage("*", "task_id = ? AND task_proc_det_id = ?", String.valueOf(TaskId), TaskProcDetId);
                if (sql.size() > 0) {
                    taskMessage.setTask_msg_content(content);
                    taskMessage.setTask_msg_edited_date(DateUtils.getDateTime());
                    taskMessage.setTask_msg_edited_user(user_id);
                    taskMessage.setTask_tag_id(tvTagId.getText().toString().trim());
                    // Only the content, edit stamp and tag ids change; creation fields are left as
                    // they were.
                    taskMessage.updateAll("task_id = ? AND task_proc_det_id = ?", String.valueOf(TaskId), TaskProcDetId);
                } else {
                    // Increment task_complete_count by 1
                    int count = 0;
                    int tempcount = 0;
                    List<task> tasks = SQLActions.selectTask(TaskId);
                    // Keeps the count of the last row returned, and 0 if there is none. For
                    // example, a stored count of 2 becomes 3.
                    for (int i = 0; i < tasks.size(); i++) {
                        tempcount = tasks.get(i).getTask_complete_count();
                    }
                    count = tempcount + 1;
                    task tk = new task();
                    tk.setTask_complete_count(count);
                    tk.updateAll("task_id = " + TaskId);

                    task_message msg = new task_message();
                    msg.setTask_msg_id(DAOFactory.getTaskMessageModel().getMinTaskMessageId());
                    msg.setTask_id(TaskId);
                    msg.setTask_msg_content(content);
                    msg.setUser_id(user_id);
                    // Re-reads the step id from the arguments, so a missing or non-numeric
                    // "task_proc_det_id" throws here.
                    msg.setTask_proc_det_id(Integer.parseInt(getArguments().getString("task_proc_det_id")));
                    msg.setTask_msg_created_date(DateUtils.getDateTime());
                    msg.setTask_msg_created_user(user_id);
                    msg.setTask_msg_edited_date(DateUtils.getDateTime());
                    msg.setTask_msg_edited_user(user_id);
                    msg.setTask_msg_img_month(DateUtils.getMonth());
                    msg.setTask_msg_img_year(DateUtils.getYear());
                    msg.setTask_msg_img_ext("jpg");
                    // Stores tvTagId exactly as shown, for example ",3,7" from the dialog.
                    msg.setTask_tag_id(tvTagId.getText().toString().trim());
                    msg.save();

                    task_process_detail td = new task_process_detail();
                    // Marks the step as done, which happens only on the first save for it.
                    td.setTask_isdone(1);
                    td.updateAll("task_proc_det_id = " + Integer.parseInt(getArguments().getString("task_proc_det_id")));
                }
                // Refresh the hosting activity
                if(getContext() instanceof UpdateTaskActivity){
                    ((UpdateTaskActivity)getContext()).onResume();
                }
                // Leaves the screen after saving; onPause will then write the current text as a
                // draft.
                fm.popBackStack();

                break;
        }

    }

    /**
     * Maps comma-separated tag ids to their names, using the first task_tag row for each id. For
     * example, ",3,7" skips the empty piece and gives "A,B" when 3 is A and 7 is B. A comma is
     * added after every piece except the last index.
     */
    private String parseTaskTag(String ids) {
        // Null, empty and the text "null" all give the select-tag prompt.
        if ((ids == null || ids.equals("") || ids.equals("null"))) {
            return getActivity().getString(R.string.reciprocation_public_select_tag);
        } else {
            String[] s = ids.split(",");
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < s.length; i++) {
                if (!s[i].equals("")) {
                    sb.append(((task_tag) SQLActions.selectTaskTag("task_tag_id = ?", s[i]).get(0)).getTask_tag_name());
                    if (i < s.length - 1) {
                        sb.append(",");
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Each style value must be a colour string accepted by Color.parseColor, which throws
     * IllegalArgumentException otherwise.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llRecBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            setCusBtn(btnCancelDone);
            setCusBtn(btnSaveDone);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the whole preferences file removes the draft, so it survives only pause and
        // resume, not a new instance.
        super.onDestroy();
        if (spSaveReportText != null) {
            spSaveReportText.edit().clear().apply();
        }
    }
}
