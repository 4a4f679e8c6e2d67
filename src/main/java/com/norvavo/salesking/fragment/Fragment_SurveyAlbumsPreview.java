/*
 * Shows survey photos in a ViewPager, built from the URI and note lists passed in the arguments,
 * and lets the user delete them or edit their notes. Each page is tagged with its URI string,
 * which ties it to the database rows and to delViews. A delete marks the matching rows as deleted
 * right away and drops the page. onDestroy later writes every remaining note, removes the deleted
 * image files and deletes their survey_answer_image_CP rows. Type 1 or a task_is_success of "1"
 * makes every page read-only.
 */
package com.norvavo.salesking.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.PhotoPreviewAdapter;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.survey_answer_image;
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;

public class Fragment_SurveyAlbumsPreview extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvUploading)
    TextView tvUploading;
    private PhotoPreviewAdapter adapter;
    /**
     * One inflated page per photo, each tagged with its URI string; the delete dialog removes
     * entries by the pager's current position.
     */
    private ArrayList<View> selectPhotoViews = new ArrayList<>();
    /**
     * URIs deleted in this instance, skipped if the page list is rebuilt and processed in
     * onDestroy.
     */
    private ArrayList<String> delViews = new ArrayList<>();
    private FormUtil.TaskForm TaskForm;
    private CompanyStyle companyStyle;
    private int Surv_ans_id=0, Surv_q_opts_id=0, TaskId=0;
    public static final String TAG = "com.norvavo.salesking.fragment.Fragment_SurveyAlbumsPreview";
    private int Type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_albumpreview, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(),TAG);
        TaskForm = new FormUtil(getActivity()).getTaskForm();
        companyStyle = new CompanyStyle(getActivity());
        initPhotoPage();
        return view;
    }
    private void initPhotoPage() {
        bundle=getArguments();
        if(bundle!=null) {
            Type= bundle.getInt("type", 0);
            Surv_ans_id = bundle.getInt("surv_ans_id");
            Surv_q_opts_id = bundle.getInt("surv_q_opts_id");
            TaskId = bundle.getInt("task_id");
            // The URI and note lists are paired by index, so the note list must be at least as
            // long as the URI list.
            ArrayList<String> getUris = (ArrayList<String>) bundle.getSerializable("uri");
            ArrayList<String> getNotes = (ArrayList<String>) bundle.getSerializable("note");
            // A missing or empty URI list shows tvUploading instead of photos, with an empty
            // adapter.
            if (getUris !=null && getUris.size()>0) {
                tvUploading.setVisibility(View.GONE);
                selectPhotoViews.clear();
                for(int i = 0; i < getUris.size(); i++){
                    if (delViews.contains(getUris.get(i))) continue;
                    selectPhotoViews.add(initViewPage(getUris.get(i),Uri.parse(getUris.get(i)),getNotes.get(i)));
                }
            } else {
                tvUploading.setVisibility(View.VISIBLE);
            }
            adapter = new PhotoPreviewAdapter(selectPhotoViews);
            viewPager.setAdapter(adapter);
        } else {
            tvUploading.setVisibility(View.VISIBLE);
        }
    }
    @SuppressLint("RestrictedApi")
    private View initViewPage(String object, Uri uri, String note) {
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_previewphoto, null, false);
        view.setTag(object);
        ImageView photoView = (ImageView) view.findViewById(R.id.ivPhotoPreview);
        final EditText etPhotoMsg = (EditText) view.findViewById(R.id.etPhotoMsg);
        CustomButton btnPhotoDel = (CustomButton) view.findViewById(R.id.btnPhotoDel);
        btnPhotoDel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btnPhotoDel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        setCusBtn(btnPhotoDel);
        btnPhotoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.SystemDialog(getActivity(),
                    getActivity().getResources().getString(R.string.notify),
                    getActivity().getResources().getString(R.string.notify_msg_img_delete),
                    getActivity().getResources().getString(R.string.public_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Acts on the page shown now. The CP rows are matched by URI, answer,
                            // option and task, while the survey_answer_image rows are matched by
                            // URI, option and task only, with no answer id.
                            DebugUtil.d(TAG, "Del : " + selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                            delViews.add((String) selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                            survey_answer_image_CP dbansimg = new survey_answer_image_CP();
                            dbansimg.setSurvey_answer_image_is_del(1);
                            dbansimg.updateAll("survey_answer_image_uri ='"+selectPhotoViews.get(viewPager.getCurrentItem()).getTag()+"' AND surv_ans_id = "+Surv_ans_id+" AND surv_q_opts_id = "+Surv_q_opts_id+" AND task_id = "+TaskId);
                            survey_answer_image uploadimg = new survey_answer_image();
                            uploadimg.setSurvey_answer_image_is_del(1);
                            uploadimg.updateAll("survey_answer_image_uri ='"+selectPhotoViews.get(viewPager.getCurrentItem()).getTag()+"' AND surv_q_opts_id = "+Surv_q_opts_id+" AND task_id = "+TaskId);
                            selectPhotoViews.remove(viewPager.getCurrentItem());
                            // A new adapter is set because the page list changed under the old
                            // one.
                            reloadPhotoPage(selectPhotoViews);
                            //刪除清空瀏覽功能處理
                            if (selectPhotoViews.size() <= 0) {
                                try {
                                    // A failure to pop the back stack is only logged.
                                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                                } catch (Exception e) {
                                    DebugUtil.d(TAG, e.toString());
                                }
                            }
                        }
                    },
                    getActivity().getResources().getString(R.string.public_cancel),
                    null
                );
            }
        });
        // A completed task ("1") hides the delete button and locks the note, just as Type 1 does
        // below.
        if(TaskForm.task_is_success != null) {
            if (TaskForm.task_is_success.equals("1")) {
                btnPhotoDel.setVisibility(View.GONE);
                etPhotoMsg.setEnabled(false);
            }
        }
        if(Type==1){
            btnPhotoDel.setVisibility(View.GONE);
            etPhotoMsg.setEnabled(false);
        }
        // Both Glide caches are bypassed, so the image is read from the URI each time.
        Glide.with(getActivity()).load(uri).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE ).skipMemoryCache(true).into(photoView);
        etPhotoMsg.setText(note);
        return view;
    }
    private void reloadPhotoPage(ArrayList<View> selectPhotoViews) {
        adapter = new PhotoPreviewAdapter(selectPhotoViews);
        viewPager.setAdapter(adapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            for(int i=0;i<selectPhotoViews.size();i++) {
                EditText etnote = (EditText) selectPhotoViews.get(i).findViewById(R.id.etPhotoMsg);
                survey_answer_image_CP dbansimg = new survey_answer_image_CP();
                dbansimg.setSurvey_answer_image_explan(etnote.getText().toString());
                dbansimg.updateAll("survey_answer_image_uri ='"+selectPhotoViews.get(i).getTag()+"' AND surv_ans_id = "+Surv_ans_id+" AND surv_q_opts_id = "+Surv_q_opts_id+" AND task_id = "+TaskId);
            }
            for(int i=0;i<delViews.size();i++) {
                try {
                    // A URI without "//" throws here; the inner catch swallows it, so the row
                    // delete below still runs.
                    String imgPath = delViews.get(i).split("//")[1];
                    if (imgPath != null) {
                        File file = new File(imgPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }catch(Exception ex){}
                SQLActions.deleteAll(survey_answer_image_CP.class, "survey_answer_image_uri='"+delViews.get(i)+"' AND task_id="+TaskForm.TaskId);
            }
        }catch(Exception e){
            DebugUtil.d(TAG, e.toString());
        }
    }
}
