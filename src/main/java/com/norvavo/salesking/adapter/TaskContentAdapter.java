/*
 * Feeds a ListView with one row per task step, choosing among ten row layouts by the numeric task
 * matter type of each TaskContentItem and caching the matching holder in the row view's tag. For
 * each bind, getView first reads the step's task_process_detail row when the item is marked done,
 * then queries the local database for that step type's saved work and shows a title plus a done,
 * undone or count label. Photo rows open a preview fragment through the supplied FragmentManager
 * and log an analytics event on tap. The six photo lists and the report text and tag are
 * adapter-wide and are overwritten whenever a matching row binds.
 */
package com.norvavo.salesking.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.database.table.survey_question;
import com.norvavo.salesking.database.table.survey_question_options;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.pojo.TaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Items live only in list; add and removeAll change it without notifying the ListView, so the
 * caller must call notifyDataSetChanged afterwards for the rows to refresh.
 */
public class TaskContentAdapter extends  BaseAdapter {
    /**
     * Scratch lists for type 5 rows, refilled from task_img on each bind of such a row; the click
     * handler receives copies, so a later bind of another row does not change what an earlier
     * row's preview opens.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList();
    private ArrayList<String> MultNoteItems = new ArrayList();
    private ArrayList<String> MultTagItems = new ArrayList();
    /**
     * Scratch lists for type 2 rows, handled the same way as the Mult lists.
     */
    private ArrayList<String> SimplePhotoItems = new ArrayList();
    private ArrayList<String> SimpleNoteItems = new ArrayList();
    private ArrayList<String> SimpleTagItems = new ArrayList();
    /**
     * Set from task_tag_id of report messages as type 3 rows bind, so it holds the tag of
     * whichever report row bound last; starts as an empty string.
     */
    private String ReportTag = "";
    private Context context;
    private FragmentManager fm;
    private ArrayList<TaskContentItem> list;
    /**
     * Analytics tracker taken from the application object; used only by the two photo-preview
     * click handlers.
     */
    private Tracker mTracker;
    LayoutInflater layoutInflater;

    /**
     * context.getApplicationContext() must be a SysApplication, or the cast throws
     * ClassCastException. fm is kept for opening the photo preview fragment.
     */
    public TaskContentAdapter(Context context , FragmentManager fm)
    {
        this.context = context;
        this.fm = fm;
        list = new ArrayList<TaskContentItem>();
        mTracker = ((SysApplication) this.context.getApplicationContext()).getDefaultTracker();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class PunchViewHolder {
        @BindView(R.id.ivPunch)
        ImageView ivPunch;
        @BindView(R.id.llPunch)
        LinearLayout llPunch;
        @BindView(R.id.tvPunch)
        TextView tvPunch;
        @BindView(R.id.tvPunchTitle)
        TextView tvPunchTitle;

        PunchViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    class ReportViewHolder {
        @BindView(R.id.ivReport)
        ImageView ivReport;
        @BindView(R.id.llReport)
        LinearLayout llReport;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.tvReportTitle)
        TextView tvReportTitle;

        ReportViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ShootViewHolder {
        @BindView(R.id.ivPhotoPreview)
        ImageView ivPhotoPreview;
        @BindView(R.id.ivShoot)
        ImageView ivShoot;
        @BindView(R.id.llShoot)
        LinearLayout llShoot;
        @BindView(R.id.tvShootTitle)
        TextView tvShootTitle;

        ShootViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    class SurveyViewHolder {
        @BindView(R.id.ivSurvey)
        ImageView ivSurvey;
        @BindView(R.id.llSurvey)
        LinearLayout llSurvey;
        @BindView(R.id.rlSurvey)
        RelativeLayout rlSurvey;
        @BindView(R.id.tvSurvey)
        TextView tvSurvey;
        @BindView(R.id.tvSurveyTitle)
        TextView tvSurveyTitle;

        SurveyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * tvShoot here is the status label; ivMultPhotoPreview is hidden when the step is undone and
     * shown again otherwise.
     */
    class MultShootViewHolder {
        @BindView(R.id.ivMultPhotoPreview)
        ImageView ivMultPhotoPreview;
        @BindView(R.id.ivMultShoot)
        ImageView ivMultShoot;
        @BindView(R.id.llMultShoot)
        LinearLayout llMultShoot;
        @BindView(R.id.tvMultShootTitle)
        TextView tvMultShootTitle;
        @BindView(R.id.tvShoot)
        TextView tvShoot;

        MultShootViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Also inflated by the fallback at the end of getView for a row whose type matches no layout.
     */
    class ExpirationViewHolder {
        @BindView(R.id.ivExpiration)
        ImageView ivExpiration;
        @BindView(R.id.llExpiration)
        LinearLayout llExpiration;
        @BindView(R.id.rlExpiration)
        RelativeLayout rlExpiration;
        @BindView(R.id.tvExpiration)
        TextView tvExpiration;
        @BindView(R.id.tvExpirationTitle)
        TextView tvExpirationTitle;

        ExpirationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class RecoderViewHolder {
        @BindView(R.id.ivRecoder)
        ImageView ivRecoder;
        @BindView(R.id.rlRecoder)
        RelativeLayout rlRecoder;
        @BindView(R.id.tvRecoder)
        TextView tvRecoder;
        @BindView(R.id.tvRecoderTitle)
        TextView tvRecoderTitle;

        RecoderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class BAViewHolder {
        @BindView(R.id.ivBA)
        ImageView ivBA;
        @BindView(R.id.llBA)
        LinearLayout llBA;
        @BindView(R.id.rlBA)
        RelativeLayout rlBA;
        @BindView(R.id.tvBA)
        TextView tvBA;
        @BindView(R.id.tvBATitle)
        TextView tvBATitle;

        BAViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ShelvesViewHolder {
        @BindView(R.id.ivShelves)
        ImageView ivShelves;
        @BindView(R.id.llShelves)
        LinearLayout llShelves;
        @BindView(R.id.rlShelves)
        RelativeLayout rlShelves;
        @BindView(R.id.tvShelves)
        TextView tvShelves;
        @BindView(R.id.tvShelvesTitle)
        TextView tvShelvesTitle;

        ShelvesViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * tvPurchaseOrder and rlPurchaseOrder are hidden at the start of each bind and shown only by a
     * matching count or a status override.
     */
    class PurchaseOrderViewHolder {
        @BindView(R.id.ivPurchaseOrder)
        ImageView ivPurchaseOrder;
        @BindView(R.id.llPurchaseOrder)
        LinearLayout llPurchaseOrder;
        @BindView(R.id.rlPurchaseOrder)
        RelativeLayout rlPurchaseOrder;
        @BindView(R.id.tvPurchaseOrder)
        TextView tvPurchaseOrder;
        @BindView(R.id.tvPurchaseOrderTitle)
        TextView tvPurchaseOrderTitle;

        PurchaseOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends without deduplication; the same item added twice produces two rows.
     */
    public void add(TaskContentItem item)
    {
        list.add(item);
    }

    /**
     * Empties list in place, so a List previously returned by getItems sees the removal too.
     */
    public void removeAll()
    {
        if (list.size() > 0)
            list.clear();
    }

    /**
     * Parses the item's task matter type id as an int, so a null or non-numeric id throws
     * NumberFormatException. BaseAdapter requires the result to lie in 0 to getViewTypeCount() -
     * 1, here 0 to 49. Example: id "6" gives 6, which getView maps to item_expiration_layout; a
     * value such as 0 or 11 matches no layout case.
     */
    public int getItemViewType(int position) {
        return Integer.parseInt((list.get(position)).getTaskMatterTypeId());
    }
    public int getViewTypeCount()
    {
        // ListView keeps one pool of recycled rows per view type, sized by this count; getView
        // only binds types 1 to 10.
        return 50;
    }

    @Override
    public int getCount() {
        // Row count equals the items added since the last removeAll.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    /**
     * Returns the live backing list, not a copy; changes made through it alter the rows shown
     * after the next notifyDataSetChanged.
     */
    public List<TaskContentItem> getItems() {
        return list;
    }

    /**
     * Returns the content of the last task_message row read by the most recent type 3 bind; null
     * until a report row with messages has bound. Example: messages "A" then "B" for one step
     * leave "B".
     */
    public String getReportText() {
        return reportText;
    }

    /**
     * Written by getView during type 3 binds, so a value set here from outside is replaced the
     * next time a report row with messages binds.
     */
    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    public String getReportTag() {
        return ReportTag;
    }

    /**
     * Same overwrite rule as setReportText; the value is null when task_tag_id is null in the
     * message row.
     */
    public void setReportTag(String reportTag) {
        ReportTag = reportTag;
    }

    private String reportText;


    /**
     * Every row reports id 0, so a listener must rely on the position rather than the id.
     */
    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Binds one row in four stages: obtain or create the holder for the view type, read task
     * process status for done items, fill the row from that type's tables inside a try whose
     * finally closes the shared cursors, and finally fall back to a bare expiration layout if no
     * layout matched. Several survey paths return early from inside the try, skipping the
     * remaining status overrides.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskContentItem item = (TaskContentItem)getItem(position);
        // Computed once; the holder selection and the binding switch both use this value.
        int viewType = getItemViewType(position);
        // isDone must be non-null; only the exact string "1" triggers the task_process_detail
        // lookup.
        String isDone = item.getTaskIsdone();
        String strProcDetID = item.getProcDetId();
        // Defaults used when the item is not done or no detail row is found. With them no status 0
        // branch fires, and task_proc_id < 0 && task_isdone == 1 is false because task_isdone is
        // 0, so rows show only their own table results.
        int task_proc_det_status = 1;
        int task_proc_id = -999;
        int task_isdone  = 0;
        CompanyConfig obj= new CompanyConfig(context);
        // Declared before the try so the outer finally can close whichever of these were opened;
        // cursors opened inside single cases are closed in place instead.
        Cursor matterNameCursor = null;
        Cursor gpsCursor = null ;
        Cursor imageCursor = null;
        Cursor messageCursor = null ;
        Cursor surveyCountCursor = null;
        Cursor surveyAnsCountCursor = null ;
        Cursor surveyAnsCursor = null;
        Cursor commodityCountCursor =null;
        Cursor commodityAnsCountCursor =null;

        // At most one holder is non-null per call, the one matching viewType; the binding switch
        // dereferences only that one.
        PunchViewHolder     punchHolder = null;
        ShootViewHolder     shootHolder = null;
        ReportViewHolder    reportHolder = null;
        SurveyViewHolder    surveyHolder = null;
        MultShootViewHolder multShootHolder = null;
        ExpirationViewHolder expirationHolder = null;
        RecoderViewHolder   recoderHolder  = null;
        BAViewHolder        baHolder = null;
        ShelvesViewHolder   shelvesHolder = null;
        PurchaseOrderViewHolder purchaseOrderHolder = null ;

        // A fresh row inflates the layout for its type without attaching it to parent, as ListView
        // requires, and stores the holder in the view's tag.
        if(convertView == null) {
            // Types outside 1 to 10 fall through both switches, leaving convertView and every
            // holder null.
            switch (viewType) {
                case 1:
                    convertView = layoutInflater.inflate(R.layout.item_punch_layout, parent, false);
                    punchHolder = new PunchViewHolder(convertView);
                    convertView.setTag(punchHolder);
                    break;
                case 2:
                    convertView = layoutInflater.inflate(R.layout.item_shoot_layout, parent, false);
                    shootHolder = new ShootViewHolder(convertView);
                    convertView.setTag(shootHolder);
                    break;
                case 3:
                    convertView = layoutInflater.inflate(R.layout.item_report_layout, parent, false);
                    reportHolder = new ReportViewHolder(convertView);
                    convertView.setTag(reportHolder);
                    break;
                case 4:
                    convertView = layoutInflater.inflate(R.layout.item_survey_layout, parent, false);
                    surveyHolder = new SurveyViewHolder(convertView);
                    convertView.setTag(surveyHolder);
                    break;
                case 5:
                    convertView = layoutInflater.inflate(R.layout.item_multshoot_layout, parent, false);
                    multShootHolder = new MultShootViewHolder(convertView);
                    convertView.setTag(multShootHolder);
                    break;
                case 6:
                    convertView = layoutInflater.inflate(R.layout.item_expiration_layout, parent, false);
                    expirationHolder = new ExpirationViewHolder(convertView);
                    convertView.setTag(expirationHolder);
                    break;
                case 7:
                    convertView = layoutInflater.inflate(R.layout.item_recoder_layout, parent, false);
                    recoderHolder = new RecoderViewHolder(convertView);
                    convertView.setTag(recoderHolder);
                    break;
                case 8:
                    convertView = layoutInflater.inflate(R.layout.item_ba_layout, parent, false);
                    baHolder = new BAViewHolder(convertView);
                    convertView.setTag(baHolder);
                    break;
                case 9:
                    convertView = layoutInflater.inflate(R.layout.item_shelves_layout, parent, false);
                    shelvesHolder = new ShelvesViewHolder(convertView);
                    convertView.setTag(shelvesHolder);
                    break;
                case 10:
                    convertView = layoutInflater.inflate(R.layout.item_purchase_order_layout, parent, false);
                    purchaseOrderHolder = new PurchaseOrderViewHolder(convertView);
                    convertView.setTag(purchaseOrderHolder);
                    break;
            }
        } else {
            // ListView only passes back a convertView previously returned for the same view type,
            // so each cast finds the holder class stored when that row was inflated.
            switch (viewType) {
                case 1:
                    punchHolder = (PunchViewHolder) convertView.getTag();
                    break;
                case 2:
                    shootHolder = (ShootViewHolder) convertView.getTag();
                    break;
                case 3:
                    reportHolder = (ReportViewHolder) convertView.getTag();
                    break;
                case 4:
                    surveyHolder = (SurveyViewHolder) convertView.getTag();
                    break;
                case 5:
                    multShootHolder = (MultShootViewHolder) convertView.getTag();
                    break;
                case 6:
                    expirationHolder = (ExpirationViewHolder) convertView.getTag();
                    break;
                case 7:
                    recoderHolder = (RecoderViewHolder) convertView.getTag();
                    break;
                case 8:
                    baHolder = (BAViewHolder) convertView.getTag();
                    break;
                case 9:
                    shelvesHolder = (ShelvesViewHolder) convertView.getTag();
                    break;
                case 10:
                    purchaseOrderHolder = (PurchaseOrderViewHolder) convertView.getTag();
                    break;
            }
        }

        if (isDone.equals("1")) {
            // Selects three columns of the detail row whose task_proc_det_id equals the item's
            // procDetId; only the first row is used when several match.
            List<task_process_detail> taskProDetailLis = SQLActions.selectTaskProcessDetail("task_proc_id,task_proc_det_status,task_isdone", "task_proc_det_id = ? ", item.getProcDetId());

            // Read errors are logged through DebugUtil.c and the row is still bound; values
            // assigned before the error keep them, the rest keep the defaults.
            try {
                if (taskProDetailLis.size() > 0) {
                    task_proc_det_status = taskProDetailLis.get(0).getTask_proc_det_status();
                    task_proc_id =  taskProDetailLis.get(0).getTask_proc_id();
                    task_isdone  = taskProDetailLis.get(0).getTask_isdone();
                }
            } catch (Exception error) {
                DebugUtil.c(error);
            }
        }

        String simpleImgUri;
        String simpleImgDesc;
        String simpleTagId;
        // This try has no catch: a failure in any case, such as parseInt on a non-numeric id,
        // propagates out of getView after the finally closes the shared cursors.
        try {
            switch (viewType) {
                case 1:
                    // The title cursor is read at its current position without being moved, so a
                    // non-empty cursor from GetTaskMetterName must already sit on its row.
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    // A null or empty title cursor blanks the title rather than keeping a recycled
                    // row's text.
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        // The title is written on every bind, so a recycled row shows this item's
                        // name.
                        punchHolder.tvPunchTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        punchHolder.tvPunchTitle.setText("");
                    }
                    // Color is reset to black on each bind because a recycled row may still be red
                    // from an undone step.
                    punchHolder.tvPunch.setTextColor(Color.BLACK);
                    // Shows ch_store_name from the selectGPSCheckin result for this task and step,
                    // or blank when it has no rows.
                    gpsCursor = DBActions.selectGPSCheckin(item.getTaskId(), item.getProcDetId());
                    if ((gpsCursor != null) && (gpsCursor.getCount() > 0)) {
                        punchHolder.tvPunch.setText(gpsCursor.getString(gpsCursor.getColumnIndex("ch_store_name")));
                    }
                    else {
                        punchHolder.tvPunch.setText("");
                    }

                    // Status 0 overrides whatever the check-in lookup wrote with the red undone
                    // string.
                    if (task_proc_det_status == 0) {
                        punchHolder.tvPunch.setTextColor(Color.RED);
                        punchHolder.tvPunch.setText(context.getResources().getString(R.string.undone));
                    }
                    break;

                //掃描
                case 2:
                    // The row's content is hidden while it is rebuilt and shown again once the
                    // preview icon state is settled.
                    shootHolder.llShoot.setVisibility(View.GONE);
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        shootHolder.tvShootTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        shootHolder.tvShootTitle.setText("");
                    }
                    // Cleared before each bind of a type 2 row. The click handler uses a copy of
                    // these shared lists taken at bind time.
                    SimplePhotoItems.clear();
                    SimpleNoteItems.clear();
                    SimpleTagItems.clear();
                    shootHolder.ivPhotoPreview.setImageDrawable(null);
                    shootHolder.ivPhotoPreview.setOnClickListener(null);
                    shootHolder.ivPhotoPreview.setClickable(false);
                    imageCursor = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=? AND task_proc_det_id=? AND task_img_is_online = 0", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                    if ((imageCursor.getCount() > 0) && (imageCursor != null)) {
                        boolean hasRows = imageCursor.moveToFirst();
                        if (hasRows)
                            do {
                                simpleImgUri = imageCursor.getString(imageCursor.getColumnIndex("task_img_uri"));
                                simpleImgDesc = imageCursor.getString(imageCursor.getColumnIndex("task_img_explan"));
                                simpleTagId = imageCursor.getString(imageCursor.getColumnIndex("task_tag_id"));
                                SimplePhotoItems.add(simpleImgUri);
                                SimpleNoteItems.add(simpleImgDesc);
                                SimpleTagItems.add(simpleTagId);
                            }
                            while (imageCursor.moveToNext());
                        // The preview icon and click handler are only set when images exist; a
                        // row with none had both cleared above.
                        final ArrayList<String> simplePhotos = new ArrayList<String>(SimplePhotoItems);
                        final ArrayList<String> simpleNotes = new ArrayList<String>(SimpleNoteItems);
                        final ArrayList<String> simpleTags = new ArrayList<String>(SimpleTagItems);
                        shootHolder.ivPhotoPreview.setImageResource(R.mipmap.action_photo);
                        shootHolder.ivPhotoPreview.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Logs a click event with value 1 on each tap, before navigating.
                                mTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("待辦任務")
                                        .setAction("click")
                                        .setLabel("查看照片")
                                        .setValue(1)
                                        .build());
                                // Records the step id in the task form via FormUtil before the
                                // fragment loads, so it is already set when PHOTO_PREVIEW opens.
                                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("uri", simplePhotos);
                                bundle.putStringArrayList("note", simpleNotes);
                                bundle.putStringArrayList("tag", simpleTags);
                                // Opens screen PHOTO_PREVIEW with three aligned lists. Entry i of uri, note
                                // and tag describe the same image.
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_PREVIEW);
                            }
                        });
                    }
                    shootHolder.llShoot.setVisibility(View.VISIBLE);
                    break;

                //訪問
                case 3:
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        reportHolder.tvReportTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        reportHolder.tvReportTitle.setText("");
                    }
                    // Reset to a blank black label so a recycled row shows nothing when the step
                    // has no messages.
                    reportHolder.tvReport.setTextColor(Color.BLACK);
                    reportHolder.tvReport.setText("");
                    messageCursor = DataSupport.findBySQL("SELECT task_msg_id, task_msg_content,task_tag_id FROM task_message WHERE task_id=? AND task_proc_det_id=?", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                    try {
                        // Each message row overwrites the label and the adapter-wide reportText
                        // and ReportTag, so only the last row remains. Example: rows "visit ok"
                        // then "follow up" leave the label and getReportText() as "follow up".
                        // Errors while reading are logged and the label keeps what was set so far.
                        if ((messageCursor.getCount() > 0) && (messageCursor != null) && (messageCursor.moveToFirst())){
                            do {
                                int taskMsgId = messageCursor.getInt(messageCursor.getColumnIndex("task_msg_id"));
                                String msgContent = messageCursor.getString(messageCursor.getColumnIndex("task_msg_content"));
                                String taskTagId = messageCursor.getString(messageCursor.getColumnIndex("task_tag_id"));
                                reportHolder.tvReport.setText(msgContent);
                                setReportText(msgContent);
                                setReportTag(taskTagId);
                            } while (messageCursor.moveToNext());
                        }
                    } catch (Exception e ) {
                        DebugUtil.c(e);
                    }

                    // Overrides run in order: undone first, then done. If a detail row has status
                    // 0 and also a negative task_proc_id with task_isdone 1, the second check wins
                    // and the row reads done in black.
                    if (task_proc_det_status == 0) {
                        reportHolder.tvReport.setTextColor(Color.RED);
                        reportHolder.tvReport.setText(context.getResources().getString(R.string.undone));
                    }
                    if ((task_proc_id < 0) && (task_isdone == 1) ) {
                        reportHolder.tvReport.setTextColor(Color.BLACK);
                        reportHolder.tvReport.setText(context.getResources().getString(R.string.done));
                    }
                    break;

                //問卷
                case 4:

                    // The survey title comes from the item itself rather than the task matter
                    // table; when nullIfEmpty returns null the public_no_data string is shown.
                    if (StringUtils.nullIfEmpty(item.getSurvName() ) != null)
                    {
                        surveyHolder.tvSurveyTitle.setText(item.getSurvName());
                    }
                    else {
                        surveyHolder.tvSurveyTitle.setText(context.getString(R.string.public_no_data));
                    }
                    // Label and container start hidden; only a fully answered survey or a status
                    // override makes them visible.
                    surveyHolder.rlSurvey.setVisibility(View.GONE);
                    surveyHolder.tvSurvey.setVisibility(View.GONE);
                    surveyHolder.tvSurvey.setText("");
                    surveyHolder.tvSurvey.setTextColor(Color.BLACK);

                    // Question count, answer count and answer rows for this survey and step; the
                    // inner finally closes them and the outer finally checks them again.
                    surveyCountCursor = DBActions.selectSurvCount(item.getSurvId());
                    surveyAnsCountCursor = DBActions.selectSurvAnsCount(item.getTaskId(),item.getProcDetId());
                    surveyAnsCursor = DBActions.selectSurvAns(item.getTaskId(),item.getProcDetId());
                    try {
                        // The num column is read at each cursor's current position without moving
                        // it.
                        DebugUtil.d("survey q count ="+surveyCountCursor.getString(surveyCountCursor.getColumnIndex("num")));
                        DebugUtil.d("survey a count ="+surveyAnsCountCursor.getString(surveyAnsCountCursor.getColumnIndex("num")));

                        // requireType starts at 1 and is replaced by the value stored for the
                        // survey when a non-empty survey id exists; the branches below treat 1, 2
                        // and any other value differently.
                        int requireType = 1;
                        //必填 或 選填
                        if((item.getSurvId() != null) && (!"".equals(item.getSurvId())) ) {
                            requireType = DAOFactory.getSurveyLogModel().getSurveyRequiredTypeBySurvId(item.getSurvId());
                        }

                        // Counts are compared as strings. Example: "5" questions and "5" answers
                        // enter the per-answer check; "5" and "4" skip it, leave the label hidden
                        // and only set the tags, unless a status override applies below.
                        if (surveyCountCursor.getString(surveyCountCursor.getColumnIndex("num")).equals( surveyAnsCountCursor.getString(surveyAnsCountCursor.getColumnIndex("num")))) {

                            //問卷題目 有 答案
                            if (surveyAnsCursor.moveToFirst()) {
                                // Every answer row must pass; the first one that fails returns
                                // early, so done stays shown only when the loop finishes.
                                do {

                                    // Reset per answer row, so one answer's upload requirement
                                    // does not carry over to the next.
                                    boolean isImageNeeded = false;
                                    String surv_ans_answer = surveyAnsCursor.getString(surveyAnsCursor.getColumnIndex("surv_ans_answer")) ;
                                    String surv_ans_file_id = surveyAnsCursor.getString(surveyAnsCursor.getColumnIndex("surv_ans_file_id")) ;
                                    String surv_ans_text = surveyAnsCursor.getString(surveyAnsCursor.getColumnIndex("surv_ans_text")) ;
                                    String surv_q_id = surveyAnsCursor.getString(surveyAnsCursor.getColumnIndex("surv_q_id")) ;
                                    String surv_ans_id = surveyAnsCursor.getString(surveyAnsCursor.getColumnIndex("surv_ans_id")) ;

                                    //判斷 單選or多選 題目是否需影像

                                    //判斷該答案是否需要貼照片
                                    if ( requireType == 1 ) {
                                        // Only for requireType 1: the comma-separated answer is
                                        // scanned for option ids whose option has
                                        // surv_q_opts_upload equal to 1, unless the question's
                                        // surv_q_type is 4.
                                        if ((surv_ans_answer != null)
                                                && (!("").equals(surv_ans_answer))) {

                                            String[] ansArray = surv_ans_answer.split(",");

                                            if ((ansArray != null)) {
                                                // The question is looked up by surv_q_id; if none
                                                // exists the image check is skipped for this answer.
                                                List<survey_question> qList = DataSupport.where("surv_q_id = ?", String.valueOf(surv_q_id)).find(survey_question.class);
                                                if ((qList != null) && (qList.size() != 0)) {
                                                    if (!(qList.get(0).getSurv_q_type() == 4)) {

                                                        // Each comma part is parsed and parts that are not
                                                        // integers are skipped. Example: "3,x,7" checks
                                                        // options 3 and 7 of this question, and if either
                                                        // requires an upload isImageNeeded becomes true.
                                                        for (int i = 0; i < surv_ans_answer.split(",").length; i++) {

                                                            //判斷 surv_ans_answer 數字才繼續往下
                                                            try {
                                                                Integer.parseInt(surv_ans_answer.split(",")[i]);
                                                            } catch (Exception e) {
                                                                //如果 String 沒辦法被轉成數字 就繼續迴圈
                                                                continue;
                                                            }

                                                            // Options with surv_q_opts_is_del other than 0 are
                                                            // ignored; only the first matching option is
                                                            // checked.
                                                            List<survey_question_options> opsList = DataSupport.where("surv_q_opts_is_del = 0 AND surv_q_id = ? AND surv_q_opts_id = ?", String.valueOf(surv_q_id), String.valueOf(Integer.parseInt(surv_ans_answer.split(",")[i]))).find(survey_question_options.class);

                                                            if ((opsList != null) && (opsList.size() != 0)) {
                                                                // One upload-requiring option is enough; the loop
                                                                // keeps running but cannot reset the flag.
                                                                if (opsList.get(0).getSurv_q_opts_upload() == 1){
                                                                    isImageNeeded = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // If an upload is required but isSurveyAnswerImageAvailable
                                    // reports no image for this task and answer id, the row shows
                                    // red undone and the later task-status overrides are skipped;
                                    // both finally blocks still close the cursors.
                                    if (isImageNeeded) {

                                        //如果他需圖片 則單純顯示完成是錯誤的 因為需要有圖纔能真正完成
                                        if (!DAOFactory.getSurveyAnswerImageModel().isSurveyAnswerImageAvailable(Integer.parseInt(item.getTaskId()),Integer.parseInt(surv_ans_id))) {
                                            surveyHolder.tvSurvey.setTextColor(Color.RED);
                                            surveyHolder.tvSurvey.setVisibility(View.VISIBLE);
                                            surveyHolder.tvSurvey.setText(context.getResources().getString(R.string.undone));
                                            //未完成時直接返回 不再設定標籤
                                            return convertView;
                                        }
                                    }


                                    // An answer counts as missing when the trimmed answer is
                                    // empty, the answer contains no_answer, or the text contains
                                    // no_answer; requireType 1 also treats no_photo in the text as
                                    // missing, requireType 2 does not. A missing answer hides the
                                    // label and returns, skipping the tags and status overrides.
                                    // surv_ans_answer and surv_ans_text must be non-null here.
                                    if (requireType == 1 ) {
                                        //只要判斷必填的答案是否有值
                                        if ((surv_ans_answer.trim().equals("")) || (surv_ans_answer.trim().equals("")) && (surv_ans_file_id.trim().equals(""))
                                                || surv_ans_answer.contains("no_answer")
                                                || surv_ans_text.contains("no_answer") || surv_ans_text.contains("no_photo")) {
                                            surveyHolder.rlSurvey.setVisibility(View.GONE);
                                            surveyHolder.tvSurvey.setVisibility(View.GONE);
                                            return convertView;
                                        }
                                        surveyHolder.rlSurvey.setVisibility(View.VISIBLE);
                                        surveyHolder.tvSurvey.setVisibility(View.VISIBLE);
                                        surveyHolder.tvSurvey.setText(context.getResources().getString(R.string.done));
                                    } else if (requireType == 2) {

                                        //先判斷有沒有答案 不管多選 還是單選
                                        if ((surv_ans_answer.trim().equals("")) || (surv_ans_answer.trim().equals("")) && (surv_ans_file_id.trim().equals(""))
                                                || surv_ans_answer.contains("no_answer")
                                                || surv_ans_text.contains("no_answer")) {
                                            surveyHolder.rlSurvey.setVisibility(View.GONE);
                                            surveyHolder.tvSurvey.setVisibility(View.GONE);
                                            return convertView;
                                        } else {
                                            surveyHolder.rlSurvey.setVisibility(View.VISIBLE);
                                            surveyHolder.tvSurvey.setVisibility(View.VISIBLE);
                                            surveyHolder.tvSurvey.setText(context.getResources().getString(R.string.done));
                                        }
                                    } else {
                                        // Any requireType other than 1 or 2 marks the row done
                                        // without checking the answer.
                                        surveyHolder.rlSurvey.setVisibility(View.VISIBLE);
                                        surveyHolder.tvSurvey.setVisibility(View.VISIBLE);
                                        surveyHolder.tvSurvey.setText(context.getResources().getString(R.string.done));
                                    }
                                } while (surveyAnsCursor.moveToNext());
                            }

                            // Both branches store the same survey id and name under tag_id and
                            // tag_name on llSurvey, so partly answered rows carry them too.
                            surveyHolder.llSurvey.setTag(R.id.tag_id, item.getSurvId());
                            surveyHolder.llSurvey.setTag(R.id.tag_name, item.getSurvName());

                        } else {
                            surveyHolder.llSurvey.setTag(R.id.tag_id, item.getSurvId());
                            surveyHolder.llSurvey.setTag(R.id.tag_name, item.getSurvName());
                        }

                        // Same override order as the report row: red undone, then black done when
                        // task_proc_id is negative and task_isdone is 1; both make the label
                        // visible even if the answer check hid it.
                        if (task_proc_det_status == 0) {
                            surveyHolder.tvSurvey.setTextColor( Color.RED);
                            surveyHolder.tvSurvey.setVisibility(View.VISIBLE);
                            surveyHolder.tvSurvey.setText(context.getResources().getString(R.string.undone) );
                        }

                        if ((task_proc_id < 0) && (task_isdone == 1) ) {
                            surveyHolder.tvSurvey.setTextColor(Color.BLACK);
                            surveyHolder.tvSurvey.setVisibility(View.VISIBLE);
                            surveyHolder.tvSurvey.setText(context.getResources().getString(R.string.done));
                        }

                    }
                    finally {
                        if (surveyCountCursor != null) {
                            surveyCountCursor.close();
                        }
                        if (surveyAnsCountCursor != null) {
                            surveyAnsCountCursor.close();
                        }
                        if (surveyAnsCursor != null) {
                            surveyAnsCursor.close();
                        }
                    }

                    break;

                //拍照
                case 5:

                    // Same image flow as the type 2 row, but with the Mult lists and a status
                    // label that the task-status overrides can change.
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        multShootHolder.tvMultShootTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        multShootHolder.tvMultShootTitle.setText("");
                    }
                    // Hidden while rebuilt and cleared of any previous preview, then shown once
                    // the image lookup finishes.
                    multShootHolder.llMultShoot.setVisibility(View.GONE);
                    MultPhotoItems.clear();
                    MultNoteItems.clear();
                    MultTagItems.clear();
                    multShootHolder.ivMultPhotoPreview.setImageDrawable(null);
                    multShootHolder.ivMultPhotoPreview.setOnClickListener(null);
                    multShootHolder.ivMultPhotoPreview.setClickable(false);
                    // This cursor is local and not in the outer finally, so it is closed here once
                    // read.
                    Cursor multImageCursor = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=? AND task_proc_det_id=? AND task_img_is_online = 0", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                    if ((multImageCursor.getCount() > 0) && (multImageCursor != null)) {
                        boolean hasRows = multImageCursor.moveToFirst();
                        if (hasRows)
                            do {
                                String tagId = multImageCursor.getString(multImageCursor.getColumnIndex("task_tag_id"));
                                String imgUri = multImageCursor.getString(multImageCursor.getColumnIndex("task_img_uri"));
                                String imgDesc = multImageCursor.getString(multImageCursor.getColumnIndex("task_img_explan"));
                                MultPhotoItems.add(imgUri);
                                MultNoteItems.add(imgDesc);
                                MultTagItems.add(tagId);
                            }
                            while (multImageCursor.moveToNext());
                        // Copies are taken before the listener is created, so clearing the shared
                        // Mult lists on a later bind does not alter this row's preview.
                        final ArrayList<String> multPhotos = new ArrayList<String>(MultPhotoItems);
                        final ArrayList<String> multNotes = new ArrayList<String>(MultNoteItems);
                        final ArrayList<String> multTags = new ArrayList<String>(MultTagItems);
                        multShootHolder.ivMultPhotoPreview.setImageResource(R.mipmap.action_photo);
                        multShootHolder.ivMultPhotoPreview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("待辦任務")
                                        .setAction("click")
                                        .setLabel("查看照片")
                                        .setValue(1)
                                        .build());
                                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("uri", multPhotos);
                                bundle.putStringArrayList("note", multNotes);
                                bundle.putStringArrayList("tag", multTags);
                                FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PHOTO_PREVIEW);
                            }
                        });
                    }
                    multImageCursor.close();
                    multShootHolder.llMultShoot.setVisibility(View.VISIBLE);
                    // The label is reset and the preview icon shown before the overrides; undone
                    // hides the icon and the later done check shows it again. Example: status 0
                    // with task_proc_id -5 and task_isdone 1 ends with the icon visible and done
                    // in black.
                    multShootHolder.tvShoot.setTextColor(Color.BLACK);
                    multShootHolder.tvShoot.setText("");
                    multShootHolder.ivMultPhotoPreview.setVisibility(View.VISIBLE);

                    if (task_proc_det_status == 0) {
                        multShootHolder.tvShoot.setTextColor(Color.RED);
                        multShootHolder.ivMultPhotoPreview.setVisibility(View.GONE);
                        multShootHolder.tvShoot.setText(context.getResources().getString(R.string.undone));
                    }

                    if ((task_proc_id < 0) && (task_isdone == 1) ) {
                        multShootHolder.tvShoot.setTextColor(Color.BLACK);
                        multShootHolder.ivMultPhotoPreview.setVisibility(View.VISIBLE);
                        multShootHolder.tvShoot.setText(context.getResources().getString(R.string.done));
                    }
                    break;

                //效期登錄
                case 6:
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        expirationHolder.tvExpirationTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        expirationHolder.tvExpirationTitle.setText("");
                    }
                    expirationHolder.tvExpiration.setTextColor(Color.BLACK);
                    // Any product_expiration row for this step with product_expiration_is_online =
                    // 0 counts as done; zero rows hide the container.
                    Cursor expirationCursor = DataSupport.findBySQL("SELECT * FROM product_expiration WHERE task_id=? AND task_proc_det_id=? AND product_expiration_is_online = 0", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                    if (expirationCursor.getCount() != 0) {
                        expirationHolder.rlExpiration.setVisibility(View.VISIBLE);
                        expirationHolder.tvExpiration.setText(context.getResources().getString(R.string.done));
                    } else {
                        expirationHolder.rlExpiration.setVisibility(View.GONE);
                        expirationHolder.tvExpiration.setText("");
                    }
                    expirationCursor.close();

                    // As in the punch, recording, BA and shelves rows, only the undone override
                    // exists here; task_proc_id and task_isdone are not consulted.
                    if (task_proc_det_status == 0) {
                        expirationHolder.tvExpiration.setTextColor(Color.RED);
                        expirationHolder.rlExpiration.setVisibility(View.GONE);
                        expirationHolder.tvExpiration.setText(context.getResources().getString(R.string.undone));
                    }
                    break;

                //錄音
                case 7:
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        recoderHolder.tvRecoderTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        recoderHolder.tvRecoderTitle.setText("");
                    }
                    recoderHolder.tvRecoder.setTextColor(Color.BLACK);
                    // Both ids are parsed as ints, so non-numeric values throw out of getView.
                    Cursor recoderCursor = DBActions.gerRecoderList(Integer.parseInt(item.getTaskId()), Integer.parseInt(item.getProcDetId()), 0);
                    if (recoderCursor != null) {
                        int item_count = recoderCursor.getCount();
                        // Zero rows hide the container; exactly one row shows done for
                        // task_record_status 1 and RecoderSizeMsg for 2, and any other status
                        // leaves the text unchanged; two or more rows show done without reading
                        // status. Example: 3 rows show done.
                        if (item_count <= 0) {
                            recoderHolder.rlRecoder.setVisibility(View.GONE);
                            recoderHolder.tvRecoder.setText("");
                        } else if (item_count == 1) {
                            recoderCursor.moveToFirst();
                            recoderHolder.rlRecoder.setVisibility(View.VISIBLE);
                            // task_record_status is read only when exactly one recording exists.
                            int status = recoderCursor.getInt(recoderCursor.getColumnIndex("task_record_status"));
                            switch (status) {
                                case 1:
                                    recoderHolder.tvRecoder.setText(context.getResources().getString(R.string.done));
                                    break;
                                case 2:
                                    recoderHolder.tvRecoder.setText(context.getResources().getString(R.string.RecoderSizeMsg));
                                    break;

                            }
                        } else if (item_count >= 1) {
                            recoderHolder.rlRecoder.setVisibility(View.VISIBLE);
                            recoderHolder.tvRecoder.setText(context.getResources().getString(R.string.done));
                        }

                        recoderCursor.close();
                    }
                    if (task_proc_det_status == 0) {
                        recoderHolder.tvRecoder.setTextColor(Color.RED);
                        recoderHolder.rlRecoder.setVisibility(View.GONE);
                        recoderHolder.tvRecoder.setText(context.getResources().getString(R.string.undone));
                    }
                    break;

                //業務訪查
                case 8:
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        baHolder.tvBATitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        baHolder.tvBATitle.setText("");
                    }
                    baHolder.tvBA.setTextColor(Color.BLACK);
                    // Fetches at most one row, the newest non-deleted check-in with
                    // task_ba_item_id 1 and type 1 ordered by created date then id, so the list
                    // size is 0 or 1.
                    List<?> TaskBACheckinList = SQLActions.selectTaskBACheckin("task_ba_item_id,task_ba_checkin_type", "task_id = ? AND task_proc_det_id = ? AND task_ba_item_id = 1 AND task_ba_checkin_type = 1 AND task_ba_checkin_is_del = 0 " + " ORDER BY task_ba_checkin_created_date DESC,id DESC LIMIT 0, 1", item.getTaskId(), item.getProcDetId());

                    if (TaskBACheckinList.size() == 1) {
                        baHolder.rlBA.setVisibility(View.VISIBLE);
                        baHolder.tvBA.setText(context.getResources().getString(R.string.done));
                    } else {
                        baHolder.rlBA.setVisibility(View.GONE);
                        baHolder.tvBA.setText("");
                    }


                    if (task_proc_det_status == 0) {
                        baHolder.tvBA.setTextColor(Color.RED);
                        baHolder.rlBA.setVisibility(View.GONE);
                        baHolder.tvBA.setText(context.getResources().getString(R.string.undone));
                    }
                    break;

                //貨架
                case 9:
                    matterNameCursor = DBActions.GetTaskMetterName(item.getTaskMatterId());
                    if ((matterNameCursor != null) && (matterNameCursor.getCount() > 0)) {
                        shelvesHolder.tvShelvesTitle.setText(matterNameCursor.getString(matterNameCursor.getColumnIndex("task_matter_name")));
                    }
                    else {
                        shelvesHolder.tvShelvesTitle.setText("");
                    }
                    Cursor shelvesCursor = DataSupport.findBySQL("SELECT * FROM product_shelves WHERE task_id=? AND task_proc_det_id=? AND product_shelves_is_online = 0", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                    // Shows the number of rows with product_shelves_is_online = 0 for this step.
                    // Example: 4 rows give 共4筆; none hide the container. The black color is set
                    // only when rows exist, and the undone override sets red.
                    if (shelvesCursor.getCount() != 0) {
                        shelvesHolder.tvShelves.setTextColor(Color.BLACK);
                        shelvesHolder.rlShelves.setVisibility(View.VISIBLE);
                        shelvesHolder.tvShelves.setText("共" + shelvesCursor.getCount() + "筆");
                    } else {
                        shelvesHolder.rlShelves.setVisibility(View.GONE);
                        shelvesHolder.tvShelves.setText("");
                    }
                    shelvesCursor.close();

                    if (task_proc_det_status == 0) {
                        shelvesHolder.tvShelves.setTextColor(Color.RED);
                        shelvesHolder.rlShelves.setVisibility(View.GONE);
                        shelvesHolder.tvShelves.setText(context.getResources().getString(R.string.undone));
                    }
                    break;

                //點貨
                case 10:

                    // The title comes from the item's purchase order app name, not from the task
                    // matter table.
                    purchaseOrderHolder.tvPurchaseOrderTitle.setText(item.getPurchaseOrderAppName());
                    purchaseOrderHolder.rlPurchaseOrder.setVisibility(View.GONE);
                    purchaseOrderHolder.tvPurchaseOrder.setVisibility(View.GONE);
                    purchaseOrderHolder.tvPurchaseOrder.setText("");
                    // Opened before the try, yet the inner finally still closes it because it is
                    // held in the shared variable.
                    commodityCountCursor = DBActions.selectCommodityCount(item.getPurchaseOrderId());


                    try {
                        commodityAnsCountCursor = DBActions.selectCommodityAnsCount(item.getTaskId(),item.getProcDetId());

                        // getCount is the number of rows returned, while num is a column value;
                        // either cursor being empty hides the label. Otherwise the num values are
                        // compared. Example: 12 commodities and 12 answers show done; 12 and 11
                        // stay hidden.
                        if ((commodityCountCursor.getCount() == 0) || (commodityAnsCountCursor.getCount() == 0)){
                            purchaseOrderHolder.rlPurchaseOrder.setVisibility(View.GONE);
                            purchaseOrderHolder.tvPurchaseOrder.setVisibility(View.GONE);
                            purchaseOrderHolder.tvPurchaseOrder.setText("");
                        } else {

                            // num is read at the current position, so each count cursor must
                            // already be on its row.
                            int commodityCount = commodityCountCursor.getInt(commodityCountCursor.getColumnIndex("num"));
                            int commodityAnsCount = commodityAnsCountCursor.getInt(commodityAnsCountCursor.getColumnIndex("num"));

                            if (commodityCount == commodityAnsCount) {
                                purchaseOrderHolder.tvPurchaseOrder.setTextColor(Color.BLACK);
                                purchaseOrderHolder.rlPurchaseOrder.setVisibility(View.VISIBLE);
                                purchaseOrderHolder.tvPurchaseOrder.setVisibility(View.VISIBLE);
                                purchaseOrderHolder.tvPurchaseOrder.setText(context.getResources().getString(R.string.done));
                            } else {
                                purchaseOrderHolder.rlPurchaseOrder.setVisibility(View.GONE);
                                purchaseOrderHolder.tvPurchaseOrder.setVisibility(View.GONE);
                                purchaseOrderHolder.tvPurchaseOrder.setText("");
                            }
                        }

                        // Tags are set whatever the count comparison found, storing the purchase
                        // order id and app name on llPurchaseOrder.
                        purchaseOrderHolder.llPurchaseOrder.setTag(R.id.tag_id,item.getPurchaseOrderId());
                        purchaseOrderHolder.llPurchaseOrder.setTag(R.id.tag_name,item.getPurchaseOrderAppName());

                        //任務流程 點貨
                        if (task_proc_det_status == 0) {
                            purchaseOrderHolder.tvPurchaseOrder.setTextColor(Color.RED);
                            purchaseOrderHolder.tvPurchaseOrder.setVisibility(View.VISIBLE);
                            purchaseOrderHolder.tvPurchaseOrder.setText(context.getResources().getString(R.string.undone) );
                        }

                        if ((task_proc_id < 0) && (task_isdone == 1) ) {
                            purchaseOrderHolder.tvPurchaseOrder.setTextColor(Color.BLACK);
                            purchaseOrderHolder.tvPurchaseOrder.setVisibility(View.VISIBLE);
                            purchaseOrderHolder.tvPurchaseOrder.setText(context.getResources().getString(R.string.done));
                        }


                    }
                    finally {
                        if (commodityCountCursor != null) {
                            commodityCountCursor.close();
                        }
                        if (commodityAnsCountCursor != null) {
                            commodityAnsCountCursor.close();
                        }
                    }

                    break;
            }
        }
        finally {
            // Closes every shared cursor that was opened, including after an early return or an
            // exception; some were already closed by an inner finally.
            if (matterNameCursor != null) {
                matterNameCursor.close();
            }
            if (gpsCursor != null) {
                gpsCursor.close();
            }
            if (imageCursor != null) {
                imageCursor.close();
            }
            if (messageCursor != null) {
                messageCursor.close();
            }
            if (surveyCountCursor != null) {
                surveyCountCursor.close();
            }
            if (surveyAnsCountCursor != null) {
                surveyAnsCountCursor.close();
            }
            if (surveyAnsCursor != null) {
                surveyAnsCursor.close();
            }
            if (commodityCountCursor != null) {
                commodityCountCursor.close();
            }
            if (commodityAnsCountCursor != null) {
                commodityAnsCountCursor.close();
            }

        }

        //沒有新項目時 顯示隱藏錄雜項目
        if ( convertView == null ) {
            // Reached only when convertView is still null, which happens on a fresh row whose type
            // is outside 1 to 10. Such a row gets the expiration layout with its icon hidden and
            // its texts left unbound, and its holder is not stored in the tag.
            convertView = layoutInflater.inflate(R.layout.item_expiration_layout, parent, false);
            ExpirationViewHolder other = new ExpirationViewHolder(convertView);
            other.ivExpiration.setVisibility(View.GONE);
        }
        return convertView;
    }
}
