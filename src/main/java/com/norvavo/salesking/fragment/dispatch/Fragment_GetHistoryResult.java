/*
 * Shows the results of a repair-history query as a list. onCreateView records a screen view and a
 * sync log entry, applies company colours, and parses the JSON array passed under
 * get_dispatch_history_jsonarray. It then fills the adapter with one item for each machine object.
 * Tapping a row adds that machine's fields to the same bundle and opens the result-detail screen,
 * and the return button pops the back stack.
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
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.adapter.GetHistoryResultListAdapter;
import com.norvavo.salesking.fragment.BaseFragment;
import com.norvavo.salesking.pojo.GetHistoryResultItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 維修歷程查詢 - 查詢結果
 */
public class Fragment_GetHistoryResult extends BaseFragment {
    @BindView(R.id.llGetHistoryResultBg)
    LinearLayout llGetHistoryResultBg;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.ivSyncData)
    protected ImageView ivSyncData;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;
    @BindView(R.id.lvGetHistoryResult)
    ListView lvGetHistoryResult;
    @BindView(R.id.btnReturn)
    CustomButton btnReturn;
    private GetHistoryResultListAdapter adapter;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    final String TAG = Fragment_GetHistoryResult.class.getName();
    private JSONArray getDispatchHistoryJSONArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_get_history_result, container, false);
        ButterKnife.bind(this, view);
        mTracker.setScreenName(getString(R.string.today_dispatch) + " - " + "維修歷程查詢 - 查詢結果");
        // Send a Screen View hit.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //儲存目前動作
        String curTime = DateUtils.getDateTime();
        // Logs the current date-time together with this class name through LogUtils.SYNCLog.
        LogUtils.SYNCLog(curTime, TAG);

        companyStyle = new CompanyStyle(getActivity());
        config = new CompanyConfig(getActivity());

        tvMsgText.setText("查詢結果");
        changeComStyle();

        bundle = getArguments();
        // A missing or malformed argument is only reported through DebugUtil.c.
        try {
            if (bundle != null) {
                getDispatchHistoryJSONArray = new JSONArray(bundle.getString("get_dispatch_history_jsonarray"));
            }
        } catch (Exception e) {
            DebugUtil.c(e);
        }

        // The adapter is attached to the list before loading, so items added later show up after
        // notifyDataSetChanged.
        adapter = new GetHistoryResultListAdapter(activity, R.layout.item_get_history_result_list);
        lvGetHistoryResult.setAdapter(adapter);
        loadGetHistoryResultList(getDispatchHistoryJSONArray);
        return view;
    }

    /**
     * Clears the adapter first so a reload does not duplicate rows. Each object needs all eight
     * string keys. A missing key throws JSONException, which is logged and skips that entry, but
     * row numbers still follow the array index. For example, if entry 1 of three fails, the rows
     * are numbered 1 and 3.
     */
    private void loadGetHistoryResultList(JSONArray jsonArray) {
        adapter.removeAll();
        adapter.notifyDataSetChanged();

        // The list is made visible inside the loop, so any entry in the array switches it on, even
        // one that then fails to parse.
        for (int i = 0; i < jsonArray.length(); i++) {
            tvNoSearch.setVisibility(View.GONE);
            lvGetHistoryResult.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                String machine_id = jsonobject.getString("machine_id");
                String dispatch_store_id = jsonobject.getString("dispatch_store_id");
                String dispatch_store_name = jsonobject.getString("dispatch_store_name");
                String machine_stkName = jsonobject.getString("machine_stkName");
                String machine_stkSN = jsonobject.getString("machine_stkSN");
                String machine_stkID = jsonobject.getString("machine_stkID");
                String machine_coutDate = jsonobject.getString("machine_coutDate");
                String machine_warranty_date = jsonobject.getString("machine_warranty_date");
                try {
                    GetHistoryResultItem item = new GetHistoryResultItem((i + 1) + "",
                            jsonobject.getString("machine_id"), jsonobject.getString("dispatch_store_id"), jsonobject.getString("dispatch_store_name"),
                            jsonobject.getString("machine_stkName"), jsonobject.getString("machine_stkSN"), jsonobject.getString("machine_stkID"),
                            jsonobject.getString("machine_coutDate"), jsonobject.getString("machine_warranty_date"));
                    adapter.add(item);
                } catch (Exception e) {
                    DebugUtil.d(TAG, e.toString());
                }
            } catch (Exception e) {
                DebugUtil.d(TAG, e.toString());
            }
        }
        //若未找到資料則顯示查無資料
        if (jsonArray.length() == 0) {
            lvGetHistoryResult.setVisibility(View.GONE);
            tvNoSearch.setVisibility(View.VISIBLE);
        }
    }

    @OnItemClick(R.id.lvGetHistoryResult)
    void OnItemClick(int position) {
        // The list stays disabled for 2000 ms after a tap, so further taps while the screen
        // changes do not open the detail screen again.
        lvGetHistoryResult.setEnabled(false);
        // The position indexes the adapter directly, because each adapter item matches one visible
        // row.
        GetHistoryResultItem adapter_item = (GetHistoryResultItem) adapter.getItem(position);
        // Reuses the incoming argument bundle, so the query JSON is passed on to screen DISPATCH_GET_HISTORY_RESULT_DETAIL with
        // the chosen machine's fields.
        bundle.putString("machine_id", adapter_item.getMachine_id());
        bundle.putString("dispatch_store_name", adapter_item.getDispatch_store_name());
        bundle.putString("machine_stkName", adapter_item.getMachine_stkName());
        bundle.putString("machine_stkSN", adapter_item.getMachine_stkSN());
        bundle.putString("machine_stkID", adapter_item.getMachine_stkID());
        bundle.putString("machine_coutDate", adapter_item.getMachine_coutDate());
        bundle.putString("machine_warranty_date", adapter_item.getMachine_warranty_date());

        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.DISPATCH_GET_HISTORY_RESULT_DETAIL);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvGetHistoryResult.setEnabled(true);
            }
        }, 2000);
    }

    @OnClick(R.id.btnReturn)
    void toReturn() {
        // Returns to the previous entry on the fragment back stack.
        fm.popBackStack();
    }

    /**
     * Colours are read as strings from CompanyStyle keys. Color.parseColor throws
     * IllegalArgumentException for a value that is not a valid colour such as #RRGGBB. ivSyncData
     * becomes INVISIBLE, so it keeps its layout space.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            llGetHistoryResultBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));
            ivSyncData.setVisibility(View.INVISIBLE);

            setCusBtn(btnReturn);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
