/*
 * Shows the locally stored dispatch records that match one dispatch id, store id and arrival date,
 * and opens a punch screen for the record tapped. onCreateView binds the views, applies company
 * colours and reads the three filter values from the arguments bundle. onResume then refills the
 * list from the database each time the fragment comes back into view. A tap writes the chosen
 * record's dispatch id into that same bundle and hands it to FragmentUtils, so the other filter
 * values travel with it. A static flag on DispatchActivity is cleared while this list is resumed
 * and set again when its view is destroyed.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.activity.DispatchActivity;
import com.norvavo.salesking.adapter.DispatchListAdapter;
import com.norvavo.salesking.database.table.dispatch;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.pojo.TodayDispatchItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FormUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Fragment_DispatchList extends BaseFragment {

    /**
     * Tag for the sync log entry written on view creation and for per-row error logs.
     */
    final String TAG = Fragment_DispatchList.class.getName();
    private DispatchListAdapter adapter;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private FormUtil TaskForm;
    @BindView(R.id.lvCustomerTask)
    ListView lvCustomerTask;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivSyncData)
    protected ImageView ivSyncData;
    @BindView(R.id.tvText1)
    TextView tvMsg1;
    @BindView(R.id.tvText2)
    TextView tvMsg2;
    @BindView(R.id.llCutomerBg)
    LinearLayout llCutomerBg;
    /**
     * Filter values for the query; they keep 0 and null when the fragment has no arguments.
     */
    int dDispatchStoreId = 0;
    int dDispatchId = 0;
    String dispatchArrivalDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view, bundle, activity, mTracker and fm are not declared here; they are inherited
        // fields.
        view = inflater.inflate(R.layout.fragment_customer_task, container, false);
        ButterKnife.bind(this, view);
        mTracker.setScreenName(getString(R.string.today_dispatch) + " - 派工單列表");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);
        companyStyle = new CompanyStyle(getActivity());
        config = new CompanyConfig(getActivity());
        TaskForm = new FormUtil(getActivity());
        // Must run after ButterKnife.bind, because it colours the bound views.
        changeComStyle();

        bundle = this.getArguments();
        if (null != bundle) {
            dDispatchId = bundle.getInt("dispatch_id");
            dDispatchStoreId = bundle.getInt("d_dispatch_store_id");
            dispatchArrivalDate = bundle.getString("dispatch_arrival_date");
        }
        // The adapter starts empty; rows are only added in onResume via loadDispatchList.
        adapter = new DispatchListAdapter(activity, R.layout.item_dispatch_list);

        lvCustomerTask.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        // Set before super.onResume and reset in onDestroyView, so it stays false for as long as
        // this list's view exists after a resume.
        DispatchActivity.isGetDispatchAppointmentAPI=false;
        super.onResume();
        // Reloading on every resume means returning from the punch screen shows current rows.
        loadDispatchList(dDispatchStoreId, dispatchArrivalDate);
    }

    /**
     * Clears the adapter, then queries undeleted rows matching the store id and date parameters
     * plus the dDispatchId field, and turns each row into a TodayDispatchItem. An empty result
     * leaves the list empty and the header text unchanged.
     */
    private void loadDispatchList(int dDispatchStoreId, String dispatchArrivalDate) {
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        // The three placeholders are bound in order to store id, arrival date and dispatch id, all
        // passed as strings.
        String wherePlus = " dispatch_is_del = 0 and d_dispatch_store_id = ? AND dispatch_arrival_date = ? AND dispatch_id = ?";

        List<dispatch> dispatchList = DataSupport.where(wherePlus, String.valueOf(dDispatchStoreId), dispatchArrivalDate, String.valueOf(dDispatchId)).find(dispatch.class);
        if (dispatchList != null && dispatchList.size() > 0) {
            for (dispatch dl : dispatchList) {
                try {
                    // The header is rewritten for every row, so with two matches it ends up
                    // showing the second row's date and store name.
                    tvMsg1.setText(dl.getDispatch_arrival_date());
                    tvMsg2.setText(dl.getD_appointment_store_name());

                    int dispatch_id = dl.getDispatch_id();
                    int d_dispatch_store_id = dl.getD_dispatch_store_id();
                    String d_appointment_MLRGStkName = dl.getD_appointment_MLRGStkName();
                    String d_appointment_MLRGUdef1 = dl.getD_appointment_MLRGUdef1();
                    String dispatch_created_date = dl.getDispatch_created_date();
                    String user_name = dl.getUser_name();
                    String d_appointment_reason = dl.getD_appointment_reason();

                    TodayDispatchItem item = new TodayDispatchItem(dispatch_id, d_dispatch_store_id, d_appointment_MLRGStkName,
                            d_appointment_MLRGUdef1, dispatch_created_date, user_name, d_appointment_reason);
                    adapter.add(item);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            }
        }
    }

    @OnItemClick(R.id.lvCustomerTask)
    void OnItemClick(final int pos) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.today_dispatch) + " - 工作列表")
                .setAction("click")
                .setLabel("單一任務")
                .setValue(1L)
                .build());
        // Disabling the list stops a second tap within the 2 s window from loading the punch
        // fragment twice.
        lvCustomerTask.setEnabled(false);
        int did = 0;
        TodayDispatchItem item = (TodayDispatchItem) adapter.getItem(pos);
        did = item.getDispatch_id();
        // This mutates the arguments bundle, so the store id and arrival date received are
        // forwarded together with the new dispatch id.
        bundle.putInt("dispatch_id", did);

        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.DISPATCH_PUNCH);

        // Re-enable the list after a short delay to prevent repeated taps
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted to a Handler created on the click thread, so the list is re-enabled on
                // that same thread.
                lvCustomerTask.setEnabled(true);
            }
        }, 2000L);
    }

    /**
     * Each style value is a colour string given to Color.parseColor, which throws
     * IllegalArgumentException if the value cannot be parsed. INVISIBLE hides the sync icon but
     * keeps its layout space.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsg1.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            tvMsg2.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llCutomerBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            ivSyncData.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the flag cleared in onResume once this fragment's views are gone.
        DispatchActivity.isGetDispatchAppointmentAPI=true;
    }
}
