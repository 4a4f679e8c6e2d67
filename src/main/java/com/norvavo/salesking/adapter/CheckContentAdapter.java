/*
 * Supplies the rows of a task check list. Each TaskContentItem's numeric type picks one of ten row
 * layouts and holders, and getView binds that row from the local database on every call. A row
 * first reads its process-detail status from task_process_detail. For all types except the
 * single-photo one, status 0 paints the row's status text red with the undone string, overriding
 * what the type's own query found. Photo rows collect image URLs, notes and tags and open
 * Fragment_AlbumsPreview in checkFrameLayout when the preview is tapped. Report rows leave their
 * last message in fields that getReportText and getReportTag read, and punch rows write check-in
 * ids into FormUtil's task form.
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.task_process_detail;
import com.norvavo.salesking.fragment.Fragment_AlbumsPreview;
import com.norvavo.salesking.pojo.TaskContentItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.UploadInfo;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * The list widget drives this adapter through getCount, getItemViewType and getView. As with any
 * BaseAdapter, a recycled view is handed back only to a row of the same view type.
 */
public class CheckContentAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to build the user and upload preferences, and to fetch the done,
     * undone and no-data strings.
     */
    private Context context;
    /**
     * Assigned once in the constructor and changed only by add and removeAll. Neither of these
     * notifies observers, so the list widget sees a change only after notifyDataSetChanged.
     */
    private ArrayList<TaskContentItem> list;
    /**
     * Used by the preview listeners to replace checkFrameLayout with Fragment_AlbumsPreview.
     */
    private FragmentManager fm;
    /**
     * Supplies com_ename, the path segment that follows AppUtils.PHOTOURL in every photo URL built
     * in getView.
     */
    private UserInfo userInfo;
    private UploadInfo uploadInfo;
    /**
     * These six lists are shared by every row of the same type and are cleared and refilled on
     * each bind; each preview listener gets copies taken when its row is bound.
     */
    private ArrayList<String> MultPhotoItems = new ArrayList<>();
    private ArrayList<String> MultNoteItems = new ArrayList<>();
    private ArrayList<String> MultTagItems = new ArrayList<>();
    private ArrayList<String> SimplePhotoItems = new ArrayList<>();
    private ArrayList<String> SimpleNoteItems = new ArrayList<>();
    private ArrayList<String> SimpleTagItems = new ArrayList<>();
    /**
     * Obtained once from the context's inflater service and reused for every row inflated in
     * getView.
     */
    LayoutInflater layoutInflater;
    /**
     * Holds the last message bound by a report row. The getView locals of the same name shadow
     * this field, so only setReportText writes it, and it stays null until a report row is bound.
     */
    private String reportText;
    /**
     * Starts as an empty string rather than null, so getReportTag returns an empty string before
     * any report row is bound.
     */
    private String ReportTag = "";

    /**
     * The list starts empty, so getCount returns 0 until add is called.
     */
    public CheckContentAdapter(Context context, FragmentManager fm) {
        this.context = context;
        this.fm = fm;
        list = new ArrayList<>();
        userInfo = new UserInfo(context);
        uploadInfo = new UploadInfo(context);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends without checking for duplicates or null. A duplicate item shows as two rows, and a
     * null item fails later in getItemViewType.
     */
    public void add(TaskContentItem object) {
        list.add(object);
    }

    public void removeAll() {
        list.clear();
    }

    /**
     * Parses the item's type id string; for example, "5" gives 5 and selects the multi-photo row.
     * A null or non-numeric id throws NumberFormatException. The list widget expects a value from
     * 0 to 49, below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return (Integer.parseInt((list.get(position)).getTaskMatterTypeId()));
    }

    /**
     * Reserves 50 recycling pools, although only types 1 to 10 have layouts. Because pools are
     * kept per type, getView can cast a recycled view's tag to the holder of that same type.
     */
    @Override
    public int getViewTypeCount() {
        return 50;
    }

    /**
     * The list is never null after construction, so this returns its size.
     */
    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        else
            return 0;
    }

    /**
     * A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the message stored by the report row bound most recently, or null if none has been
     * bound. With several report rows, the value depends on which row the list widget bound last.
     */
    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    /**
     * Returns the tag of that same last bound message, or an empty string before any report row is
     * bound.
     */
    public String getReportTag() {
        return ReportTag;
    }

    /**
     * The parameter is named reportText, but it is stored as the tag.
     */
    public void setReportTag(String reportText) {
        this.ReportTag = reportText;
    }

    /**
     * Gets or creates the holder for the row's type, reads the process status, and then binds the
     * row's views through a per-type switch. The database queries run synchronously inside this
     * call. Views are reset on each bind because a recycled view still shows the previous item of
     * the same type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TaskContentItem item = (TaskContentItem) getItem(position);
        int type = getItemViewType(position);

        // Only the holder that matches type is assigned below. The other nine stay null, and each
        // case of the binding switch touches only its own holder.
        PunchViewHolder punchViewHolder = null;
        ShootViewHolder shootViewHolder = null;
        ReportViewHolder reportViewHolder = null;
        SurveyViewHolder surveyViewHolder = null;
        MultShootViewHolder multshootViewHolder = null;
        ExpirationViewHolder expirationViewHolder = null;
        RecoderViewHolder recoderViewHolder = null;
        BAViewHolder baViewHolder = null;
        ShelvesViewHolder shelvesViewHolder = null;
        PurchaseOrderViewHolder purchaseOrderViewHolder = null;

        // A new row is inflated and its holder stored as the view's tag for later reuse. A type
        // outside 1 to 10 matches no case and leaves convertView null.
        if (convertView == null) {
            switch (type) {
                case 1:
                    // Types 1 to 5 inflate with no parent, so the layout's root layout parameters
                    // are not applied. Types 6 to 10 pass parent with attach set to false, which
                    // applies those parameters without adding the view.
                    convertView = layoutInflater.inflate(R.layout.item_punch_layout, null);
                    punchViewHolder = new PunchViewHolder(convertView);
                    convertView.setTag(punchViewHolder);
                    break;
                case 2:
                    convertView = layoutInflater.inflate(R.layout.item_shoot_layout, null);
                    shootViewHolder = new ShootViewHolder(convertView);
                    convertView.setTag(shootViewHolder);
                    break;
                case 3:
                    convertView = layoutInflater.inflate(R.layout.item_report_layout, null);
                    reportViewHolder = new ReportViewHolder(convertView);
                    convertView.setTag(reportViewHolder);
                    break;
                case 4:
                    convertView = layoutInflater.inflate(R.layout.item_survey_layout, null);
                    surveyViewHolder = new SurveyViewHolder(convertView);
                    convertView.setTag(surveyViewHolder);
                    break;
                case 5:
                    convertView = layoutInflater.inflate(R.layout.item_multshoot_layout, null);
                    multshootViewHolder = new MultShootViewHolder(convertView);
                    convertView.setTag(multshootViewHolder);
                    break;
                case 6:
                    convertView = layoutInflater.inflate(R.layout.item_expiration_layout, parent, false);
                    expirationViewHolder = new ExpirationViewHolder(convertView);
                    convertView.setTag(expirationViewHolder);
                    break;
                case 7:
                    convertView = layoutInflater.inflate(R.layout.item_recoder_layout, parent, false);
                    recoderViewHolder = new RecoderViewHolder(convertView);
                    convertView.setTag(recoderViewHolder);
                    break;
                case 8:
                    convertView = layoutInflater.inflate(R.layout.item_ba_layout, parent, false);
                    baViewHolder = new BAViewHolder(convertView);
                    convertView.setTag(baViewHolder);
                    break;
                case 9:
                    convertView = layoutInflater.inflate(R.layout.item_shelves_layout, parent, false);
                    shelvesViewHolder = new ShelvesViewHolder(convertView);
                    convertView.setTag(shelvesViewHolder);
                    break;
                case 10:
                    convertView = layoutInflater.inflate(R.layout.item_purchase_order_layout, parent, false);
                    purchaseOrderViewHolder = new PurchaseOrderViewHolder(convertView);
                    convertView.setTag(purchaseOrderViewHolder);
                    break;
            }
        } else {
            // The recycled view came from this type's pool, so its tag holds this type's holder
            // and the cast matches.
            switch (type) {
                case 1:
                    punchViewHolder = (PunchViewHolder) convertView.getTag();
                    break;
                case 2:
                    shootViewHolder = (ShootViewHolder) convertView.getTag();
                    break;
                case 3:
                    reportViewHolder = (ReportViewHolder) convertView.getTag();
                    break;
                case 4:
                    surveyViewHolder = (SurveyViewHolder) convertView.getTag();
                    break;
                case 5:
                    multshootViewHolder = (MultShootViewHolder) convertView.getTag();
                    break;
                case 6:
                    expirationViewHolder = (ExpirationViewHolder) convertView.getTag();
                    break;
                case 7:
                    recoderViewHolder = (RecoderViewHolder) convertView.getTag();
                    break;
                case 8:
                    baViewHolder = (BAViewHolder) convertView.getTag();
                    break;
                case 9:
                    shelvesViewHolder = (ShelvesViewHolder) convertView.getTag();
                    break;
                case 10:
                    purchaseOrderViewHolder = (PurchaseOrderViewHolder) convertView.getTag();
                    break;
            }
        }
        // These locals shadow the reportText field. Only the setter calls in the report case
        // change the field.
        String photoURL = "";
        String reportText = "";
        String reportTag = "";
        new CompanyConfig(context);
        List<task_process_detail> taskProcessDetails ;
        // Defaults to 1, so a missing process-detail row counts as not undone.
        int task_proc_det_status = 1;
        // Reads task_proc_det_status for this item's process detail id. Only the first returned
        // row is used.
        taskProcessDetails= SQLActions.selectTaskProcessDetail("task_proc_det_status", "task_proc_det_id = ? ", item.getProcDetId());
        // Any exception here, such as one caused by a null result, is logged and leaves the status
        // at 1.
        try {
            if (taskProcessDetails.size() > 0) {
                task_proc_det_status = taskProcessDetails.get(0).getTask_proc_det_status();
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }
        // Titles are written on every bind, so a recycled row shows its current item's title.
        switch (type) {
            case 1:
                Cursor purnchTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (purnchTitle != null && purnchTitle.getCount() > 0) {
                    punchViewHolder.tvPunchTitle.setText(purnchTitle.getString(purnchTitle.getColumnIndex("task_matter_name")));
                } else {
                    punchViewHolder.tvPunchTitle.setText("");
                }
                if (purnchTitle != null) purnchTitle.close();
                // Looks up the GPS check-in recorded for this task and process detail.
                Cursor Punch = DBActions.selectGPSCheckin(item.getTaskId(), item.getProcDetId());
                // FormUtil's task form is shared. Every punch row that is bound overwrites these
                // keys, so after several binds the form holds the values of the last row bound.
                FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                if (Punch != null && Punch.getCount() > 0) {
                    // task_chk_id is blanked and then set to the check-in id when a check-in
                    // exists. Without a check-in it is set to null instead.
                    FormUtil.setTaskForm("task_chk_id", "");
                    FormUtil.setTaskForm("task_chk_id", Punch.getString(Punch.getColumnIndex("task_chk_id")));
                    punchViewHolder.tvPunch.setTextColor(Color.BLACK);
                    // A found check-in shows its store name in black.
                    punchViewHolder.tvPunch.setText(Punch.getString(Punch.getColumnIndex("ch_store_name")));
                } else {
                    punchViewHolder.tvPunch.setText("");
                    FormUtil.setTaskForm("task_chk_id", null);
                }
                if (Punch != null) Punch.close();
                // Status 0 replaces the store name with the red undone text, even when a check-in
                // exists.
                if (task_proc_det_status == 0) {
                    punchViewHolder.tvPunch.setTextColor(Color.RED);
                    punchViewHolder.tvPunch.setText(context.getResources().getString(R.string.undone));
                }
                break;
            case 2:
                // Cleared before refilling, because every single-photo row uses the same three
                // lists.
                SimplePhotoItems.clear();
                SimpleNoteItems.clear();
                SimpleTagItems.clear();
                Cursor shootTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (shootTitle != null && shootTitle.getCount() > 0) {
                    shootViewHolder.tvShootTitle.setText(shootTitle.getString(shootTitle.getColumnIndex("task_matter_name")));
                } else {
                    shootViewHolder.tvShootTitle.setText("");
                }
                if (shootTitle != null) shootTitle.close();
                // Only images marked online for this task and process detail are listed.
                Cursor SimplePhoto = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=? AND task_proc_det_id=? AND task_img_is_online = 1", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                if (SimplePhoto.getCount() > 0 && SimplePhoto != null) {
                    if (SimplePhoto.moveToFirst()) {
                        do {
                            // Joins PHOTOURL, com_ename, year, month, "large", name and ext. For
                            // example, com_ename "co", year "Y", month "M", name "p1" and ext
                            // "jpg" give PHOTOURL followed by "co/Y/M/large/p1.jpg".
                            photoURL = AppUtils.PHOTOURL + userInfo.getUserInfo("com_ename") + "/" + SimplePhoto.getString(SimplePhoto.getColumnIndex("task_img_year")) + "/" + SimplePhoto.getString(SimplePhoto.getColumnIndex("task_img_month")) + "/large/" + SimplePhoto.getString(SimplePhoto.getColumnIndex("task_img_name")) + "." + SimplePhoto.getString(SimplePhoto.getColumnIndex("task_img_ext"));
                            reportText = SimplePhoto.getString(SimplePhoto.getColumnIndex("task_img_explan"));
                            reportTag = SimplePhoto.getString(SimplePhoto.getColumnIndex("task_tag_id"));
                            DebugUtil.d("img url=" + photoURL);
                            // The three lists grow together, so index i of each describes the same
                            // photo.
                            SimplePhotoItems.add(photoURL);
                            SimpleNoteItems.add(reportText);
                            SimpleTagItems.add(reportTag);
                        } while (SimplePhoto.moveToNext());
                    }
                }
                if (SimplePhoto != null) SimplePhoto.close();
                final ArrayList<String> simplePhotos = new ArrayList<>(SimplePhotoItems);
                final ArrayList<String> simpleNotes = new ArrayList<>(SimpleNoteItems);
                final ArrayList<String> simpleTags = new ArrayList<>(SimpleTagItems);
                // The listener below is attached even when no photo was found; in that case it
                // opens the preview with empty lists.
                shootViewHolder.ivPhotoPreview.setImageResource(R.mipmap.action_photo);
                // The listener passes copies of the shared lists taken at bind time, so binding a
                // later row of this type does not change what this preview receives.
                shootViewHolder.ivPhotoPreview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Points the shared task form back at this row's process detail before the
                        // preview opens, since other binds may have changed it.
                        FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                        Bundle bundle = new Bundle();
                        Fragment_AlbumsPreview fg = new Fragment_AlbumsPreview();
                        FragmentTransaction ft;

                        // The keys type, uri, note and tag form the preview's arguments, and both
                        // photo cases pass type 1.
                        bundle.putInt("type", 1);
                        bundle.putStringArrayList("uri", simplePhotos);
                        bundle.putStringArrayList("note", simpleNotes);
                        bundle.putStringArrayList("tag", simpleTags);

                        ft = fm.beginTransaction();
                        fg.setArguments(bundle);
                        // The back stack entry lets Back return to the list.
                        // commitAllowingStateLoss lets the commit run even after the activity has
                        // saved its state, in which case the change is not kept on restore.
                        ft.addToBackStack(null);
                        ft.replace(R.id.checkFrameLayout, fg).commitAllowingStateLoss();
                    }
                });
                // No status check follows, so an undone single-photo row shows no undone text.
                break;
            case 3:
                Cursor reportTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (reportTitle != null && reportTitle.getCount() > 0) {
                    reportViewHolder.tvReportTitle.setText(reportTitle.getString(reportTitle.getColumnIndex("task_matter_name")));
                } else {
                    reportViewHolder.tvReportTitle.setText("");
                }
                if (reportTitle != null) reportTitle.close();
                Cursor TextMsg = null;
                // Fetches every message of this task and process detail.
                TextMsg = DataSupport.findBySQL("SELECT task_msg_id, task_msg_content,task_tag_id FROM task_message WHERE task_id=? AND task_proc_det_id=?", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                try {
                    // Cleared first so that a recycled row with no messages shows no text.
                    reportViewHolder.tvReport.setText("");
                    if (TextMsg.getCount() > 0 && TextMsg != null) {
                        if (TextMsg.moveToFirst()) {
                            // Each message overwrites the text and the adapter's report fields, so
                            // the last row wins. With messages A, B and C, the row shows C and
                            // getReportText returns C.
                            do {
                                int id = TextMsg.getInt(TextMsg.getColumnIndex("task_msg_id"));
                                String msg = TextMsg.getString(TextMsg.getColumnIndex("task_msg_content"));
                                String tag = TextMsg.getString(TextMsg.getColumnIndex("task_tag_id"));
                                reportViewHolder.tvReport.setTextColor(Color.BLACK);
                                reportViewHolder.tvReport.setText(msg);
                                setReportText(msg);
                                setReportTag(tag);
                            } while (TextMsg.moveToNext());
                        }
                    }
                    // Status 0 replaces the message with the red undone text but leaves the report
                    // fields as they were set.
                    if (task_proc_det_status == 0) {
                        reportViewHolder.tvReport.setTextColor(Color.RED);
                        reportViewHolder.tvReport.setText(context.getResources().getString(R.string.undone));
                    }
                } catch (Exception e) {
                    DebugUtil.c(e);
                }
                if (TextMsg != null) TextMsg.close();

                break;
            case 4:
                // The status text starts hidden and is shown only when answers exist or the status
                // is undone.
                surveyViewHolder.tvSurvey.setVisibility(View.GONE);
                // When StringUtils.nullIfEmpty yields null, the no-data string is shown as the
                // title instead.
                if (StringUtils.nullIfEmpty(item.getSurvName()) != null) {
                    surveyViewHolder.tvSurveyTitle.setText(item.getSurvName());
                }else{
                    surveyViewHolder.tvSurveyTitle.setText(context.getString(R.string.public_no_data));
                }
                // Counts answers not marked deleted. Rows whose surv_ans_is_del is NULL are
                // excluded as well, because NULL != 1 is not true in SQL.
                Cursor Survey = DataSupport.findBySQL("SELECT * FROM survey_answer WHERE task_id=? AND task_proc_det_id=? AND surv_ans_is_del != 1", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                if (Survey.getCount() > 0 && Survey != null) {
                    surveyViewHolder.rlSurvey.setVisibility(View.VISIBLE);
                    surveyViewHolder.tvSurvey.setVisibility(View.VISIBLE);
                    surveyViewHolder.tvSurvey.setTextColor(Color.BLACK);
                    surveyViewHolder.tvSurvey.setText(context.getResources().getString(R.string.done));
                }
                if (Survey != null) Survey.close();
                // Undone overrides done and shows the status text even when there are no answers.
                if (task_proc_det_status == 0) {
                    surveyViewHolder.tvSurvey.setTextColor(Color.RED);
                    surveyViewHolder.tvSurvey.setVisibility(View.VISIBLE);
                    surveyViewHolder.tvSurvey.setText(context.getResources().getString(R.string.undone));
                }
                break;
            case 5:
                Cursor multshootTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (multshootTitle != null && multshootTitle.getCount() > 0) {
                    multshootViewHolder.tvMultShootTitle.setText(multshootTitle.getString(multshootTitle.getColumnIndex("task_matter_name")));
                } else {
                    multshootViewHolder.tvMultShootTitle.setText("");
                }
                if (multshootTitle != null) multshootTitle.close();
                // Cleared on every bind, because every multi-photo row uses these same lists.
                MultPhotoItems.clear();
                MultNoteItems.clear();
                MultTagItems.clear();
                // The preview listener is attached only when online photos exist; a row with none
                // has it cleared here.
                multshootViewHolder.ivMultPhotoPreview.setImageDrawable(null);
                multshootViewHolder.ivMultPhotoPreview.setOnClickListener(null);
                multshootViewHolder.ivMultPhotoPreview.setClickable(false);
                multshootViewHolder.llMultShoot.setVisibility(View.VISIBLE);
                multshootViewHolder.ivMultPhotoPreview.setVisibility(View.VISIBLE);
                multshootViewHolder.tvShoot.setText("");
                // This is the same query over online images that the single-photo case runs.
                Cursor multPhoto = DataSupport.findBySQL("SELECT * FROM task_img WHERE task_id=? AND task_proc_det_id=? AND task_img_is_online = 1", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                if (multPhoto.getCount() > 0 && multPhoto != null) {
                    if (multPhoto.moveToFirst()) {
                        do {
                            photoURL = AppUtils.PHOTOURL + userInfo.getUserInfo("com_ename") + "/" + multPhoto.getString(multPhoto.getColumnIndex("task_img_year")) + "/" + multPhoto.getString(multPhoto.getColumnIndex("task_img_month")) + "/large/" + multPhoto.getString(multPhoto.getColumnIndex("task_img_name")) + "." + multPhoto.getString(multPhoto.getColumnIndex("task_img_ext"));
                            reportText = multPhoto.getString(multPhoto.getColumnIndex("task_img_explan"));
                            reportTag = multPhoto.getString(multPhoto.getColumnIndex("task_tag_id"));
                            DebugUtil.d("img url=" + photoURL);
                            MultPhotoItems.add(photoURL);
                            MultNoteItems.add(reportText);
                            MultTagItems.add(reportTag);
                        } while (multPhoto.moveToNext());
                    }
                    // The copies are taken after the loop, so the listener receives only this
                    // row's photos.
                    final ArrayList<String> multPhotos = new ArrayList<>(MultPhotoItems);
                    final ArrayList<String> multNotes = new ArrayList<>(MultNoteItems);
                    final ArrayList<String> multTags = new ArrayList<>(MultTagItems);
                    // The icon is set only when photos exist; otherwise it stays cleared from the
                    // reset above.
                    multshootViewHolder.ivMultPhotoPreview.setImageResource(R.mipmap.action_photo);
                    multshootViewHolder.ivMultPhotoPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FormUtil.setTaskForm("task_proc_det_id", item.getProcDetId());
                            Bundle bundle = new Bundle();
                            Fragment_AlbumsPreview fg = new Fragment_AlbumsPreview();
                            FragmentTransaction ft;

                            bundle.putInt("type", 1);
                            bundle.putStringArrayList("uri", multPhotos);
                            bundle.putStringArrayList("note", multNotes);
                            bundle.putStringArrayList("tag", multTags);

                            ft = fm.beginTransaction();
                            fg.setArguments(bundle);
                            ft.addToBackStack(null);
                            ft.replace(R.id.checkFrameLayout, fg).commitAllowingStateLoss();
                        }
                    });
                }
                if (multPhoto != null) multPhoto.close();
                // When the task is undone, the preview icon is hidden. It is made visible again
                // above on every bind.
                if (task_proc_det_status == 0) {
                    multshootViewHolder.tvShoot.setTextColor(Color.RED);
                    multshootViewHolder.ivMultPhotoPreview.setVisibility(View.GONE);
                    multshootViewHolder.tvShoot.setText(context.getResources().getString(R.string.undone));
                }
                break;
            case 6:
                Cursor expirationTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (expirationTitle != null && expirationTitle.getCount() > 0) {
                    expirationViewHolder.tvExpirationTitle.setText(expirationTitle.getString(expirationTitle.getColumnIndex("task_matter_name")));
                } else {
                    expirationViewHolder.tvExpirationTitle.setText("");
                }
                if (expirationTitle != null) expirationTitle.close();
                // Looks for online expiration records of this task and process detail.
                Cursor expiration = DataSupport.findBySQL("SELECT * FROM product_expiration WHERE task_id=? AND task_proc_det_id=? AND product_expiration_is_online = 1", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                // Any record marks the row done. With none, rlExpiration is hidden and the status
                // text is cleared.
                if (expiration.getCount() != 0) {
                    expirationViewHolder.tvExpiration.setTextColor(Color.BLACK);
                    expirationViewHolder.rlExpiration.setVisibility(View.VISIBLE);
                    expirationViewHolder.tvExpiration.setText(context.getResources().getString(R.string.done));
                } else {
                    expirationViewHolder.rlExpiration.setVisibility(View.GONE);
                    expirationViewHolder.tvExpiration.setText("");
                }
                if (expiration != null) expiration.close();
                // Status 0 hides rlExpiration and writes the red undone text.
                if (task_proc_det_status == 0) {
                    expirationViewHolder.tvExpiration.setTextColor(Color.RED);
                    expirationViewHolder.rlExpiration.setVisibility(View.GONE);
                    expirationViewHolder.tvExpiration.setText(context.getResources().getString(R.string.undone));
                }

                break;
            case 7:
                Cursor recoderTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (recoderTitle != null && recoderTitle.getCount() > 0) {
                    recoderViewHolder.tvRecoderTitle.setText(recoderTitle.getString(recoderTitle.getColumnIndex("task_matter_name")));
                } else {
                    recoderViewHolder.tvRecoderTitle.setText("");
                }
                if (recoderTitle != null) recoderTitle.close();
                // No record is queried here, so the row shows done whenever the status is not 0.
                recoderViewHolder.rlRecoder.setVisibility(View.VISIBLE);
                recoderViewHolder.tvRecoder.setTextColor(Color.BLACK);
                recoderViewHolder.tvRecoder.setText(context.getResources().getString(R.string.done));
                if (task_proc_det_status == 0) {
                    recoderViewHolder.tvRecoder.setTextColor(Color.RED);
                    recoderViewHolder.rlRecoder.setVisibility(View.GONE);
                    recoderViewHolder.tvRecoder.setText(context.getResources().getString(R.string.undone));
                }
                break;
            case 8:
                Cursor baTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (baTitle != null && baTitle.getCount() > 0) {
                    baViewHolder.tvBATitle.setText(baTitle.getString(baTitle.getColumnIndex("task_matter_name")));
                } else {
                    baViewHolder.tvBATitle.setText("");
                }
                if (baTitle != null) baTitle.close();
                // As with the recorder row, done depends only on the status.
                baViewHolder.rlBA.setVisibility(View.VISIBLE);
                baViewHolder.tvBA.setTextColor(Color.BLACK);
                baViewHolder.tvBA.setText(context.getResources().getString(R.string.done));
                if (task_proc_det_status == 0) {
                    baViewHolder.tvBA.setTextColor(Color.RED);
                    baViewHolder.rlBA.setVisibility(View.GONE);
                    baViewHolder.tvBA.setText(context.getResources().getString(R.string.undone));
                }

                break;
            case 9:
                Cursor shelvesTitle = DBActions.GetTaskMetterName(item.getTaskMatterId());
                if (shelvesTitle != null && shelvesTitle.getCount() > 0) {
                    shelvesViewHolder.tvShelvesTitle.setText(shelvesTitle.getString(shelvesTitle.getColumnIndex("task_matter_name")));
                } else {
                    shelvesViewHolder.tvShelvesTitle.setText("");
                }
                if (shelvesTitle != null) shelvesTitle.close();
                // Follows the expiration pattern, but over online product_shelves records.
                Cursor shelves = DataSupport.findBySQL("SELECT * FROM product_shelves WHERE task_id=? AND task_proc_det_id=? AND product_shelves_is_online = 1", String.valueOf(item.getTaskId()), String.valueOf(item.getProcDetId()));
                if (shelves.getCount() != 0) {
                    shelvesViewHolder.tvShelves.setTextColor(Color.BLACK);
                    shelvesViewHolder.rlShelves.setVisibility(View.VISIBLE);
                    shelvesViewHolder.tvShelves.setText(context.getResources().getString(R.string.done));
                } else {
                    shelvesViewHolder.rlShelves.setVisibility(View.GONE);
                    shelvesViewHolder.tvShelves.setText("");
                }
                if (shelves != null) shelves.close();
                if (task_proc_det_status == 0) {
                    shelvesViewHolder.tvShelves.setTextColor(Color.RED);
                    shelvesViewHolder.rlShelves.setVisibility(View.GONE);
                    shelvesViewHolder.tvShelves.setText(context.getResources().getString(R.string.undone));
                }
                break;
            case 10:
                // The title comes from the item itself, not from the database.
                purchaseOrderViewHolder.tvPurchaseOrderTitle.setText(item.getPurchaseOrderAppName());
                purchaseOrderViewHolder.tvPurchaseOrder.setTextColor(Color.BLACK);
                purchaseOrderViewHolder.rlPurchaseOrder.setVisibility(View.VISIBLE);
                purchaseOrderViewHolder.tvPurchaseOrder.setVisibility(View.VISIBLE);
                purchaseOrderViewHolder.tvPurchaseOrder.setText(context.getResources().getString(R.string.done));
                // Stores the order id and name on the row layout under R.id.tag_id and
                // R.id.tag_name, where code holding the view can read them back with getTag.
                purchaseOrderViewHolder.llPurchaseOrder.setTag(R.id.tag_id,item.getPurchaseOrderId());
                purchaseOrderViewHolder.llPurchaseOrder.setTag(R.id.tag_name,item.getPurchaseOrderAppName());
                // Undone keeps the status text visible but turns it red.
                if (task_proc_det_status == 0) {
                    purchaseOrderViewHolder.tvPurchaseOrder.setTextColor(Color.RED);
                    purchaseOrderViewHolder.tvPurchaseOrder.setVisibility(View.VISIBLE);
                    purchaseOrderViewHolder.tvPurchaseOrder.setText(context.getResources().getString(R.string.undone));
                }
                break;
        }
        ExpirationViewHolder expirationViewHolderNew;
        ShelvesViewHolder shelvesViewHolderNew;

        // Unknown item types get a placeholder row without its icon
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_expiration_layout, parent, false);
            expirationViewHolderNew = new ExpirationViewHolder(convertView);
            expirationViewHolderNew.ivExpiration.setVisibility(View.GONE);
        }

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_shelves_layout, parent, false);
            shelvesViewHolderNew = new ShelvesViewHolder(convertView);
            shelvesViewHolderNew.ivShelves.setVisibility(View.GONE);
        }
        // For an unknown type with a recycled view, that view is returned unchanged.
        return convertView;
    }


    /**
     * Holds the views of item_punch_layout. ButterKnife.bind fills the annotated fields through
     * CheckContentAdapter$PunchViewHolder_ViewBinding and throws if any of these views is missing
     * from the row.
     */
    class PunchViewHolder {
        @BindView(R.id.llPunch)
        LinearLayout llPunch;
        @BindView(R.id.ivPunch)
        ImageView ivPunch;
        @BindView(R.id.tvPunch)
        TextView tvPunch;
        @BindView(R.id.tvPunchTitle)
        TextView tvPunchTitle;

        PunchViewHolder(View convertView) {
            // The Unbinder returned by bind is not kept, so these fields are never cleared through
            // unbind.
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_shoot_layout. tvShoot shares its id with the multi-photo holder's
     * status text.
     */
    class ShootViewHolder {
        @BindView(R.id.llShoot)
        LinearLayout llShoot;
        @BindView(R.id.ivShoot)
        ImageView ivShoot;
        @BindView(R.id.ivPhotoPreview)
        ImageView ivPhotoPreview;
        @BindView(R.id.tvShoot)
        TextView tvShoot;
        @BindView(R.id.tvShootTitle)
        TextView tvShootTitle;

        ShootViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_report_layout, filled through
     * CheckContentAdapter$ReportViewHolder_ViewBinding.
     */
    class ReportViewHolder {
        @BindView(R.id.llReport)
        LinearLayout llReport;
        @BindView(R.id.ivReport)
        ImageView ivReport;
        @BindView(R.id.tvReport)
        TextView tvReport;
        @BindView(R.id.tvReportTitle)
        TextView tvReportTitle;

        ReportViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_survey_layout. getView binds tvSurvey, tvSurveyTitle and rlSurvey.
     */
    class SurveyViewHolder {
        @BindView(R.id.llSurvey)
        LinearLayout llSurvey;
        @BindView(R.id.ivSurvey)
        ImageView ivSurvey;
        @BindView(R.id.rlSurvey)
        RelativeLayout rlSurvey;
        @BindView(R.id.tvSurvey)
        TextView tvSurvey;
        @BindView(R.id.tvSurveyTitle)
        TextView tvSurveyTitle;

        SurveyViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_multshoot_layout. getView resets ivMultPhotoPreview's icon, listener
     * and visibility on every bind.
     */
    class MultShootViewHolder {
        @BindView(R.id.llMultShoot)
        LinearLayout llMultShoot;
        @BindView(R.id.ivMultShoot)
        ImageView ivMultShoot;
        @BindView(R.id.ivMultPhotoPreview)
        ImageView ivMultPhotoPreview;
        @BindView(R.id.tvShoot)
        TextView tvShoot;
        @BindView(R.id.tvMultShootTitle)
        TextView tvMultShootTitle;

        MultShootViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_expiration_layout. getView also builds one of these for the
     * placeholder row of an unknown type.
     */
    class ExpirationViewHolder {
        @BindView(R.id.llExpiration)
        LinearLayout llExpiration;
        @BindView(R.id.ivExpiration)
        ImageView ivExpiration;
        @BindView(R.id.rlExpiration)
        RelativeLayout rlExpiration;
        @BindView(R.id.tvExpiration)
        TextView tvExpiration;
        @BindView(R.id.tvExpirationTitle)
        TextView tvExpirationTitle;

        ExpirationViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_recoder_layout. It is the only holder without a LinearLayout field.
     */
    class RecoderViewHolder {
        @BindView(R.id.ivRecoder)
        ImageView ivRecoder;
        @BindView(R.id.rlRecoder)
        RelativeLayout rlRecoder;
        @BindView(R.id.tvRecoder)
        TextView tvRecoder;
        @BindView(R.id.tvRecoderTitle)
        TextView tvRecoderTitle;

        RecoderViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_ba_layout, filled through
     * CheckContentAdapter$BAViewHolder_ViewBinding.
     */
    class BAViewHolder {
        @BindView(R.id.llBA)
        LinearLayout llBA;
        @BindView(R.id.ivBA)
        ImageView ivBA;
        @BindView(R.id.rlBA)
        RelativeLayout rlBA;
        @BindView(R.id.tvBA)
        TextView tvBA;
        @BindView(R.id.tvBATitle)
        TextView tvBATitle;

        BAViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Holds the views of item_shelves_layout, filled through
     * CheckContentAdapter$ShelvesViewHolder_ViewBinding.
     */
    class ShelvesViewHolder {
        @BindView(R.id.llShelves)
        LinearLayout llShelves;
        @BindView(R.id.ivShelves)
        ImageView ivShelves;
        @BindView(R.id.rlShelves)
        RelativeLayout rlShelves;
        @BindView(R.id.tvShelves)
        TextView tvShelves;
        @BindView(R.id.tvShelvesTitle)
        TextView tvShelvesTitle;

        ShelvesViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
    /**
     * Holds the views of item_purchase_order_layout. llPurchaseOrder also carries the order id and
     * name tags set in getView.
     */
    class PurchaseOrderViewHolder {
        @BindView(R.id.llPurchaseOrder)
        LinearLayout llPurchaseOrder;
        @BindView(R.id.ivPurchaseOrder)
        ImageView ivPurchaseOrder;
        @BindView(R.id.rlPurchaseOrder)
        RelativeLayout rlPurchaseOrder;
        @BindView(R.id.tvPurchaseOrder)
        TextView tvPurchaseOrder;
        @BindView(R.id.tvPurchaseOrderTitle)
        TextView tvPurchaseOrderTitle;

        PurchaseOrderViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
