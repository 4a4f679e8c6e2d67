/*
 * Lists stored push messages and sends a tapped one to its detail screen. onCreate builds the
 * category picker, the branding and the adapter, then fills the list from the local database with
 * loadPushmsg; picking a category in the dialog reloads the list. onStart's checkUserInfo copies
 * the company code and user id into fields. onResume, which always runs after onStart, uses them
 * to request pushes with the saved timestamp and, when the business card switch is 1, to refresh
 * the card list. A tapped item opens either the card detail screen or PushDescriptionActivity, and
 * in both cases is reported as read.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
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
import com.norvavo.salesking.adapter.PushmsgListAdapter;
import com.norvavo.salesking.api.GetBusinessCardListAPI;
import com.norvavo.salesking.api.GetPushByTimestampAPI;
import com.norvavo.salesking.api.PushReadAPI;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.table.card;
import com.norvavo.salesking.dialog.DialogCallBack;
import com.norvavo.salesking.dialog.SearchListDialog;
import com.norvavo.salesking.pojo.PushmsgItem;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.Customer;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.AppUtils;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;

import java.util.List;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class PushMsgActivity extends InitActivity
{
    @BindView(R.id.etPushType)
    protected EditText etPushType;
    @BindView(R.id.lvPushmsgList)
    protected ListView lvPushmsgList;

    @BindView(R.id.tvNoPushMsg)
    protected TextView tvNoPushMsg;

    @BindView(R.id.ivComLogo)
    protected ImageView ivComLogo;
    @BindView(R.id.ivMsgIcon)
    protected ImageView ivTitleIcon;
    @BindView(R.id.rlHeader)
    protected RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    protected TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    protected RelativeLayout rlSubHeader;
    @BindView(R.id.tvMsgText)
    protected TextView tvMsgText;
    @BindView(R.id.llPushmsgBg)
    protected LinearLayout llPushmsgBg;
    @BindView(R.id.rlFooter)
    protected RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    protected TextView tvBottom;
    @BindView(R.id.tvVer)
    protected TextView tvVer;
    @BindView(R.id.tvRight)
    protected TextView tvRight;
    @BindView(R.id.tvLeft)
    protected TextView tvLeft;
    /**
     * The defaults "" and "0" stand for no logged-in user. They are replaced only when
     * checkUserInfo finds login data, and onResume skips the card refresh while either default
     * remains.
     */
    private String com_ename = "";
    private String user_id = "0";
    /**
     * Category id chosen in the dialog, read back from the R.id.tag_id tag on etPushType.
     */
    private String pushTypeId;
    private PushmsgListAdapter adapter;
    /**
     * A new dialog is created on every tap of etPushType.
     */
    private SearchListDialog pushDialog;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;
    private Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_pushmsg, content_frame);

        ButterKnife.bind(this);

        mTracker.setScreenName(getString(R.string.push_msg_center));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), PushMsgActivity.class.getName());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);
        customer = new Customer(this);

        //全部資訊
        etPushType.setText(getString(R.string.public_all_message));
        etPushType.setVisibility(View.VISIBLE);
        // TYPE_NULL keeps the soft keyboard from opening, so the EditText works as a tap target
        // for the category dialog rather than as a text field.
        etPushType.setInputType(InputType.TYPE_NULL);
        etPushType.setTextSize(12);
        etPushType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.push_msg_center))
                        .setAction("click")
                        .setLabel(getString(R.string.pushmsg_type))
                        .setValue(1)
                        .build());

                // The dialog receives etPushType, and the callback then reads the chosen id from
                // that view's R.id.tag_id tag; the cast requires the tag to be a String.
                pushDialog = new SearchListDialog(PushMsgActivity.this, etPushType, false, new DialogCallBack()
                {
                    @Override
                    public void getId()
                    {
                        pushTypeId = (String) etPushType.getTag(R.id.tag_id);
                        loadPushmsg(pushTypeId);
                    }
                });
                pushDialog.showDialog(SearchListDialog.PUSH_TYPE, "");
            }
        });

        setCompLogo(ivComLogo);
        setMsgText(config.getConfig("com_dashBoard"), "com_push_center_switch", tvMsgText, getString(R.string.push_msg_center));

        ivTitleIcon.setImageResource(R.mipmap.icn_pushmessage);
        changeComStyle();

        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        // The adapter must exist before loadPushmsg runs, because loadPushmsg clears it and then
        // fills it.
        adapter = new PushmsgListAdapter(this, R.layout.item_pushmsg);
        lvPushmsgList.setAdapter(adapter);
        // The first load uses category "0", shown together with the all-messages label set on
        // etPushType above.
        loadPushmsg("0");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs before onResume on every start, so onResume sees the current login values. On the
        // first start it also runs after onCreate's list load, which does not use them.
        checkUserInfo();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (checkNetworkStatus(getApplicationContext())) {
            // Runs only when the network check passes; the stored pushmsg_timestamp and the login
            // fields set in onStart go into the request.
            int timestamp = customer.getTimestamp("pushmsg_timestamp");
            new GetPushByTimestampAPI(this, com_ename, user_id, timestamp).execute();

            // Zeroes the stored pushmsg_cont count each time this screen is entered while online.
            customer.setPushmsgCont("pushmsg_cont", 0);

            //頁面進入時，更新個人名片夾資料
            if (config.getConfigInt("com_business_card_list_switch") == 1) {
                // Skips the refresh while either login field still holds its default.
                if (!"".equals(com_ename) && !"0".equals(user_id))
                    loadCardList();
            }
        }

        // Runs whether or not the network check passed.
        customer.setTimestamp("pushmsg_cont", 0);
    }

    private void loadPushmsg(String push_cat_id)
    {
        // The adapter is cleared first, so each call replaces the list instead of appending to it.
        // The empty label stays hidden until the query turns out to have no rows.
        tvNoPushMsg.setVisibility(View.GONE);
        adapter.removeAll();
        adapter.notifyDataSetChanged();
        Cursor PushCrousor = DBActions.getPushList(push_cat_id);
        if (PushCrousor != null && PushCrousor.getCount() > 0) {
            if (PushCrousor.moveToFirst()) {
                do {
                    //取得資料
                    try {
                        String push_cat_name = "";
                        String pushmsg_content = "";
                        String pushmsg_date = "";
                        String customer_business_card_id = "";
                        int push_hist_id = 0;
                        int push_cat_id_int = 2;
                        push_cat_name = PushCrousor.getString(PushCrousor.getColumnIndex("push_cat_name"));
                        pushmsg_content = PushCrousor.getString(PushCrousor.getColumnIndex("push_msg_content"));
                        pushmsg_date = PushCrousor.getString(PushCrousor.getColumnIndex("push_msg_send_date"));

                        push_hist_id = PushCrousor.getInt(PushCrousor.getColumnIndex("push_hist_id"));
                        push_cat_id_int = PushCrousor.getInt(PushCrousor.getColumnIndex("push_cat_id"));
                        customer_business_card_id = PushCrousor.getString(PushCrousor.getColumnIndex("customer_business_card_id"));

                        // The first argument is the filter id passed in, not the row's category.
                        // The row's own category goes in as push_cat_id_int, which onItemClick
                        // compares with 6.
                        PushmsgItem tmpPushmsgItem = new PushmsgItem(
                                push_cat_id,
                                push_cat_name,
                                pushmsg_content,
                                pushmsg_date,
                                push_hist_id,
                                customer_business_card_id,
                                push_cat_id_int
                        );
                        adapter.add(tmpPushmsgItem);
                    } catch (Exception ex) {
                        // A row that fails to read is logged and left out, and the loop continues
                        // with the next row.
                        DebugUtil.c(ex);
                    }

                } while (PushCrousor.moveToNext());
            }
            PushCrousor.close();
        } else {
            // A null or empty cursor shows the no-message label. If the cursor has rows that all
            // fail to read, the list ends up empty and the label stays hidden.
            if (adapter.getCount() == 0) {
                tvNoPushMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnItemClick(R.id.lvPushmsgList)
    public void onItemClick(int position)
    {
        // Disabling the list for 1000 ms keeps a quick second tap from opening another screen and
        // sending another read report.
        lvPushmsgList.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvPushmsgList.setEnabled(true);
            }
        }, 1000);

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.push_msg_center))
                .setAction("click")
                .setLabel(getString(R.string.task_download_file_list))
                .setValue(1)
                .build());

        PushmsgItem tmpPushmsgItem = (PushmsgItem) adapter.getItem(position);

        if (config.getConfigInt("com_work_switch") == 1) {
            // Logged only when com_work_switch is 1. Integer.parseInt needs the stored user_id to
            // be numeric, or it throws NumberFormatException.
            WorkUtils.InsertWork(0, "3001", 1, Integer.parseInt(userInfo.getUserInfo("user_id")), "push_hist_id", tmpPushmsgItem.getPush_hist_id(), "");
        }

        // Category 6 goes to the card screen only while com_business_card_list_switch is 1. With
        // the switch off, such messages open the description screen like any other.
        if (tmpPushmsgItem.getPush_cat_id() == 6 && config.getConfigInt("com_business_card_list_switch") == 1) {
            String businessCardId = tmpPushmsgItem.getCustomer_business_card_id();
            // Looks up the card in the local LitePal card table by customer_business_card_id.
            List<card> findCard = DataSupport.where("customer_business_card_id = ?", businessCardId).find(card.class);

            if (findCard.size() > 0 && findCard != null) {
                Intent intent = new Intent(PushMsgActivity.this, CheckCardDetailActivity.class);
                intent.putExtra("EXT_CARD_ID", businessCardId);
                intent.putExtra("LastPage", "PushMsgActivity");
                PushMsgActivity.this.startActivity(intent);
            } else {

                // When no local card row exists, the user gets a notice dialog instead of a new
                // screen.
                AppUtils.SystemDialog(activity, res.getString(R.string.notify), res.getString(R.string.notify_msg_front_no_card_data), res.getString(R.string.public_confirm), null, "", null);
            }
        } else {
            Intent it = new Intent(PushMsgActivity.this, PushDescriptionActivity.class);
            // PushDescriptionActivity reads this int back through the same PushHistId key.
            it.putExtra(PushDescriptionActivity.PushHistId, tmpPushmsgItem.getPush_hist_id());
            PushMsgActivity.this.startActivity(it);
        }

        // Runs after either branch, so every tapped message is reported read, even when no card
        // was found. Each call creates a new cached thread pool for the request.
        PushReadAPI pushreadapi = new PushReadAPI(this, com_ename, user_id, String.valueOf(tmpPushmsgItem.getPush_hist_id()));
        pushreadapi.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void checkUserInfo()
    {
        //判斷是否有登入
        if (userInfo.checkUserInfo()) {
            // Overwritten only when checkUserInfo returns true; otherwise the earlier values, or
            // the defaults, remain.
            com_ename = userInfo.getUserInfo("com_ename");
            user_id = userInfo.getUserInfo("user_id");
        }
    }

    private void changeComStyle()
    {
        // Follows the same color rules as PushDescriptionActivity: each stored style must parse
        // with Color.parseColor, and all four footer texts share font_color_footer. Here the body
        // color goes on a LinearLayout rather than a ScrollView.
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));

            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));

            llPushmsgBg.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background")));

            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked()
    {
        // Hands the whole sync flow to SyncData, with this activity as the context.
        SyncData.SyncDataPage(PushMsgActivity.this);
    }

    private void loadCardList()
    {
        //頁面進入時，更新個人名片夾資料
        GetBusinessCardListAPI get_business_card_list_api = new GetBusinessCardListAPI(this, com_ename, user_id);
        // Each call creates a new cached thread pool to run this request.
        get_business_card_list_api.executeOnExecutor(Executors.newCachedThreadPool());
    }

}
