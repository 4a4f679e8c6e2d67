package com.norvavo.salesking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.TaskTagDialogAdapter;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.dialog.DialogProgress;
import com.norvavo.salesking.pojo.TaskTagDialogItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends InitActivity implements ImageDataSource.OnImagesLoadedListener, ImageGridAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener {

    private CompanyConfig companyConfig;

    private int surv_ans_id;
    private int surv_q_opts_id = 0;

    private String task_id = "0";

    private String dispatch_id = "0";

    private FormUtil TaskForm;

    /**
     * This field holds the dispatch image kind that decides which dispatch_* save runs, for
     * example "environment_img" or "machine_new_img".
     */
    private String distapchImgType = ""; //行程表的圖片型態

    /**
     * This background task saves the chosen photo into the table that matches the form's
     * take_photo kind. Where tags are turned on, it first asks the user to pick tags from a dialog
     * shown on this worker thread.
     */
    public class SavaPhoto extends AsyncTask<Object, Object, Boolean> {
        private DialogProgress dialogProgress;
        private TaskTagDialogAdapter taskTagDialogAdapter;

        final List<CharSequence> openTaskTagList = new ArrayList<>();
        /**
         * This buffer is shared by both tag dialogs. Ids build up across confirm clicks in the
         * same task, so a click rejected with the toast still leaves its ids in the buffer.
         */
        final StringBuffer sb = new StringBuffer("");

        @Override
        protected Boolean doInBackground(Object[] params) {
            try{


            FormUtil.TaskForm task = TaskForm.getTaskForm();
            int takePhotoType = -1;


            // This maps the form's take_photo text to a branch number. Any value not listed here
            // stays -1 and goes to the default task-image branch.
            switch (task.take_photo.toString().trim()){
                case "order":
                    takePhotoType=0;
                    break;
                case "survey":
                    takePhotoType=1;
                    break;
                case "apply":
                    takePhotoType=2;
                    break;
                case "product":
                    takePhotoType=3;
                    break;
                case "businesscard":
                    takePhotoType=4;
                    break;
                case "dispatch":
                    takePhotoType=5;
                    break;
            }


            switch (takePhotoType){
                case 0:  //訂單照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_order");
                    save_product_order_img(task.product_order_id,task.product_order_detail_id);
                    break;
                case 1:  //問卷照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_survey");
                    save_survey_img(surv_ans_id,surv_q_opts_id,task_id);
                    break;
                case 2: //申請單照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_apply");
                    apply_img();
                    break;
                case 3: //產品明細照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_product");
                    product_img(task.product_info_collect_id);
                    break;
                case 4: //名片照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_businesscard");
                    businesscard_img();
                    break;
                case 5: //行程表照片
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_dispatch");
                    // In the dispatch case, this survey-image save runs first. The specific
                    // dispatch image kind is then saved according to distapchImgType, and an
                    // unmatched type saves nothing extra.
                    appointment_save_survey_img(surv_ans_id,surv_q_opts_id,dispatch_id);
                    // Tags are offered only when both com_tag_switch and com_photo_tag_switch are
                    // 1. Otherwise the dispatch image is saved with an empty tag string.
                    if(companyConfig.getConfigInt("com_tag_switch") == 1 &&
                            companyConfig.getConfigInt("com_photo_tag_switch") == 1) { //com_photo_tag_switch控制是否有標籤功能
                        taskTagDialogAdapter = new TaskTagDialogAdapter(PhotoSelectActivity.this, android.R.layout.simple_dropdown_item_1line);

                        Cursor qualityCursor = DBActions.selectTaskTag(1);
                        // A null or empty cursor leaves the tag list empty, which leads to the
                        // untagged save below.
                        if (qualityCursor != null && qualityCursor.getCount() > 0) {
                            taskTagDialogAdapter.removeAll();
                            openTaskTagList.clear();

                            try {
                                if (qualityCursor.moveToFirst()) {
                                    do {
                                        int task_tag_id = qualityCursor.getInt(qualityCursor.getColumnIndex("task_tag_id"));
                                        String task_tag_name = qualityCursor.getString(qualityCursor.getColumnIndex("task_tag_name"));

                                        /**ArrayList表新增對應索引值標籤內容**/
                                        openTaskTagList.add(task_tag_name);

                                        TaskTagDialogItem taskTagDialogItem = new TaskTagDialogItem(task_tag_name, task_tag_id);
                                        taskTagDialogAdapter.add(taskTagDialogItem);

                                    } while (qualityCursor.moveToNext());
                                    //強制關閉
                                    qualityCursor.close();
                                }
                            } catch (SQLiteException e) {
                                DebugUtil.d(PhotoSelectActivity.class.getName(), e.toString());
                            }
                        }

                        // With no tags loaded, the image is saved untagged here. The code then
                        // goes on to build and show the tag dialog anyway, with an empty choice
                        // list.
                        if (openTaskTagList.size() <= 0) {
                            //classify dispatch photo type
                            if (distapchImgType.equals("environment_img")) {
                                dispatch_environment_img(dispatch_id,"");
                            } else if(distapchImgType.equals("component_use_old_img")) {
                                dispatch_component_use_old_img(dispatch_id,"");
                            } else if(distapchImgType.equals("component_use_new_img")) {
                                dispatch_component_use_new_img(dispatch_id,"");
                            } else if(distapchImgType.equals("machine_old_img")) {
                                dispatch_machine_old_img(dispatch_id,"");
                            } else if(distapchImgType.equals("machine_new_img")) {
                                dispatch_machine_new_img(dispatch_id,"");
                            }
                        }

                        final CharSequence[] cs = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);

                        // A background thread has no Looper, so one is prepared here before an
                        // AlertDialog is built on it. Looper.loop() then blocks this thread until
                        // the loop quits, so the code after dialog.show() does not run while the
                        // dialog is open.
                        Looper.prepare();
                        final AlertDialog dialog = new AlertDialog.Builder(PhotoSelectActivity.this)
                                .setTitle(getString(R.string.public_tag))
                                .setMultiChoiceItems(cs, null,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton, boolean isChecked) {
                                                // When com_task_imgs_switch is 1, the list switches
                                                // to single choice after the first click. Together
                                                // with the empty-name check on confirm, this asks
                                                // for exactly one tag.
                                                if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                    ((AlertDialog) dialog).getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                                }
                                            }
                                        })
                                .setNegativeButton(getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // This is called directly from the dialog callback, not
                                        // through the AsyncTask. False only hides the progress
                                        // dialog and leaves the activity open.
                                        onPostExecute(false);
                                    }
                                })
                                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();

                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialogInterface) {
                                // The positive button gets its own View listener once the dialog
                                // is shown, which replaces the default handler that would close
                                // the dialog. This lets a click with no tag chosen keep the dialog
                                // open and show a toast.
                                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                                b.setOnClickListener(new View.OnClickListener() {
                                    //要選Tag
                                    @Override
                                    public void onClick(View view) {
                                        ListView lw = dialog.getListView();
                                        String tagNames = "";
                                        StringBuilder builder = null;
                                        builder = new StringBuilder();

                                        for (int i = 0; i < (lw.getCount()); i++) {
                                            if (lw.isItemChecked(i) == true) {
                                                // The adapter rows and the dialog items come from
                                                // the same cursor loop in the same order, so row i
                                                // of the list matches adapter item i.
                                                final TaskTagDialogItem tagItem = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                                builder.append(tagItem.getTask_tag_nameItem().toString());

                                                // The first checked item puts a leading comma in
                                                // front of its id, and a trailing comma follows any
                                                // id that is not the last list row. With rows 0..3
                                                // and rows 1 and 3 checked, the result is ",5,7" for
                                                // ids 5 and 7.
                                                if (sb.length() == 0)
                                                    sb.append(",");
                                                sb.append(tagItem.getTask_tag_idItem());

                                                if (i < lw.getCount() - 1)
                                                    sb.append(",");
                                            }
                                        }
                                        tagNames = builder.toString();

                                        /**沒有選擇標籤**/
                                        if (tagNames.trim().equals("") && companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            AppUtils.Toast(PhotoSelectActivity.this, getString(R.string.select_at_least_one_tag));
                                        } else {
                                            dialog.dismiss();

                                            if (distapchImgType.equals("environment_img")) {
                                                dispatch_environment_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("component_use_old_img")) {
                                                dispatch_component_use_old_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("component_use_new_img")) {
                                                dispatch_component_use_new_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("machine_old_img")) {
                                                dispatch_machine_old_img(dispatch_id,sb.toString());
                                            } else if(distapchImgType.equals("machine_new_img")) {
                                                dispatch_machine_new_img(dispatch_id,sb.toString());
                                            }
                                            // This call sets RESULT_OK and finishes the activity
                                            // right after the tagged image is saved.
                                            onPostExecute(true);
                                        }
                                    }
                                });
                            }
                        });
                        dialog.show();
                        Looper.loop();
                    } else {
                        //classify dispatch photo type
                        if (distapchImgType.equals("environment_img")) {
                            dispatch_environment_img(dispatch_id,"");
                        } else if (distapchImgType.equals("component_use_old_img")) {
                            dispatch_component_use_old_img(dispatch_id,"");
                        } else if (distapchImgType.equals("component_use_new_img")) {
                            dispatch_component_use_new_img(dispatch_id,"");
                        } else if (distapchImgType.equals("machine_old_img")) {
                            dispatch_machine_old_img(dispatch_id,"");
                        }
                        else if (distapchImgType.equals("machine_new_img")) {
                            dispatch_machine_new_img(dispatch_id,"");
                        }
                    }
                    break;
                default:
                    LogUtils.SYNCLog(DateUtils.getDateTime(),"PhotoSelect_task");
                    // Tags are offered only when both com_tag_switch and com_photo_tag_switch are
                    // 1. Otherwise the task image is saved with an empty tag string.
                    if(companyConfig.getConfigInt("com_tag_switch") == 1 &&
                            companyConfig.getConfigInt("com_photo_tag_switch") == 1) { //com_photo_tag_switch控制是否有標籤功能
                        taskTagDialogAdapter = new TaskTagDialogAdapter(PhotoSelectActivity.this, android.R.layout.simple_dropdown_item_1line);

                        Cursor qualityCursor = DBActions.selectTaskTag(1);
                        if (qualityCursor != null && qualityCursor.getCount() > 0) {
                            taskTagDialogAdapter.removeAll();
                            openTaskTagList.clear();

                            try {
                                if (qualityCursor.moveToFirst()) {
                                    do {
                                        int task_tag_id = qualityCursor.getInt(qualityCursor.getColumnIndex("task_tag_id"));
                                        String task_tag_name = qualityCursor.getString(qualityCursor.getColumnIndex("task_tag_name"));

                                        /**ArrayList表新增對應索引值標籤內容**/
                                        openTaskTagList.add(task_tag_name);

                                        TaskTagDialogItem taskTagDialogItem = new TaskTagDialogItem(task_tag_name, task_tag_id);
                                        taskTagDialogAdapter.add(taskTagDialogItem);

                                    } while (qualityCursor.moveToNext());
                                    //強制關閉
                                    qualityCursor.close();
                                }
                            } catch (SQLiteException e) {
                                DebugUtil.d(PhotoSelectActivity.class.getName(), e.toString());
                            }
                        }

                        // With no tags loaded, the image is saved untagged here. The code then
                        // goes on to build and show the tag dialog anyway, with an empty choice
                        // list.
                        if (openTaskTagList.size() <= 0) {
                            task_img("");
                        }

                        final CharSequence[] cs = openTaskTagList.toArray(new CharSequence[openTaskTagList.size()]);

                        // A background thread has no Looper, so one is prepared here before an
                        // AlertDialog is built on it. Looper.loop() then blocks this thread until
                        // the loop quits, so the code after dialog.show() does not run while the
                        // dialog is open.
                        Looper.prepare();
                        final AlertDialog dialog = new AlertDialog.Builder(PhotoSelectActivity.this)
                                .setTitle(getString(R.string.public_tag))
                                .setMultiChoiceItems(cs, null,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton, boolean isChecked) {
                                                // When com_task_imgs_switch is 1, the list switches
                                                // to single choice after the first click. Together
                                                // with the empty-name check on confirm, this asks
                                                // for exactly one tag.
                                                if (companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                                    ((AlertDialog) dialog).getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                                }
                                            }
                                        })
                                .setNegativeButton(getString(R.string.public_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // This is called directly from the dialog callback, not
                                        // through the AsyncTask. False only hides the progress
                                        // dialog and leaves the activity open.
                                        onPostExecute(false);
                                    }
                                })
                                .setPositiveButton(getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();

                        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(final DialogInterface dialogInterface) {
                                // The positive button gets its own View listener once the dialog
                                // is shown, which replaces the default handler that would close
                                // the dialog. This lets a click with no tag chosen keep the dialog
                                // open and show a toast.
                                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                                b.setOnClickListener(new View.OnClickListener() {
                                    //要選Tag
                                    @Override
                                    public void onClick(View view) {
                                        ListView lw = dialog.getListView();
                                        String tagNames = "";
                                        StringBuilder builder = null;
                                        builder = new StringBuilder();

                                        for (int i = 0; i < (lw.getCount()); i++) {
                                            if (lw.isItemChecked(i) == true) {
                                                // The adapter rows and the dialog items come from
                                                // the same cursor loop in the same order, so row i
                                                // of the list matches adapter item i.
                                                final TaskTagDialogItem tagItem = (TaskTagDialogItem) taskTagDialogAdapter.getItem(i);
                                                builder.append(tagItem.getTask_tag_nameItem().toString());

                                                // The first checked item puts a leading comma in
                                                // front of its id, and a trailing comma follows any
                                                // id that is not the last list row. With rows 0..3
                                                // and rows 1 and 3 checked, the result is ",5,7" for
                                                // ids 5 and 7.
                                                if (sb.length() == 0)
                                                    sb.append(",");
                                                sb.append(tagItem.getTask_tag_idItem());

                                                if (i < lw.getCount() - 1)
                                                    sb.append(",");
                                            }
                                        }
                                        tagNames = builder.toString();

                                        /**沒有選擇標籤**/
                                        if (tagNames.trim().equals("") && companyConfig.getConfigInt("com_task_imgs_switch") == 1) {
                                            AppUtils.Toast(PhotoSelectActivity.this, getString(R.string.select_at_least_one_tag));
                                        } else {
                                            dialog.dismiss();

                                            task_img(sb.toString());
                                            // This call sets RESULT_OK and finishes the activity
                                            // right after the tagged image is saved.
                                            onPostExecute(true);
                                        }
                                    }
                                });
                            }
                        });
                        dialog.show();
                        Looper.loop();
                    } else {
                        task_img("");
                    }

                    break;
            }

                // On the tag-dialog paths, this line is reached only after the thread's Looper
                // stops.
                return true;
            }catch(Exception err){
                DebugUtil.d(PhotoSelectActivity.class.getName(), err.toString());
                LogUtils.OTHERLog(DateUtils.getDateTime()," - 存圖失敗 = "+err.toString());
                // Failures are logged but still return true, so the activity reports RESULT_OK and
                // finishes even when the save threw.
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {

                // Only a true result closes the activity with RESULT_OK. The progress dialog is
                // dismissed in both cases.
                if (result) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);

                    PhotoSelectActivity.this.finish();
                }

                if (dialogProgress != null && dialogProgress.isShowing())
                    dialogProgress.dismiss();
            } catch (Exception e){
                e.printStackTrace();
                LogUtils.OTHERLog(DateUtils.getDateTime()," - 存圖結束失敗 = "+e.toString());
            }

            // The progress dialog reference is cleared so that a repeat call, such as a manual
            // call from a dialog followed by the framework's own call, does nothing more to it.
            dialogProgress = null;
        }

        @Override
        protected void onCancelled() {
            dialogProgress = null;
        }
    }



}
