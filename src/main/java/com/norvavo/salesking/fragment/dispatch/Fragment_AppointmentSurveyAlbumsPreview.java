/*
 * Shows survey-answer photos from the fragment arguments in a swipeable pager, one page per photo
 * with the image, an editable note and a delete button. Confirming a delete marks the photo's rows
 * in both image tables as deleted, removes its page, rebuilds the adapter, and leaves the screen
 * once no pages remain. Deleted URI strings pile up in delViews until onDestroy. There, the notes
 * still on screen are written back to the appointment_survey_answer_image_CP rows, and each
 * deleted photo's file and CP rows are removed. Pages are read-only when the task form reports
 * success or the type argument is 1.
 */
package com.norvavo.salesking.fragment.dispatch;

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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.PhotoPreviewAdapter;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.appointment_survey_answer_image;
import com.norvavo.salesking.database.table.appointment_survey_answer_image_CP;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.io.File;
import java.util.ArrayList;

public class Fragment_AppointmentSurveyAlbumsPreview extends BaseFragment {
    public static final String TAG = Fragment_AppointmentSurveyAlbumsPreview.class.getName();

    /**
     * Pages in display order; each page's tag is its photo URI string, which the delete and save
     * paths use to match database rows.
     */
    private ArrayList<View> selectPhotoViews = new ArrayList<>();
    private PhotoPreviewAdapter adapter;
    /**
     * URI strings deleted while open. Their files and CP rows are removed only in onDestroy, and
     * initPhotoPage skips them if the view is built again.
     */
    private ArrayList<String> delViews = new ArrayList<>();

    private int Surv_ans_id = 0;//問題答案編號
    private int Surv_q_opts_id = 0;//問題選項編號
    /**
     * These ids come from the arguments, and Bundle.getInt gives 0 for an absent key. They narrow
     * each update's where-clause to this answer's rows.
     */
    private int DispatchId = 0;
    /**
     * A value of 1 hides the delete button and locks the note on every page.
     */
    private int Type;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvUploading)
    TextView tvUploading;

    private FormUtil.TaskForm TaskForm;

    private CompanyStyle companyStyle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_albumpreview, container, false);
        ButterKnife.bind(this, view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        TaskForm = new FormUtil(getActivity()).getTaskForm();

        companyStyle = new CompanyStyle(getActivity());

        // Must run after TaskForm and companyStyle are set, because initViewPage reads both for
        // each page.
        initPhotoPage();

        return view;
    }

    private void initPhotoPage() {
        bundle = getArguments();
        if (bundle != null) {
            Type = bundle.getInt("type", 0);
            Surv_ans_id = bundle.getInt("surv_ans_id");
            Surv_q_opts_id = bundle.getInt("surv_q_opts_id");
            DispatchId = bundle.getInt("dispatch_id");
            // "uri" and "note" are parallel lists: note i belongs to photo i, so the note list
            // must be at least as long as the photo list.
            ArrayList<String> selectPhoto = (ArrayList<String>) bundle.getSerializable("uri");
            ArrayList<String> selectNote = (ArrayList<String>) bundle.getSerializable("note");
            if (selectPhoto != null && selectPhoto.size() > 0) {
                tvUploading.setVisibility(View.GONE);

                selectPhotoViews.clear();
                for (int i = 0; i < selectPhoto.size(); i++) {
                    if (delViews.contains(selectPhoto.get(i))) continue;
                    selectPhotoViews.add(initViewPage(selectPhoto.get(i), Uri.parse(selectPhoto.get(i)), selectNote.get(i)));
                }
            } else tvUploading.setVisibility(View.VISIBLE);
            // The adapter is set even for an empty list, so the pager shows no pages alongside the
            // placeholder text.
            adapter = new PhotoPreviewAdapter(selectPhotoViews);
            viewPager.setAdapter(adapter);
        } else {
            tvUploading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one page, tags it with the photo string and wires its delete button. The button's
     * colours come from the company style, which must be a string Color.parseColor accepts or it
     * throws.
     */
    private View initViewPage(final String photo, Uri uri, String note) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_previewphoto, null, false);
        view.setTag(photo);
        ImageView ivPhotoPreview = (ImageView) view.findViewById(R.id.ivPhotoPreview);
        EditText etPhotoMsg = (EditText) view.findViewById(R.id.etPhotoMsg);
        CustomButton btnDel = (CustomButton) view.findViewById(R.id.btnPhotoDel);
        btnDel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btnDel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        setCusBtn(btnDel);

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion runs only from the confirm listener; cancel passes a null listener,
                // so it only dismisses.
                AppUtils.SystemDialog(getActivity(),
                        getActivity().getResources().getString(R.string.notify),
                        getActivity().getResources().getString(R.string.notify_msg_img_delete),
                        getActivity().getResources().getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DebugUtil.d(TAG, "Del : "+selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                // The photo is found through the pager's current item, not through
                                // the page that owns the button.
                                delViews.add((String)selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                // Soft delete in the CP table, matched by URI and all three ids;
                                // the rows themselves are deleted in onDestroy.
                                appointment_survey_answer_image_CP DAppointVisitPic = new appointment_survey_answer_image_CP();
                                DAppointVisitPic.setSurvey_answer_image_is_del(1);
                                DAppointVisitPic.updateAll("survey_answer_image_uri ='" + selectPhotoViews.get(viewPager.getCurrentItem()).getTag() + "'" +
                                        " AND surv_ans_id = " + Surv_ans_id +
                                        " AND surv_q_opts_id = " + Surv_q_opts_id +
                                        " AND dispatch_id = " + DispatchId
                                );

                                // The second table gets the same mark, but its match leaves out
                                // surv_ans_id.
                                appointment_survey_answer_image cloadImage = new appointment_survey_answer_image();
                                cloadImage.setSurvey_answer_image_is_del(1);
                                cloadImage.updateAll("survey_answer_image_uri ='" + selectPhotoViews.get(viewPager.getCurrentItem()).getTag() + "'" +
                                        " AND surv_q_opts_id = " + Surv_q_opts_id +
                                        " AND dispatch_id = " + DispatchId
                                );

                                // Removing first means the rebuilt adapter receives the shortened
                                // list; a fresh adapter replaces the old one instead of a change
                                // notification.
                                selectPhotoViews.remove(viewPager.getCurrentItem());
                                reloadPhotoPage(selectPhotoViews);

                                // After the last photo is deleted the fragment pops itself; a
                                // failure here is only logged.
                                if (selectPhotoViews.size() <= 0) {
                                    try {
                                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                                    } catch (Exception e) {
                                        DebugUtil.d(TAG, e.toString());
                                    }
                                }
                            }
                        },
                        getActivity().getResources().getString(R.string.public_cancel),
                        null);

            }

        });
        // A finished task ("1") makes the page read-only.
        if (TaskForm.task_is_success != null && TaskForm.task_is_success.equals("1")) {
            btnDel.setVisibility(View.GONE);
            etPhotoMsg.setEnabled(false);
        }
        if (Type == 1) {
            btnDel.setVisibility(View.GONE);
            etPhotoMsg.setEnabled(false);
        }
        // Both caches are skipped, so the image is always loaded from the URI rather than from a
        // cached copy.
        Glide.with(getActivity())
                .load(uri)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhotoPreview);
        // Prefilled with the stored note; whatever the user leaves here is saved in onDestroy.
        etPhotoMsg.setText(note);
        return view;
    }

    private void reloadPhotoPage(ArrayList<View> views) {
        adapter = new PhotoPreviewAdapter(views);
        viewPager.setAdapter(adapter);
    }

    /**
     * Saves the notes first, then clears deleted photos. One outer try wraps both loops, so an
     * exception stops all remaining work and is only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            for (int i = 0; i < selectPhotoViews.size(); i++) {
                EditText etPhotoMsg = (EditText) selectPhotoViews.get(i).findViewById(R.id.etPhotoMsg);

                appointment_survey_answer_image_CP DAppointVisitPic = new appointment_survey_answer_image_CP();
                // The page's note text becomes the explanation on the matching CP rows.
                DAppointVisitPic.setSurvey_answer_image_explan(etPhotoMsg.getText().toString());
                DAppointVisitPic.updateAll("survey_answer_image_uri ='" + selectPhotoViews.get(i).getTag() + "'" +
                        " AND surv_ans_id = " + Surv_ans_id +
                        " AND surv_q_opts_id = " + Surv_q_opts_id +
                        " AND dispatch_id = " + DispatchId
                );

            }


            for (int i = 0; i < delViews.size(); i++) {
                try {
                    String pathFileName = delViews.get(i).split("//")[1];
                    if (pathFileName != null) {
                        File file = new File(pathFileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {

                }
                // CP rows go whether or not the file was removed; the other table keeps only its
                // deleted mark.
                SQLActions.deleteAll(appointment_survey_answer_image_CP.class, "survey_answer_image_uri='" + delViews.get(i) + "'");


            }
        } catch (Exception e) {
            DebugUtil.d(TAG, e.toString());
        }
    }
}
