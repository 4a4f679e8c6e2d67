/*
 * Shows the product photos named in the fragment arguments as swipeable pages, each with an
 * editable note and a delete button. A confirmed delete removes the current page, records its URI
 * and rebuilds the pager adapter, and the fragment leaves the back stack when no pages remain.
 * Nothing is written while the user edits: onDestroy saves each remaining page's note to
 * product_info_collect_img rows matched by URI, then deletes the rows of recorded URIs. Pages are
 * read-only when the task form reports success or the argument type is 1.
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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.PhotoPreviewAdapter;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.product_info_collect_img;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.ArrayList;

public class Fragment_ProductAlbumsPreview extends BaseFragment {
    public static final String TAG = Fragment_ProductAlbumsPreview.class.getName();

    private CompanyStyle companyStyle;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvUploading)
    TextView tvUploading;

    /**
     * Read once in onCreateView; a task_is_success value of "1" locks every page built afterwards.
     */
    private FormUtil.TaskForm TaskForm;

    /**
     * Pages currently shown, in pager order; each page's tag is its photo URI string, which is the
     * key for its database row.
     */
    private ArrayList<View> selectPhotoViews = new ArrayList<>();
    private PhotoPreviewAdapter adapter;

    /**
     * URI strings of deleted pages; their rows stay in the database until onDestroy.
     */
    private ArrayList<String> delViews = new ArrayList<>();

    /**
     * Taken from the "type" argument; 1 hides delete buttons and disables note editing on every
     * page.
     */
    private int Type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_albumpreview, container, false);
        ButterKnife.bind(this, view);
        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);
        // Both TaskForm and companyStyle must be set before initPhotoPage, because initViewPage
        // reads them for each page.
        TaskForm = new FormUtil(getActivity()).getTaskForm();
        companyStyle = new CompanyStyle(getActivity());
        initPhotoPage();
        return view;
    }

    private void initPhotoPage(){
        bundle = getArguments();
        if (bundle != null) {

            // getInt returns 0 when "type" is absent, which leaves pages editable.
            Type = bundle.getInt("type");
            ArrayList<String> selectUriStrings = (ArrayList<String>) bundle.getSerializable("uri");
            ArrayList<String> selectMsgStrings = (ArrayList<String>) bundle.getSerializable("note");

            // An empty or missing URI list shows the uploading label instead of pages, but the
            // pager still gets an adapter, so it is attached even when it has no items.
            if (selectUriStrings != null && selectUriStrings.size() > 0) {
                tvUploading.setVisibility(View.GONE);
                for (int i = 0; i < selectUriStrings.size(); i++) {

                    // The note list is read by the same index as the URI list, so it needs at
                    // least as many entries; URI i gets note i.
                    selectPhotoViews.add(initViewPage(selectUriStrings.get(i),Uri.parse(selectUriStrings.get(i)) ,selectMsgStrings.get(i)));

                }
            }else {
                tvUploading.setVisibility(View.VISIBLE);
            }

            adapter = new PhotoPreviewAdapter(selectPhotoViews);
            viewPager.setAdapter(adapter);

        } else {
            tvUploading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 新增Viewpage中圖片
     * @param urlString
     * @param uri
     * @param message
     */
    private View initViewPage(String urlString,Uri uri ,String message){

        // Inflated without a parent so the pager adapter can add the page later; needs the
        // fragment to be attached to an activity.
        LayoutInflater lif = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewPage = lif.inflate(R.layout.item_previewphoto, null, false);
        // The unparsed URI string is kept as the tag so that delete records and database updates
        // match the stored column value exactly.
        viewPage.setTag(urlString);

        ImageView ivPhotoPreview = viewPage.findViewById(R.id.ivPhotoPreview);
        EditText etPhotoMsg = viewPage.findViewById(R.id.etPhotoMsg);
        CustomButton btnPhotoDel = viewPage.findViewById(R.id.btnPhotoDel);

        // Color.parseColor throws IllegalArgumentException if the style value is not a valid color
        // string, and that would stop page creation.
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
                                // The page to delete is the pager's current item, read before
                                // removal. With three pages and item 1 showing, page 1's URI goes
                                // into delViews and two pages remain.
                                DebugUtil.d(TAG,"Del : "+selectPhotoViews.get(viewPager.getCurrentItem()).getTag());

                                delViews.add((String) selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
                                selectPhotoViews.remove(viewPager.getCurrentItem());
                                // The list has changed size, so a new adapter is built over it
                                // instead of reusing the old one.
                                reloadPhotoPage(selectPhotoViews);

                                // After the last photo is deleted the fragment pops itself; a
                                // failure here is only logged and the empty pager stays.
                                if ( selectPhotoViews.size() <= 0){
                                    // no photos left, go back
                                    try {
                                        getActivity().getSupportFragmentManager().popBackStackImmediate() ;
                                    }catch (Exception e){
                                        DebugUtil.d(TAG,e.toString());
                                    }

                                }
                            }
                        } , getActivity().getResources().getString(R.string.public_cancel) ,null);
            }
        });

        // Checked for null first, so a missing flag leaves the page editable; only the exact
        // string "1" locks it.
        if (TaskForm.task_is_success != null){
            if (TaskForm.task_is_success.equals("1")){
                btnPhotoDel.setVisibility(View.GONE);
                etPhotoMsg.setEnabled(false);
            }
        }

        // Applied independently of the task state, so type 1 locks pages even for an unfinished
        // task.
        if (Type == 1) {
            btnPhotoDel.setVisibility(View.GONE);
            etPhotoMsg.setEnabled(false);
        }

        // Both Glide caches are off, so each page decodes the image from the URI itself.
        Glide.with(getActivity()).load(uri)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivPhotoPreview);

        etPhotoMsg.setText(message);

        return viewPage;
    }

    /**
     * The parameter shadows the field; every caller passes the field itself.
     */
    private void reloadPhotoPage(ArrayList<View> selectPhotoViews){
        adapter = new PhotoPreviewAdapter(selectPhotoViews);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // One try covers both loops, so an exception on any row is logged and also skips every
        // later update and delete.
        try {
            for ( int i = 0 ;i < selectPhotoViews.size() ;i++)
            {
                // Each page's current EditText text is read here, so edits made on any page are
                // saved, not only those on the visible one.
                EditText etPhotoMsg = selectPhotoViews.get(i).findViewById(R.id.etPhotoMsg);
                product_info_collect_img msg = new product_info_collect_img();
                msg.setProduct_info_collect_img_explan(etPhotoMsg.getText().toString());
                // Updates every row whose URI column equals the page tag; the condition is built
                // as a string with the value quoted by sqlLiteral.
                msg.updateAll("product_info_collect_img_uri="+sqlLiteral(String.valueOf(selectPhotoViews.get(i).getTag()))+" ");
            }

            // Runs after the updates; deleted URIs were removed from selectPhotoViews, so no row
            // is both updated and deleted.
            for (int i = 0 ;i < delViews.size() ; i++)
            {
                SQLActions.deleteAll(product_info_collect_img.class,"product_info_collect_img_uri="+sqlLiteral(delViews.get(i))+" ");
            }

        }catch (Exception e){
            DebugUtil.d(TAG,e.toString());
        }


    }

    /**
     * Wraps the value in single quotes and doubles inner quotes: O'Neil becomes 'O''Neil'. A null
     * value goes through String.valueOf(Object) and becomes 'null'.
     */
    private static String sqlLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
}
