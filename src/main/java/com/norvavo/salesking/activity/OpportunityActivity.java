/*
 * Shows the opportunity records kept in the local database as one of two lists, and lets the user
 * search them, open one for editing, or start a new one in NewOpportunityActivity. When the
 * network is up, onCreate and onStart also start GetOpportunityByTimestampAPI to fetch newer
 * records, but neither method waits for it before reading the database. loadList and
 * loadListFinish fill the shared adapter from showOpportunityRecord and showOpportunityRecord2 and
 * tag each item with 0 or 1. The text of tvListName is the only record of which list is showing.
 * ivSearch and onStart both read it to choose the matching query.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.norvavo.salesking.adapter.OpportunityListAdapter;
import com.norvavo.salesking.api.GetOpportunityByTimestampAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.pojo.OpportunityItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.concurrent.Executors;

/**
 * Which list is shown is never stored in a field: btTrackList sets tvListName to
 * R.string.case_name and btCaseList sets it to R.string.cus_status, and other code compares that
 * text with getString(R.string.case_name).
 */
public class OpportunityActivity extends InitActivity {

    /**
     * Root background, painted with the company style key "background" in changeComStyle.
     */
    @BindView(R.id.llOrderBg)
    LinearLayout llOrderBg;

    /**
     * Pair of tab buttons: the tab on show is disabled and drawn with style_dialog_board_op, and
     * the other is enabled and drawn gray.
     */
    @BindView(R.id.btCaseList)
    CustomButton btCaseList;
    @BindView(R.id.btTrackList)
    CustomButton btTrackList;
    @BindView(R.id.btnNewBusinessAdd)
    CustomButton btnNewBusinessAdd;
    @BindView(R.id.ivSearch)
    CustomButton ivSearch;
    /**
     * Bound to the adapter in onCreate and again to a fresh adapter in onStart.
     */
    @BindView(R.id.lvShowList)
    ListView lvShowList;
    /**
     * The same text is passed as both arguments to the search queries.
     */
    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvListName)
    TextView tvListName ;
    /**
     * Hidden in onCreate, so onSyncClicked can only fire if something makes it visible again.
     */
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    @BindView(R.id.i_titl_msg_bar_ivBack)
    ImageView i_titl_msg_bar_ivBack;
    @BindView(R.id.tvHeader)
    TextView tvHeader;

    private UserInfo userInfo;
    /**
     * Per-row scratch values overwritten for every cursor row; after a load they hold the last row
     * read, and no other method reads them.
     */
    private String opportunity_id,opportunity_record_id,opportunity_record_created_date,opportunity_total_price,
            opportunity_record_deal_year,opportunity_record_deal_month,
            store_id,store_name,cust_id,cust_name,project_id,opportunity_status_name
            ,opportunity_status_reason_id,opportunity_record_name;
    /**
     * Replaced by a new instance in both onCreate and onStart; itemclick reads whichever instance
     * is current at click time.
     */
    private  OpportunityListAdapter adapter ;
    /**
     * Full class name, used as the debug log tag for row read failures.
     */
    final String TAG = OpportunityActivity.class.getName();

    /**
     * Source of the color strings used by changeComStyle; each must be parseable by
     * Color.parseColor.
     */
    private CompanyStyle companyStyle;
    private CompanyConfig config;

    /**
     * Runs after onCreate on first launch and again on every return to this screen. On first
     * launch the fetch and the list load therefore happen twice, and on a return the list shows
     * records saved in NewOpportunityActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        i_titl_msg_bar_ivBack.setVisibility(View.VISIBLE);
        String companyCode = userInfo.getUserInfo("com_ename");
        String identification = userInfo.getUserInfo("user_id");

        // The fetch runs on a new cached thread pool, so it finishes after this method has already
        // read the local database.
        if (checkNetworkStatus(OpportunityActivity.this)) {
            // The last stored timestamp for the "opportunity" key is the lower bound of the fetch.
            int  Timestamp = new Customer(OpportunityActivity.this).getTimestamp("opportunity");
            // 抓取業務記錄timestamp之後時間的的所有資料
            new GetOpportunityByTimestampAPI(
                    OpportunityActivity.this,
                    companyCode,
                    identification,
                    Timestamp).executeOnExecutor(Executors.newCachedThreadPool());
        }

        // A new adapter is built and attached before any load, so loadList and loadListFinish fill
        // the adapter that is on screen.
        adapter = new OpportunityListAdapter(activity, R.layout.item_opportunitymsg);
        lvShowList.setAdapter(adapter);

        // Both calls clear the adapter, and the branch below reloads it, so only the last load
        // decides what shows.
        loadAllList();
        loadList();
        itemclick();

        // Restores the list the user had chosen before leaving. On first start the result depends
        // on the text tvListName has from the layout.
        if( tvListName.getText().toString().equals(getString(R.string.case_name))){
            loadList();
            btTrackList.setBackgroundResource(R.drawable.style_dialog_board_op);
            btCaseList.setBackgroundResource(R.drawable.style_dialog_board_gray_op);
            tvListName.setText(R.string.case_name);
            btTrackList.setEnabled(false);
            btCaseList.setEnabled(true);
        }else{
            loadListFinish();
            btCaseList.setBackgroundResource(R.drawable.style_dialog_board_op);
            btTrackList.setBackgroundResource(R.drawable.style_dialog_board_gray_op);
            tvListName.setText(R.string.cus_status);
            btCaseList.setEnabled(false);
            btTrackList.setEnabled(true);
        }
    }
    /**
     * Inflates the layout, binds views, applies company colors, and then fetches and loads the
     * same way onStart does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited content_frame and must be inflated before
        // ButterKnife.bind, or the bound views would be missing.
        getLayoutInflater().inflate(R.layout.activity_checkopportunity, content_frame);
        ButterKnife.bind(this);
        // Sends one analytics screen view named by R.string.track_list each time the activity is
        // created.
        mTracker.setScreenName(getString(R.string.track_list));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        LogUtils.SYNCLog(DateUtils.getDateTime(), OpportunityActivity.class.getName());
        userInfo = new UserInfo(OpportunityActivity.this);
        companyStyle = new CompanyStyle(OpportunityActivity.this);
        config=new CompanyConfig(OpportunityActivity.this);
        String companyCode = userInfo.getUserInfo("com_ename");
        String identification = userInfo.getUserInfo("user_id");

        // Passes the dashboard config value and the opportunity title string to the inherited
        // setMsgText.
        setMsgText(config.getConfig("com_dashBoard"),
                getString(R.string.opportunity), tvMsgText, getString(R.string.opportunity));

        setCompLogo(ivComLogo);

        ivTitleIcon.setImageResource(R.mipmap.icn_opportunity);
        // The sync icon is hidden on this screen.
        ivSyncData.setVisibility(View.GONE);

        btnNewBusinessAdd.setVisibility(View.VISIBLE);
        changeComStyle();

        //顯示抬頭
        if(config.getConfigInt("com_about_salesking_switch") == 1){
            // The header shows only when the config value equals 1. Any other value hides it.
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }

        // btTrackList starts as the selected tab; setMaincheckCusBtn below gives it the matching
        // selected look.
        btTrackList.setEnabled(false);

        // Same fetch as in onStart, gated on network status and started from the stored
        // "opportunity" timestamp.
        if (checkNetworkStatus(OpportunityActivity.this)) {
            int  opportunityTimestamp = new Customer(OpportunityActivity.this).getTimestamp("opportunity");
            // 抓取業務記錄timestamp之後時間的的所有資料
            new GetOpportunityByTimestampAPI(
                    OpportunityActivity.this,
                    companyCode,
                    identification,
                    opportunityTimestamp).executeOnExecutor(Executors.newCachedThreadPool());
        }

        // btTrackList gets the selected look and btCaseList the gray one, matching the initial
        // enabled states.
        setMaincheckCusBtn(btTrackList);
        setMainCusBtn(btCaseList);

        adapter = new OpportunityListAdapter(activity, R.layout.item_opportunitymsg);
        lvShowList.setAdapter(adapter);

        // Loads the first list; onStart then reloads the list that matches tvListName.
        loadAllList();
        loadList();
        itemclick();

    }

    /**
     * On a row tap, copies that item's fields into the inherited bundle and opens
     * NewOpportunityActivity with isNew set to "false". The listener calls adapter.get at tap
     * time, so it sees whichever adapter is current.
     */
    public void itemclick(){
        lvShowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Keys are put into a bundle that lives across calls, so a later tap overwrites
                // every key set here.
                bundle.putString("opportunity_record_created_date",adapter.get(position).getOpportunity_record_created_date());
                bundle.putString("opportunity_record_id",adapter.get(position).getOpportunity_record_id());
                bundle.putString("opportunity_record_name",adapter.get(position).getOpportunity_record_name());
                bundle.putString("opportunity_id",adapter.get(position).getOpportunity_id());
                bundle.putString("opportunity_status_name",adapter.get(position).getOpportunity_status_name());
                bundle.putString("opportunity_total_price",adapter.get(position).getOpportunity_total_price());
                bundle.putString("opportunity_record_deal_year",adapter.get(position).getOpportunity_record_deal_year());
                bundle.putString("opportunity_record_deal_month",adapter.get(position).getOpportunity_record_deal_month());
                bundle.putString("store_id",adapter.get(position).getStore_id());
                bundle.putString("store_name",adapter.get(position).getStore_name());
                bundle.putString("cust_id",adapter.get(position).getCust_id());
                bundle.putString("cust_name",adapter.get(position).getCust_name());
                bundle.putString("project_id",adapter.get(position).getProject_id());
                bundle.putString("opportunity_status_reason_id",adapter.get(position).getOpportunity_status_reason_id());
                // Passed as the string "false", in contrast with "true" from NewBusinessAdd.
                bundle.putString("isNew", "false");
                Intent intent = new Intent();
                intent.setClass(OpportunityActivity.this,NewOpportunityActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Switches to the first list: reloads from showOpportunityRecord and sets tvListName to
     * case_name, which ivSearch and onStart then read.
     */
    @OnClick(R.id.btTrackList)
    public void btTrackList(){
        loadList();

        btTrackList.setBackgroundResource(R.drawable.style_dialog_board_op);
        btCaseList.setBackgroundResource(R.drawable.style_dialog_board_gray_op);
        tvListName.setText(R.string.case_name);
        btTrackList.setEnabled(false);
        btCaseList.setEnabled(true);
    }

    /**
     * Switches to the second list: reloads from showOpportunityRecord2 and sets tvListName to
     * cus_status.
     */
    @OnClick(R.id.btCaseList)
    public void btCaseList(){
       loadListFinish();

        btCaseList.setBackgroundResource(R.drawable.style_dialog_board_op);
        btTrackList.setBackgroundResource(R.drawable.style_dialog_board_gray_op);
        tvListName.setText(R.string.cus_status);
        btCaseList.setEnabled(false);
        btTrackList.setEnabled(true);
    }

    /**
     * Only clears the adapter; it loads nothing.
     */
    public  void loadAllList(){
        adapter.removeAll();
    }

    /**
     * Searches whichever list tvListName says is showing, using the text in etProjectName as both
     * query arguments.
     */
    @OnClick(R.id.ivSearch)
    public void ivSearch() {
        AppUtils.hideKeyboard(OpportunityActivity.this);
        // Text case_name means the first list and selects searchOpportunityRecord; any other text
        // selects searchOpportunityRecord2.
        if( tvListName.getText().toString().equals(getString(R.string.case_name))){
            adapter.removeAll();

            // The adapter is cleared before the query. If the cursor is null or empty, the method
            // returns without a notify call.
            Cursor cursor = DBActions.searchOpportunityRecord(etProjectName.getText().toString()
                    , etProjectName.getText().toString());

            // A cursor with rows is closed and the adapter notified only after the loop ends.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // Each row is read inside its own try, so a row that throws (for example,
                        // a column the query does not return) is logged and skipped while the loop
                        // moves to the next row.
                        try {
                            opportunity_id = cursor.getString(cursor.getColumnIndex("opportunity_id"));
                            opportunity_record_id = cursor.getString(cursor.getColumnIndex("opportunity_record_id"));
                            opportunity_record_created_date = cursor.getString(cursor.getColumnIndex("opportunity_record_created_date"));
                            opportunity_record_name = cursor.getString(cursor.getColumnIndex("opportunity_record_name"));
                            opportunity_status_name = cursor.getString(cursor.getColumnIndex("opportunity_status_name"));
                            opportunity_total_price = cursor.getString(cursor.getColumnIndex("opportunity_total_price"));
                            opportunity_record_deal_year = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_year"));
                            opportunity_record_deal_month = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_month"));

                            store_id = cursor.getString(cursor.getColumnIndex("ch_store_id"));
                            store_name = cursor.getString(cursor.getColumnIndex("ch_store_name"));
                            cust_id = cursor.getString(cursor.getColumnIndex("cust_id"));
                            cust_name = cursor.getString(cursor.getColumnIndex("cust_name"));
                            project_id = cursor.getString(cursor.getColumnIndex("project_id"));
                            opportunity_status_reason_id = cursor.getString(cursor.getColumnIndex("opportunity_status_reason_id"));

                            // Items from this query get the final argument 0, the same as
                            // loadList.
                            OpportunityItem item =
                                    new OpportunityItem(opportunity_id,opportunity_record_id,opportunity_record_name,
                                            opportunity_total_price,opportunity_record_created_date,opportunity_record_deal_year, opportunity_record_deal_month
                                            ,store_id,store_name,cust_id,cust_name,project_id,opportunity_status_reason_id,
                                            opportunity_status_name,0);

                            adapter.add(item);
                        } catch (Exception e) {
                            // Only the exception text is logged; the row is dropped from the list.
                            DebugUtil.d(TAG, e.toString());
                        }
                    } while (cursor.moveToNext());
                    // Closing happens only on this path; a cursor with no rows is left as
                    // returned.
                    cursor.close();
                    adapter.notifyDataSetChanged();
                }
            }

        }else{

            adapter.removeAll();
            // Items from this query get the final argument 1, the same as loadListFinish.
            Cursor cursor = DBActions.searchOpportunityRecord2(etProjectName.getText().toString()
                    , etProjectName.getText().toString());

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            opportunity_id = cursor.getString(cursor.getColumnIndex("opportunity_id"));
                            opportunity_record_id = cursor.getString(cursor.getColumnIndex("opportunity_record_id"));
                            opportunity_record_created_date = cursor.getString(cursor.getColumnIndex("opportunity_record_created_date"));
                            opportunity_record_name = cursor.getString(cursor.getColumnIndex("opportunity_record_name"));
                            opportunity_status_name = cursor.getString(cursor.getColumnIndex("opportunity_status_name"));
                            opportunity_total_price = cursor.getString(cursor.getColumnIndex("opportunity_total_price"));
                            opportunity_record_deal_year = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_year"));
                            opportunity_record_deal_month = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_month"));

                            store_id = cursor.getString(cursor.getColumnIndex("ch_store_id"));
                            store_name = cursor.getString(cursor.getColumnIndex("ch_store_name"));
                            cust_id = cursor.getString(cursor.getColumnIndex("cust_id"));
                            cust_name = cursor.getString(cursor.getColumnIndex("cust_name"));
                            project_id = cursor.getString(cursor.getColumnIndex("project_id"));
                            opportunity_status_reason_id = cursor.getString(cursor.getColumnIndex("opportunity_status_reason_id"));

                            // Same field mapping as the first branch; the only difference is the
                            // final argument 1.
                            OpportunityItem item =
                                    new OpportunityItem(opportunity_id,opportunity_record_id,opportunity_record_name,
                                            opportunity_total_price,opportunity_record_created_date,opportunity_record_deal_year, opportunity_record_deal_month
                                            ,store_id,store_name,cust_id,cust_name,project_id,opportunity_status_reason_id,
                                            opportunity_status_name,1);
                            adapter.add(item);
                        } catch (Exception e) {
                            DebugUtil.d(TAG, e.toString());
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                    adapter.notifyDataSetChanged();
                }
            }


        }
    }
    /**
     * Rebuilds the adapter from showOpportunityRecord and tags each item with 0. For example, a
     * cursor with three good rows yields three items in cursor order, followed by one notify call.
     */
    public  void loadList() {
        adapter.removeAll();
        Cursor cursor = DBActions.showOpportunityRecord();
        // Both the empty and the filled path end with notifyDataSetChanged, so the cleared list is
        // redrawn even when the query returns nothing.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        opportunity_id = cursor.getString(cursor.getColumnIndex("opportunity_id"));
                        opportunity_record_id = cursor.getString(cursor.getColumnIndex("opportunity_record_id"));
                        opportunity_record_created_date = cursor.getString(cursor.getColumnIndex("opportunity_record_created_date"));
                        opportunity_record_name = cursor.getString(cursor.getColumnIndex("opportunity_record_name"));
                        opportunity_status_name = cursor.getString(cursor.getColumnIndex("opportunity_status_name"));
                        opportunity_total_price = cursor.getString(cursor.getColumnIndex("opportunity_total_price"));
                        opportunity_record_deal_year = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_year"));
                        opportunity_record_deal_month = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_month"));

                        store_id = cursor.getString(cursor.getColumnIndex("ch_store_id"));
                        store_name = cursor.getString(cursor.getColumnIndex("ch_store_name"));
                        cust_id = cursor.getString(cursor.getColumnIndex("cust_id"));
                        cust_name = cursor.getString(cursor.getColumnIndex("cust_name"));
                        project_id = cursor.getString(cursor.getColumnIndex("project_id"));
                        opportunity_status_reason_id = cursor.getString(cursor.getColumnIndex("opportunity_status_reason_id"));

                        OpportunityItem item =
                                new OpportunityItem(opportunity_id,opportunity_record_id,opportunity_record_name,
                                        opportunity_total_price,opportunity_record_created_date,opportunity_record_deal_year, opportunity_record_deal_month
                                        ,store_id,store_name,cust_id,cust_name,project_id, opportunity_status_reason_id,
                                        opportunity_status_name,0);

                        adapter.add(item);
                    } catch (Exception e) {
                        DebugUtil.d(TAG, e.toString());
                    }
                } while (cursor.moveToNext());
                // The cursor is closed before the notify call; the items already hold copies of
                // its strings.
                cursor.close();
                adapter.notifyDataSetChanged();
            }
        }else {
            // Covers both the null and the zero-row cursor; the adapter is already empty from
            // removeAll.
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Mirrors loadList but reads showOpportunityRecord2 and tags each item with 1.
     */
    public  void loadListFinish() {
        adapter.removeAll();
        // Store id and name come from the ch_store_id and ch_store_name columns, the same as in
        // the other three loaders.
        Cursor cursor = DBActions.showOpportunityRecord2();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        opportunity_id = cursor.getString(cursor.getColumnIndex("opportunity_id"));
                        opportunity_record_id = cursor.getString(cursor.getColumnIndex("opportunity_record_id"));
                        opportunity_record_created_date = cursor.getString(cursor.getColumnIndex("opportunity_record_created_date"));
                        opportunity_record_name = cursor.getString(cursor.getColumnIndex("opportunity_record_name"));
                        opportunity_status_name = cursor.getString(cursor.getColumnIndex("opportunity_status_name"));
                        opportunity_total_price = cursor.getString(cursor.getColumnIndex("opportunity_total_price"));
                        opportunity_record_deal_year = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_year"));
                        opportunity_record_deal_month = cursor.getString(cursor.getColumnIndex("opportunity_record_deal_month"));

                        store_id = cursor.getString(cursor.getColumnIndex("ch_store_id"));
                        store_name = cursor.getString(cursor.getColumnIndex("ch_store_name"));
                        cust_id = cursor.getString(cursor.getColumnIndex("cust_id"));
                        cust_name = cursor.getString(cursor.getColumnIndex("cust_name"));
                        project_id = cursor.getString(cursor.getColumnIndex("project_id"));
                        opportunity_status_reason_id = cursor.getString(cursor.getColumnIndex("opportunity_status_reason_id"));

                        // The final argument 1 is the only thing that marks these items as coming
                        // from the second query.
                        OpportunityItem item =
                                new OpportunityItem(opportunity_id,opportunity_record_id,opportunity_record_name,
                                        opportunity_total_price,opportunity_record_created_date,opportunity_record_deal_year, opportunity_record_deal_month
                                        ,store_id,store_name,cust_id,cust_name,project_id,opportunity_status_reason_id,
                                        opportunity_status_name,1);
                        adapter.add(item);
                    } catch (Exception e) {
                        DebugUtil.d(TAG, e.toString());
                    }
                } while (cursor.moveToNext());
                cursor.close();
                adapter.notifyDataSetChanged();
            }
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Colors the header, subheader, background and footer from the company style strings, then
     * styles the add and search buttons. Color.parseColor throws IllegalArgumentException on an
     * unparseable string, and since this runs in onCreate the exception would end the activity's
     * creation.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            // Each view reads its own style key; the four footer texts all share
            // font_color_footer.
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle
                    .getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle
                .getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle
                    .getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle
                    .getStyle("font_color_subheader")));
            llOrderBg.setBackgroundColor(Color.parseColor(companyStyle
                    .getStyle("background")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle
                    .getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle
                    .getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle
                    .getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle
                    .getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle
                    .getStyle("font_color_footer")));
            // setCusBtn is inherited and applies to the add and search buttons only; the two tab
            // buttons keep the board drawables.
            setCusBtn(btnNewBusinessAdd);
            setCusBtn(ivSearch);
        }
    }

    /**
     * Hands control to SyncData.SyncDataPage with this activity as context.
     */
    @OnClick(R.id.ivSyncData)
    public void onSyncClicked(){
        SyncData.SyncDataPage(OpportunityActivity.this);
    }

    /**
     * Opens NewOpportunityActivity for a new record, passing isNew as "true".
     */
    @OnClick(R.id.btnNewBusinessAdd)
    public void NewBusinessAdd(){
        // Only isNew is set here; keys put by an earlier row tap remain in the shared bundle and
        // go with the intent.
        bundle.putString("isNew","true");
        Intent intent = new Intent();
        intent.setClass(OpportunityActivity.this,NewOpportunityActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Draws the button as the unselected tab with the gray board drawable; the company style built
     * here is not applied to it.
     */
    @Override
    protected void setMainCusBtn(CustomButton button) {
        CompanyStyle companyStyle = new CompanyStyle(activity);
        button.setBackgroundResource(R.drawable.style_dialog_board_gray_op);
    }
    /**
     * Draws the button as the selected tab with the plain board drawable, the look that
     * btTrackList and btCaseList give the tab on show.
     */
    protected void setMaincheckCusBtn(CustomButton button) {
        CompanyStyle companyStyle = new CompanyStyle(activity);
        button.setBackgroundResource(R.drawable.style_dialog_board_op);
    }
    /**
     * Closes the activity, returning to whatever screen started it.
     */
    @OnClick(R.id.i_titl_msg_bar_ivBack)
    public void onBackClick() {
        finish();
    }


}
