/*
 * Shows the stores near a given position for the current user and reports taps on them to the
 * hosting activity. newInstance packs a range-limit string and a Location into the arguments, and
 * onCreate unpacks them. onCreateView turns the location into latitude and longitude strings, then
 * queries the store-list DAO with them plus the stored user id and fills the adapter. The host
 * must implement OnFragmentInteractionListener, which onAttach checks. The host then gets
 * ACTION_ON_RESUME on each resume and ACTION_VIEW_CUSTOMERS with the tapped PunchItem.
 */
package com.norvavo.salesking.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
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

public class OpportunityListFragment extends Fragment implements BaseQuickAdapter.OnItemClickListener {
    private static final String ARG_RANGE_LIMIT = "ARG_RANGE_LIMIT";
    private static final String ARG_LOCATION = "ARG_LOCATION";

    public static final int ARG_SHOW_ALL_STORE = -1;    // 顯示全部商店

    public static final String TRANS_TAG = "oppList";
    public static final int ACTION_VIEW_CUSTOMERS = 0;
    public static final int ACTION_DETACHED = 1001;
    public static final int ACTION_ON_RESUME = 1002;

    /**
     * Limits the action codes passed to onStoreInteraction to these three for lint checks; with
     * SOURCE retention the annotation is not kept in the class file.
     */
    @IntDef({ACTION_VIEW_CUSTOMERS, ACTION_DETACHED, ACTION_ON_RESUME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {}

    /**
     * Set by ButterKnife.bind in onCreateView through the generated binding class; it is null
     * before that call and after unbind.
     */
    @BindView(R.id.f_stor_list_rvStoreList) protected RecyclerView rvStoreList;

    /**
     * Labels are read from application resources when the instance is constructed, so
     * SysApplication must already be able to supply resources at that point.
     */
    public String[] ACTIONS_NAME = new String[] {
            SysApplication.getResourses().getString(R.string.check_customer),
            SysApplication.getResourses().getString(R.string.perform_task)
    };


    private String argRangeLimit;
    private Location argLocation;

    private Context mContext;
    private OnFragmentInteractionListener mListener;

    private PunchItem mSelectedItem;
    /**
     * Starts with no data and is filled by setNewData in onCreateView. Each row shows the channel
     * followed directly by the punch name, with no separator between them.
     */
    private BaseQuickAdapter<PunchItem, BaseViewHolder> adapterStoreList = new BaseQuickAdapter<PunchItem, BaseViewHolder>(R.layout.item_simple_text_board, null) {
        @Override
        protected void convert(BaseViewHolder helper, PunchItem item) {
            helper.setText(R.id.item_tvTextBoard, item.getChannel() + item.getPunchName() );
        }
    };

    public OpportunityListFragment() {
        // Required empty public constructor
    }

    /**
     * Passing values through the arguments Bundle lets the system rebuild the fragment with the
     * same values through the empty constructor.
     */
    public static OpportunityListFragment newInstance(String argRangeLimit, Location argLocation) {
        OpportunityListFragment fragment = new OpportunityListFragment();

        Bundle args = new Bundle();
        args.putString(ARG_RANGE_LIMIT, argRangeLimit);
        args.putParcelable(ARG_LOCATION, argLocation);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment built directly with the constructor has no arguments, so both fields stay
        // null and the no-location path below is taken.
        if (getArguments() != null) {
            argRangeLimit = getArguments().getString(ARG_RANGE_LIMIT);
            argLocation = getArguments().getParcelable(ARG_LOCATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_store_list, container, false);
        ButterKnife.bind(this, fragment);

        Context context = fragment.getContext();

        // Defaults used when no location was passed; the query still runs with "0.0", "0.0" after
        // the dialog below is shown.
        String lat = "0.0";
        String lng = "0.0";




        if(argLocation != null) {
            // String.valueOf keeps the full double text, so a latitude of 25.033 is passed to the
            // query as "25.033".
            lat = String.valueOf(argLocation.getLatitude());
            lng = String.valueOf(argLocation.getLongitude());
        } else{
            String msg = "座標異常請重新定位";
            // Only informs the user and does not stop the flow; the store query below still runs,
            // using the default coordinates.
            AppUtils.SystemDialog(getContext(),getContext().getResources().getString(R.string.notify),msg,"", null,getContext().getResources().getString(R.string.public_confirm),null);
        }

        UserInfo userInfo = new UserInfo(context);
        String userId = userInfo.getUserInfo("user_id");

        // Shown in place of rows when the query returns an empty list.
        adapterStoreList.setEmptyView(getListEmptyView(context));
        adapterStoreList.setOnItemClickListener(this);

        // Runs on the view-creation path, so the list is reloaded each time the view is recreated,
        // for example when coming back from the back stack.
        adapterStoreList.setNewData(DAOFactory.getFStoreListModel().getNearbyStore(lat, lng, userId, argRangeLimit) );

        rvStoreList.setLayoutManager(new LinearLayoutManager(context));
        rvStoreList.setAdapter(adapterStoreList);

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast at attach time so that onItemClick can call mListener without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mListener != null) {
            mListener.onStoreInteraction(ACTION_ON_RESUME, null);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The position comes from the adapter callback, so it indexes the list last passed to
        // setNewData.
        mSelectedItem = adapterStoreList.getItem(position);

        mListener.onStoreInteraction(ACTION_VIEW_CUSTOMERS, mSelectedItem);
    }

    /**
     * A centred, full-size text view with the not-found message, built in code so that no extra
     * layout is needed.
     */
    private View getListEmptyView(Context context) {
        AppCompatTextView emptyView = new AppCompatTextView(context);
        emptyView.setText(R.string.f_stor_list_msg_store_not_found);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        emptyView.setGravity(Gravity.CENTER);

        return emptyView;
    }

    /**
     * Implemented by the host activity; punchItem is null for ACTION_ON_RESUME and is the tapped
     * row for ACTION_VIEW_CUSTOMERS.
     */
    public interface OnFragmentInteractionListener {
        void onStoreInteraction(@Action int action, PunchItem punchItem);
    }
}
