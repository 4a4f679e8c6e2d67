/*
 * Shows a swipeable preview of dispatch photos, one page per URI passed in the intent, where each
 * page lets the user edit a note, pick task tags from a dialog and delete the photo. initPhotoPage
 * builds the pages through initViewPage. Each page view stores its own note and chosen tag ids,
 * while selectPhotoViews and delViews record which URIs remain and which were removed. finishData
 * reads those views back and rewrites the matching JSON list kept in Dispatch, chosen by
 * dispatch_preview_type, and deletes removed files. It runs from onDestroy and also when the last
 * photo is deleted.
 */
package com.norvavo.salesking.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.PhotoPreviewAdapter;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.pojo.TaskTagDialogItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Dispatch;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity and setCusBtn used below are not declared here, so they come from the superclass
 * chain.
 */
public class DispatchAlbumsPreviewActivity extends InitActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvUploading)
    TextView tvUploading;

    /**
     * Page views in ViewPager order. Each view's tag is its photo URI string, which is the key for
     * the Dispatch JSON entries.
     */
    private ArrayList<View> selectPhotoViews = new ArrayList<>();

    /**
     * URI strings of pages deleted in this session. finishData deletes their files and drops their
     * JSON entries.
     */
    private ArrayList<String> delViews = new ArrayList<>();
    private FormUtil.TaskForm TaskForm;
    /**
     * 0 to 4, selecting which Dispatch image list finishData reads and writes. A missing extra
     * gives 0.
     */
    private int dispatchPreviewType;
    private PhotoPreviewAdapter adapter;
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    /**
     * Points at the check array of the page that last built its tag list or opened its tag dialog,
     * so all dialog listeners read and write one page's array at a time.
     */
    boolean[] finalOpenTaskTagIs_checked;
    TaskTagDialogAdapter taskTagDialogAdapter;
    /**
     * The tag list is loaded only when this is not 1.
     */
    private int Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_albumpreview);
        ButterKnife.bind(this);

        LogUtils.SYNCLog(DateUtils.getDateTime(), DispatchAlbumsPreviewActivity.class.getName());

        TaskForm = new FormUtil(this).getTaskForm();
        companyStyle = new CompanyStyle(this);
        companyConfig = new CompanyConfig(this);

        initPhotoPage();
    }

    @Override
    public void onResume() {
        // Clears the static flag on DispatchActivity on every resume, before the superclass runs
        // its own resume work.
        DispatchActivity.isGetDispatchAppointmentAPI = false;
        super.onResume();
    }

    private void initPhotoPage() {

        Intent intent = getIntent();
        if (intent != null) {

            dispatchPreviewType = intent.getIntExtra("dispatch_preview_type", 0);
            // The uri, note and tag extras are read as parallel lists. Index i in each one
            // describes the same photo, so notes and tags must be at least as long as uris.
            ArrayList<String> photoUris = (ArrayList<String>) intent.getSerializableExtra("uri");
            ArrayList<String> photoNotes = (ArrayList<String>) intent.getSerializableExtra("note");
            ArrayList<String> photoTags = (ArrayList<String>) intent.getSerializableExtra("tag");

            if (photoUris != null && photoUris.size() > 0) {

                tvUploading.setVisibility(View.GONE);
                for (int i = 0; i < photoUris.size(); i++) {

                    // The raw string becomes the page tag for matching in finishData. The parsed
                    // Uri is only used for loading the image.
                    selectPhotoViews.add(initViewPage(photoUris.get(i), Uri.parse(photoUris.get(i)), photoNotes.get(i), photoTags.get(i)));
                }
            } else {
                // With no photos the uploading text shows, and the pager still gets an adapter
                // over the empty list.
                tvUploading.setVisibility(View.VISIBLE);
            }

            adapter = new PhotoPreviewAdapter(selectPhotoViews);
            viewPager.setAdapter(adapter);
        } else {
            tvUploading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one page: it loads the image, fills the note, and sets up the tag picker and delete
     * button. view_tag is the URI string kept as the page key, and tagIds is the stored
     * comma-separated id list, which seeds both tvTagId and the shown tag names.
     */
    private View initViewPage(final String view_tag, Uri photoUri, String photoNote, final String tagIds) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.item_previewphoto, null, false);
        view.setTag(view_tag);

        final ImageView ivPhotoPreview = view.findViewById(R.id.ivPhotoPreview);
        final EditText etPhotoMsg = view.findViewById(R.id.etPhotoMsg);
        CustomButton btnPhotoDel = view.findViewById(R.id.btnPhotoDel);
        final TextView tvTagId = view.findViewById(R.id.tvTagId);
        final TextView openTaskTagText = view.findViewById(R.id.openTaskTagText);
        final LinearLayout openTaskTagLayout = view.findViewById(R.id.llTag);
        final LinearLayout openTaskTagDialog = view.findViewById(R.id.openTaskTagDialog); //標籤選單
        final List<String> openTaskTagList = new ArrayList<String>();
        // Holds the id string rebuilt each time the user confirms the tag dialog. It is then
        // written into tvTagId, which finishData reads.
        final StringBuffer tagIdsBuffer = new StringBuffer("");
        setCusBtn(btnPhotoDel);
        btnPhotoDel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btnPhotoDel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        // When the tag switch is not 1, the tag row is hidden and tvTagId keeps the incoming
        // tagIds, so finishData writes them back unchanged.
        if (companyConfig.getConfigInt("com_tag_switch") == 1) {
            openTaskTagLayout.setVisibility(View.VISIBLE);
            //實例化一个適配器

            taskTagDialogAdapter = new TaskTagDialogAdapter(this, android.R.layout.simple_dropdown_item_1line);
            if (Type != 1) {
                Cursor taskTagCursor = DBActions.selectTaskTag(1);
                //只有当有数据的时候才使用适配器
                boolean[] tempOpenTaskTagIs_checked = new boolean[0];

                // A null or empty cursor leaves the check array at length 0, so the dialog opens
                // with no items.
                if (taskTagCursor != null && taskTagCursor.getCount() > 0) {
                    taskTagDialogAdapter.removeAll(); //先將之前的資料都清除
                    openTaskTagList.clear(); //先将之前的该值的值都清除
                    try {
                        // Each row adds its name to openTaskTagList and its item to the adapter in
                        // the same order. Position j in the list, the adapter and the check array
                        // therefore all mean the same tag.
                        if (taskTagCursor.moveToFirst()) {
                            CheckBox[] ckb = new CheckBox[taskTagCursor.getCount()];
                            int i = 0;
                            do {
                                CheckBox ck = new CheckBox(this);
                                ck.setText(taskTagCursor.getString(taskTagCursor.getColumnIndex("task_tag_name")));
                                ck.setTag(taskTagCursor.getString(taskTagCursor.getColumnIndex("task_tag_id")));
                                openTaskTagList.add(taskTagCursor.getString(taskTagCursor.getColumnIndex("task_tag_name")));
                                TaskTagDialogItem item = new TaskTagDialogItem(taskTagCursor.getString(taskTagCursor.getColumnIndex("task_tag_name")), Integer.valueOf(taskTagCursor.getString(taskTagCursor.getColumnIndex("task_tag_id"))));
                                taskTagDialogAdapter.add(item);
                                ckb[i++] = ck;

                            } while (taskTagCursor.moveToNext());
                            taskTagCursor.close();
                        }
                    } catch (SQLiteException e) {
                        DebugUtil.c(e);
                    }

                    // Sized after the loop so it has one flag per loaded tag, all starting
                    // unchecked.
                    tempOpenTaskTagIs_checked = new boolean[openTaskTagList.size()];
                }
                //將tem值賦給全局變量容器
                finalOpenTaskTagIs_checked = tempOpenTaskTagIs_checked;
                // This page keeps its own array. The field points to it too, so the preselection
                // below marks this page's checks.
                final boolean[] pageOpenTaskTagIs_checked = tempOpenTaskTagIs_checked;

                // Null, empty or the text "null" means no tag is preselected.
                if (tagIds == null || tagIds.equals("") || tagIds.equals("null"))
                    ;
                else {
                    // For example ",5,9" splits into "", "5" and "9". The empty piece is skipped,
                    // and an id with no matching adapter item checks nothing.
                    String result[] = tagIds.split(","); //分割每个数值

                    for (int i = 0; i < result.length; i++) {
                        if (!result[i].equals("")) {
                            // A piece that is not a number makes parseInt throw here.
                            int task_tag_id = Integer.parseInt(result[i]);

                            for (int j = 0; j < taskTagDialogAdapter.getCount(); j++) {
                                Integer defaultTaskTagId = ((TaskTagDialogItem) taskTagDialogAdapter.getItem(j)).getTask_tag_idItem();
                                if (task_tag_id == defaultTaskTagId) { //相同則勾選並跳出迴圈
                                    finalOpenTaskTagIs_checked[j] = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                //達行點擊事件
                openTaskTagDialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Points the field back at this page's array, because another page may
                        // have moved it since this page was built.
                        finalOpenTaskTagIs_checked = pageOpenTaskTagIs_checked;
                        final CharSequence[] items = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);

                        // Snapshot of the checks before the dialog opens. Cancel copies it back in
                        // single-choice mode.
                        final boolean[] backupOpenTaskTagIs_checked = finalOpenTaskTagIs_checked.clone();
                        /**PS:
                         * 因為setPositiveButton的點擊事件會被setOnShowListener覆寫
                         * 但setNegativeButton則不會,係因為setOnShowListener會在setPositiveButton後面執行所造成的
                         * 所以當按下"確定"按鈕之後,有沒有選到值,都會直接dismiss Dialog,無法讓對話框判斷目前值是否有無值
                         * 所以只留下setNegativeButton負責關閉對話框,OnClickListener就寫空值就好
                         * 判斷有無選到值放到setOnShowListener,這樣真正的點擊事件其實在setOnShowListener裡面,覆寫了原有的onClick事件
                         */
                        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.public_tag))
                                // 複選清單
                                .setMultiChoiceItems(items, finalOpenTaskTagIs_checked, new DialogInterface.OnMultiChoiceClickListener() {

                                    // Declared on the listener object and reset to zero at the
                                    // start of each single-choice click.
                                    int count = 0; //为了如果是单选时到底有没有多选,这是记录之前选择记录用的
                                    // which代表哪個項目, isChecked 代表是否勾選
                                    @Override
                                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                                        // Single-choice mode. count is the number of other checked
                                        // items, plus one if this click checks the item or minus
                                        // one if it unchecks it. Example: item 0 is already
                                        // checked and the user checks item 2, so count = 1 + 1 =
                                        // 2. That is over 1, so item 2 is unchecked again both in
                                        // the array and in the list view.
                                        if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            //單選模式: 計算已勾選數量,超過一個則取消本次勾選
                                            count = 0;

                                            for (int i = 0; i < finalOpenTaskTagIs_checked.length; i++) {
                                                if (finalOpenTaskTagIs_checked[i] && i != which) {
                                                    count++;
                                                }
                                            }

                                            if(isChecked) {
                                                count += 1;
                                            }else {
                                                count -= 1;
                                            }

                                            // The array is updated before the check so the
                                            // rejection below can undo this click.
                                            finalOpenTaskTagIs_checked[which] = isChecked;

                                            if (count > 1) {
                                                Toast.makeText(activity, "只能單選", Toast.LENGTH_SHORT).show();
                                                finalOpenTaskTagIs_checked[which] = false;
                                                count -= 1;
                                                ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                            }
                                        }
                                    }
                                }).setPositiveButton(activity.getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton(activity.getString(R.string.public_cancel), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // In other modes cancel does not restore, and the dialog
                                        // just closes.
                                        if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            // Copying the backup into the field's array restores
                                            // the earlier checks. Setting the same adapter again
                                            // redraws the list from the current check state.
                                            System.arraycopy(backupOpenTaskTagIs_checked, 0, finalOpenTaskTagIs_checked, 0, backupOpenTaskTagIs_checked.length);
                                            // 重新整理ListView
                                            ListView list = ((AlertDialog) dialog).getListView();
                                            list.setAdapter(list.getAdapter());
                                        }
                                    }
                                }).create();
                        // The positive button is taken over in onShow, because getButton only
                        // returns the button once the dialog is shown. From then on the dialog
                        // closes only through the dismiss calls below.
                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                            @Override
                            public void onShow(DialogInterface dialogInterface) {
                                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                b.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        tagIdsBuffer.delete(0, tagIdsBuffer.length()); //目的是準備重新組合一組值,並非將之前的值覆蓋而已,否則每次增加都只會出現新增的值而已
                                        ListView list = ((AlertDialog) dialog).getListView();
                                        StringBuilder listSelection = new StringBuilder();
                                        // Rebuilds this page's check array from the list view's
                                        // checked rows, collecting tag names for the label and ids
                                        // for tvTagId.
                                        for (int i = 0; i < list.getCount(); i++) {
                                            if (list.isItemChecked(i)) {

                                                finalOpenTaskTagIs_checked[i] = true; //設定此ID已被選取

                                                if (listSelection.length() > 0)
                                                    listSelection.append(",");

                                                TaskTagDialogItem item = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                                listSelection.append(item.getTask_tag_nameItem().toString());

                                                //第一個ID前先加逗號
                                                if (tagIdsBuffer.length() == 0) {
                                                    // Id format example with three tags whose ids are 5,
                                                    // 7 and 9. Checking positions 0 and 2 gives ",5,9".
                                                    // Checking positions 0 and 1 gives ",5,7,", because
                                                    // a comma follows every id not at the last list
                                                    // position. parseTag and the preselection skip the
                                                    // empty pieces.
                                                    tagIdsBuffer.append(",");
                                                }

                                                tagIdsBuffer.append(item.getTask_tag_idItem());


                                                if (i < list.getCount() - 1) {
                                                    tagIdsBuffer.append(",");
                                                }

                                            } else {
                                                //未勾選的設為false
                                                finalOpenTaskTagIs_checked[i] = false;

                                            }
                                        }

                                        // Nothing checked. In single-choice mode the dialog stays
                                        // open with a prompt, and otherwise the tags are cleared.
                                        if ((listSelection.toString()).trim().equals("")) {
                                            //如果開啓任務標籤至少選擇一個的設定,那如果沒選,直接提醒觀看不給予塞值
                                            if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                AppUtils.Toast(activity, getString(R.string.select_at_least_one_tag));

                                            } else {
                                                openTaskTagText.setText(activity.getString(R.string.public_select_tag));

                                                listSelection.setLength(0);
                                                // The buffer is empty here, so tvTagId becomes ""
                                                // and finishData saves no tag ids for this photo.
                                                tvTagId.setText(tagIdsBuffer);
                                                dialog.dismiss();
                                            }

                                            //代表使用者有點選
                                        } else {
                                            openTaskTagText.setText(listSelection);
                                            tvTagId.setText(tagIdsBuffer);
                                            dialog.dismiss();

                                        }
                                    }

                                });
                            }
                        });

                        dialog.show();
                    }
                });
            }
        } else {
            openTaskTagLayout.setVisibility(View.GONE);
        }

        // Deleting asks for confirmation first. Cancel passes a null listener, so it only closes
        // the prompt.
        btnPhotoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtils.SystemDialog(activity,
                        activity.getResources().getString(R.string.notify),
                        activity.getResources().getString(R.string.notify_msg_img_delete),
                        activity.getResources().getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                DebugUtil.d(DispatchAlbumsPreviewActivity.class.getName(), "Del : " + selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                // The pager adapter is built from selectPhotoViews, so the current
                                // pager index is also the index of the shown view in that list.
                                delViews.add((String) selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                selectPhotoViews.remove(viewPager.getCurrentItem());
                                // A new adapter is set rather than updating the old one, so the
                                // pager redraws from the shortened list.
                                reloadPhotoPage(selectPhotoViews);

                                //全部移除後返回列表頁
                                if (selectPhotoViews.size() <= 0) {
                                    // Saves the notes and tags and removes deleted entries before
                                    // finishing. onDestroy then runs finishData again on the empty
                                    // view list.
                                    finishData();
                                    finish();
                                }
                            }
                        },
                        activity.getResources().getString(R.string.public_cancel),
                        null);
            }
        });
        // Glide's disk and memory caches are both skipped, so the image is always read fresh from
        // the URI.
        Glide.with(this)
                .load(photoUri)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhotoPreview);
        etPhotoMsg.setText(photoNote);
        tvTagId.setText(tagIds);
        // The label shows tag names looked up from the stored ids, or the select-tag prompt when
        // there are none.
        openTaskTagText.setText(parseTag(tagIds));
        return view;
    }

    /**
     * Replaces the adapter instead of notifying the old one, so pages are rebuilt from the given
     * list.
     */
    private void reloadPhotoPage(ArrayList<View> views) {

        adapter = new PhotoPreviewAdapter(views);
        viewPager.setAdapter(adapter);
    }

    /**
     * Turns a comma-separated id string into a comma-separated list of tag names. Null, empty or
     * "null" returns the select-tag prompt text.
     */
    private String parseTag(String openTaskTagIds) {

        //選擇的標籤文字
        String selectTag = "";

        if (openTaskTagIds == null || openTaskTagIds.equals("") || openTaskTagIds.equals("null")) {
            selectTag = activity.getString(R.string.public_select_tag);
        } else {
            String result[] = openTaskTagIds.split(","); //分割每个数值

            //定義可添加的容器
            StringBuffer openTaskTagIdsBuffer = new StringBuffer("");

            for (int i = 0; i < result.length; i++) {

                if (!result[i].equals("")) {
                    // One database lookup per id, using the id text directly in the condition. Ids
                    // with no row are skipped.
                    List<?> taskTagRows = SQLActions.selectTaskTag("task_tag_id=" + result[i]);
                    if (taskTagRows.isEmpty()) {
                        continue;
                    }
                    task_tag taskTag = (task_tag) taskTagRows.get(0);
                    openTaskTagIdsBuffer.append(taskTag.getTask_tag_name());

                    // The comma depends on the piece's index, not on whether a name follows.
                    // Example: ",5,9" gives pieces "", "5", "9", producing "name5,name9". ",5,7,"
                    // gives "", "5", "7", producing "name5,name7".
                    if (i < result.length - 1) {
                        openTaskTagIdsBuffer.append(",");
                    }
                }
            }
            //最终获取想要的值
            selectTag = openTaskTagIdsBuffer.toString();
        }
        return selectTag;
    }

    /**
     * Writes each remaining page's note and tag ids into the matching entry of the selected
     * Dispatch JSON list, then removes deleted photos from disk and from that list.
     */
    private void finishData() {

        Dispatch dispatch = new Dispatch(this);

        for (int i = 0; i < selectPhotoViews.size(); i++) {

            EditText etPhotoMsg = (EditText) selectPhotoViews.get(i).findViewById(R.id.etPhotoMsg);
            TextView tvTagId = selectPhotoViews.get(i).findViewById(R.id.tvTagId);
            // The tag ids come from tvTagId, which holds either the incoming value or the last
            // confirmed dialog result.
            String tagIds = tvTagId.getText().toString();

            String str = "";
            try {
                // Types 0 to 4 map to the environment, old component, new component, old machine
                // and new machine lists, and each uses its own key prefix for uri, explan and
                // tag_id.
                if (dispatchPreviewType == 0) {
                    str = dispatch.getDispatchEnvironmentImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        // Entries are matched by URI. Both the note and the tag ids are replaced,
                        // and unmatched entries are left as they were.
                        if (selectPhotoViews.get(i).getTag().equals(jsonObject.get("environment_img_uri"))) {
                            jsonArray.getJSONObject(j).remove("environment_img_explan");
                            jsonArray.getJSONObject(j).put("environment_img_explan", etPhotoMsg.getText().toString());
                            jsonArray.getJSONObject(j).remove("environment_img_tag_id");
                            jsonArray.getJSONObject(j).put("environment_img_tag_id", tagIds);
                        }
                    }
                    // The list is saved back even when no entry matched, which leaves its content
                    // the same.
                    dispatch.setDispatchEnvironmentImg(jsonArray.toString());

                } else if (dispatchPreviewType == 1) {

                    str = dispatch.getDispatchComponentUseOldImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (selectPhotoViews.get(i).getTag().equals(jsonObject.get("component_use_old_img_uri"))) {
                            jsonArray.getJSONObject(j).remove("component_use_old_img_explan");
                            jsonArray.getJSONObject(j).put("component_use_old_img_explan", etPhotoMsg.getText().toString());
                            jsonArray.getJSONObject(j).remove("component_use_old_img_tag_id");
                            jsonArray.getJSONObject(j).put("component_use_old_img_tag_id", tagIds);
                        }
                    }
                    dispatch.setDispatchComponentUseOldImg(jsonArray.toString());

                } else if (dispatchPreviewType == 2) {

                    str = dispatch.getDispatchComponentUseNewImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (selectPhotoViews.get(i).getTag().equals(jsonObject.get("component_use_new_img_uri"))) {
                            jsonArray.getJSONObject(j).remove("component_use_new_img_explan");
                            jsonArray.getJSONObject(j).put("component_use_new_img_explan", etPhotoMsg.getText().toString());
                            jsonArray.getJSONObject(j).remove("component_use_new_img_tag_id");
                            jsonArray.getJSONObject(j).put("component_use_new_img_tag_id", tagIds);
                        }
                    }
                    dispatch.setDispatchComponentUseNewImg(jsonArray.toString());

                } else if (dispatchPreviewType == 3) {

                    str = dispatch.getDispatchMachineOldImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (selectPhotoViews.get(i).getTag().equals(jsonObject.get("machine_old_img_uri"))) {
                            jsonArray.getJSONObject(j).remove("machine_old_img_explan");
                            jsonArray.getJSONObject(j).put("machine_old_img_explan", etPhotoMsg.getText().toString());
                            jsonArray.getJSONObject(j).remove("machine_old_img_tag_id");
                            jsonArray.getJSONObject(j).put("machine_old_img_tag_id", tagIds);
                        }
                    }
                    dispatch.setDispatchMachineOldImg(jsonArray.toString());

                } else if (dispatchPreviewType == 4) {

                    str = dispatch.getDispatchMachineNewImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (selectPhotoViews.get(i).getTag().equals(jsonObject.get("machine_new_img_uri"))) {
                            jsonArray.getJSONObject(j).remove("machine_new_img_explan");
                            jsonArray.getJSONObject(j).put("machine_new_img_explan", etPhotoMsg.getText().toString());
                            jsonArray.getJSONObject(j).remove("machine_new_img_tag_id");
                            jsonArray.getJSONObject(j).put("machine_new_img_tag_id", tagIds);
                        }
                    }
                    dispatch.setDispatchMachineNewImg(jsonArray.toString());
                }

            } catch (Exception e) {
            }
        }

        //刪除刪除的圖片
        for (int i = 0; i < delViews.size(); i++) {
            // Any failure for one deleted URI, such as parse errors, skips the rest of that URI's
            // work, and the loop moves on to the next one.
            try {
                String filePath = delViews.get(i).split("//")[1];
                if (!(filePath == null)) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                String str = "";
                if (dispatchPreviewType == 0) {

                    str = dispatch.getDispatchEnvironmentImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (delViews.get(i).equals(jsonObject.get("environment_img_uri"))) {
                            // Removes the matching entry in place while the loop continues over
                            // the shorter array.
                            jsonArray.remove(j);
                        }
                    }
                    dispatch.setDispatchEnvironmentImg(jsonArray.toString());

                } else if (dispatchPreviewType == 1) {

                    str = dispatch.getDispatchComponentUseOldImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (delViews.get(i).equals(jsonObject.get("component_use_old_img_uri"))) {
                            jsonArray.remove(j);
                        }
                    }
                    dispatch.setDispatchComponentUseOldImg(jsonArray.toString());

                } else if (dispatchPreviewType == 2) {

                    str = dispatch.getDispatchComponentUseNewImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (delViews.get(i).equals(jsonObject.get("component_use_new_img_uri"))) {
                            jsonArray.remove(j);
                        }
                    }
                    dispatch.setDispatchComponentUseNewImg(jsonArray.toString());

                } else if (dispatchPreviewType == 3) {

                    str = dispatch.getDispatchMachineOldImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (delViews.get(i).equals(jsonObject.get("machine_old_img_uri"))) {
                            jsonArray.remove(j);
                        }
                    }
                    dispatch.setDispatchMachineOldImg(jsonArray.toString());

                } else if (dispatchPreviewType == 4) {

                    str = dispatch.getDispatchMachineNewImg();
                    JSONArray jsonArray = new JSONArray(str);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                        if (delViews.get(i).equals(jsonObject.get("machine_new_img_uri"))) {
                            jsonArray.remove(j);
                        }
                    }
                    dispatch.setDispatchMachineNewImg(jsonArray.toString());
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so the page views are still read here and the edits
        // are saved whenever the activity is destroyed.
        finishData();
    }
}
