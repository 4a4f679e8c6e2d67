/*
 * Pages through the pictures attached to an order detail in a ViewPager, one page per image URI
 * with an editable note, and lets the user delete pictures. Edits are held in memory until
 * onDestroy writes them out. At that point it saves each remaining page's note and deletes the
 * removed rows, both matched by URI and by the task form's product_order_detail_id. It then tells
 * the host activity to refresh if it is a ReturnFromActivity.
 */
package com.norvavo.salesking.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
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
import com.norvavo.salesking.activity.ReturnFromActivity;
import com.norvavo.salesking.adapter.PhotoPreviewAdapter;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.product_order_img;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.ArrayList;

/************************
 * 檢視訂單連結圖片大圖預覽, 照片存放
 */
public class Fragment_OrderAlbumsPreview extends BaseFragment {

	public static final String TAG = Fragment_OrderAlbumsPreview.class.getName();

	private FormUtil.TaskForm TaskForm;

	private CompanyStyle companyStyle;

	private PhotoPreviewAdapter adapter;

	/**
	 * Page views in pager order; each view's tag is its URI string, which later serves as the
	 * database key.
	 */
	private ArrayList<View> selectPhotoViews = new ArrayList<View>();
	/**
	 * URI strings of the pages the user removed, deleted from the database in onDestroy.
	 */
	private ArrayList<String> delViews = new ArrayList<String>();
	private int Type;

	@BindView(R.id.viewPager)
	ViewPager viewPager;

	@BindView(R.id.tvUploading)
	TextView tvUploading;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_albumpreview, container, false);

		ButterKnife.bind(this, view);

		LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

		TaskForm = new FormUtil(getActivity()).getTaskForm();
		// Layout style
		companyStyle = new CompanyStyle(getActivity());
		initPhotoPage();
		return view;
	}

	private void initPhotoPage() {
		bundle = getArguments();
		if (bundle != null) {
			Type = bundle.getInt("type");
			// uri and note are parallel lists, so page i shows uri[i] with note[i]; note must hold
			// at least as many entries as uri.
			ArrayList<String> uri = (ArrayList<String>) bundle.getSerializable("uri");
			ArrayList<String> note = (ArrayList<String>) bundle.getSerializable("note");
			if (uri != null && uri.size() > 0) {
				tvUploading.setVisibility(View.GONE);
				for (int i = 0; i < uri.size(); i++) {
					selectPhotoViews.add(initViewPage(uri.get(i), Uri.parse(uri.get(i)), note.get(i)));
				}
			} else {
				// With no URIs, or no arguments at all, only the uploading message is shown.
				tvUploading.setVisibility(View.VISIBLE);
			}
			adapter = new PhotoPreviewAdapter(selectPhotoViews);
			viewPager.setAdapter(adapter);
		} else {
			tvUploading.setVisibility(View.VISIBLE);
		}
	}

	private View initViewPage(String tag, Uri uri, String message) {
		LayoutInflater flater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View result = flater.inflate(R.layout.item_previewphoto, null, false);
		result.setTag(tag);
		ImageView ivPhotoPreview = (ImageView) result.findViewById(R.id.ivPhotoPreview);
		EditText etPhotoMsg = (EditText) result.findViewById(R.id.etPhotoMsg);
		CustomButton btnPhotoDel = (CustomButton) result.findViewById(R.id.btnPhotoDel);
		btnPhotoDel.setBackColor(Color.parseColor(companyStyle.getStyle("button_background_1")));
		btnPhotoDel.setBackColorSelected(Color.parseColor(companyStyle.getStyle("button_background_1")));
		setCusBtn(btnPhotoDel);
		btnPhotoDel.setOnClickListener(new View.OnClickListener() {
		@Override
			public void onClick(View v) {
			// Deletion waits for confirmation and then acts on the pager's current page: it
			// records that page's URI tag in delViews and rebuilds the adapter over the shortened
			// list.
			AppUtils.SystemDialog(getActivity(), getActivity().getResources().getString(R.string.notify), getActivity().getResources().getString(R.string.notify_msg_img_delete), getActivity().getResources().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					DebugUtil.d(TAG, "Del : " + selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
					delViews.add((String) selectPhotoViews.get(viewPager.getCurrentItem()).getTag());
					selectPhotoViews.remove(viewPager.getCurrentItem());
					reloadPhotoPage(selectPhotoViews);
					// When the last page is removed, the fragment pops the back stack immediately;
					// a failure there is only logged.
					if (selectPhotoViews.size() > 0) {
					} else {
						try {
							getActivity().getSupportFragmentManager().popBackStackImmediate();
						} catch (Exception e) {
							DebugUtil.d(TAG, e.toString());
						}
					}
				}
			}, getActivity().getResources().getString(R.string.public_cancel), null);
			}
		});
		// A finished task (task_is_success "1") or Type 1 makes the page read-only, with no delete
		// button and a disabled note field.
		if (TaskForm.task_is_success != null && TaskForm.task_is_success.equals("1")) {
			btnPhotoDel.setVisibility(View.GONE);
			etPhotoMsg.setEnabled(false);
		}
		if (Type == 1) {
			btnPhotoDel.setVisibility(View.GONE);
			etPhotoMsg.setEnabled(false);
		}
		// Glide skips both the disk and memory caches, so each page reads its image from the URI
		// afresh.
		Glide.with(getActivity())
				.load(uri)
				.fitCenter()
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.into(ivPhotoPreview);
		etPhotoMsg.setText(message);
		return result;
	}

	private void reloadPhotoPage(ArrayList<View> views) {
		adapter = new PhotoPreviewAdapter(views);
		viewPager.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			//save info
			for (int i = 0; i < selectPhotoViews.size(); i++) {
				EditText etPhotoMsg = (EditText) selectPhotoViews.get(i).findViewById(R.id.etPhotoMsg);
				product_order_img productOrderImg = new product_order_img();
				productOrderImg.setProduct_order_img_explan(etPhotoMsg.getText().toString());
				productOrderImg.updateAll("product_order_img_uri=" + DatabaseUtils.sqlEscapeString(String.valueOf(selectPhotoViews.get(i).getTag())) + " AND product_order_detail_id=" + TaskForm.product_order_detail_id);
			}
			//del
			for (int j = 0; j < delViews.size(); j++) {
				SQLActions.deleteAll(product_order_img.class, "product_order_img_uri=" + DatabaseUtils.sqlEscapeString(String.valueOf(delViews.get(j))) + " AND product_order_detail_id=" + TaskForm.product_order_detail_id);
			}
			// Calling onResume on the host lets a ReturnFromActivity reload its data after the
			// saves; any exception in this block is only logged.
			if (getActivity() instanceof ReturnFromActivity) ((ReturnFromActivity) getActivity()).onResume();
		} catch (Exception e) {
			DebugUtil.d(TAG, e.toString());
		}
	}
}
