/*
 * Shows a task's photos as swipeable pages, each with a note field, a delete button and, when the
 * company tag switch is on, a tag picker. onCreateView loads the form, style and config.
 * initPhotoPage then takes uris, notes and tags either from task_img rows or from the arguments,
 * and builds one page per uri through initViewPage. Edits live only in the page views: deletes
 * queue uris in delViews, and tag picks go into each page's hidden tag-id text. onDestroy writes
 * notes and tags back to task_img and removes the deleted files and rows, unless the task state is
 * null or "1".
 */
package com.norvavo.salesking.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvavo.salesking.activity.UpdateTaskActivity;
import com.norvavo.salesking.adapter.PhotoPreviewAdapter;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.task_img;
import com.norvavo.salesking.database.table.task_tag;
import com.norvavo.salesking.pojo.TaskTagDialogItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Fragment_AlbumsPreview extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvUploading)
    TextView tvUploading;

    private PhotoPreviewAdapter adapter;
    /**
     * One inflated page per photo still shown. Each view's tag is its uri string, which the delete
     * button queues and onDestroy uses to find the task_img row.
     */
    private ArrayList<View> selectPhotoViews = new ArrayList<>();
    /**
     * Uris removed in this fragment; initPhotoPage skips them on rebuild, and onDestroy deletes
     * their files and rows.
     */
    private ArrayList<String> delViews = new ArrayList<>();
    private CompanyStyle companyStyle;
    private CompanyConfig companyConfig;
    TaskTagDialogAdapter taskTagDialogAdapter;
    /**
     * Value of the "type" argument; 1 makes every page read-only and skips loading the tag list.
     */
    private int Type;
    private FormUtil.TaskForm TaskForm;
    /**
     * Checked state of the tag list for the page whose dialog is open. Each page builds its own
     * array in initViewPage, and each opener points this field back at its page's array before
     * use.
     */
    boolean[] finalOpenTaskTagIs_checked;

    /**
     * Inflates one preview page: imgView is the uri string kept as the view tag, msg fills the
     * note, and tagId is the comma list of tag ids. It reads companyStyle, companyConfig, TaskForm
     * and Type, so those must be loaded before it runs.
     */
    private View initViewPage(final String imgView, Uri imgUri, String msg, final String tagId) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_previewphoto, null, false);
        view.setTag(imgView);
        ImageView view_ivPhotoPreview = (ImageView) view.findViewById(R.id.ivPhotoPreview);
        EditText view_etPhotoMsg = (EditText) view.findViewById(R.id.etPhotoMsg);
        CustomButton view_btnPhotoDel = (CustomButton) view.findViewById(R.id.btnPhotoDel);
        final TextView view_tvTagId = (TextView) view.findViewById(R.id.tvTagId);
        final TextView view_openTaskTagText = (TextView) view.findViewById(R.id.openTaskTagText);
        final LinearLayout view_openTaskTagDialog = (LinearLayout) view.findViewById(R.id.openTaskTagDialog);
        LinearLayout view_ll_tag = (LinearLayout) view.findViewById(R.id.llTag);
        final List<CharSequence> openTaskTagList = new ArrayList<CharSequence>();
        // Holds this page's chosen tag ids; the confirm handler rebuilds it and copies it into the
        // hidden tag-id text that onDestroy reads.
        final StringBuffer sb = new StringBuffer("");

        setCusBtn(view_btnPhotoDel);
        view_btnPhotoDel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        view_btnPhotoDel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));

        if (companyConfig.getConfigInt("com_tag_switch") == 1) {
            view_ll_tag.setVisibility(View.VISIBLE);
            taskTagDialogAdapter = new TaskTagDialogAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line);
            if (Type != 1/* 非唯讀 */) {
                // Each page queries the tag rows again and refills the shared adapter. Names,
                // adapter items and checkboxes are added in cursor order, so index j means the
                // same tag in each of them.
                Cursor tagCursor = DBActions.selectTaskTag(1);
                // With no tag rows the checked array is left empty, so the tag opener shows an
                // empty list.
                if (tagCursor != null && tagCursor.getCount() > 0) {
                    taskTagDialogAdapter.removeAll();
                    CheckBox[] arr_checkBocx;
                    openTaskTagList.clear();
                    boolean moveFirst;
                    try {
                        if (tagCursor.moveToFirst()) {
                            arr_checkBocx = new CheckBox[tagCursor.getCount()];
                            int i = 0;
                            do {
                                CheckBox checkBox = new CheckBox(getActivity());
                                checkBox.setText(tagCursor.getString(tagCursor.getColumnIndex("task_tag_name")));
                                checkBox.setTag(tagCursor.getString(tagCursor.getColumnIndex("task_tag_id")));
                                openTaskTagList.add(tagCursor.getString(tagCursor.getColumnIndex("task_tag_name")));
                                TaskTagDialogItem taskTagDialogItem = new TaskTagDialogItem(
                                        tagCursor.getString(tagCursor.getColumnIndex("task_tag_name")), Integer.valueOf(tagCursor.getString(tagCursor.getColumnIndex("task_tag_id"))));
                                taskTagDialogAdapter.add(taskTagDialogItem);
                                arr_checkBocx[i++] = checkBox;
                                moveFirst = tagCursor.moveToNext();
                            } while (moveFirst);
                            tagCursor.close();
                        }
                    } catch (SQLiteException e) {
                        DebugUtil.c(e);
                    }
                    // Sized from the names actually read, so an SQLiteException partway through
                    // leaves only the tags read so far, all unchecked.
                    finalOpenTaskTagIs_checked = new boolean[openTaskTagList.size()];
                } else {
                    finalOpenTaskTagIs_checked = new boolean[0];
                }

                //預選
                if (tagId != null && !tagId.equals("") && !tagId.equals("null")) {
                    // Preselects stored ids by matching each nonempty piece against the adapter
                    // items by id. Example: ",7,9" splits to "", "7" and "9"; the empty piece is
                    // skipped and the items with ids 7 and 9 are checked. An id with no match is
                    // ignored.
                    String[] ids = tagId.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        int id;
                        if (!ids[i].equals("")) {
                            id = Integer.parseInt(ids[i]);
                            for (int j = 0; j < taskTagDialogAdapter.getCount(); j++) {
                                if (id == ((TaskTagDialogItem) taskTagDialogAdapter.getItem(j)).getTask_tag_idItem()) {
                                    finalOpenTaskTagIs_checked[j] = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Captures this page's array, because the field is replaced when the next page is
                // built.
                final boolean[] pageTagChecked = finalOpenTaskTagIs_checked;

                //Tag開啟
                view_openTaskTagDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Points the field back at this page's array so the listeners below, which
                        // read the field, act on this page.
                        finalOpenTaskTagIs_checked = pageTagChecked;
                        //open Tag dialog
                        CharSequence[] openTaskTagItems = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);
                        // Snapshot taken before the dialog changes anything; Cancel uses it to
                        // roll back.
                        final boolean[] tmp_finalOpenTaskTagIs_checked = finalOpenTaskTagIs_checked.clone();
                        final AlertDialog alert = new AlertDialog.Builder(
                                getActivity())
                                .setTitle(getActivity().getString(R.string.public_tag))
                                .setMultiChoiceItems(
                                        openTaskTagItems,
                                        finalOpenTaskTagIs_checked,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            // Number of checked items after the current click,
                                            // recomputed on each click.
                                            int count = 0;
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which, boolean isChecked) {
                                                // 設定只能單選
                                                if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                    count = 0;
                                                    for (int i = 0; i < finalOpenTaskTagIs_checked.length; i++) {
                                                        if (finalOpenTaskTagIs_checked[i] && i != which) {
                                                            count++;
                                                        }
                                                    }
                                                    count = count + (isChecked ? 1 : -1);
                                                    finalOpenTaskTagIs_checked[which] = isChecked;

                                                    if (count > 1) {
                                                        Toast.makeText(getActivity(), "只能單選", Toast.LENGTH_SHORT).show();
                                                        finalOpenTaskTagIs_checked[which] = false;
                                                        count--;
                                                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                                    }
                                                }

                                            }
                                        })
                                .setPositiveButton(getActivity().getString(R.string.public_confirm),new DialogInterface.OnClickListener() {
                                    // Left empty because onShow below replaces this button's click
                                    // listener.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setNegativeButton(getActivity().getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // 取消時不異動選項
                                        if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            // Copies the snapshot into the same array object
                                            // rather than reassigning it, so pageTagChecked and
                                            // the dialog still see the restored values.
                                            System.arraycopy(tmp_finalOpenTaskTagIs_checked, 0, finalOpenTaskTagIs_checked, 0, tmp_finalOpenTaskTagIs_checked.length);
                                            ListView listView = ((AlertDialog) dialog).getListView();
                                            listView.setAdapter(listView.getAdapter()); // 重設先前選項
                                        }
                                    }
                                }).create();

                        // Setting the positive button's listener after show keeps the dialog open
                        // when required mode has no tag picked. The dialog closes only through the
                        // explicit dismiss calls.
                        alert.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                                b.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Rebuilds names (sb1) and ids (sb) from the list view's
                                        // checked rows and syncs the array. Example with four tags
                                        // where rows 1 and 3 (ids 7 and 9) are checked: sb gets
                                        // "," then "7" and ",", then "9", giving ",7,9". sb1 gets
                                        // the two names joined by a comma.
                                        sb.delete(0, sb.length());
                                        ListView listView = alert.getListView();
                                        StringBuilder sb1 = new StringBuilder();
                                        for (int i = 0; i < listView.getCount(); i++) {
                                            if (listView.isItemChecked(i)) {
                                                finalOpenTaskTagIs_checked[i] = true;
                                                if (sb1.length() > 0) {
                                                    sb1.append(",");
                                                }
                                                // Reads the shared adapter field, which holds the
                                                // items of the last page built.
                                                TaskTagDialogItem taskTagDialogItem = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                                sb1.append(taskTagDialogItem.getTask_tag_nameItem().toString());
                                                if (sb.length() == 0) {
                                                    sb.append(",");
                                                }
                                                sb.append(taskTagDialogItem.getTask_tag_idItem());
                                                if (i < listView.getCount() - 1){
                                                    sb.append(",");
                                                }
                                            } else {
                                                finalOpenTaskTagIs_checked[i] = false;
                                            }
                                        }
                                        // With no tag chosen, required mode shows only a toast and
                                        // the dialog stays open. Otherwise the placeholder text is
                                        // shown, the empty id text is saved, and the dialog
                                        // closes.
                                        if (sb1.toString().trim().equals("")) {
                                            // 若需強制有選擇一個standard tag時
                                            // 此設定select_at_least_one_tag 有無返回去,才不會顯示“請選擇”
                                            if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                AppUtils.Toast(getContext(), getString(R.string.select_at_least_one_tag));
                                            } else {
                                                //若設為非強制選擇
                                                view_openTaskTagText.setText(getActivity().getString(R.string.public_select_tag));
                                                sb1.setLength(0);

                                                //存檔
                                                view_tvTagId.setText(sb);

                                                alert.dismiss();
                                            }
                                        } else {
                                            view_openTaskTagText.setText(sb1);

                                            //存檔
                                            view_tvTagId.setText(sb);

                                            alert.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                        alert.show();
                    }
                });
            }
        } else {
            view_ll_tag.setVisibility(View.GONE);
        }
        // Deleting only queues the current page's uri and rebuilds the pager; the file and row are
        // removed in onDestroy. Removing the last page pops the fragment off the back stack.
        view_btnPhotoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.SystemDialog(getActivity(), getActivity().getResources().getString(R.string.notify), getActivity().getResources().getString(R.string.notify_msg_img_delete), getActivity().getResources().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DebugUtil.d(Fragment_AlbumsPreview.class.getName(), "Del : " + selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                        delViews.add((String) selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                        selectPhotoViews.remove(viewPager.getCurrentItem());
                        // A new adapter is set because the page list changed under the old one.
                        reloadPhotoPage(selectPhotoViews);
                        if (selectPhotoViews.size() <= 0) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                }, getActivity().getResources().getString(R.string.public_cancel), null);
            }
        });


        // A finished task (task_is_success "1") or read-only Type hides delete and disables the
        // note field and the tag opener.
        if (TaskForm.task_is_success != null && TaskForm.task_is_success.equals("1")) {
            view_btnPhotoDel.setVisibility(View.GONE);
            view_etPhotoMsg.setEnabled(false);
            view_openTaskTagDialog.setEnabled(false);
        }
        if (Type == 1/* 唯讀 */) {
            view_btnPhotoDel.setVisibility(View.GONE);
            view_etPhotoMsg.setEnabled(false);
            view_openTaskTagDialog.setEnabled(false);
        }


        // Skips both Glide caches, so the image is read from the uri each time.
        Glide.with(getActivity())
                .load(imgUri)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(view_ivPhotoPreview);
        view_etPhotoMsg.setText(msg);
        // The raw ids go to the hidden text that onDestroy saves; parseTag turns them into names
        // for display.
        view_tvTagId.setText(tagId);
        view_openTaskTagText.setText(parseTag(tagId));
        return view;
    }

    private void reloadPhotoPage(ArrayList<View> photoViews) {
        adapter = new PhotoPreviewAdapter(photoViews);
        viewPager.setAdapter(adapter);
    }

    /**
     * Turns a comma list of ids into comma-joined names, using one query per id. An id with no row
     * is skipped. A trailing empty piece can leave a trailing comma.
     */
    private String parseTag(String tagId) {
        if (tagId == null || tagId.equals("") || tagId.equals("null")) {
            return getActivity().getString(R.string.public_select_tag);
        }
        List<task_tag> task_tags;
        String[] ids = tagId.split(",");
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < ids.length; i++) {
            if (!ids[i].equals("")) {
                task_tags = SQLActions.selectTaskTag("task_tag_id=" + ids[i]);
                if (task_tags.isEmpty()) {
                    continue;
                }
                sb.append(task_tags.get(0).getTask_tag_name());
                if (i < ids.length-1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_albumpreview, container, false);
        ButterKnife.bind(this, view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), Fragment_AlbumsPreview.class.getName());

        // These three must be set before initPhotoPage, because initViewPage reads them all.
        TaskForm = new FormUtil(getActivity()).getTaskForm();
        companyStyle = new CompanyStyle(getActivity());
        companyConfig = new CompanyConfig(getActivity());

        initPhotoPage();

        return view;
    }

    private void initPhotoPage() {
        bundle = getArguments();
        ArrayList<String> uris;
        ArrayList<String> notes;
        ArrayList<String> tags;
        if (bundle != null) {

            // A missing "type" reads as 0, which is the editable mode.
            Type = bundle.getInt("type");

            // 判斷是否為主畫面
            if (getContext() instanceof UpdateTaskActivity) {
                TaskForm.task_is_success = "0";
                List<task_img> task_imgs = SQLActions.selectTaskImg(TaskForm.TaskId, TaskForm.task_proc_det_id);
                uris = new ArrayList<>();
                notes = new ArrayList<>();
                tags = new ArrayList<>();
                for (int i = 0; i < task_imgs.size(); i++) {
                    uris.add(task_imgs.get(i).getTask_img_uri());
                    notes.add(task_imgs.get(i).getTask_img_explan());
                    tags.add(task_imgs.get(i).getTask_tag_id());
                }
            } else {
                // Otherwise the three lists come from the arguments and are read in parallel by
                // index, so the note and tag lists must be at least as long as the uri list.
                uris = (ArrayList) bundle.getSerializable("uri");
                notes = (ArrayList) bundle.getSerializable("note");
                tags = (ArrayList) bundle.getSerializable("tag");
            }

            if (uris != null && uris.size() > 0) {
                tvUploading.setVisibility(View.GONE);
                selectPhotoViews.clear();
                for (int i = 0; i < uris.size(); i++) {
                    // Skips uris already deleted in this fragment.
                    if (delViews.contains(uris.get(i))) continue;
                    Uri uri = Uri.parse(uris.get(i));
                    View view = initViewPage(uris.get(i), uri, notes.get(i), tags.get(i));
                    selectPhotoViews.add(view);
                }
            } else {
                tvUploading.setVisibility(View.VISIBLE);
            }
            // The adapter is set even when no page was built, so the pager has one in each case
            // where arguments exist.
            adapter = new PhotoPreviewAdapter(selectPhotoViews);
            viewPager.setAdapter(adapter);
        } else {
            tvUploading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing is written when the task state is unknown or finished.
        if (TaskForm.task_is_success == null || TaskForm.task_is_success.equals("1")) return;
        for (int i = 0; i < selectPhotoViews.size(); i++) {
            View view = selectPhotoViews.get(i);
            EditText view_etPhotoMsg = (EditText) view.findViewById(R.id.etPhotoMsg);
            String tagId = ((TextView) view.findViewById(R.id.tvTagId)).getText().toString();
            task_img task_img = new task_img();
            task_img.setTask_img_explan(view_etPhotoMsg.getText().toString());
            if (tagId.length() > 0) {
                task_img.setTask_tag_id(tagId);
            }else {
                task_img.setTask_tag_id("");
            }
            // Matches the row by the page's uri tag and the current task_proc_det_id.
            task_img.updateAll("task_img_uri='" + selectPhotoViews.get(i).getTag() + "' AND task_proc_det_id=" + TaskForm.task_proc_det_id);

        }


        for (int i = 0; i < delViews.size(); i++) {

            try {
                String del_img_uri = delViews.get(i).split("//")[1];
                if (del_img_uri != null) {
                    File del_file = new File(del_img_uri);
                    if (del_file.exists()) {
                        del_file.delete();
                    }
                }
            } catch (Exception e) {
            }
            // The row is removed whether or not the file delete succeeded.
            SQLActions.deleteAll(task_img.class, new String[]{"task_img_uri='" + delViews.get(i) + "' AND task_proc_det_id=" + TaskForm.task_proc_det_id});
        }
    }
}
