/*
 * Shows the recent repair history of one machine. onCreateView binds the layout, applies company
 * colours, fills the header text views from the fragment arguments and starts a background request
 * keyed by company, user and machine ID. loadGetHistoryResultDetailList turns a JSON array of
 * records into list rows through the adapter, or shows the empty-result text when the array has
 * none. The adapter is created before the request starts, so rows always have a target. The return
 * button calls popBackStack.
 */
package com.norvavo.salesking.fragment.dispatch;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.GetHistoryResultDetailListAdapter;
import com.norvavo.salesking.api.GetDispatchHistoryDetailAPI;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.pojo.GetHistoryResultDetailItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_GetHistoryResultDetail extends BaseFragment {

    final String TAG = Fragment_GetHistoryResultDetail.class.getName();

    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.llGetHistoryResultBg)
    LinearLayout llGetHistoryResultBg;
    @BindView(R.id.btnReturn)
    CustomButton btnReturn;
    @BindView(R.id.ivSyncData)
    protected ImageView ivSyncData;
    @BindView(R.id.lvGetHistoryResultDetail)
    ListView lvGetHistoryResultDetail;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    @BindView(R.id.tvDispatchStoreName)
    TextView tvDispatchStoreName;
    @BindView(R.id.tvMachineStkName)
    TextView tvMachineStkName;
    @BindView(R.id.tvMachineStkID)
    TextView tvMachineStkID;
    @BindView(R.id.tvMachineStkSN)
    TextView tvMachineStkSN;
    @BindView(R.id.tvMachineCoutDate)
    TextView tvMachineCoutDate;
    @BindView(R.id.tvMachineWarrantyDate)
    TextView tvMachineWarrantyDate;

    /**
     * Preference wrappers built in onCreateView; only com_ename and user_id are read from
     * userInfo, and both feed the history request, staying empty strings until then.
     */
    private UserInfo userInfo;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private String com_ename = "";
    private String user_id = "";

    /**
     * Set from the "machine_id" argument; stays null when no arguments were passed, and is handed
     * to the request as is.
     */
    private String machineId;

    private GetHistoryResultDetailListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_get_history_result_detail, container, false);
        ButterKnife.bind(this, view);

        // Reports a screen view to the analytics tracker; the name joins a localized string with
        // two fixed labels.
        mTracker.setScreenName(getString(R.string.today_dispatch) + " - 維修歷程查詢 - " + "近期維修紀錄");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), TAG);

        userInfo = new UserInfo(getActivity());
        companyStyle = new CompanyStyle(getActivity());
        config = new CompanyConfig(getActivity());
        com_ename = userInfo.getUserInfo("com_ename");
        user_id = userInfo.getUserInfo("user_id");
        // The same fixed label used at the end of the tracker name becomes the subheader title.
        tvMsgText.setText("近期維修紀錄");
        // Styling needs the bound views and companyStyle, so it must run after ButterKnife.bind
        // and the CompanyStyle constructor.
        changeComStyle();

        bundle = getArguments();
        // Any exception while copying the arguments is logged and the screen still builds; views
        // set before the failure keep their text and the rest stay as laid out.
        try {
            if (bundle != null) {

                machineId = bundle.getString("machine_id");
                tvDispatchStoreName.setText(bundle.getString("dispatch_store_name"));
                tvMachineStkName.setText(bundle.getString("machine_stkName"));
                tvMachineStkID.setText(bundle.getString("machine_stkID"));
                tvMachineStkSN.setText(bundle.getString("machine_stkSN"));
                tvMachineCoutDate.setText(bundle.getString("machine_coutDate"));
                tvMachineWarrantyDate.setText(bundle.getString("machine_warranty_date"));

            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }

        // Let the text views scroll their own content instead of the parent intercepting the touch
        tvDispatchStoreName.setMovementMethod(new ScrollingMovementMethod());
        tvDispatchStoreName.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                tvDispatchStoreName.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the TextView's own scrolling
                // movement method still handles it.
                return false;
            }
        });

        // Same scroll setup as the store name; the serial number and date views get no scroll
        // handling.
        tvMachineStkName.setMovementMethod(new ScrollingMovementMethod());
        tvMachineStkName.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                tvMachineStkName.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        tvMachineStkID.setMovementMethod(new ScrollingMovementMethod());
        tvMachineStkID.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                tvMachineStkID.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Created before the request starts so loadGetHistoryResultDetailList has an adapter to
        // fill.
        adapter = new GetHistoryResultDetailListAdapter(activity, R.layout.item_get_history_result_detail_list);
        lvGetHistoryResultDetail.setAdapter(adapter);

        // Empty company or user strings and a null machineId are passed through unchecked.
        GetDispatchHistoryDetailAPI getDispatchHistoryDetailAPI = new GetDispatchHistoryDetailAPI(getActivity(), com_ename, user_id, machineId);
        // Each view creation makes a new cached thread pool, so the request runs off the UI
        // thread.
        getDispatchHistoryDetailAPI.executeOnExecutor(Executors.newCachedThreadPool());

        return view;

    }

    /**
     * Replaces all rows with the records in the array. Each record needs all seven string keys,
     * and component_use must hold the text of a JSON array; a record missing a key or with
     * unparsable component text is logged and skipped while the others are still added. Example:
     * three records, the second lacking service_type_name, yield two rows.
     */
    public void loadGetHistoryResultDetailList(JSONArray getHistoryResultDetailList) {

        // Clearing first keeps repeated calls from stacking rows from earlier results.
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        for (int i = 0; i < getHistoryResultDetailList.length(); i++) {

            // Set on every pass, so any non-empty array shows the list even if every record fails
            // to parse.
            tvNoSearch.setVisibility(View.GONE);
            lvGetHistoryResultDetail.setVisibility(View.VISIBLE);

            try {
                JSONObject jsonObject = getHistoryResultDetailList.getJSONObject(i);

                // getString throws when a key is absent, which sends the record to the outer catch
                // before any item is built.
                String dispatchIsSuccessDate = jsonObject.getString("dispatch_is_success_date");
                String malfunctionTypeName = jsonObject.getString("malfunction_type_name");
                String dispatchMalfunctionContent = jsonObject.getString("dispatch_malfunction_content");
                String serviceTypeName = jsonObject.getString("service_type_name");
                String dispatchServiceContent = jsonObject.getString("dispatch_service_content");
                String dispatchMachineThisTimeAmount = jsonObject.getString("dispatch_this_time_amount");
                String dispatchMachineComponent = jsonObject.getString("component_use");

                try {

                    GetHistoryResultDetailItem item = new GetHistoryResultDetailItem(
                            jsonObject.getString("dispatch_is_success_date"),
                            jsonObject.getString("malfunction_type_name"),
                            jsonObject.getString("dispatch_malfunction_content"),
                            jsonObject.getString("service_type_name"),
                            jsonObject.getString("dispatch_service_content"),
                            jsonObject.getString("dispatch_this_time_amount"),
                            new JSONArray(jsonObject.getString("component_use"))
                    );
                    adapter.add(item);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            } catch (Exception e) {
                DebugUtil.d(TAG, e.toString());
            }
        }
        // Only an empty array shows the no-result text; the loop never runs in that case, so the
        // list is hidden here.
        if (getHistoryResultDetailList.length() == 0) {
            lvGetHistoryResultDetail.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reached through the binding class's debounced click listener on btnReturn.
     */
    @OnClick(R.id.btnReturn)
    void toReturn() {
        fm.popBackStack();
    }

    private void changeComStyle() {
        if (companyStyle != null) {
            // Color.parseColor throws if a stored style value is not a colour string it accepts,
            // and nothing here catches it, so onCreateView would fail.
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llGetHistoryResultBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not
            // shift.
            ivSyncData.setVisibility(View.INVISIBLE);

            setCusBtn(btnReturn);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
