/*
 * Clock-in screen shown inside InitActivity's content frame, with one button per work type.
 * onCreate binds the views, records an analytics screen view, applies the company colours and
 * reads the numeric user id. onResume rebuilds the buttons with loadBtn from non-deleted work
 * types in groups 1 and 2. Each button is enabled and labelled according to two stored TimeWork
 * values: "group1" (work type 1 on or off) and "group2" (the active other type, or 0). A click
 * flips those values, records the change through WorkUtils.InsertWork and calls onResume again, so
 * the buttons always reflect the stored state.
 */
package com.norvavo.salesking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.norvavo.salesking.R;
import com.norvavo.salesking.api.SyncData.SyncData;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.work_type;
import com.norvavo.salesking.sharedpreferences.CompanyConfig;
import com.norvavo.salesking.sharedpreferences.CompanyStyle;
import com.norvavo.salesking.sharedpreferences.TimeWork;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.utils.LogUtils;
import com.norvavo.salesking.utils.WorkUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.List;

public class WorkActivity extends InitActivity {
    private TimeWork TimeWorkConfig;
    private UserInfo userInfo;
    private int UserId;
    /**
     * Recreated on every loadBtn, with one entry per work type row and in the same order.
     */
    private CustomButton[] btn;
    /**
     * Grey background given to buttons that can't be pressed in the current state.
     */
    private final String color = "#C9C9C9";
    /**
     * Copies of the stored "group1" and "group2" values, read again before each rebuild and each
     * click.
     */
    private int WorkGroup1Id;
    private int WorkGroup2Id;
    private CompanyStyle companyStyle;
    private CompanyConfig config;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.rlSubHeader)
    RelativeLayout rlSubHeader;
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
    @BindView(R.id.ivMsgIcon)
    ImageView ivTitleIcon;
    @BindView(R.id.ivComLogo)
    ImageView ivComLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_work, content_frame);
        ButterKnife.bind(this);
        mTracker.setScreenName(getString(R.string.Home_work));
        LogUtils.SYNCLog(DateUtils.getDateTime(), WorkActivity.class.getName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        companyStyle = new CompanyStyle(this);
        config = new CompanyConfig(this);
        TimeWorkConfig = new TimeWork(this);
        userInfo = new UserInfo(this);
        setCompLogo(ivComLogo);
        ivTitleIcon.setImageResource(R.mipmap.icn_timestamp);
        // Fills the sub-header with the company's "com_dashBoard" config, keyed by
        // "com_work_switch", with the page title as the other text shown.
        setMsgText(config.getConfig("com_dashBoard"), "com_work_switch", tvMsgText, getString(R.string.Home_work));
        // The header text shows only when "com_about_salesking_switch" is exactly 1; any other
        // value hides it.
        if (config.getConfigInt("com_about_salesking_switch") == 1) {
            tvHeader.setVisibility(View.VISIBLE);
        } else {
            tvHeader.setVisibility(View.GONE);
        }
        changeComStyle();
        // "user_id" must hold a whole number, since parseInt throws on anything else.
        UserId = Integer.parseInt(userInfo.getUserInfo("user_id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Buttons are rebuilt here and not in onCreate, so they are fresh each time the screen
        // returns and after each click.
        loadBtn();
    }

    private void loadBtn() {
        WorkGroup1Id = TimeWorkConfig.getTimeWorkInt("group1");
        WorkGroup2Id = TimeWorkConfig.getTimeWorkInt("group2");
        LinearLayout linear_layout_tags = (LinearLayout) findViewById(R.id.linear_layout_tags);
        // Old buttons are removed first so that each rebuild does not add a second set.
        linear_layout_tags.removeAllViews();

        // Only work types in group 1 or 2 that are not deleted are shown, in ascending id order,
        // so the buttons keep a stable order.
        List<work_type> data = SQLActions.selectWorkType("(work_type_group = 1 OR work_type_group = 2) AND work_type_is_del = 0  ORDER BY work_type_id ASC");
        btn = null;
        btn = new CustomButton[data.size()];
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                int work_type_id = data.get(i).getWork_type_id();
                String work_type_name = data.get(i).getWork_type_name();

                LinearLayout linear_layout_Tag = new LinearLayout(this);
                // Each button sits in its own row, 150 pixels high, with 30 pixels of margin above
                // and below.
                LinearLayout.LayoutParams layout_tag = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
                layout_tag.setMargins(0, 30, 0, 30);
                linear_layout_Tag.setLayoutParams(layout_tag);

                btn[i] = new CustomButton(this);
                btn[i].setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                btn[i].setTextSize(30);
                setCusBtn(btn[i]);
                String btnName = "";
                // Worked cases: with group1 0, only type 1 is enabled and every other type is
                // grey. With group1 1 and group2 0, type 1 gets the finish prefix and all buttons
                // stay enabled. With group1 1 and group2 5, type 1 shows the finish prefix but is
                // grey, type 5 shows the finish prefix, and the rest are grey.
                if (work_type_id == 1 && WorkGroup1Id == 1) {
                    if (WorkGroup2Id == 0) {
                        btnName = getString(R.string.finsh);
                    } else {
                        btnName = getString(R.string.finsh);
                        btn[i].setEnabled(false);
                        btn[i].setBackgroundColor(Color.parseColor(color));
                    }
                }
                if (work_type_id != 1 && WorkGroup1Id == 0) {
                    btn[i].setEnabled(false);
                    btn[i].setBackgroundColor(Color.parseColor(color));
                }
                if (work_type_id != 1 && WorkGroup1Id == 1) {
                    if (WorkGroup2Id == 0) {

                    } else if (WorkGroup2Id == work_type_id) {
                        btnName = getString(R.string.finsh);
                    } else {
                        btn[i].setEnabled(false);
                        btn[i].setBackgroundColor(Color.parseColor(color));
                    }
                }
                // The finish prefix, when set, goes in front of the work type name; otherwise only
                // the name shows.
                btn[i].setText(btnName + work_type_name);
                btn[i].setOnClickListener(handleOnClick((work_type_id)));
                linear_layout_Tag.addView(btn[i]);
                linear_layout_tags.addView(linear_layout_Tag);
            }
        }
    }

    View.OnClickListener handleOnClick(final int work_type_id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored state again instead of using the values from the last rebuild.
                WorkGroup1Id = TimeWorkConfig.getTimeWorkInt("group1");
                WorkGroup2Id = TimeWorkConfig.getTimeWorkInt("group2");
                int state = 0;
                String time = "";

                // Type 1 turns group1 on (state 1) or off (state 0). Any other type sets group2 to
                // its id when group2 is 0 (state 1), or else sets group2 back to 0 (state 0). For
                // example, with group2 0 a click on type 3 stores 3. A second click, with group2
                // now 3, clears it.
                if (WorkGroup1Id == 0 && work_type_id == 1) {
                    state = 1;
                    TimeWorkConfig.setTimeWork("group1", work_type_id);
                    time = "0000";
                } else if (WorkGroup1Id != 0 && work_type_id == 1) {
                    state = 0;
                    TimeWorkConfig.setTimeWork("group1", 0);
                    time = "0000";
                } else if (WorkGroup2Id == 0 && work_type_id != 1) {
                    state = 1;
                    TimeWorkConfig.setTimeWork("group2", work_type_id);
                } else {
                    if (WorkGroup2Id != 0 && work_type_id != 1)
                        TimeWorkConfig.setTimeWork("group2", 0);
                }
                // Records the click with its state. The time string "0000" is passed only for type
                // 1 and is empty for the others.
                WorkUtils.InsertWork(work_type_id, time, state, UserId, "", 0, "");
                // Calling onResume redraws the buttons from the state just saved.
                onResume();
            }
        };
    }

    @OnClick(R.id.ivSyncData)
    public void onSyncClicked() {
        SyncData.SyncDataPage(this);
    }

    /**
     * Every style key read here must hold a colour string that Color.parseColor accepts, because
     * that method throws otherwise.
     */
    private void changeComStyle() {
        if (companyStyle != null) {
            rlHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_header")));
            tvHeader.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_header")));
            rlSubHeader.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_subheader")));
            tvMsgText.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_subheader")));
            rlFooter.setBackgroundColor(Color.parseColor(companyStyle.getStyle("background_footer")));
            tvBottom.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvVer.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvRight.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
            tvLeft.setTextColor(Color.parseColor(companyStyle.getStyle("font_color_footer")));
        }
    }
}
