/*
 * Shows one full-width button per non-deleted BA item and picks the labels and enabled states from
 * the newest non-deleted check-in row for this task and process detail. Each button either records
 * a check-in or a check-out. onCreate reads the title, task id and process-detail id from the
 * intent, and the user id from UserInfo, into static fields. onResume rebuilds the buttons once
 * location permission is granted. A click saves a new task_ba_checkin row built from those fields
 * and the current date and time, then reruns onResume so the buttons reflect it.
 */
package com.norvavo.salesking.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavo.salesking.R;
import com.norvavo.salesking.comment.Comm;
import com.norvavo.salesking.database.SQLActions;
import com.norvavo.salesking.database.table.task_ba_checkin;
import com.norvavo.salesking.database.table.task_ba_item;
import com.norvavo.salesking.sharedpreferences.UserInfo;
import com.norvavo.salesking.utils.DateUtils;
import com.norvavo.salesking.widegts.CustomButton;

import java.util.List;

public class BAActivity extends InitActivity {

    /**
     * Static, so the ids outlive this instance: if a later intent lacks TaskProcDetId, the
     * previous value is kept rather than reset.
     */
    private static int mTaskId , mTaskProcDetId, mUserId;
    /**
     * Grey background applied to every disabled button.
     */
    private final String color = "#C9C9C9";
    private UserInfo userInfo;
    private CustomButton[] btn;

    /**
     * Intent extra keys; TaskProcDetId is read as a string and TaskId as an int.
     */
    public static final String Name = "name";
    public static final String TaskProcDetId = "task_proc_det_id";
    public static final String TaskId = "task_id";

    @BindView(R.id.ivMsgIcon)
    ImageView ivMsgIcon;
    @BindView(R.id.tvMsgText)
    TextView tvMsgText;
    @BindView(R.id.ivSyncData)
    ImageView ivSyncData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba);
        ButterKnife.bind(this);

        // The header's sync icon is hidden on this screen.
        ivSyncData.setVisibility(View.GONE);

        userInfo = new UserInfo(BAActivity.this);

        Intent intent = getIntent();
        if (intent != null) {
            // getting attached intent data
            tvMsgText.setText(intent.getStringExtra(Name));
            String sTaskProcDetId = intent.getStringExtra(TaskProcDetId);
            // parseInt throws NumberFormatException on a non-numeric extra.
            if ( sTaskProcDetId != null)mTaskProcDetId = Integer.parseInt(sTaskProcDetId);
            // Falls back to 0 when the extra is missing.
            mTaskId = intent.getIntExtra(TaskId, 0);
            // Throws if the stored user_id is missing or not numeric.
            mUserId = Integer.parseInt(userInfo.getUserInfo("user_id"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The buttons are rebuilt only when the permissions checked by PERMISSION_LOCATION are granted.
        // Otherwise the check is run again while both location rationales may still be shown, or
        // else the settings page is opened.
        if (checkNeededPermissions(Comm.PERMISSION_LOCATION))
            loadBtn();
        else if (shouldShowCoarseLocationPermission() && shouldShowFineLocationPermission()) {
            checkNeededPermissions(Comm.PERMISSION_LOCATION);
        } else {
            showSettingPage(getString(R.string.please_allow_location_permission));
        }

    }

    /**
     * Rebuilds every button from the database on each call, deriving each button's label, enabled
     * state and check-in type from the single latest check-in row.
     */
    private void loadBtn(){
        LinearLayout ll = (LinearLayout) findViewById(R.id.linear_layout_tags);
        // Cleared first because onResume and every click call this again; without it the rows
        // would be appended a second time.
        ll.removeAllViews();

        // Fetch the last BA check-in info
        List<task_ba_checkin> dbList = SQLActions.selectTaskBACheckin("task_ba_item_id,task_ba_checkin_type", "task_id = ? AND task_proc_det_id = ? AND task_ba_checkin_is_del = 0  ORDER BY task_ba_checkin_created_date DESC,id DESC LIMIT 0, 1"
                , String.valueOf(mTaskId), String.valueOf(mTaskProcDetId));
        // -1 for both means no check-in row exists yet.
        int ba_chk_item_id     = -1;
        int ba_chk_item_type   = -1;
        if ( dbList.size() > 0 ) {
            ba_chk_item_id = dbList.get(0).getTask_ba_item_id();
            ba_chk_item_type = dbList.get(0).getTask_ba_checkin_type();
        }

        List<task_ba_item> dbLists = SQLActions.selectTaskBAItem("*","task_ba_item_is_del = 0  ORDER BY task_ba_item_id ASC");
        btn = null;
        // One button per item, in ascending item-id order.
        btn = new CustomButton[dbLists.size()];
        for ( int i =0 ; i < dbLists.size() ; i++  ){
            int ba_item_id   = dbLists.get(i).getTask_ba_item_id();
            String ba_title_check_in = dbLists.get(i).getTask_ba_item_name();
            String ba_title_check_out = dbLists.get(i).getTask_ba_item_end_name();

            // Each button sits in its own row, 150 pixels high, with 30-pixel margins above and
            // below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    150);
            lp.setMargins(0, 30,0,30);
            LinearLayout layout2 = new LinearLayout(this);
            layout2.setLayoutParams(lp);

            btn[i] = new CustomButton(this);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            btn[i].setLayoutParams(lp2);
            btn[i].setTextSize(30);

            setCusBtn(btn[i]);

            btn[i].setText(ba_title_check_in); // Default Check In

            // 0 makes the click record a check-in and 1 a check-out, matching the note in
            // handleOnClick.
            int iCheckInType = 0;
            // Handles a latest row for an item other than 1. Example: if the latest row is item 3
            // with type 0, item 1 is greyed out but labelled check-out, item 3 stays enabled as a
            // check-out with type 1, and item 2 is greyed out as a check-in. If the latest type is
            // not 0, every button stays enabled, with item 1 as a check-out and the others as
            // check-ins.
            if ( !(ba_chk_item_id == 1 || ba_chk_item_id == -1) ){
                if ( ba_chk_item_type == 0 ) {
                    if ( ba_item_id != ba_chk_item_id ){
                        btn[i].setEnabled(false);
                        btn[i].setText(ba_title_check_in);
                        btn[i].setBackgroundColor(Color.parseColor(color));
                    }
                    if ( ba_item_id == 1 || ba_item_id == ba_chk_item_id ) {
                        btn[i].setText(ba_title_check_out);
                        iCheckInType = 1;
                    }
                } else{
                    if ( ba_item_id == 1 ) {
                        btn[i].setText(ba_title_check_out);
                        iCheckInType = 1;
                    }
                }
            }

            // If the latest row is item 1 with type 0, item 1 becomes a check-out and the other
            // items stay enabled as check-ins; any other type greys out every button.
            if ( ba_chk_item_id == 1 ) { // Already Check In & Set Check Out
                if ( ba_chk_item_type == 0 ) {
                    if ( ba_item_id == 1 ) {
                        btn[i].setText(ba_title_check_out);
                        iCheckInType = 1;
                    }
                } else{
                    btn[i].setEnabled(false);
                    btn[i].setText(ba_title_check_in);
                    btn[i].setBackgroundColor(Color.parseColor(color));
                }
            }

            // No check-in yet: only item 1 stays enabled
            if ( ba_chk_item_id == -1 ) {
                if ( ba_item_id != 1 ) {
                    btn[i].setEnabled(false);
                    btn[i].setText(ba_title_check_in);
                    btn[i].setBackgroundColor(Color.parseColor(color));
                }
            }

            // The listener captures this item's id and the type chosen for it in this pass; the
            // next loadBtn replaces it.
            btn[i].setOnClickListener(handleOnClick(ba_item_id, iCheckInType));
            layout2.addView(btn[i]);
            ll.addView(layout2);
        }
    }

    /**
     * Returns a listener that writes one check-in row per click, filled from the static ids, so
     * onCreate must have set them first.
     */
    View.OnClickListener handleOnClick(final int task_ba_item_id, final int iCheckInType){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always negative: random in [0,1) gives 1 to just under 100001, which is negated
                // and truncated toward zero to a value from -1 to -100000. For example, 0.5 gives
                // -50001. Separate clicks can draw the same value.
                int tempId = (int)( (Math.random() * 100000 + 1) * -1);
                task_ba_checkin task_check_in_out = new task_ba_checkin();
                task_check_in_out.setTask_ba_checkin_id(tempId);
                task_check_in_out.setTask_ba_item_id(task_ba_item_id);
                task_check_in_out.setTask_proc_det_id(mTaskProcDetId);
                task_check_in_out.setTask_ba_checkin_type(iCheckInType);// 0 Check In 1 Check Out
                task_check_in_out.setUser_id(mUserId);
                task_check_in_out.setTask_id(mTaskId);
                // Date, time and both audit timestamps come from separate calls, so they can
                // differ if the clock moves between them.
                task_check_in_out.setTask_ba_checkin_date(DateUtils.getDate());
                task_check_in_out.setTask_ba_checkin_time(DateUtils.getTime());
                task_check_in_out.setTask_ba_checkin_created_date(DateUtils.getDateTime());
                task_check_in_out.setTask_ba_checkin_created_user(mUserId);
                task_check_in_out.setTask_ba_checkin_edited_date(DateUtils.getDateTime());
                task_check_in_out.setTask_ba_checkin_edited_user(mUserId);
                task_check_in_out.setUpload(2);
                task_check_in_out.save();

                // Calling onResume directly reruns the permission check and, when it passes,
                // loadBtn, which rereads the newest check-in and redraws the buttons.
                onResume();
            }
        };
    }

}
