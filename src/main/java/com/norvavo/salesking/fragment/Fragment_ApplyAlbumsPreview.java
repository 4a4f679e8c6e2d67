/*
 * Shows a swipeable preview of photos whose URIs and captions arrive as parallel "uri" and "note"
 * string lists in the fragment arguments, one page per photo with an editable caption and a delete
 * button. Each page view carries its URI string as its tag, and that tag is the key used to match
 * database rows later. Deleting asks for confirmation, records the URI, drops the page and
 * rebuilds the pager, leaving the screen once no page remains. Database changes wait until
 * onDestroy, which saves edited captions for remaining pages and then deletes rows for removed
 * URIs.
 */
package com.norvavo.salesking.fragment;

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
import com.norvavo.salesking.database.table.survey_answer_image_CP;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.ArrayList;

public class Fragment_ApplyAlbumsPreview extends BaseFragment {
    public static final String TAG = Fragment_ApplyAlbumsPreview.class.getName();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvUploading)
    TextView tvUploading;
    private PhotoPreviewAdapter adapter;
    /**
     * Page views in display order, so index i is also ViewPager position i.
     */
    private ArrayList<View> selectPhotoViews = new ArrayList<>();
    /**
     * URI strings of deleted pages, used only in onDestroy to delete their rows.
     */
    private ArrayList<String> delViews = new ArrayList<>();
    private CompanyStyle companyStyle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_albumpreview, container, false);
        ButterKnife.bind(this, view);

        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        companyStyle = new CompanyStyle(getActivity());

        initPhotoPage();

        return view;
    }

    /**
     * Caption i belongs to URI i, so the note list needs at least as many entries as the URI list;
     * tvUploading is shown when there are no arguments or no URIs.
     */
    private void initPhotoPage(){
        bundle = getArguments();
        if (bundle != null ) {
            ArrayList<String> strUri = (ArrayList<String>) bundle.getSerializable("uri");
            ArrayList<String> strNote = (ArrayList<String>) bundle.getSerializable("note");

            int size = strUri.size();

            if (strUri != null && strUri.size() > 0) {
                tvUploading.setVisibility(View.GONE);
                for (int i = 0; i < strUri.size(); i++) {
                    // The raw string becomes the view tag for database matching, while the parsed
                    // Uri is what Glide loads.
                    selectPhotoViews.add(initViewPage(strUri.get(i), Uri.parse(strUri.get(i)), strNote.get(i)));
                }
            } else {
                tvUploading.setVisibility(View.VISIBLE);
            }

            // The adapter is set even when the list is empty, so the pager always gets one once
            // arguments exist.
            adapter = new PhotoPreviewAdapter(selectPhotoViews);
            viewPager.setAdapter(adapter);
        } else {
            tvUploading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new adapter is set instead of notifying the old one, so the pager rebuilds every page from
     * the list as it stands now.
     */
    private void reloadPhotoPage(ArrayList<View> selectPhotoViews) {
        adapter = new PhotoPreviewAdapter(selectPhotoViews);
        viewPager.setAdapter(adapter);
    }

    private View initViewPage(String strUri, Uri uri, String photoMsg) {

        LayoutInflater inflater = (LayoutInflater) ((Context) getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_previewphoto, null, false);
        view.setTag(strUri);

        ImageView ivPhoto = view.findViewById(R.id.ivPhotoPreview);
        EditText etPhotoMsg = view.findViewById(R.id.etPhotoMsg);
        CustomButton btnPhotoDel = view.findViewById(R.id.btnPhotoDel);
        // Color.parseColor throws IllegalArgumentException if the stored style value is not a
        // parseable colour string.
        btnPhotoDel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
        btnPhotoDel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
        setCusBtn(btnPhotoDel);
        btnPhotoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.SystemDialog(
                        getActivity(),
                        getActivity().getResources().getString(R.string.notify),
                        getActivity().getResources().getString(R.string.notify_msg_img_delete),
                        getActivity().getResources().getString(R.string.public_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The position is read before removal, so the logged and recorded
                                // tag is the page being removed; with pages [a, b, c] on position
                                // 1, b is recorded and the list becomes [a, c].
                                DebugUtil.d(TAG, "Del : " + selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                delViews.add((String) selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                selectPhotoViews.remove(viewPager.getCurrentItem());
                                reloadPhotoPage(selectPhotoViews);
                                // Deleting the last page closes the screen; a failing pop is only
                                // logged.
                                if(selectPhotoViews.size() <= 0){
                                    try {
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

        // Disk and memory caching are both off, so the image is loaded from the URI each time the
        // page is built.
        Glide.with(getActivity())
                .load(uri)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhoto);

        etPhotoMsg.setText(photoMsg);

        return view;
    }


    @Override
    public void onDestroy() {
        // Captions are saved before deletions, and one try covers both loops, so an exception
        // stops all remaining updates and deletes.
        super.onDestroy();
        try {
            for (int i = 0; i < selectPhotoViews.size(); i++) {

                EditText etPhotoMsg = selectPhotoViews.get(i).findViewById(R.id.etPhotoMsg);
                survey_answer_image_CP answer_image_cp = new survey_answer_image_CP();
                answer_image_cp.setSurvey_answer_image_explan(etPhotoMsg.getText().toString());
                // Writes the page's current caption to rows whose survey_answer_image_uri equals
                // the page's tag.
                answer_image_cp.updateAll("survey_answer_image_uri = ?", String.valueOf(selectPhotoViews.get(i).getTag()));
            }
            for (int i = 0; i < delViews.size(); i++) {
                SQLActions.deleteAll(survey_answer_image_CP.class, "survey_answer_image_uri = ?", String.valueOf(delViews.get(i)));
            }
        } catch (Exception e) {
            DebugUtil.d(e.toString());
        }
    }
}
