/*
 * Lists stores near a given location for the logged-in user and lets the user pick an action for a
 * store. newInstance stores a range limit string and a Location in the arguments. onCreateView
 * turns the location into latitude and longitude strings, reads the user id, and loads stores from
 * the store-list DAO into an adapter built in the constructor. Tapping a row remembers that store
 * and opens a two-item dialog; the chosen index goes as the action code to the host, which must
 * implement OnFragmentInteractionListener. The host also gets ACTION_ON_RESUME on every resume.
 */
package com.norvavo.salesking.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvavo.salesking.R;
import com.norvavo.salesking.application.SysApplication;
import com.norvavo.salesking.database.dao.DAOFactory;
import com.norvavo.salesking.pojo.PunchItem;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StoreListFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {

    // for DialogOnClickListen
    public String[] ACTIONS_NAME = {SysApplication.getResourses().getString(R.string.check_customer),SysApplication.getResourses().getString(R.string.perform_task)};

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {}

    public static final int ACTION_VIEW_CUSTOMERS = 0;
    public static final int ACTION_DO_TASK = 1;
    public static final int ACTION_DETACHED = 1001;
    public static final int ACTION_ON_RESUME = 1002;

    public static final int ARG_SHOW_ALL_STORE = -1;

    public static final String TRANS_TAG = "StoreList";

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_RANGE_LIMIT = "ARG_RANGE_LIMIT";
    private static final String ARG_LOCATION = "ARG_LOCATION";

    // 商店列表
    private BaseQuickAdapter<PunchItem, BaseViewHolder> adapterStoreList;

    // 限制範圍
    private String argRangeLimit;

    // 回呼 RecyclerView item 點選事件
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.f_stor_list_rvStoreList) protected RecyclerView rvStoreList;

    /**
     * Set on each row tap and read when a dialog item is picked, so the dialog acts on the last
     * tapped store.
     */
    private PunchItem mSelectedItem;    // 選定被點選商店的 item 資料
    private Location argLocation;

    private Context mContext;

    /**
     * The adapter is built here rather than in onCreateView, so the same instance is reused when
     * the view is recreated. Each row joins channel and store name with no separator: channel "A"
     * and name "B" show "AB".
     */
    public StoreListFragment() {
        // Required empty public constructor
        adapterStoreList = new BaseQuickAdapter<PunchItem, BaseViewHolder>(R.layout.item_simple_text_board, null) {
            @Override
            protected void convert(BaseViewHolder helper, PunchItem item) {
                helper.setText(R.id.item_tvTextBoard, item.getChannel() + item.getPunchName());
            }
        };
    }

    /**
     *
     * @param rangeLimit            限制範圍
     * @return 可互動的商店列表頁
     */
    public static StoreListFragment newInstance(String rangeLimit, Location location) {
        StoreListFragment fragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RANGE_LIMIT, rangeLimit);
        args.putParcelable(ARG_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argRangeLimit = getArguments().getString(ARG_RANGE_LIMIT);
            argLocation = getArguments().getParcelable(ARG_LOCATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_list, container, false);
        ButterKnife.bind(this, view);

        Context context = view.getContext();
        // Without a location, a notice dialog is shown and the query still runs with "0.0" for
        // both coordinates.
        String latitude = "0.0";
        String longitude = "0.0";
        if (argLocation != null){
            latitude = String.valueOf(argLocation.getLatitude());
            longitude = String.valueOf(argLocation.getLongitude());
        } else {
            AppUtils.SystemDialog(getContext(),getContext().getResources().getString(R.string.notify),"座標異常請重新定位","",null,getContext().getResources().getString(R.string.public_confirm),null);
        }


        UserInfo userInfo = new UserInfo(context);
        String userId = userInfo.getUserInfo("user_id");

        // 初始化 RecyclerView Adapter

        adapterStoreList.setEmptyView(getListEmptyView(context));
        adapterStoreList.setOnItemClickListener(this);

        // The range limit is passed unchanged, and is null if the argument was missing.
        adapterStoreList.setNewData(DAOFactory.getFStoreListModel().getNearbyStore(latitude, longitude, userId, argRangeLimit));

        // 將 RecyclerView Adapter 綁定上去
        rvStoreList.setLayoutManager(new LinearLayoutManager(context));
        rvStoreList.setAdapter(adapterStoreList);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the customer list, nothing is sent to the host on attach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onStoreInteraction(ACTION_ON_RESUME, null);  // 返回 view 時執行
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FragmentActivity activity = getActivity();
        // Taps are ignored once the activity is gone or finishing, so no dialog opens on a closing
        // window.
        if (activity == null || activity.isFinishing()) { return; }

        mSelectedItem = adapterStoreList.getItem(position);
        new AlertDialog.Builder(activity)
                .setItems(ACTIONS_NAME, (dialog, which) -> dialogOnItemClick(dialog, which))
                .show();
    }

    /**
     * which is the index of the tapped item in ACTIONS_NAME, so 0 sends ACTION_VIEW_CUSTOMERS and
     * 1 sends ACTION_DO_TASK.
     */
    private void dialogOnItemClick(DialogInterface dialog, int which) {

        if (mListener == null) { return; }

        mListener.onStoreInteraction(which, mSelectedItem);
    }

    /**
     * The same centered, full-size empty view as the customer list, with the store-not-found
     * message.
     */
    private View getListEmptyView(Context context) {
        AppCompatTextView tvEmpty = new AppCompatTextView(context);
        tvEmpty.setText(R.string.f_stor_list_msg_store_not_found);
        tvEmpty.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvEmpty.setGravity(Gravity.CENTER);
        return tvEmpty;
    }

    /**
     * selected is the last tapped store for dialog actions and null for ACTION_ON_RESUME.
     */
    public interface OnFragmentInteractionListener {
        void onStoreInteraction(@Action int action, PunchItem selected);
    }
}
