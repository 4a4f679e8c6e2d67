/*
 * Shows one push message in detail. onCreate sets up analytics, branding and the header, then
 * reads the push_hist_id extra and passes it to loadMsg. loadMsg fills the title, send time and
 * description from the local database, and shows the download icon only when the message has
 * attachments whose push_file_is_del is 0. Tapping that icon puts the company code, user id, a
 * source value of 3 and the current push_hist_id into the inherited bundle, then opens the file
 * download fragment through the inherited fragment manager. changeComStyle recolors the header,
 * subheader, body and footer from the stored company style.
 */
package com.norvavo.salesking.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.database.DBActions;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.push_file;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.DebugUtil;
import com.norvavo.salesking.utils.FragmentUtils;
import com.norvavo.salesking.utils.LogUtils;

import java.util.List;

public class PushDescriptionActivity extends InitActivity
{
    /**
     * Intent extra key under which the caller passes the int push_hist_id; PushMsgActivity uses
     * this same constant when it starts this screen.
     */
    public static final String PushHistId = "push_hist_id";
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.llPushmsgBg)
    ScrollView llPushmsgBg;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivDownloadPushFile)
    ImageView ivDownloadPushFile;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvVer)
    TextView tvVer;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;
    /**
     * Starts as the intent extra, then loadMsg overwrites it with the push_hist_id column of each
     * row it reads, so onClick sends whatever the last row held.
     */
    private int push_hist_id=0;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited content_frame before ButterKnife.bind, because
        // binding looks up every annotated view by id and each lookup is required to succeed.
        getLayoutInflater().inflate(R.layout.activity_push_description, content_frame);
        ButterKnife.bind(this);

        // The sync icon is hidden here, and this screen binds no click handler to it.
        ivSyncData.setVisibility(View.GONE);
        mTracker.setScreenName(getString(R.string.push_msg_center) + "-描述");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        LogUtils.SYNCLog(DateUtils.getDateTime(), PushDescriptionActivity.class.getName());

        companyStyle = new CompanyStyle(PushDescriptionActivity.this);
        config = new CompanyConfig(this);
        userInfo = new UserInfo(this);

        setCompLogo(ivComLogo);

        ivTitleIcon.setImageResource(R.mipmap.icn_pushmessage);
        tvMsgText.setText(getString(R.string.push_msg_center));

        // The header text shows only when the config value is exactly 1; any other value hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1)
            tvHeader.setVisibility(View.VISIBLE);
        else
            tvHeader.setVisibility(View.GONE);

        changeComStyle();
        // A missing extra yields 0, and loadMsg then queries for push_hist_id = 0.
        push_hist_id=getIntent().getIntExtra(PushHistId, 0);
        loadMsg(push_hist_id);
    }

    private void loadMsg(int push_hist_Id)
    {
        // Only attachments with push_file_is_del = 0 count; a null or empty result hides the
        // download icon. The id is an int, so the concatenated clause can only contain digits and
        // an optional minus sign.
        List<push_file> list = SQLActions.selectPushFile("push_hist_id = " + push_hist_Id + " AND push_file_is_del = 0 ");
        if (list != null && list.size() > 0)
            ivDownloadPushFile.setVisibility(View.VISIBLE);
        else
            ivDownloadPushFile.setVisibility(View.GONE);
        // Each row overwrites the same three views, so when the cursor returns several rows, only
        // the last row's content, date and description stay on screen.
        Cursor PushDespCrousor = DBActions.getPushDespList(push_hist_Id);
        if (PushDespCrousor != null && PushDespCrousor.getCount() > 0) {
            if (PushDespCrousor.moveToFirst()) {
                do {
                    //取得資料
                    try {
                        String pushmsg_content = "";
                        String pushmsg_date = "";
                        String pushmsg_description = "";
                        pushmsg_content = PushDespCrousor.getString(PushDespCrousor.getColumnIndex("push_msg_content"));
                        pushmsg_date = PushDespCrousor.getString(PushDespCrousor.getColumnIndex("push_msg_send_date"));
                        pushmsg_description = PushDespCrousor.getString(PushDespCrousor.getColumnIndex("push_msg_description"));
                        push_hist_id=PushDespCrousor.getInt(PushDespCrousor.getColumnIndex("push_hist_id"));
                        tvTitle.setText(pushmsg_content);
                        tvTime.setText(pushmsg_date);
                        etMessage.setText(pushmsg_description);
                    } catch (Exception ex) {
                        DebugUtil.c(ex);

                    }

                } while (PushDespCrousor.moveToNext());
            }
            // Closing here releases the cursor once every row has been read.
            PushDespCrousor.close();
        }
    }
    @OnClick(R.id.ivDownloadPushFile)
    public void onClick()
    {
        // Disabling the icon for 1000 ms through a main-thread Handler keeps a second tap in that
        // window from calling loadFragment again.
        ivDownloadPushFile.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivDownloadPushFile.setEnabled(true);
            }
        }, 1000);


        // These values are read from stored user info at click time, not in onCreate, so they
        // reflect the login current at the tap.
        String com_ename = userInfo.getUserInfo("com_ename");
        String user_id = userInfo.getUserInfo("user_id");

        bundle.putString("com_ename", com_ename);
        bundle.putString("user_id", user_id);
        bundle.putInt("from", 3); //推播
        bundle.putString("task_name", "");
        // Uses the field rather than the intent extra, so the id sent is the one loadMsg last read
        // from the database.
        bundle.putInt("push_hist_id", push_hist_id);

        // Loads the fragment PUSHMSG_DOWNLOADFILE with the bundle built above.
        FragmentUtils.loadFragment(fm, bundle, FragmentUtils.PUSHMSG_DOWNLOADFILE);
    }
    private void changeComStyle()
    {
        // Each stored style string must be in a form Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB, or parseColor throws IllegalArgumentException. All four footer text views
        // share the font_color_footer value.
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
}
